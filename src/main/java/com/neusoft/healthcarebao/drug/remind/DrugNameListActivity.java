/*
 * Lets the user pick a drug name from a list fetched from the server or type a custom one, then
 * returns the choice to the caller. onCreate binds the views and reads patientId and drugCode from
 * the intent. It then wires the list and the text field, and requests the list. mDrugName and
 * mDrugCode hold the current choice and are shared by the row click, the text-field listeners and
 * the response handler. Picking a row sets both values, while typing sets the name and clears the
 * code. Save needs a non-empty name and returns it with result code 30.
 */
package com.neusoft.healthcarebao.drug.remind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.remind.models.PillModel;
import com.neusoft.healthcarebao.drug.remind.models.QuerydrugListResp;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class DrugNameListActivity extends HealthcarebaoActivity implements View.OnClickListener {

    @BindView(R.id.cloud_back)
    ImageView cloudBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.rcv_drug_list)
    RecyclerView rcvDrugList;
    @BindView(R.id.et_myself)
    EditText etMyself;


    private String mPatientId;
    private MyProgressDialog progressDialog;
    private String mDrugName = "";
    private String mDrugCode = "";
    private ArrayList<PillModel> mDatas;
    private DrugNameListAdapter mAdapter;
    /**
     * The caller has to match this value to recognise a saved choice.
     */
    private static int RESULT_CODE_SUCCESS = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window instead of resizing it, so the keyboard covers part of the
        // list rather than shrinking it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_drug_name_list);
        // Binding must follow setContentView because the lookups start at the decor view; initView
        // then uses the bound fields.
        ButterKnife.bind(this);

        // initView must run first: the response handler in getDatas uses mDatas, mAdapter and
        // mDrugCode, which initView sets.
        initView();
        getDatas();
    }

    private void initView() {

        mPatientId = getIntent().getStringExtra("patientId");
        // The passed code marks the preselected drug. It may be null, which the TextUtils.isEmpty
        // checks treat as empty.
        mDrugCode = getIntent().getStringExtra("drugCode");

        mDatas = new ArrayList<>();
        mAdapter = new DrugNameListAdapter(this, mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new DrugNameListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(DrugNameListAdapter adapter, int index) {

                // Single selection: only the clicked index is marked chosen and every other row is
                // cleared. For example, clicking index 2 of 5 rows leaves only row 2 checked.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == index) {
                        // setText fires afterTextChanged at once, which blanks mDrugName and
                        // mDrugCode. That is why the row's name and code are assigned on the lines
                        // after it. clearFocus then triggers the focus-lost branch, which hides
                        // the keyboard.
                        etMyself.setText("");
                        etMyself.clearFocus();
                        rcvDrugList.setFocusable(true);
                        mDrugName = mDatas.get(i).getDrugName();
                        mDrugCode = mDatas.get(i).getDrugCode();
                        mDatas.get(i).setChoose(true);
                    } else {
                        mDatas.get(i).setChoose(false);
                    }
                }

                // The whole list is refreshed because up to two rows change their check state.
                mAdapter.notifyDataSetChanged();
            }
        });


        rcvDrugList.setLayoutManager(new LinearLayoutManager(this));
        rcvDrugList.setAdapter(mAdapter);

        etMyself.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field switches to custom entry: every row is unchecked, and the
                // field's current text becomes the name with an empty code.
                if(hasFocus){
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setChoose(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    mDrugName = etMyself.getText().toString().trim();
                    mDrugCode = "";
                }else{
                    // 隐藏键盘
                    View view = DrugNameListActivity.this.getWindow().peekDecorView();
                    InputMethodManager inputmanger = (InputMethodManager) DrugNameListActivity.this.getSystemService(DrugNameListActivity.this.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }


            }
        });

        etMyself.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                    // Every change, including a setText from code, replaces the name with the
                    // trimmed text and clears the code.
                    mDrugName = etMyself.getText().toString().trim();
                    mDrugCode = "";
            }
        });

        cloudBack.setOnClickListener(this);
        save.setOnClickListener(this);

    }


    private void getDatas() {


        // The same timestamp string is both signed and sent, so the sig and timeStamp parameters
        // always match.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        params.put("patientId", mPatientId);
        params.put("Num", 10);


        String url = app.getServerUrl() + "/Pharmacy/QueryPillListTOP";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Gson g = new Gson();
                // The JSON is parsed into QuerydrugListResp; only msgCode 0 is handled as success.
                QuerydrugListResp resp = g.fromJson(response.toString(), QuerydrugListResp.class);

                if (resp.getMsgCode() == 0) {

                    // Clear and addAll refill the same list object the adapter holds; assigning a
                    // new list to mDatas would leave the adapter showing the old one.
                    mDatas.clear();
                    mDatas.addAll(resp.getData());


                    // If the passed code matches a row, that row is checked and its name is used.
                    // If nothing matches, the passed drugName goes into the text field, and
                    // afterTextChanged then sets it as mDrugName with an empty code. Save later
                    // restores the code from the intent.
                    if (!TextUtils.isEmpty(mDrugCode)) {
                        boolean isHave = false;
                        // There is no break, so when several rows share the code all are checked
                        // and the last one's name wins.
                        for (PillModel model : mDatas) {
                            if (mDrugCode.equals(model.getDrugCode())) {
                                model.setChoose(true);
                                isHave = true;
                                mDrugName = model.getDrugName();
                            }
                        }

                        if (!isHave) {
                            etMyself.setText(getIntent().getStringExtra("drugName"));
                        }
                    }

                    mAdapter.notifyDataSetChanged();

                    if (mDatas != null && mDatas.size() > 0) {

                    }

                } else {
                    // The toast shows the server message followed directly by its numeric code.
                    Toast.makeText(DrugNameListActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(DrugNameListActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cloud_back:
                onBackPressed();
                break;

            case R.id.save:

                // A name is required, but the code may be empty when the name was typed.
                if (!TextUtils.isEmpty(mDrugName)) {
                    // 编辑后返回时上一页数据更新
                    Intent intent = new Intent();
                    intent.putExtra("value", mDrugName);

                    // An empty code, from typed text or an unmatched preselection, falls back to
                    // the code passed in, which may itself be null.
                    if (TextUtils.isEmpty(mDrugCode)) {
                        mDrugCode = getIntent().getStringExtra("drugCode");
                    }

                    intent.putExtra("code", mDrugCode);

                    // The result is set before onBackPressed so it is attached when the activity
                    // finishes.
                    DrugNameListActivity.this.setResult(RESULT_CODE_SUCCESS, intent);
                    onBackPressed();
                } else {
                    Toast.makeText(this, "请选择药品或自定义药品名", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }


    private String signTempToken(String timeStamp) {
        String token = AppUtil.getAppCode();
        // The signature is the MD5 of the app code followed by the timestamp string.
        return EncryptAndDecrypt.MD5(token + timeStamp);
    }

    private void showLoading() {
        progressDialog = MyProgressDialog
                .show(DrugNameListActivity.this,
                        "请稍候...");
    }

    private void hideLoading() {
        try {
            // The isShowing check makes a repeated hide, or a hide before any show, do nothing.
            // Nulling the field makes the next showLoading create a fresh dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }

    }


}
