package com.neusoft.healthcarebao;

/**
 * 住院预交金网页：服务端的预交金页面，以当前登录令牌识别用户。
 */
public class PerFeeWebViewActivity extends CommonWebViewActivity {

	/** 预交金页面（相对服务端地址） */
	private static final String PAGE = "/APPWeb/PreFee/Index";

	@Override
	protected String getUrl() {
		// Built on every call, so it uses the server address and the token that app holds at that
		// moment.
		return app.getServerUrl() + PAGE + "?token=" + app.getToken();
	}
}
