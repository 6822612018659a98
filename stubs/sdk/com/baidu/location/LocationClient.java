/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry; a device
 * service). The position comes from the setting app.location (system property, "lat,lng");
 * without it (or when it does not parse) the location delivered reports no fix. Positions are
 * delivered once per start/restart to the registered listeners on the main Looper, unless the
 * client was stopped before. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Stops the client; a position not yet delivered is dropped. */
    public void stop() {
        started = false;
    }

    /** Starts the client and locates once; a client already started is left as it is. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        locate();
    }

    /** Locates again, starting the client if needed. */
    public void restart() {
        started = true;
        locate();
    }

    private void locate() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                List<BDAbstractLocationListener> targets;
                synchronized (listeners) {
                    targets = new ArrayList<>(listeners);
                }
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(readSetting());
                }
            }
        });
    }

    private static BDLocation readSetting() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("app.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    location.setLatitude(lat);
                    location.setLongitude(lng);
                } catch (NumberFormatException e) {
                    // no fix
                }
            }
        }
        return location;
    }

    private LocationClientOption locOption;

    /** Keeps the request options; the position still comes from the app.location setting. */
    public void setLocOption(LocationClientOption option) {
        // Nothing reads the stored option, so a scan span set in it has no effect, unlike the
        // Baidu client, which then locates repeatedly.
        this.locOption = option;
    }
}
