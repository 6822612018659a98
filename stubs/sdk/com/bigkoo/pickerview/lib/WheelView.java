/* Stand-in for the Bigkoo Android-PickerView library (com.bigkoo.pickerview, not served by any
 * registry): a vertical wheel that shows the adapter's items, one of them in the centre between two
 * lines. Dragging or flinging scrolls it, a tap on a row brings that row to the centre; when it comes
 * to rest on another item the listener hears that item's index. Cyclic wheels wrap around at both
 * ends. Starts at item 0. */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** 可见行数（奇数，中间一行为选中项） */
    private static final int VISIBLE_ITEMS = 7;

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private float textSize;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFling;

    /** 总滚动量（像素），0 对应第 0 项居中 */
    private float scrollY;
    private float lastY;
    private float downY;
    private boolean dragged;
    private boolean settling;
    private int selectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setTextSize(16);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Takes only an ArrayWheelAdapter, where the library takes any WheelAdapter.
     */
    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        settling = false;
        scrollY = 0;
        selectedIndex = 0;
        requestLayout();
        invalidate();
    }

    /** 字号，单位 sp */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        outerPaint.setTextSize(textSize * 0.9f);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * 2.2f;
    }

    /** 中间一行对应的项（循环时取模） */
    private int indexAt(float scroll) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        int i = Math.round(scroll / itemHeight());
        if (cyclic) {
            return ((i % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, i));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (itemHeight() * VISIBLE_ITEMS);
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize((int) (textSize * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (n == 0) {
            return;
        }
        int first = (int) Math.floor(scrollY / h);
        float fraction = scrollY - first * h;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = first + row;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + row * h - fraction;
            Paint p = Math.abs(y - centerY) < h / 2 ? centerPaint : outerPaint;
            float baseline = y - (p.descent() + p.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = downY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragged && Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    scrollY = clamp(scrollY + (lastY - y));
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = itemHeight();
                float target;
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float v = velocityTracker.getYVelocity();
                    float travel = Math.abs(v) > minFling ? -v * 0.3f : 0;
                    target = Math.round(clamp(scrollY + travel) / h) * h;
                } else {
                    // 点中某一行：把它转到中间
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    target = clamp((Math.round(scrollY / h) + rows) * h);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                smoothScrollTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float clamp(float scroll) {
        if (cyclic) {
            return scroll;
        }
        float max = (count() - 1) * itemHeight();
        return Math.max(0, Math.min(max, scroll));
    }

    private void smoothScrollTo(float target) {
        int from = Math.round(scrollY);
        int dy = Math.round(target) - from;
        settling = true;
        scroller.startScroll(0, from, 0, dy, Math.min(600, 150 + Math.abs(dy)));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            return;
        }
        if (settling) {
            settling = false;
            scrollY = Math.round(scrollY / itemHeight()) * itemHeight();
            invalidate();
            int index = indexAt(scrollY);
            if (index != selectedIndex) {
                selectedIndex = index;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(index);
                }
            }
        }
    }
}
