/* Stand-in for the bingoogolapple QR code scanner (cn.bingoogolapple.qrcode, not served by any
 * registry). The camera is a device, so this is a plain view that keeps the camera/spotting state;
 * camera preview frames (NV21/YUV, luminance plane first) reach it through onPreviewFrame and,
 * while spotting, are decoded by the subclass. A success stops spotting (startSpotAndShowRect
 * spots again) and is reported to the delegate on the main thread. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only sets a flag in this stub; the library's startCamera opens the device camera and starts
     * its preview.
     */
    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
    }

    public void startSpotAndShowRect() {
        spotting = true;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Decodes one preview frame while the camera is on and spotting. The frame size is the
     * camera's preview size, or this view's size when no camera is given.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!cameraOpen || !spotting || data == null) {
            return;
        }
        int width;
        int height;
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
        } else {
            width = getWidth();
            height = getHeight();
        }
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        final String result = processData(data, width, height);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        spotting = false;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(result);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(result);
                }
            });
        }
    }

    private void deliver(String result) {
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text of the code in a luminance frame of the given size, or null when none is found. */
    protected abstract String processData(byte[] data, int width, int height);
}
