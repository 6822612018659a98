/*
 * Both starts a WeChat login and receives WeChat's reply. onCreate first offers its intent to the
 * SDK; only when that intent is not a WeChat callback does it send a SendAuth request. Every
 * outcome ends in finishWithResult, which returns RESULT_OK with an errCode extra and a code extra
 * that is null except after a successful authorisation.
 */
package com.neusoft.sysucc.app.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录：启动后向微信请求授权，微信回调本页后把结果（errCode，成功时附code）返回给调用页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 微信开放平台应用 appId */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check signatures.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // 由微信回调启动时处理回调，否则是应用自己启动：发起授权
        if (!api.handleIntent(getIntent(), this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds when the request is sent.
            req.state = String.valueOf(System.currentTimeMillis());
            if (!api.sendReq(req)) {
                // 未安装微信或无法拉起微信
                finishWithResult(BaseResp.ErrCode.ERR_COMM, null);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so later getIntent() calls see the WeChat callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses carry a code; any other response type reports a null code.
        String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
        finishWithResult(resp.errCode, code);
    }

    private void finishWithResult(int errCode, String code) {
        Intent data = new Intent();
        data.putExtra("errCode", errCode);
        data.putExtra("code", code);
        // RESULT_OK is set even for failures and cancels, so callers must read the errCode extra
        // to learn what happened.
        setResult(RESULT_OK, data);
        finish();
    }
}
