/* Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by any
 * registry): a month grid (weeks start on Sunday) with the weekday names above it. It starts on
 * today's month with today selected; a tap on a day selects it, a horizontal swipe moves to the
 * previous or next month and selects its first day (today in the current month). Every selection is
 * reported to the OnCalendarSelectListener, and setting the listener reports the current selection
 * at once. Days named in setSchemeDate (keyed by Calendar.toString()) get a dot under the number:
 * scheme "0" red, "1" green, "2" amber, anything else grey. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no date range; the library calls it when a chosen
         * day lies outside its range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private OnCalendarSelectListener listener;
    private final Map<String, Calendar> schemes = new HashMap<>();

    /** 当前显示的年月（月份 1..12） */
    private int shownYear;
    private int shownMonth;
    private final Calendar selected = new Calendar();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(13 * density);
        weekPaint.setColor(0xFF8A8A8A);
        selectPaint.setColor(0xFF3F8FE8);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected.setYear(shownYear);
        selected.setMonth(shownMonth);
        selected.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onCalendarSelect(copy(selected), false);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    private static Calendar copy(Calendar c) {
        Calendar r = new Calendar();
        r.setYear(c.getYear());
        r.setMonth(c.getMonth());
        r.setDay(c.getDay());
        r.setScheme(c.getScheme());
        return r;
    }

    /** 当月 1 日是星期几（0 = 星期日） */
    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float headerHeight() {
        return 30 * density;
    }

    private float rowHeight() {
        return 48 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (320 * density), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + 6 * rowHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, headerHeight() * 0.65f, weekPaint);
        }
        int offset = firstWeekday();
        int days = daysInMonth();
        java.util.Calendar now = java.util.Calendar.getInstance();
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float cx = cellW * (cell % 7) + cellW / 2;
            float top = headerHeight() + rowHeight() * (cell / 7);
            float cy = top + rowHeight() * 0.42f;
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth
                    && selected.getDay() == d;
            boolean isToday = now.get(java.util.Calendar.YEAR) == shownYear
                    && now.get(java.util.Calendar.MONTH) + 1 == shownMonth
                    && now.get(java.util.Calendar.DAY_OF_MONTH) == d;
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellW, rowHeight()) * 0.36f, selectPaint);
            }
            textPaint.setColor(isSelected ? 0xFFFFFFFF : isToday ? 0xFF3F8FE8 : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            Calendar scheme = schemes.get(key(shownYear, shownMonth, d));
            if (scheme != null) {
                dotPaint.setColor(schemeColor(scheme.getScheme()));
                canvas.drawCircle(cx, top + rowHeight() * 0.85f, 3 * density, dotPaint);
            }
        }
    }

    private static int schemeColor(String scheme) {
        if ("0".equals(scheme)) {
            return 0xFFE53935;
        } else if ("1".equals(scheme)) {
            return 0xFF43A047;
        } else if ("2".equals(scheme)) {
            return 0xFFFFB300;
        }
        return 0xFF9E9E9E;
    }

    private static String key(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    moveMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    selectAt(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectAt(float x, float y) {
        if (y < headerHeight() || getWidth() == 0) {
            return;
        }
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - headerHeight()) / rowHeight());
        int day = row * 7 + col - firstWeekday() + 1;
        if (col < 0 || col > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        select(shownYear, shownMonth, day, true);
    }

    private void moveMonth(int delta) {
        shownMonth += delta;
        if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        } else if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        int day = now.get(java.util.Calendar.YEAR) == shownYear && now.get(java.util.Calendar.MONTH) + 1 == shownMonth
                ? now.get(java.util.Calendar.DAY_OF_MONTH) : 1;
        select(shownYear, shownMonth, day, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
        Calendar scheme = schemes.get(selected.toString());
        selected.setScheme(scheme == null ? null : scheme.getScheme());
        invalidate();
        if (listener != null) {
            listener.onCalendarSelect(copy(selected), isClick);
        }
    }
}
