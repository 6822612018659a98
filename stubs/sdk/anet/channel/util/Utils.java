/* Stand-in for Alibaba's network library used by the Alibaba push SDK (anet.channel, not served
 * by any registry): the application context it keeps, set by PushServiceFactory.init. */
package anet.channel.util;

import android.content.Context;

public class Utils {

    public static Context context;
}
