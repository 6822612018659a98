package com.neusoft.sysucc.app.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.neusoft.sysucc.app.patient.model.WxPayParamsModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：按服务端下单参数拉起微信支付（或打开支付链接），微信回调本页后把结果返回给调用页，
 * 结果码 "result"：0 成功，-1 失败，-2 取消
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String EXTRA_PARAMS = "wxPayParams";
    private static final String EXTRA_URL = "wxPayUrl";

    private IWXAPI api;
    /** 支付链接已交给微信，回到本页时以取消结束（支付结果由H5页面向服务端查询） */
    private boolean leftForUrl;

    public static void startForResult(Activity activity, WxPayParamsModel params, int requestCode) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithUrl(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayParamsModel params = (WxPayParamsModel) getIntent().getSerializableExtra(EXTRA_PARAMS);
        String url = getIntent().getStringExtra(EXTRA_URL);
        api = WXAPIFactory.createWXAPI(this, params != null ? params.getAppid() : null);
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        if (params != null) {
            api.registerApp(params.getAppid());
            PayReq req = new PayReq();
            req.appId = params.getAppid();
            req.partnerId = params.getPartnerid();
            req.prepayId = params.getPrepayid();
            req.packageValue = params.getPackageValue();
            req.nonceStr = params.getNoncestr();
            req.timeStamp = params.getTimestamp();
            req.sign = params.getSign();
            if (!api.sendReq(req)) {
                finishWithResult(BaseResp.ErrCode.ERR_COMM);
            }
        } else if (url != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                leftForUrl = true;
            } catch (Exception e) {
                finishWithResult(BaseResp.ErrCode.ERR_COMM);
            }
        } else {
            finishWithResult(BaseResp.ErrCode.ERR_COMM);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (leftForUrl) {
            finishWithResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finishWithResult(resp.errCode);
    }

    /**
     * 旧版页面（healthcarebao 的 Alipay）支付结束后回调：code 为 1 表示支付成功，此时打开调用方在
     * callBackActivityFullName 中指定的结果页并带上全部参数；医保支付（miFlag）以结果码 101 返回。
     * 失败或确认中留在本页，由 Alipay 提示。
     */
    public void ThirdCallback(int code, String resultStatus, String msg) {
        if (code != 1) {
            return;
        }
        if (getIntent().getBooleanExtra("miFlag", false)) {
            setResult(101);
            finish();
            return;
        }
        String target = getIntent().getStringExtra("callBackActivityFullName");
        if (target != null) {
            Intent next = new Intent().setClassName(this, target);
            next.putExtras(getIntent());
            next.putExtra("payResultCode", resultStatus);
            next.putExtra("payResult", msg);
            startActivity(next);
        }
        finish();
    }

    private void finishWithResult(int result) {
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
