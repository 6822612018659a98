/*
 * Keeps one process-wide set of drawing parameters behind a lazily created singleton. The setters
 * overwrite shared fields, so values set by one screen stay until another screen sets them, and
 * every field is 0 until its setter runs.
 */
package com.neusoft.healthcarebao.util;

/**
 * 图形验证码的绘制参数（图片宽高、字号、内边距，单位像素），各界面在初始化时按屏幕密度设置。
 */
public class VerificationCodeUtil {

    private static VerificationCodeUtil instance;

    private int width;
    private int height;
    private int fontSize;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private VerificationCodeUtil() {
    }

    /**
     * synchronized so two threads calling at the same first moment cannot create two instances.
     */
    public static synchronized VerificationCodeUtil getInstance() {
        if (instance == null) {
            instance = new VerificationCodeUtil();
        }
        return instance;
    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
}
