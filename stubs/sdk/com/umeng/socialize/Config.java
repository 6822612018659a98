/* Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the SDK's
 * global switches. OpenEditor asked the SDK to show its edit page before sharing; this stand-in's
 * ShareAction hands the content straight to the platform's app, whose own page lets it be edited. */
package com.umeng.socialize;

public class Config {

    /** 分享前是否打开编辑页 */
    public static boolean OpenEditor = false;
}
