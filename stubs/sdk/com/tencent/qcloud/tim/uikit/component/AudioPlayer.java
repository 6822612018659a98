/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): voice message
 * player. Sound output is a device, so nothing is played; a started play ends at once (reported on the main
 * thread, success when a path was given), and stopping a play reports it as not successful. */
package com.tencent.qcloud.tim.uikit.component;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AudioPlayer {

    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private Callback playCallback;
    private boolean playing;
    private int playSerial;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String filePath, Callback callback) {
        stopPlay();
        final int serial;
        synchronized (this) {
            playing = true;
            playCallback = callback;
            serial = ++playSerial;
        }
        final boolean success = !TextUtils.isEmpty(filePath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finish(serial, success);
            }
        });
    }

    public void stopPlay() {
        int serial;
        synchronized (this) {
            if (!playing) {
                return;
            }
            serial = playSerial;
        }
        finish(serial, false);
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    private void finish(int serial, boolean success) {
        Callback callback;
        synchronized (this) {
            if (!playing || serial != playSerial) {
                return;
            }
            playing = false;
            callback = playCallback;
            playCallback = null;
        }
        if (callback != null) {
            callback.onCompletion(success);
        }
    }
}
