/*
 * Delegates to UrlConstants.buildUserQuery on every call; nothing is cached here.
 */
package com.neusoft.sysucc.app.patient.web;

import com.neusoft.sysucc.app.patient.constants.UrlConstants;

/**
 * 业务网页的用户查询参数，同 UrlConstants.buildUserQuery()。
 */
public class UrlParams {

    public static String getQuery() {
        return UrlConstants.buildUserQuery();
    }
}
