/*
 * Appends params to the parent's URL after & or ?, so a?x=1 with b=2 gives a?x=1&b=2.
 */
package com.neusoft.healthcarebao;

import android.text.TextUtils;

/**
 * 带查询参数的网页页（如服务评价）："params" 为 "键=值&..." 形式的查询串，附在 "url" 之后。
 */
public class ComParamsWebViewActivity extends CommonWebViewActivity {

	@Override
	protected String getUrl() {
		String url = super.getUrl();
		String params = getIntent().getStringExtra("params");
		if (url == null || TextUtils.isEmpty(params)) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + params;
	}
}
