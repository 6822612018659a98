/*
 * Shows a patient's registration history in a RecyclerView and drives the follow-up actions on
 * each record: paying, cancelling, withdrawing, opening details, showing a QR and bar code, and
 * requesting or opening an electronic invoice. A non-empty deptId intent extra switches it to a
 * single-list mode that keeps only records whose deptId equals BLHZ_DEPT_ID. Otherwise two tabs
 * are shown: queryAppoitmentList feeds mInternetDatas and queryOtherAppoitmentList feeds
 * mLocationDatas, and mDatas, the list handed to the adapter, is refilled from whichever cache tab
 * selects. Row callbacks store the chosen record in mModel before the pay, cancel and withdraw
 * requests run, because those methods read it instead of taking arguments. Payment takes two
 * steps: GetRegRealFee stores the fee, then goToPay builds the payment intent from mModel and fee.
 * Each /Register request carries a timestamp and the MD5 signature from signTempToken.
 */
package com.neusoft.healthcarebao.register.appointment.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.AppUiFrameActivity;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.EinvoiceWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.clinicpay.history.ApplicationEinvoiceResp;
import com.neusoft.healthcarebao.clinicpay.history.GetEinvoiceResp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.BaseVO;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.OrderNoticeActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zxing.encoding.EncodingHandler;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;
import zhangphil.iosdialog.widget.AlertImageDialog;
import zhangphil.iosdialog.widget.AlertQRCodeDialog;

public class RegisterInfoListActivity extends HealthcarebaoActivity {

    /**
     * Record that the pay, cancel and withdraw flows act on; the row callbacks replace it before
     * each of those flows starts, and the empty item created in initView keeps it non-null until a
     * row is chosen.
     */
    private RegisterInfoItem mModel;

    /**
     * Fee text taken from data.regFee of the GetRegRealFee response; goToPay sends it as totalFee
     * and regFee, so it must be set before goToPay runs.
     */
    private String fee;

    /**
     * Department id that splits the online list: in deptId mode only records with this deptId are
     * kept, and in the two-tab mode those records are dropped.
     */
    private static final String BLHZ_DEPT_ID = "51C1";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    /**
     * Tab buttons: btn_internet shows the online appointment cache and btn_location shows the
     * other-appointments cache.
     */
    @BindView(R.id.btn_internet)
    Button btnInternet;
    @BindView(R.id.btn_location)
    Button btnLocation;


    @BindView(R.id.help_show_layout)
    LinearLayout helpShowLayout;
    @BindView(R.id.help_show_rl)
    RelativeLayout helpShowRl;
    /**
     * Underlines beneath the two tabs; the selected side gets the theme colour and the other side
     * white.
     */
    @BindView(R.id.line_left)
    View lineLeft;
    @BindView(R.id.line_right)
    View lineRight;
    /**
     * Empty-state view shown in place of rcvList when the displayed list has no rows.
     */
    @BindView(R.id.lly_none)
    LinearLayout llyNone;
    /**
     * Tab bar, made visible only in the two-tab mode.
     */
    @BindView(R.id.register_history_bar)
    LinearLayout registerHistoryBar;
    @BindView(R.id.tv_order_notice)
    TextView tvOrderNotice;

    /**
     * Rows the adapter draws; it is cleared and refilled in place from the caches, then
     * notifyDataSetChanged is called, and the positions passed to the row callbacks index into it.
     */
    private ArrayList<RegisterInfoItem> mDatas;
    RegisterListAdapter mAdapter;
    /**
     * Selected tab, 1 for the online list and 2 for the other list; the load callbacks and
     * onRestart check it to decide what to put back on screen.
     */
    private int tab = 1;
    /**
     * Last filtered online result, copied into mDatas whenever tab 1 is picked.
     */
    private ArrayList<RegisterInfoItem> mInternetDatas;
    /**
     * Last other-appointments result, copied into mDatas whenever tab 2 is picked.
     */
    private ArrayList<RegisterInfoItem> mLocationDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_history_list);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * Department filter read from the intent; initView turns an empty or missing value into "" so
     * it can be sent as the deptId request parameter and copied into the payment extras.
     */
    private String mDeptId;
    /**
     * Reads the mode from the intent, creates the shared lists and adapter, wires the row
     * callbacks and starts the first loads.
     */
    private void initView() {
        mDeptId=getIntent().getStringExtra("deptId");

        mModel = new RegisterInfoItem();

        mDatas = new ArrayList<RegisterInfoItem>();
        mInternetDatas = new ArrayList<RegisterInfoItem>();
        mLocationDatas = new ArrayList<RegisterInfoItem>();

        mAdapter = new RegisterListAdapter(this, mDatas);
        // Each callback receives an adapter position and uses it directly as an index into mDatas.
        mAdapter.setOnRecyclerViewItemClickListener(new RegisterListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(RegisterListAdapter adapter, final int position) {
                RegisterInfoItem item = RegisterInfoListActivity.this.mDatas.get(position);

                Intent intent = new Intent(RegisterInfoListActivity.this, RegisterDetailActivity.class);
                intent.putExtra("model", item);
                RegisterInfoListActivity.this.startActivity(intent);
            }

            @Override
            public void onInvoiceClicked(RegisterListAdapter adapter, final int position) {
                final RegisterInfoItem item = RegisterInfoListActivity.this.mDatas.get(position);

                // Type "0" leads to a confirmation dialog and then a request to issue an
                // electronic invoice, which on success switches the row to type "1"; type "1" with
                // an invoice number opens the existing invoice; any other combination, including
                // an empty type, only shows an error toast.
                if (!TextUtils.isEmpty(item.getInvoiceType()) && item.getInvoiceType().equals("0")) {
                    new AlertDialog(RegisterInfoListActivity.this).builder()
                            .setMsg("电子票据一经开出，不允许换开纸质票据，如需门诊医疗收费收据(票据），请前往1号楼二楼或者2号楼一楼收费处10号窗口办理，谢谢。")
                            .setGravity(Gravity.LEFT)
                            .setMsgSize(17)
                            .setMsgPadding(7, 21, 7, 21)
                            .setBtnTextSize(17)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each value is concatenated onto "", so a null field is sent
                                    // as the text "null" instead of a null parameter.
                                    getApplicationEinvoice("" + item.getVisitUid(), "" + item.getRegFee(), "" + item.getInvoiceNo(), "" + item.getCardPatNo(), position);
                                }
                            })
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();


                } else {
                    if (!TextUtils.isEmpty(item.getInvoiceType()) && !TextUtils.isEmpty(item.getInvoiceNo()) && item.getInvoiceType().equals("1")) {
                        getGetEinvoice("" + item.getInvoiceNo(), "" + item.getCardPatNo());
                    } else {
                        Toast.makeText(RegisterInfoListActivity.this, "数据有误", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onPayClick(RegisterListAdapter adapter, int position) {
                // mModel must be set first: GetRegRealFee reads the card and schedule point ids
                // from it, and goToPay reads the remaining fields.
                RegisterInfoListActivity.this.mModel = RegisterInfoListActivity.this.mDatas.get(position);
                RegisterInfoListActivity.this.GetRegRealFee();
            }

            @Override
            public void onCancelClick(RegisterListAdapter adapter, int position) {
                // CancelReg runs only after the dialog is confirmed and reads its ids from the
                // mModel set here.
                RegisterInfoListActivity.this.mModel = RegisterInfoListActivity.this.mDatas.get(position);
                RegisterInfoListActivity.this.ShowCancelOrderDialog();
            }

            @Override
            public void onRefundClick(RegisterListAdapter adapter, int position) {
                // WithdrawReg runs only after the dialog is confirmed and reads its ids from the
                // mModel set here.
                RegisterInfoListActivity.this.mModel = RegisterInfoListActivity.this.mDatas.get(position);
                RegisterInfoListActivity.this.ShowRefundOrderDialog();
            }

            @Override
            public void onMailingClick(RegisterListAdapter adapter, int position) {
                Intent intent = new Intent(RegisterInfoListActivity.this, CommonWebViewActivity.class);
                intent.putExtra("title", "病理会诊资料邮寄");
                intent.putExtra("url", "" + mDatas.get(position).geteMailUrl());
                RegisterInfoListActivity.this.startActivity(intent);
            }

            @Override
            public void onEWMClick(RegisterListAdapter adapter, int position) {
                // The record's visitUid is the text encoded in both codes; showQRCode does nothing
                // when it is empty.
                RegisterInfoListActivity.this.showQRCode(mDatas.get(position).getVisitUid());
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mAdapter);

        // With no deptId both lists are requested at once while tab is still 1, so the online
        // result lands in mDatas; with a deptId only the online list is requested and filtered
        // down to BLHZ_DEPT_ID records.
        if(TextUtils.isEmpty(mDeptId)){
            mDeptId="";
            registerHistoryBar.setVisibility(View.VISIBLE);
            queryAppoitmentList();
            queryOtherAppoitmentList();
            tvHeadTitle.setText("预约挂号记录");
            tvOrderNotice.setVisibility(View.GONE);
        }else{
            registerHistoryBar.setVisibility(View.GONE);
            queryAppoitmentList();
            tvHeadTitle.setText("病理会诊记录");
            tvOrderNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Encodes codeNo as a 180dp square QR code and a 280x85dp barcode, converted to pixels for the
     * current display, and shows both with the text in a cancelable dialog. If QR encoding throws
     * WriterException the bitmap stays null and the dialog is still shown with that null QR image.
     */
    private void showQRCode(String codeNo) {
        if (!TextUtils.isEmpty(codeNo)) {
            Bitmap qrcodeBitmap = null;
            try {
                // applyDimension scales dp by display density, for example 180dp at density 2.0
                // gives 360.0, cast to 360 pixels.
                float singleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
                qrcodeBitmap = EncodingHandler.createQRCode(codeNo, (int) singleHeight);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            float barCodeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
            float barCodeHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getResources().getDisplayMetrics());
            Bitmap barcodeBitmap = EncodingHandler.createBarCode(codeNo, (int) barCodeWidth, (int) barCodeHeight);;
            new AlertQRCodeDialog(this)
                    .builder()
                    .setCancelable(true)
                    .setMsg(codeNo)
                    .setShowBarCodeImage(barcodeBitmap)
                    .setShowQRCodeImage(qrcodeBitmap)
                    .show();
        }
    }

    /**
     * Handles the header, back button and both tab buttons through a single listener bound by
     * ButterKnife.
     */
    @OnClick({R.id.lly_back, R.id.btn_internet, R.id.btn_location,R.id.tv_order_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_notice:
                Intent intent=new Intent(this, OrderNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.lly_back:
                onBackPressed();
                break;
            case R.id.btn_internet:
                // Switching tabs only copies the cached list into mDatas; no request is sent, so
                // the tab shows whatever its last load stored.
                mDatas.clear();
                mDatas.addAll(mInternetDatas);
                mAdapter.notifyDataSetChanged();

                btnInternet.setTextColor(getResources().getColor(R.color.main_theme));
                btnLocation.setTextColor(getResources().getColor(R.color.txt_color_6));
                lineLeft.setBackgroundResource(R.color.main_theme);
                lineRight.setBackgroundResource(R.color.white);
                // Recording the tab lets a later online reload restore the correct list on screen.
                tab = 1;

                // Chooses between the list and the empty-state view from the size of the cache
                // just shown.
                if (mInternetDatas.size() > 0) {
                    rcvList.setVisibility(View.VISIBLE);
                    llyNone.setVisibility(View.GONE);

                } else {
                    rcvList.setVisibility(View.GONE);
                    llyNone.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_location:
                mDatas.clear();
                mDatas.addAll(mLocationDatas);
                mAdapter.notifyDataSetChanged();

                btnInternet.setTextColor(getResources().getColor(R.color.txt_color_6));
                btnLocation.setTextColor(getResources().getColor(R.color.main_theme));
                lineLeft.setBackgroundResource(R.color.white);
                lineRight.setBackgroundResource(R.color.main_theme);
                tab = 2;

                if (mLocationDatas.size() > 0) {
                    rcvList.setVisibility(View.VISIBLE);
                    llyNone.setVisibility(View.GONE);

                } else {
                    rcvList.setVisibility(View.GONE);
                    llyNone.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Loads the online appointment list. It fills mDatas directly and then copies it into
     * mInternetDatas, so while the first tab is shown the visible list and its cache match after
     * a reload.
     */
    private void queryAppoitmentList() {
        // The same ts string is sent as timestamp and used to derive sig, so both must come from
        // this one value.
        String ts = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(ts);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", ts);
        params.put("sig", sig);
        params.put("deptId", mDeptId);

        final String url = app.getServerUrl() + "/Register/QueryAppoitmentList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                QueryAppoitmentListResp resp = g.fromJson(response.toString(), QueryAppoitmentListResp.class);
                // msgCode 0 means success; any other code shows the server message and leaves both
                // mDatas and the caches unchanged.
                if (resp.getMsgCode() == 0) {
                    mDatas.clear();
                    mInternetDatas.clear();
                    // A null data field on success is read as an empty list.
                    List<RegisterInfoItem> items = resp.getData() != null ? resp.getData() : new ArrayList<RegisterInfoItem>();

                    // Example: records with deptIds A, BLHZ_DEPT_ID and B give A and B in the
                    // two-tab mode, and only the BLHZ_DEPT_ID record in deptId mode.
                    if(TextUtils.isEmpty(mDeptId)){
                        for (RegisterInfoItem item : items) {
                            if (!item.getDeptId().equals(BLHZ_DEPT_ID)) {
                                mDatas.add(item);
                            }
                        }
                    }else{
                        for (RegisterInfoItem item : items) {
                            if (item.getDeptId().equals(BLHZ_DEPT_ID)) {
                                mDatas.add(item);
                            }
                        }
                        // Empty-state visibility is set here only in deptId mode; in the two-tab
                        // mode it is changed by the tab buttons and by queryOtherAppoitmentList.
                        if (mDatas.size() > 0) {
                            rcvList.setVisibility(View.VISIBLE);
                            llyNone.setVisibility(View.GONE);

                        } else {
                            rcvList.setVisibility(View.GONE);
                            llyNone.setVisibility(View.VISIBLE);
                        }
                    }

                    // The cache is taken from mDatas after filtering and before the tab 2 branch
                    // below overwrites mDatas.
                    mInternetDatas.addAll(mDatas);
                    // When the other tab is showing, for instance after a cancel or withdraw that
                    // called this method, the screen is put back to the other list and that list
                    // is reloaded as well.
                    if (tab == 2) {
                        mDatas.clear();
                        mDatas.addAll(mLocationDatas);
                        queryOtherAppoitmentList();
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(RegisterInfoListActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Network or parse failure hides the dialog and toasts; the lists keep their previous
            // contents.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                ToastUtil.makeText(RegisterInfoListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Loads the other-appointments list into mLocationDatas with no waiting dialog and no deptId
     * filter; it changes the screen only while tab 2 is showing, and otherwise the cache waits
     * until btn_location is pressed.
     */
    private void queryOtherAppoitmentList() {
        String ts = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(ts);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", ts);
        params.put("sig", sig);

        final String url = app.getServerUrl() + "/Register/QueryOtherAppoitmentList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryAppoitmentListResp resp = g.fromJson(response.toString(), QueryAppoitmentListResp.class);
                if (resp.getMsgCode() == 0) {
                    mLocationDatas.clear();

                    // A null data field on success leaves the cache empty.
                    if (resp.getData() != null) {
                        mLocationDatas.addAll(resp.getData());
                    }

                    if (tab == 2) {
                        mDatas.clear();
                        mDatas.addAll(mLocationDatas);
                        mAdapter.notifyDataSetChanged();
                        rcvList.setVisibility(mLocationDatas.size() > 0 ? View.VISIBLE : View.GONE);
                        llyNone.setVisibility(mLocationDatas.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                } else {
                    Toast.makeText(RegisterInfoListActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(RegisterInfoListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Returns the MD5 of the app code followed by randcode; callers pass the timestamp string, so
     * the signature changes with each timestamp.
     */
    private String signTempToken(String randcode) {
        String code = AppUtil.getAppCode();
        String tempData = code + randcode;
        return EncryptAndDecrypt.MD5(tempData);
    }

    /**
     * Asks the server to issue an electronic invoice for a record; the caller passes visitUid,
     * regFee, invoiceNo and cardPatNo. On success the row at position becomes type "1" with the
     * returned number, so a later invoice click opens it instead of issuing again, and a dialog
     * offers to open it now. A nonzero msgCode shows the server message with a retry button that
     * repeats the call with the same arguments.
     */
    private void getApplicationEinvoice(String clinicCode, String amtCost, String serNo, String cardNo, final int position) {

        RequestParams params = new RequestParams();
        params.put("cardNo", cardNo);
        params.put("clinicCode", clinicCode);
        params.put("amtCost", amtCost);
        params.put("serNo", serNo);
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/ClinicPay/ApplicationEinvoice", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                final ApplicationEinvoiceResp resp = g.fromJson(response.toString(), ApplicationEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    mDatas.get(position).setInvoiceType("1");
                    mDatas.get(position).setInvoiceNo("" + resp.getData());
                    mAdapter.notifyDataSetChanged();

                    new AlertImageDialog(RegisterInfoListActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(true)
                            .setMsg("开立成功")
                            .setPositiveButton("查看电子票据", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The returned invoice number is used as billNo for the
                                    // lookup.
                                    getGetEinvoice("" + resp.getData(), "" + cardNo);
                                }
                            })
                            .show();
                } else {
                    new AlertImageDialog(RegisterInfoListActivity.this)
                            .builder()
                            .setCancelable(true)
                            .setShowImage(true)
                            .setSuccess(false)
                            .setMsg("" + resp.getMsg())
                            .setPositiveButton("重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getApplicationEinvoice(clinicCode, amtCost, serNo, cardNo, position);
                                }
                            })
                            .setNegativeButton("返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            }

            @Override
            public void onStart() {
                RegisterInfoListActivity.this.showWaitingDialog();
            }

            @Override
            public void onFinish() {
                RegisterInfoListActivity.this.hideWaitingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);


            }
        });

    }

    /**
     * Looks up a viewable address for invoice billNo and opens it in EinvoiceWebViewActivity under
     * the invoice title; a nonzero msgCode only shows the server message.
     */
    private void getGetEinvoice(String billNo, String cardNo) {
        RequestParams params = new RequestParams();
        params.put("billNo", billNo);
        params.put("cardNo", cardNo);
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/ClinicPay/GetEinvoice", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                GetEinvoiceResp resp = g.fromJson(response.toString(), GetEinvoiceResp.class);
                if (resp.getMsgCode() == 0) {
                    Intent intent = new Intent(RegisterInfoListActivity.this, EinvoiceWebViewActivity.class);
                    intent.putExtra("url", (resp.getData()));
                    intent.putExtra("title", getResources().getString(R.string.title_invoice));
                    RegisterInfoListActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(RegisterInfoListActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onStart() {
                RegisterInfoListActivity.this.showWaitingDialog();
            }

            @Override
            public void onFinish() {
                RegisterInfoListActivity.this.hideWaitingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);


            }
        });
    }

    /**
     * Converts dp to pixels with rounding: density 1.5 and 15dp give 22.5 + 0.5 = 23.0, cast to
     * 23.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Coming back to this screen reloads only the online list, and only while tab 1 is selected;
     * on tab 2 both caches keep their earlier contents.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (tab == 1) {
            queryAppoitmentList();
        }
    }

    /**
     * Back opens AppUiFrameActivity and then finishes this screen, instead of only finishing it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AppUiFrameActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Cancels the registration held in mModel, sent as card id, visit uid and schedule point id.
     * On success only the online list is requested again, and that reload also refreshes the other
     * list when tab 2 is selected.
     */
    private void CancelReg() {
        String ts = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(ts);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", ts);
        params.put("sig", sig);
        params.put("cardId", mModel.getCardId());
        params.put("visitUid", mModel.getVisitUid());
        params.put("regPointId", mModel.getRegPointId());


        final String url = app.getServerUrl() + "/Register/CancelReg";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                BaseVO resp = g.fromJson(response.toString(), BaseVO.class);
                if (resp.getMsgCode() == 0) {
                    Toast.makeText(RegisterInfoListActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    queryAppoitmentList();
                } else {
                    Toast.makeText(RegisterInfoListActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                ToastUtil.makeText(RegisterInfoListActivity.this, "获取数据失败").show();

            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Same parameters and result handling as CancelReg, but posted to WithdrawReg; it is reached
     * from the refund button of a row.
     */
    private void WithdrawReg() {
        String ts = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(ts);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("timestamp", ts);
        params.put("sig", sig);
        params.put("cardId", mModel.getCardId());
        params.put("visitUid", mModel.getVisitUid());
        params.put("regPointId", mModel.getRegPointId());


        final String url = app.getServerUrl() + "/Register/WithdrawReg";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showWaitingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideWaitingDialog();
                Gson g = new Gson();
                BaseVO resp = g.fromJson(response.toString(), BaseVO.class);
                if (resp.getMsgCode() == 0) {
                    Toast.makeText(RegisterInfoListActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                    queryAppoitmentList();
                } else {
                    Toast.makeText(RegisterInfoListActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideWaitingDialog();
                ToastUtil.makeText(RegisterInfoListActivity.this, "获取数据失败").show();

            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * First payment step: asks for the current fee of mModel's patient and schedule point and, if
     * the response holds data.regFee, stores it in fee and calls goToPay. Every other outcome,
     * including a nonzero msgCode, null or "null" data, a missing field or a transport error,
     * shows a toast and finishes this activity.
     */
    private void GetRegRealFee() {
        String ts = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(ts);

        RequestParams params = new RequestParams();
        params.put("patientId", mModel.getCardId());
        params.put("schemaId", mModel.getRegPointId());
        params.put("token", app.getToken());
        params.put("timestamp", ts);
        params.put("sig", sig);

        final String url = app.getServerUrl() + "/Register/GetRegRealFee";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response != null) {

                    try {
                        int status = response.getInt("msgCode");
                        if (status == 0) {
                            // getJSONObject throws JSONException when data is absent or not an
                            // object, which reaches the catch below with the same toast and finish
                            // as the explicit checks.
                            if (response.getJSONObject("data") != null && !"null".equals(response.getJSONObject("data").toString())) {
                                fee = response.getJSONObject("data").getString("regFee");

                                goToPay();
                            } else {
                                ToastUtil.show(RegisterInfoListActivity.this, "价格请求失败");
                                finish();
                            }
                        } else {
                            ToastUtil.show(RegisterInfoListActivity.this, "价格请求失败");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(RegisterInfoListActivity.this, "价格请求失败");
                        finish();
                    }

                } else {
                    ToastUtil.show(RegisterInfoListActivity.this, "价格请求失败");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                ToastUtil.show(RegisterInfoListActivity.this, "价格请求失败");
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.show(RegisterInfoListActivity.this, "价格请求失败");
                finish();
            }

            @Override
            public void onFinish() {
                hideWaitingDialog();
            }
        });
    }

    /**
     * Second payment step: computes how long is left of the 30-minute payment window from mModel's
     * operation date, then opens WXPayEntryActivity with the record fields, the fee and a Bundle
     * of display and callback data.
     */
    private void goToPay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date endDate = null;
        long diffTime = 0;
        try {
            endDate = format.parse(mModel.getOperDate());
            long regTime = endDate.getTime();
            long timeStamp = System.currentTimeMillis();
            // Example: operDate 10:00:00 and a current time of 10:12:00 give 1,800,000 - 720,000 =
            // 1,080,000 ms, 18 minutes left; after 10:30:00 the result is negative.
            diffTime = regTime + 1800000 - timeStamp;//1800000为30分钟,单位是毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Intent tIntent = new Intent(this, WXPayEntryActivity.class);
        tIntent.putExtra("regPointId", mModel.getRegPointId());
        tIntent.putExtra("patientIndexNo", mModel.getPatientIndexNo());
        tIntent.putExtra("seeNo", mModel.getVisitNo());
        tIntent.putExtra("title", "预约挂号支付");
        tIntent.putExtra("totalFee", fee);
        tIntent.putExtra("patientName", mModel.getPatientName());
        tIntent.putExtra("cardNoId", mModel.getCardId());
        tIntent.putExtra("cardNo", mModel.getCardNo());
        tIntent.putExtra("deptId", mModel.getDeptId());
        // A null regTime gives an empty date; any other value must be a decimal string of epoch
        // milliseconds, or Long.parseLong throws NumberFormatException before the payment screen
        // opens.
        String regDate = RegisterListAdapter.getRegDateText(mModel.getRegTime());

        // The visit time is shown when present; otherwise the noon code takes its place after the
        // date.
        String add = "";
        if (mModel.getVisitTime() != null && mModel.getVisitTime().length() > 0) {
            add = mModel.getVisitTime();
        } else {
            add = mModel.getNoonCode();
        }
        Bundle extras = new Bundle();
        extras.putString("totalFee", fee);
        extras.putString("regDate", regDate + "  " + add);
        extras.putString("seeNo", mModel.getVisitNo());
        extras.putString("deptName", mModel.getDeptName());
        // An empty doc name, or the literal text "null", is replaced by the general-number label.
        if (!TextUtils.isEmpty(mModel.getDocName()) && !mModel.getDocName().equals("null")) {
            extras.putString("docName", mModel.getDocName());
        } else {
            extras.putString("docName", "普通号");
        }
        extras.putString("reglevel", "");
        extras.putString("regFee", fee);
        extras.putString("caseId", "");
        // The extras carry this screen's deptId filter, which is "" in two-tab mode, while the
        // intent's own deptId extra carries the record's department.
        extras.putString("deptId",mDeptId);
        // This second put replaces the empty caseId above with the record's cardPatNo as text.
        extras.putString("caseId", ""+mModel.getCardPatNo());
        extras.putString("patientId", mModel.getCardId());
        extras.putString("schemaId", mModel.getRegPointId());

        tIntent.putExtra("contextData", extras);
        tIntent.putExtra("hint", "请在30分钟内完成支付，否则您的预约将自动取消");
        // Remaining milliseconds from the calculation above, possibly 0 or negative.
        tIntent.putExtra("timeLimited", diffTime);
        // Passed as a class name string for the payment screen to use after payment.
        tIntent.putExtra("callBackActivityFullName",
                "com.neusoft.healthcarebao.register.appointment.RegResultActivity");

        startActivity(tIntent);
    }

    /**
     * 退号
     */
    private void ShowCancelOrderDialog() {
        // Not cancelable, so the user must choose a button; only the positive one sends CancelReg.
        new AlertDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("是否选择退号？请勿因为需要调整看诊时段而退号！退号后将不能再预约当前医生本次班别的号！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelReg();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 退款
     */
    private void ShowRefundOrderDialog() {
        // Same text as the cancel dialog; the positive button sends WithdrawReg instead.
        new AlertDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("是否选择退号？请勿因为需要调整看诊时段而退号！退号后将不能再预约当前医生本次班别的号！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WithdrawReg();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }
}
