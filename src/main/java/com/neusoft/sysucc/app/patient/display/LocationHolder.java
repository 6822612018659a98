/*
 * Keeps one LocationClient in a static field, and each setClient call replaces the previous one.
 */
package com.neusoft.sysucc.app.patient.display;

import com.baidu.location.LocationClient;

/**
 * 保存网页定位使用的百度定位客户端，供同一进程内其它地方取用。
 */
public class LocationHolder {

    private static LocationClient client;

    public static void setClient(LocationClient locationClient) {
        client = locationClient;
    }
}
