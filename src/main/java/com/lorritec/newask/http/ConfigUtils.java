package com.lorritec.newask.http;

/**
 * 配置IP及Port
 */
public class ConfigUtils {

	/** 预约挂号端口 */
	public static int SOCKET_PORT = 8015;
	/** 预约挂号地址 */
	public static String SOCKET_IP = "http://hospital-service.example";

	/** 移动办公平台地址 */
	public static String WEB_IP = "http://hospital-service.example";

}
