/*
 * Runs the registration payment screen with a countdown deadline. onInit reads fees, order ids,
 * the visit date, a timeout in minutes, the payment options and two dates from the intent. It then
 * computes the remaining time, builds one radio button per usable payment option and starts a
 * one-second timer. The timer thread updates the shared surplusTime field and posts minute/second
 * values to handlerRefreshTime; at zero, submit is disabled and the timer stops. submit_onClick
 * records saveType from the chosen option. In onSave, type 0 calls payCost on the registration
 * service, and other types fetch a transaction number that starts the Star_Upomp_Pay plugin, whose
 * XML reply returns through onActivityResult. Outcomes travel as Messages through setMessage to
 * onHandleMessage, keyed by msg.what.
 */
package com.neusoft.healthcarebao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.UpompPay.Star_Upomp_Pay;
import com.neusoft.healthcarebao.UpompPay.Upomp_Pay_Info;
import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ButtonFastClick;

import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class PayActivity extends HealthcarebaoNetworkActivity {
    private String regFee;
    private String diagnose;
    private String hintRegPay;
    private String reg_pay_order_id;
    private String selectedDate;
    private String repeatSeeDoctor;
    private String met_nuo_order_id;
    private List<ConfigDto> internetPayDtos;
    private IAppointmentRegistService registService;
    private Button btnSubmit;
    private TextView pay_tvMin, pay_tvSec;

    private Date submitDate, sysDate;

    /**
     * Payment window in minutes, overridden by the "payTimeOut" extra.
     */
    private int payTimeOut = 60;
    private Timer timer;
    private TimerTask task;
    /**
     * Milliseconds still left to pay. computeDate writes it from the timer thread.
     */
    private long surplusTime;
    /**
     * 0 routes onSave to payCost (medicare option); 1 fetches a transaction number. onSave does
     * nothing when it is 10.
     */
    private int saveType;
    private final String payTypeValue = "medicare_city";
    private final String UnionType = "payment_union_pay";
    /**
     * Timer period in milliseconds, and also the amount subtracted from surplusTime on each tick.
     */
    private int cycleTime = 1000;
    private String actionBarTitle;

    /**
     * Medicare options are offered only when the visit is fewer than this many whole days after
     * sysDate. Read from the "medicare_out_time" config entry.
     */
    private int add_days = 1;
    private final String add_days_key = "medicare_out_time";
    private final String medicare_pay_count = "medicare_pay_count";

    //对应银联支付的所用变量
    private Star_Upomp_Pay star;

    @Override
    protected void save() {
    }

    @Override
    protected void save(Message msg) {
    }

    private void updateDateTime() {
        // Daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        //task 为任务
        task = new TimerTask() {
            @Override
            public void run() { //每一秒执行这个任务
                Message message = new Message();
                // what = 4 marks a countdown tick. arg1/arg2 carry minutes and seconds, or -1 once
                // time has run out.
                message.what = 4;
                message.obj = surplusTime;
                HashMap<String, Long> value = computeDate(surplusTime);
                message.arg1 = value.get("min").intValue();
                message.arg2 = value.get("sec").intValue();
                handlerRefreshTime.sendMessage(message);
            }
        };
        // Zero delay, so the first tick (and the first decrement) happens immediately.
        timer.schedule(task, 0, cycleTime);//每多少毫秒执行这个任务
    }

    /**
     * Subtracts one cycle from the remaining time, stores it back into surplusTime and splits it
     * into minutes and seconds. For example, 61000 becomes 60000, giving min 1 and sec 0; 1000
     * becomes 0, giving -1/-1.
     */
    private HashMap<String, Long> computeDate(long remainingTime) {
        //每递减1秒
        long surplusTimeTemp = remainingTime - cycleTime;
        HashMap<String, Long> result = new HashMap<String, Long>();
        if (surplusTimeTemp > 0) {
            long min = surplusTimeTemp / (1000 * 60);
            long sec = surplusTimeTemp % (1000 * 60) / 1000;
            result.put("min", min);
            result.put("sec", sec);
        } else {
            result.put("min", -1L);
            result.put("sec", -1L);
        }
        surplusTime = surplusTimeTemp;
        return result;
    }

    private void setDateTimeValue(int min, int sec) {
        // Treats 0:00 as expired too. For example, 500 ms left gives min 0 and sec 0, so submit is
        // disabled and the timer is cancelled.
        if (min <= 0 && sec <= 0) {
            btnSubmit.setEnabled(false);
            pay_tvMin.setText("00");
            pay_tvSec.setText("00");
            timer.cancel();
        } else {
            String minString = String.format("%02d", min);
            String secString = String.format("%02d", sec);

            pay_tvMin.setText(minString);
            pay_tvSec.setText(secString);
        }
    }

    /**
     * Created during field initialisation on the activity's thread, so tick messages from the
     * timer thread are handled there and can touch views.
     */
    private Handler handlerRefreshTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setDateTimeValue(msg.arg1, msg.arg2);
        }
    };

    /**
     * Fills the fee line, the first-visit/repeat-visit choice and the hint, then rebuilds the
     * payment option radio group from internetPayDtos. It needs internetPayDtos, selectedDate and
     * sysDate to be set already.
     */
    private void loadDataToUi() {
        TextView pay_cost = (TextView) findViewById(R.id.pay_cost);
        pay_cost.setText("诊查费:" + regFee + "元，诊查费:" + diagnose + "元");

        String test = getIntent().getStringExtra("repeatSeeDoctor");
        if (test != null && test.equals("repeatSeeDoctor")) {
            RadioButton rb = (RadioButton) findViewById(R.id.pay_rdfirstseedoctor);
            rb.setChecked(false);
            RadioButton rb1 = (RadioButton) findViewById(R.id.pay_rdreseedoctor);
            rb1.setChecked(true);
        }
        TextView pay_payFeeHint = (TextView) findViewById(R.id.pay_payFeeHint);
        pay_payFeeHint.setText(hintRegPay);

        RadioGroup rg = (RadioGroup) findViewById(R.id.pay_rgSelect);
        rg.removeAllViews();
        int rbIndex = 0;

        // The first pass reads add_days before the second pass compares against it. parseInt
        // throws if that config value is not a whole number.
        for (ConfigDto dto : this.internetPayDtos) {
            if (dto.getConfigKey().equals(this.add_days_key)) {
                add_days = Integer.parseInt(dto.getConfigValue());
            }
        }


        for (ConfigDto dto : this.internetPayDtos) {
            RadioButton rb = new RadioButton(this);

            String name = dto.getConfigValue();
            rb.setText(name);

            String id = dto.getConfigKey();
            rb.setTag(id);

            // Ids are the list indexes, counted over every config entry, including ones never
            // added to the group.
            rb.setId(rbIndex);
            rbIndex++;

            //时间格式转换
            selectedDate = selectedDate.replace("年", "-").replace("月", "-").replace("日", "");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date selectedReg = null;
            try {
                selectedReg = sdf.parse(selectedDate);
            } catch (ParseException e) {

            }
            // If the date cannot be parsed, no option is added at all.
            if (selectedReg != null) {
                Calendar calReg = Calendar.getInstance();
                calReg.setTime(selectedReg);
                Calendar calSys = Calendar.getInstance();
                calSys.setTime(sysDate);

                // Keys containing "medicare_city" are offered only for near visits. For example,
                // sysDate at 10:00 and a visit two days later at midnight give 38 hours, so days
                // is 1, which is not below the default add_days of 1. The two settings keys are
                // skipped; every other key is added.
                if (id.contains(payTypeValue)) {
                    long millis = calReg.getTimeInMillis() - calSys.getTimeInMillis();
                    int days = new Long(millis / (1000 * 60 * 60 * 24)).intValue();
                    if (days < add_days) {
                        rg.addView(rb);
                    }
                } else if (id.equals(this.add_days_key) || id.equals(this.medicare_pay_count)) {
                    continue;
                } else {
                    rg.addView(rb);
                }
            }
        }

        // Pre-selects the first option actually added; an empty group yields null and nothing is
        // checked.
        RadioButton chedkRadioButton = (RadioButton) rg.getChildAt(0);
        if (chedkRadioButton != null) {
            chedkRadioButton.setChecked(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        // Any back action other than ACTION_UP shows the exit prompt and consumes the event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    break;
                default:
                    showExitDialog();
                    ret = true;
                    break;
            }
        }
        return ret;
    }

    private void showExitDialog() {
        String app_name = this.actionBarTitle;
        String hint = "退出" + app_name + "?退出将返回到主界面";
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(hint)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            // Confirming leaves payment and returns to the main frame through
                            // AppExitManager.
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                //返回框架主界面
                                AppExitManager.getInstance().exitToFrame(PayActivity.this);
                            }
                        }).show();
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        this.actionBarTitle = "挂号付费";
        actionBar.setTitle(this.actionBarTitle);

        actionBar.setShowHome(true);
    }


    /**
     * Hands the transaction number to the UnionPay plugin. Failures are only logged, so the screen
     * stays as it was.
     */
    private void UpompPay(String lanchPay) {
        try {
            star = new Star_Upomp_Pay();
            star.start_upomp_pay(this, lanchPay);
        } catch (Exception e) {
            Log.d(Upomp_Pay_Info.tag, "Exception is " + e);
        }
    }

    public void submit_onClick(View v) {
        // Ignores rapid repeat taps.
        if (!ButtonFastClick.isFastDoubleClick()) {
            RadioGroup rg = (RadioGroup) findViewById(R.id.pay_rgSelect);
            int btnId = rg.getCheckedRadioButtonId();
            RadioButton rb = (RadioButton) findViewById(btnId);

            // A selected button with no tag is treated the same as no selection.
            if (rb == null || rb.getTag() == null) {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_LONG).show();
            } else {
                if (rb.getTag().toString().contains(payTypeValue)) {
                    this.saveType = 0;
                } else {
                    this.saveType = 1;
                }
                save();
            }
        }
    }

    /**
     * Receives the UnionPay plugin's reply as UTF-8 XML bytes under "xml". Results are reported
     * through message what = 2, or by opening PayWaitingActivity with the fee total, visit type,
     * option key, order ids and date.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        //此访收支付成功后调用的方法，data携带银联返回的信息
        Message msg = getHandlerMessage();
        if (data != null) {
            //解析xml成String  str
            Bundle bundle = data.getExtras();
            byte[] xml = bundle.getByteArray("xml");
            try {
                //str返回的报文数据
                String Sxml = new String(xml, "utf-8");
                Log.d(Upomp_Pay_Info.tag, "这是支付成功后，回调返回的报文，需自行解析" + Sxml);
                //解析
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    // Rejects any DOCTYPE in the reply. Where the parser lacks that feature,
                    // entity references are left unexpanded instead.
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    dbf.setExpandEntityReferences(false);
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document document = db.parse(new InputSource(new StringReader(Sxml)));
                // An empty respCode element means the user did not finish paying.
                if (document.getElementsByTagName("respCode").item(0).getFirstChild() == null) {
                    msg.obj = "网上支付未完成";
                    msg.what = 2;
                    setMessage(msg);
                } else {
                    String respCode = document.getElementsByTagName("respCode").item(0).getFirstChild().getNodeValue();
                    //respCode表示响应码，0000表示成功
                    if (respCode.equals("0000")) {
                        BigDecimal regFee = new BigDecimal(this.regFee);
                        BigDecimal diagnose = new BigDecimal(this.diagnose);
                        // The amount paid is the sum of the two fee strings; for example, "5" and
                        // "10.5" give 15.5.
                        BigDecimal paycost = regFee.add(diagnose);

                        RadioGroup rg = (RadioGroup) findViewById(R.id.pay_rgSelect);
                        RadioButton rb = (RadioButton) findViewById(rg.getCheckedRadioButtonId());

                        String isFirst;
                        int chekId = ((RadioGroup) findViewById(R.id.pay_rgSeeDoctor)).getCheckedRadioButtonId();
                        RadioButton rb1 = ((RadioButton) findViewById(chekId));
                        // isFirst is "0" when the checked visit-type button reads 初诊 (first
                        // visit), and "1" otherwise.
                        if (rb1.getText().equals("初诊")) {
                            isFirst = "0";
                        } else {
                            isFirst = "1";
                        }

                        Intent intent = new Intent(app, PayWaitingActivity.class);
                        intent.putExtra("paycost", paycost.toString());
                        intent.putExtra("isFirst", isFirst);
                        intent.putExtra("payTypeId", rb.getTag().toString());
                        intent.putExtra("reg_pay_order_id", reg_pay_order_id);
                        intent.putExtra("met_nuo_order_id", met_nuo_order_id);
                        intent.putExtra("selectedDate", selectedDate);

                        startActivity(intent);
                    } else {
                        msg.obj = document.getElementsByTagName("respDesc").item(0).getFirstChild().getNodeValue();
                        msg.what = 2;
                        setMessage(msg);
                    }
                }

            } catch (Exception e) {
                msg.obj = "网上支付失败，可能由于网络原因，请稍后再试";
                msg.what = 2;
                setMessage(msg);
            }
        } else {
            msg.obj = "网上支付失败，未得到正确结果,详情请咨询95516银联支付";
            msg.what = 2;
            setMessage(msg);
        }
    }

    /**
     * Sends the medicare payment with the token, the chosen option key, both order ids, the visit
     * type flag and the fee total, and returns the service's reply text.
     */
    private String payCost() throws NetworkException {
        BigDecimal regFee = new BigDecimal(this.regFee);
        BigDecimal diagnose = new BigDecimal(this.diagnose);
        BigDecimal paycost = regFee.add(diagnose);

        RadioGroup rg = (RadioGroup) findViewById(R.id.pay_rgSelect);
        RadioButton rb = (RadioButton) findViewById(rg.getCheckedRadioButtonId());

        String isFirst;
        int chekId = ((RadioGroup) findViewById(R.id.pay_rgSeeDoctor)).getCheckedRadioButtonId();
        RadioButton rb1 = ((RadioButton) findViewById(chekId));
        if (rb1.getText().equals("初诊")) {
            isFirst = "0";
        } else {
            isFirst = "1";
        }

        return registService.payCost(app.getToken(),
                rb.getTag().toString(),
                this.reg_pay_order_id,
                this.met_nuo_order_id,
                isFirst,
                paycost.toString());
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they do not outlive the activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onInit() {
        regFee = getIntent().getStringExtra("regFee");
        diagnose = getIntent().getStringExtra("diagnose");
        reg_pay_order_id = getIntent().getStringExtra("reg_pay_order_id");
        met_nuo_order_id = getIntent().getStringExtra("met_nuo_order_id");
        repeatSeeDoctor = getIntent().getStringExtra("repeatSeeDoctor");
        selectedDate = getIntent().getStringExtra("selectedDate");

        String payTimeOutString = getIntent().getStringExtra("payTimeOut");
        // An empty, missing or non-numeric value falls back to 60 minutes.
        if (payTimeOutString != null && !payTimeOutString.equals("")) {
            try {
                payTimeOut = Integer.parseInt(payTimeOutString);
            } catch (Exception e) {
                payTimeOut = 60;
            }
        } else {
            payTimeOut = 60;
        }

        Serializable sz = getIntent().getSerializableExtra("internetPayDtos");
        if (sz != null) {
            this.internetPayDtos = (List<ConfigDto>) sz;
        }

        hintRegPay = getIntent().getStringExtra("pay_payFeeHint");
        Serializable szDate = getIntent().getSerializableExtra("submitDate");
        if (szDate != null) {
            this.submitDate = (Date) szDate;
        }


        Serializable szsysDate = getIntent().getSerializableExtra("sysDate");
        if (szsysDate != null) {
            this.sysDate = (Date) szsysDate;
        }

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        pay_tvMin = (TextView) findViewById(R.id.pay_tvMin);
        pay_tvSec = (TextView) findViewById(R.id.pay_tvSec);

        app = (MyApp) getApplication();
        this.registService = app.getServiceFactory().CreateAppointmentRegistService();

        // For example, a 15-minute window is 900000 ms; with sysDate 3 minutes after submitDate
        // this gives 720000, and the first tick shows 11:59. Both dates must be present in the
        // intent.
        long outTimeMSec = payTimeOut * 60 * 1000;
        this.surplusTime = outTimeMSec - (sysDate.getTime() - submitDate.getTime());

        // loadDataToUi needs the extras read above, and updateDateTime needs surplusTime and the
        // countdown views, so the order matters.
        initActionBar();
        loadDataToUi();

        updateDateTime();
    }

    @Override
    protected void onSave() throws NetworkException {
        if (this.saveType == 0) {
            Message msg = new Message();
            msg.what = 1;

            // A reply containing 失败 ("failure") is reported as what = 3 instead of 1.
            String payReturnValue = payCost();
            if (payReturnValue.contains("失败")) {
                msg.what = 3;
            }

            msg.obj = payReturnValue;
            this.setMessage(msg);
        } else if (this.saveType != 10) {
            String tn = null;
            Message msg = new Message();
            msg.what = 0;
            try {
                tn = registService.submitOrderAndGetTn(reg_pay_order_id);
            } catch (Exception ex) {
                // tn stays null here, so onHandleMessage shows the server error toast rather than
                // the what = 2 text.
                msg.what = 2;
            }
            msg.obj = tn;
            setMessage(msg);
        }
    }

    @Override
    protected boolean isLoadData() {
        return false;
    }

    @Override
    protected void onLoadData() throws NetworkException {

    }

    @Override
    protected void onHandleMessage(Message msg) {
        // A null payload, whatever its what, shows only the server error toast.
        if (msg.obj == null) {
            Toast.makeText(this, getString(R.string.hint_server_erro), Toast.LENGTH_LONG).show();
        } else {
            switch (msg.what) {
                case 1: {
                    // Payment succeeded: zero the display, disable submit, stop the countdown and
                    // go to the main frame.
                    setDateTimeValue(-1, -1);
                    timer.cancel();
                    Toast.makeText(this, (String) msg.obj + "，请在" + selectedDate + "，凭看诊人的身份证或户口本到收费处取号", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, AppUiFrameActivity.class);
                    this.startActivity(intent);
                }
                break;
                case 4: {
                    setDateTimeValue(msg.arg1, msg.arg2);
                }
                break;
                case 13: {
                    setDateTimeValue(-1, -1);
                    timer.cancel();
                    // Substitutes the visit date for the "{0}" placeholder in the string resource.
                    Toast.makeText(this, getString(R.string.hint_pay_sucess_deal_erro).replace("{0}", selectedDate), Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(this, AppUiFrameActivity.class);
                    this.startActivity(intent);
                }
                break;
                case 3: {
                    Toast.makeText(this, (String) msg.obj, Toast.LENGTH_LONG).show();
                }
                break;

                case 0: {
                    // what = 0 carries the transaction number used to start the plugin.
                    String lanchPay = (String) msg.obj;
                    UpompPay(lanchPay);
                }
                break;
                case 2: {
                    Toast.makeText(this, (String) msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }

        // Re-enables submit after every message handled here, whatever the branch.
        this.btnSubmit.setEnabled(true);
    }
}
