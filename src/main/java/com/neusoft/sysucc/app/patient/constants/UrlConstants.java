/*
 * Builds the current session user's token and userId as URL-encoded query parameters. They start
 * with "?" or with "&", depending on whether the target address already has a query string.
 */
package com.neusoft.sysucc.app.patient.constants;

import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.model.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 打开业务网页时附加的用户参数。
 */
public class UrlConstants {

    /**
     * "?token=…&userId=…"，取当前登录用户（未登录时两项为空），调用方在其后继续拼接 "&…" 参数。
     */
    public static String buildUserQuery() {
        return "?" + userParams();
    }

    /**
     * 与 buildUserQuery 相同的参数，以 "&" 开头，接在已带查询串的地址后面。
     */
    public static String buildAmpUserQuery() {
        return "&" + userParams();
    }

    private static String userParams() {
        User user = UserSession.getCurrentUser();
        // Each value is encoded separately, so an "&" or "=" inside a token cannot split the
        // parameter.
        return "token=" + encode(user.getToken()) + "&userId=" + encode(user.getUserId());
    }

    private static String encode(String value) {
        // A null value yields an empty parameter, for example "token=&userId=".
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
