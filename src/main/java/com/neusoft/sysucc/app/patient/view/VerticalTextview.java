/*
 * Text switcher that cycles through a list of strings on the main thread. A Handler message drives
 * the loop: each MSG_NEXT advances currentIndex, shows that string with the slide animation and
 * schedules the next switch after textStillTime. The list and index are shared by the handler, the
 * click listener and the setters. Rotation starts only when startAnimation is called after
 * setTextList, and detaching from the window drops pending switches.
 */
package com.neusoft.sysucc.app.patient.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 上下滚动轮播的公告文字：每条停留 textStillTime 毫秒，以 animTime 毫秒的上移动画切到下一条，
 * 点击时回调当前条目的下标。
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * The only message type, used both to start the rotation and to keep it going.
     */
    private static final int MSG_NEXT = 1;

    private float textSize = 14;
    private long textStillTime = 3000;
    private final ArrayList<String> textList = new ArrayList<>();
    /**
     * -1 means nothing has been shown yet; the first advance turns it into 0.
     */
    private int currentIndex = -1;
    private TextItemClickListener itemClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NEXT && textList.size() > 0) {
                // Wraps around: with 3 items, index 2 becomes 0.
                currentIndex = (currentIndex + 1) % textList.size();
                setText(textList.get(currentIndex));
                // With a single item it is shown once and no further message is queued, so the
                // loop stops.
                if (textList.size() > 1) {
                    sendEmptyMessageDelayed(MSG_NEXT, textStillTime);
                }
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView to build the switcher's two TextViews, so the factory is set
        // before any text is shown.
        setFactory(this);
        setAnimTime(300);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_6));
        // Runs during the constructor, when textSize still holds its initial 14; later sizes reach
        // these views through setTxtSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check ignores clicks before the first item is shown, or after
                // setTextList has swapped in a shorter list.
                if (itemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
        return textView;
    }

    public void setTextList(ArrayList<String> list) {
        textList.clear();
        textList.addAll(list);
        // Only resets the index and does not restart; a message already queued will show item 0 of
        // the new list.
        currentIndex = -1;
    }

    public void setTxtSize(float size) {
        textSize = size;
        // Updates the TextViews already built by makeView, and the stored textSize serves any view
        // created later.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextStillTime(long time) {
        // Applies from the next scheduled switch; a delay already queued keeps its old length.
        textStillTime = time;
    }

    /**
     * 切换动画：新的一条从下方移入，旧的一条向上移出。
     */
    public void setAnimTime(long animDuration) {
        // The incoming text starts one full view height below (Y 1 relative to itself) and slides
        // to 0. The outgoing text moves from 0 to -1, one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(TextItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 从第一条开始轮播；重复调用会重新开始。
     */
    public void startAnimation() {
        // Pending messages are cleared first, so repeated calls never run two switch chains at
        // once.
        handler.removeMessages(MSG_NEXT);
        currentIndex = -1;
        handler.sendEmptyMessage(MSG_NEXT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued switches are dropped when the view leaves the window, so rotation resumes only
        // after another startAnimation call.
        handler.removeMessages(MSG_NEXT);
    }

    public interface TextItemClickListener {
        void onItemClick(int position);
    }
}
