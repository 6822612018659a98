/*
 * Pays through WeChat and picks one of four modes in onCreate. A WeChat callback intent is handled
 * by the SDK and reported from onResp. Ready-made pay parameters are sent straight to WeChat. A
 * legacy order shows a payment page. A URL is opened in another app. The three non-legacy modes
 * end in finishWithResult. The legacy page fetches pay parameters on a worker thread, handles the
 * reply in onPayParams on the UI thread, and hands every success to ThirdCallback. olderOrder
 * keeps the caller's Intent so its extras can still be read when WeChat's reply comes through
 * onNewIntent.
 */
package com.neusoft.sysucc.app.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.pay.alipay.Alipay;
import com.neusoft.healthcarebao.serviceinterface.IServiceFactory;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.SITrialFeeDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.model.WxPayParamsModel;
import com.neusoft.widget.ActionBar;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：按服务端下单参数拉起微信支付（或打开支付链接），微信回调本页后把结果返回给调用页，
 * 结果码 "result"：0 成功，-1 失败，-2 取消。
 * 旧版页面（healthcarebao）带订单（totalFee 或 orderId 等）打开本页时为支付页：显示订单与剩余支付时间，
 * 可用诊疗卡、支付宝或微信支付；支付参数按订单取自处方缴费（prescriptionId）、网上就诊（orderId）
 * 或预约挂号的服务，支付成功后由 ThirdCallback 打开 callBackActivityFullName。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Extra keys written by startForResult and startForResultWithUrl and read back in onCreate.
     */
    private static final String EXTRA_PARAMS = "wxPayParams";
    private static final String EXTRA_URL = "wxPayUrl";

    /** 支付方式编号（PayWayUtil）：诊疗卡、支付宝、微信 */
    private static final String PAY_CARD = "0";
    private static final String PAY_ALIPAY = "1";
    private static final String PAY_WECHAT = "2";
    /**
     * timeLimited 有两种读法：预约挂号页传时长（30 分钟，或挂号后余下的毫秒，可能 <=0），其余页面传
     * 截止时刻（当前时间 + 30 分钟或 24 小时）；时长远小于 1970 年后的任何时刻，以此区分。
     */
    private static final long POINT_IN_TIME = 365L * 24 * 3600 * 1000;

    /**
     * Created in onCreate and created again in onPayParams with the appid of the fetched order.
     */
    private IWXAPI api;
    /** 支付链接已交给微信，回到本页时以取消结束（支付结果由H5页面向服务端查询） */
    private boolean leftForUrl;
    /** 旧版页面的订单在本页（getIntent() 保持调用方的 Intent） */
    private boolean olderOrder;
    /** 订单的就诊流水号：处方所带的，或诊疗卡支付后服务端返回的 */
    private String visitUid;
    /**
     * An absolute time in milliseconds since the epoch, set in showOrder and read by showTimeLeft.
     */
    private long deadline;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    /**
     * Redraws the countdown and schedules itself again one second later; it stops only when
     * onDestroy removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTimeLeft();
            ticker.postDelayed(this, 1000);
        }
    };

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
        // The appid is null when no params were passed, for example when WeChat itself launches
        // this page.
        api = WXAPIFactory.createWXAPI(this, params != null ? params.getAppid() : null);
        // When WeChat started this page with its reply, onResp reports the result, so nothing else
        // is done here.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        if (params != null) {
            api.registerApp(params.getAppid());
            if (!api.sendReq(payReq(params))) {
                finishWithResult(BaseResp.ErrCode.ERR_COMM);
            }
        } else if (getIntent().hasExtra("totalFee") || getIntent().hasExtra("orderId")) {
            olderOrder = true;
            showOrder();
        } else if (url != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // leftForUrl is set only after startActivity succeeds; if no app can open the
                // link, the exception ends the page with ERR_COMM.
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
        // onRestart runs when the user comes back from the app that opened the link, and the page
        // always ends as a cancel there.
        if (leftForUrl) {
            finishWithResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // In legacy mode the caller's intent is kept, because extra() and ThirdCallback still need
        // its order extras.
        if (!olderOrder) {
            setIntent(intent);
        }
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        ticker.removeCallbacks(tick);
        super.onDestroy();
    }

    private static PayReq payReq(WxPayParamsModel params) {
        PayReq req = new PayReq();
        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();
        req.packageValue = params.getPackageValue();
        req.nonceStr = params.getNoncestr();
        req.timeStamp = params.getTimestamp();
        req.sign = params.getSign();
        return req;
    }

    /** 旧版页面的订单：就诊人、诊疗卡、金额（医保结算时含医保与自付部分）、剩余支付时间、提示 */
    private void showOrder() {
        setContentView(R.layout.activity_wx_pay_entry);
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(TextUtils.isEmpty(extra("title")) ? "支付" : extra("title"));
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        Object prescription = getIntent().getSerializableExtra("prescription");
        Bundle context = getIntent().getBundleExtra("contextData");
        // The prescription may come directly or inside the contextData bundle under the key
        // "contextData"; the bundle is read only when the direct extra is not a PrescriptionDto.
        if (!(prescription instanceof PrescriptionDto) && context != null) {
            prescription = context.getSerializable("contextData");
        }
        if (prescription instanceof PrescriptionDto) {
            visitUid = ((PrescriptionDto) prescription).getVisitUid();
        }
        // A present trial fee means insurance settlement; the fee line then also shows the insured
        // and self-paid parts.
        SITrialFeeDto trial = (SITrialFeeDto) getIntent().getSerializableExtra("sITrialFee");
        ((TextView) findViewById(R.id.tv_pay_patient)).setText("就诊人：" + extra("patientName"));
        ((TextView) findViewById(R.id.tv_pay_card)).setText("诊疗卡号：" + extra("cardNo"));
        ((TextView) findViewById(R.id.tv_pay_fee)).setText("支付金额：¥ " + extra("totalFee") + (trial == null ? ""
                : "（医保支付 ¥ " + trial.getPubCost() + "，自付 ¥ " + trial.getPayCost() + "）"));
        ((TextView) findViewById(R.id.tv_pay_hint)).setText(extra("hint") == null ? "" : extra("hint"));
        TextView tips = (TextView) findViewById(R.id.tv_pay_tips);
        if (!TextUtils.isEmpty(extra("tips"))) {
            tips.setText(extra("tips"));
            tips.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("timeLimited")) {
            long limit = getIntent().getLongExtra("timeLimited", 0);
            // A limit of 1,800,000 ms (30 minutes) is below POINT_IN_TIME, so the deadline becomes
            // now plus 30 minutes. A value such as now + 86,400,000 is far above it and is used as
            // given. A zero or negative duration shows the timeout text at once.
            deadline = limit > POINT_IN_TIME ? limit : System.currentTimeMillis() + limit;
            // The first run draws the countdown at once, then schedules the next one.
            tick.run();
        } else {
            findViewById(R.id.tv_pay_time_left).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_pay_card).setOnClickListener(v -> pay(PAY_CARD));
        findViewById(R.id.btn_pay_alipay).setOnClickListener(v -> pay(PAY_ALIPAY));
        findViewById(R.id.btn_pay_wechat).setOnClickListener(v -> pay(PAY_WECHAT));
    }

    private void showTimeLeft() {
        // Whole seconds remain. 3725 s shows 1 hour 02 min 05 s (3725/3600 = 1, 3725/60 % 60 = 2,
        // 3725 % 60 = 5), and 125 s shows 2 min 05 s. At zero or below, the timeout text replaces
        // the count.
        long left = (deadline - System.currentTimeMillis()) / 1000;
        String text = left >= 3600 ? String.format("剩余支付时间：%d小时%02d分%02d秒", left / 3600, left / 60 % 60, left % 60)
                : String.format("剩余支付时间：%d分%02d秒", left / 60, left % 60);
        ((TextView) findViewById(R.id.tv_pay_time_left)).setText(left > 0 ? text : "已超过支付时限");
    }

    /** 调用方放入的值（多为字符串，金额也可能是数字），没有时为 null */
    private String extra(String name) {
        // Extras are read afresh on each call; String.valueOf turns a numeric amount such as 12.5
        // into "12.5".
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(name);
        return value == null ? null : String.valueOf(value);
    }

    /** 向服务端取订单的支付参数（诊疗卡支付时即由服务端从卡内扣费），再按支付方式继续 */
    private void pay(final String payWay) {
        // The service call runs off the main thread. Any exception becomes a null result, which
        // onPayParams reports as a server failure.
        new Thread(() -> {
            ResultDto<String> answer;
            try {
                answer = payParams(payWay);
            } catch (Exception e) {
                answer = null;
            }
            final ResultDto<String> result = answer;
            // The reply is handed back to the UI thread, because onPayParams shows toasts and may
            // start activities.
            runOnUiThread(() -> onPayParams(payWay, result));
        }).start();
    }

    private ResultDto<String> payParams(String payWay) throws Exception {
        IServiceFactory services = ((MyApp) getApplication()).getServiceFactory();
        String cardId = extra("cardNoId");
        // The order kind decides the service: prescriptionId uses clinic payment, otherwise
        // orderId uses the online clinic, and the rest use appointment registration.
        if (extra("prescriptionId") != null) {
            // 医保结算（带试算结果）时卡内只付自付部分；payType "1" 表示医保结算
            SITrialFeeDto trial = (SITrialFeeDto) getIntent().getSerializableExtra("sITrialFee");
            // Without a trial fee, payType is "0" and the amount is totalFee. With one, payType is
            // "1" and the amount is only the self-paid part.
            return services.CreateClinicPayService().getClinicPayParams(cardId, extra("prescriptionId"), payWay,
                    visitUid, trial == null ? "0" : "1", trial == null ? extra("totalFee") : trial.getPayCost());
        }
        // seeNo falls back to orderId when the caller gave no seeNo.
        String seeNo = extra("seeNo") != null ? extra("seeNo") : extra("orderId");
        if (extra("orderId") != null) {
            return services.CreateCloudClinicService().getRegPayParams(cardId, extra("regPointId"), seeNo, payWay);
        }
        return services.CreateAppointmentRegistService().getRegPayParams(cardId, extra("regPointId"), seeNo, payWay);
    }

    private void onPayParams(String payWay, ResultDto<String> result) {
        // If the page closed while the request ran, the reply is dropped.
        if (isFinishing()) {
            return;
        }
        // An rn of 0 means success; any other value shows the server's rd message, and the page
        // stays open for another try.
        if (result == null || result.getRn() != 0) {
            ToastUtil.makeText(this, result == null ? "访问服务器失败" : result.getRd()).show();
            return;
        }
        String data = result.getReturnValue();
        // For card payment the server has already charged the card; a returned value replaces
        // visitUid, and the order is reported as paid.
        if (PAY_CARD.equals(payWay)) {
            if (!TextUtils.isEmpty(data)) {
                visitUid = data;
            }
            ThirdCallback(1, PAY_CARD, "支付成功");
        } else if (PAY_ALIPAY.equals(payWay)) {
            new Alipay(this).Start(data);
        } else {
            // For WeChat, the returned string is JSON holding the pay parameters, and the api is
            // rebuilt with that order's appid.
            WxPayParamsModel params = new Gson().fromJson(data, WxPayParamsModel.class);
            api = WXAPIFactory.createWXAPI(this, params.getAppid());
            api.registerApp(params.getAppid());
            if (!api.sendReq(payReq(params))) {
                ToastUtil.makeText(this, "支付失败").show();
            }
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // In legacy mode only ERR_OK counts as paid; the errCode goes on as the result status
        // text.
        if (olderOrder) {
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            if (!paid) {
                ToastUtil.makeText(this, "支付失败").show();
            }
            ThirdCallback(paid ? 1 : 0, String.valueOf(resp.errCode), paid ? "支付成功" : "支付失败");
            return;
        }
        finishWithResult(resp.errCode);
    }

    /**
     * 旧版支付结束后回调（Alipay、微信、诊疗卡）：code 为 1 表示支付成功，此时打开调用方在
     * callBackActivityFullName 中指定的结果页，带上全部参数与结果（payResultCode、payResult、
     * resultTile、visitUid）；医保支付（miFlag）另以结果码 101 返回，调用页随之关闭。
     * 失败或确认中留在本页，由 Alipay 提示。
     */
    public void ThirdCallback(int code, String resultStatus, String msg) {
        // Failures return early and leave the page open, so the user can choose another way to
        // pay.
        if (code != 1) {
            return;
        }
        if (getIntent().getBooleanExtra("miFlag", false)) {
            // The 101 code is set before finish(), so the calling page receives it along with its
            // own result.
            setResult(101);
        }
        String target = getIntent().getStringExtra("callBackActivityFullName");
        if (target != null) {
            // target must be a fully qualified class name inside this application's package.
            Intent next = new Intent().setClassName(this, target);
            // All of the caller's extras are copied first, so the result extras added next
            // overwrite any that have the same keys.
            next.putExtras(getIntent());
            next.putExtra("payResultCode", resultStatus);
            next.putExtra("payResult", msg);
            next.putExtra("resultTile", msg);
            if (visitUid != null) {
                next.putExtra("visitUid", visitUid);
            }
            startActivity(next);
        }
        // The page closes after a success even when no result page was named.
        finish();
    }

    private void finishWithResult(int result) {
        Intent data = new Intent();
        // result carries the WeChat errCode unchanged, or ERR_COMM or ERR_USER_CANCEL from this
        // page's own checks.
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
