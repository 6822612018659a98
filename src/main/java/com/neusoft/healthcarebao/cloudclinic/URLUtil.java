/*
 * Holds mutable static endpoint strings for cloud-clinic chat and post services, read through
 * URLUtil by other classes.
 */
package com.neusoft.healthcarebao.cloudclinic;

public class URLUtil {
	
	// 查询消息接口服务
	public static String QUERY_CHAT = "";
	
	// 设置消息状态接口服务
	public static String SET_MSG = "";
		
	// 添加咨询列表（评论）接口服务
	public  static String ADD_CHAT = "";
	
	public static String CLOUDCLINICCHAT_ADD = "https://clinic-api.example:9018/CloudClinicItemPost/PostCloudClinicPostItem";
		
}
