package com.neusoft.healthcarebao;

/**
 * 自助入院网页（首页功能 012）：与旧版服务菜单的自助入院同一页面。
 */
public class SelfInHospWebViewActivity extends CommonWebViewActivity {

	@Override
	protected String getUrl() {
		// Shares PAGE with SelfInWebViewActivity, so changing that constant moves both screens.
		return app.getServerUrl() + SelfInWebViewActivity.PAGE + "?token=" + app.getToken();
	}
}
