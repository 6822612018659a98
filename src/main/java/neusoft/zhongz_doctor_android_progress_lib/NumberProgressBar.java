/*
 * Draws a thin horizontal bar with the percentage text placed right after the filled part.
 * setProgress clamps the value and requests a redraw. onMeasure asks for the taller of the bar and
 * the text line. onDraw splits the width inside the padding into the filled bar, the text with a
 * gap on each side, and the unfilled bar.
 */
package neusoft.zhongz_doctor_android_progress_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.neusoft.sysucc.app.patient.R;

/**
 * 带百分比数字的横向进度条（0-100），用于安装包下载：已完成部分为主题色，数字跟在进度后面，其余为灰色。
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bar thickness and the gap on each side of the text. Both are converted from dp to pixels
     * once, in the constructor.
     */
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textOffset = dp(4);
        int reachedColor = context.getResources().getColor(R.color.main_theme);
        reachedPaint.setColor(reachedColor);
        unreachedPaint.setColor(Color.parseColor("#FFCCCCCC"));
        textPaint.setColor(reachedColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Converts dp to pixels with the current display density. For example, 4 dp at density 2.0 is
     * 8 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置进度（超出 0-100 时取边界值）并重绘
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 16 px text line, a 4 px bar and no padding ask for 16 px. resolveSize
        // keeps that unless the parent's spec is smaller or exact.
        int wanted = (int) (Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop()
                + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;

        // The fill range leaves out the text width and both gaps, so the text still fits at 100%.
        // Example: usable 300, text 40, gaps 8 each give a range of 244. At 50%, the fill ends at
        // left + 122.
        float reachedEnd = left + (usable - textWidth - textOffset * 2) * progress / MAX;
        // At 0%, reachedEnd equals left, and no filled rectangle is drawn.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Subtracting half of descent plus ascent from centerY puts the baseline where the text
        // box is centered vertically on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        float right = getWidth() - getPaddingRight();
        // At 100%, unreachedStart works out to exactly right: left + usable - textWidth - 2 gaps +
        // gap + textWidth + gap. So no unfilled bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
