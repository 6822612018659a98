/*
 * Waiting screen shown after a registration request: it displays the fee from the passed bundle,
 * counts down on the main thread and polls the server for the appointment receipt state. A state
 * of "2" opens RegResultActivity with the same bundle. A reply with a nonzero msgCode or no data
 * opens RegErrorActivity as "fail", and a countdown that passes zero opens it as "timeout". The
 * countdown runnable, the poll callback and onDestroy share one handler and stop the chain with
 * removeCallbacks.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.AppExitManager;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.register.appointment.history.QueryAppoitmentInfoResp;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoItem;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;

import java.text.DecimalFormat;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegWaitActivity extends HealthcarebaoActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_fee)
    TextView tvFee;

    private String mSchemaId;
    private String mPatientId;
    private String mDeptId;
    private Bundle bundle;
    private RegisterInfoItem mModel;

    /**
     * Seconds left. Ticks see 30, 29, … 0, and polls happen at 30, 25, 20, 15, 10, 5 and 0, seven
     * in all. The tick that sees 0 drops it to -1 and times out, about 31 seconds after the start.
     */
    private int time = 30;
    /**
     * Created on the main thread along with the activity, so the runnable and its view updates run
     * on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time % 5 == 0) {
                QueryAppoitmentReceiptInfo();
            }
            time--;
            if (time < 0) {
                handler.removeCallbacks(runnable);
                Intent intent = new Intent(RegWaitActivity.this, RegErrorActivity.class);
                intent.putExtra("type", "timeout");
                startActivity(intent);
                finish();
            } else {
                // The label shows the value after the decrement, so the first tick shows "29s".
                tvSecond.setText(time + "s");
                // The runnable re-posts itself every second. Only the timeout, a final server
                // answer or the destruction of the screen stops the chain.
                handler.postDelayed(this, 1000);
            }
        }
    };
    @BindView(R.id.tv_second)
    TextView tvSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_wait);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Without this, pending ticks would keep polling and could start another screen after this
        // one is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initView() {
        // Posting before the bundle is read does no harm, since the first tick cannot run before
        // onCreate returns on the same thread.
        handler.postDelayed(runnable, 1000);
        // 接收参数
        bundle = getIntent().getBundleExtra("contextData");
        // The intent must carry a contextData bundle; if it is missing, these getString calls
        // throw.
        mPatientId = bundle.getString("patientId", "");
        mSchemaId = bundle.getString("schemaId", "");
        String fee = bundle.getString("totalFee", "");
        // For "12.5" this shows "¥ 12.50".
        tvFee.setText("¥ " + getValueOfNumStr(fee));
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * 查询挂号结果
     */
    private void QueryAppoitmentReceiptInfo() {
        String tempTime = String.valueOf(AppUtil.GetTimeStamp());
        // The timestamp and its MD5 signature are sent together, so both must come from the same
        // tempTime value.
        String tempSig = signTempToken(tempTime);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", tempTime);
        params.put("sig", tempSig);
        params.put("patientId", mPatientId);
        params.put("schemaId", mSchemaId);
        String urlServer = app.getServerUrl() + "/Register/QueryAppoitmentReceiptInfo";
        PalmhostpitalHttpClient.getNoBaseURl(urlServer, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryAppoitmentInfoResp resp = g.fromJson(response.toString(), QueryAppoitmentInfoResp.class);
                // Any other state with msgCode 0 does nothing, and polling continues at the next
                // multiple of five.
                if (resp.getMsgCode() == 0 && resp.getData() != null) {
                    mModel = resp.getData();
                    String state = mModel.getState();
                    if ("2".equals(state)) {
                        handler.removeCallbacks(runnable);
                        String patientName = getIntent().getStringExtra("patientName");
                        Intent intent = new Intent(RegWaitActivity.this, RegResultActivity.class);
                        intent.putExtra("contextData", bundle);
                        intent.putExtra("patientName", patientName);
                        startActivity(intent);
                        // This branch does not call finish(); AppExitManager is given this
                        // activity and AppUiFrameActivity's class name instead.
                        AppExitManager.getInstance().exit(false, RegWaitActivity.this, AppUiFrameActivity.class.getName());
                    }
                } else {
                    handler.removeCallbacks(runnable);
                    Intent intent = new Intent(RegWaitActivity.this, RegErrorActivity.class);
                    intent.putExtra("type", "fail");
                    // The empty-string prefix turns a null message into the text "null" rather
                    // than passing null.
                    intent.putExtra("msg", "" + resp.getMsg());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A network failure only shows a toast. The countdown keeps running, and the next
                // poll comes at the next multiple of five.
                ToastUtil.makeText(RegWaitActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 用应用码和时间戳生成请求签名
     *
     * @param timeStamp 时间戳
     */
    private String signTempToken(String timeStamp) {
        String code = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(code + timeStamp);
    }

    // 0.00
    private String getValueOfNumStr(String num) {
        // A null input formats as "0.00", but an empty or non-numeric string makes parseFloat
        // throw, and the plain "0" is returned; "3" gives "3.00".
        String s = "0";
        try {
            float f = Float.parseFloat(num == null ? "0" : num);
            DecimalFormat df = new DecimalFormat("0.00");
            s = df.format(f);
        } catch (Exception e) {
        }
        return s;
    }
}
