package com.neusoft.healthcarebao;

/**
 * 自助入院网页（旧版服务菜单）：服务端的自助入院页面，以当前登录令牌识别用户。
 */
public class SelfInWebViewActivity extends CommonWebViewActivity {

	/** 自助入院页面（相对服务端地址） */
	static final String PAGE = "/APPWeb/SelfInHospital/Index";

	@Override
	protected String getUrl() {
		// Built again on every call from the current server address and token.
		return app.getServerUrl() + PAGE + "?token=" + app.getToken();
	}
}
