/*
 * Appends token=<token> to the parent's URL; with no url or an empty token the URL is returned
 * unchanged.
 */
package com.neusoft.healthcarebao;

import android.text.TextUtils;

/**
 * 带登录令牌的网页页（自助出院、病案复印、院内导航、满意度调查等）：有 "token" 时以 token 参数附在地址后。
 */
public class ComWebViewActivity extends CommonWebViewActivity {

	@Override
	protected String getUrl() {
		String url = super.getUrl();
		String token = getIntent().getStringExtra("token");
		if (url == null || TextUtils.isEmpty(token)) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + "token=" + token;
	}
}
