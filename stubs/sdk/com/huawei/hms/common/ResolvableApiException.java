/* Stand-in for the Huawei HMS SDK (com.huawei.hms, not served by any registry): a failure the
 * user can resolve through the intent it carries. */
package com.huawei.hms.common;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {

    private final PendingIntent resolution;

    public ResolvableApiException(PendingIntent resolution) {
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
