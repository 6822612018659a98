/*
 * Lets a logged-in user pick one patient from their family-member list and hands that member back
 * to the calling screen as the activity result. onInit either starts login, whose outcome comes
 * back through onActivityResult, or binds the views and calls loadData. loadData sends the session
 * token, a timestamp and an MD5 signature to the member-list endpoint. A successful reply goes
 * through changeData into row maps for ImageAdapter, and iniUiNew shows either an empty-state
 * notice or the list. Tapping a row returns the member and finishes; the back action and any
 * cancelled child screen finish the activity.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectMemberActivity extends HealthcarebaoNetworkActivity {

    private ListView listView;
    private Button btn_add;
    private MyProgressDialog progressDialog;
    private List<Map<String, Object>> listViewData;
    private IAppUserService service;
    private boolean isHasOwn = false;

    /**
     * Request codes that let onActivityResult tell a return from login apart from a return from
     * the add-member flow.
     */
    private int requestCodeLogin = 10000;
    private int requestCodeAdd = 10002;
    private TextView tv_info;
    private LinearLayout ly;
    // 签名临时令牌
    String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
    /**
     * Computed once when the activity object is built, so every loadData call of this instance
     * sends the same timestamp and signature pair.
     */
    String sig = signTempToken(timeStamp);

    @Override
    protected int onGetLayout() {
        return R.layout.activity_familymemober;
    }

    @Override
    protected boolean isLoadData() {
        // 已经登录,加载数据或直接初始化数据
        return app.isLogin();
    }

    @Override
    protected void onStart() {

        super.onStart();


    }

    // 登录页面返回的结果参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login the views are still unbound, because onInit skipped them while
        // logged out, so onInit must run before the refresh.
        if (requestCode == requestCodeLogin && resultCode == Activity.RESULT_OK) {
            // 登录后初始化内容
            onInit();
            refreshData();
        } else if (requestCode == requestCodeAdd && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if(resultCode==Activity.RESULT_CANCELED) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onInit() {
        // When logged out nothing is bound, so listView, ly and tv_info stay null until login
        // returns RESULT_OK.
        if (!app.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, requestCodeLogin);
        } else {
            tv_info = (TextView) findViewById(R.id.tv_info);
            ly = (LinearLayout) findViewById(R.id.ly_info);
            service = app.getServiceFactory().CreateAppUserService();
            listView = (ListView) findViewById(R.id.plv_list_view);
            btn_add = (Button) findViewById(R.id.btn_add_memober);
            initActionBar();
            // An existing list survives a repeated onInit; loadData replaces it once the server
            // answers.
            if (listViewData == null) {
                listViewData = new ArrayList<Map<String, Object>>();
            }
            loadData();
        }
    }


    private void listViewItemClick(AdapterView<?> listView, int arg2) {

        // Each row map carries the source FamilyMemberDto under "Dto", put there by changeData,
        // which is what makes this cast valid.
        FamilyMemberDto member = (FamilyMemberDto) (((Map) listView.getAdapter().getItem(arg2)).get("Dto"));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FamilyMemberDto", member);
        intent.putExtras(bundle);
        // Along with the serialized member, the caller gets an isSelected flag so it can tell this
        // result from one without a choice.
        intent.putExtra("isSelected", true);
        SelectMemberActivity.this.setResult(Activity.RESULT_OK, intent);
        finish();

    }


    @Override
    protected void onLoadData() throws NetworkException {

        loadData();

    }

    private String signTempToken(String timeStamp) {
        // The signature is the MD5 of the app code followed by the timestamp; for app code "A" and
        // timestamp "123" the hashed input is "A123".
        String token = AppUtil.getAppCode();

        String t = token + timeStamp;
        return EncryptAndDecrypt.MD5(t);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }


    private void iniUiNew() {
        // A null or empty list shows the info panel with a notice that no patient has been added
        // yet and what adding one enables, and hides the list; the \r runs only pad the text.
        if (listViewData == null || listViewData.size() == 0) {
            ly.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            tv_info.setText("\r\r\r\r\r\r"+"您目前还没有添加任何就诊人，添加就诊人后可完成：\n\r\r\r\r\r\r\r"+"\r\r\r·预约挂号\n\r\r\r\r\r\r\r\r\r\r·查看检验检查报告\n\r\r\r\r\r\r\r\r\r\r·查看财务信息\n\r\r\r\r\r\r\r\r\r\r"+"......\n\r\r\r\r\r\r\r\r\r\r"+"请您尽快添加就诊人！");
        } else {
            // At ten or more members the add button is relabelled and greyed out, but it stays
            // clickable; the size check in its listener is what actually blocks adding.
            if(listViewData.size()>=10){
                ly.setVisibility(View.GONE);
                // The key array and the view id array match by position, so "CaseId" fills
                // tv_idcard and the constant "IdCardType" label fills tv_idcardtype; both arrays
                // must keep the same order.
                ImageAdapter imageAdapter1 = new ImageAdapter(this, listViewData, R.layout.list_item_family_member,
                        new String[]{"ImageId", "Name", "CardNo", "IdCardType", "CaseId", "Relationship",},
                        new int[]{R.id.iv_head, R.id.tv_name, R.id.tv_cardno, R.id.tv_idcardtype, R.id.tv_idcard, R.id.tv_relationship});
                listView.setAdapter(imageAdapter1);
                btn_add.setText("就诊人已达10人");
                btn_add.setBackgroundColor(Color.rgb(204,204,204));
            }else {
                ly.setVisibility(View.GONE);
                ImageAdapter imageAdapter2 = new ImageAdapter(this, listViewData, R.layout.list_item_family_member,
                        new String[]{"ImageId", "Name", "CardNo", "IdCardType", "CaseId", "Relationship",},
                        new int[]{R.id.iv_head, R.id.tv_name, R.id.tv_cardno, R.id.tv_idcardtype, R.id.tv_idcard, R.id.tv_relationship});
                listView.setAdapter(imageAdapter2);
            }
        }
        // 没有数据标签显示
        setEmptyview(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                listViewItemClick(arg0, arg2);
            }
        });
        btn_add.setVisibility(View.VISIBLE);
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only while fewer than ten members are loaded does the add flow open; its
                // RESULT_OK comes back under requestCodeAdd.
                if (listViewData == null || listViewData.size() < 10) {
                    Intent intent = new Intent(SelectMemberActivity.this, CheckIdCardActivity.class);
                    startActivityForResult(intent, requestCodeAdd);
                }
            }
        });
    }
        // 就诊人List转成页面用的数据结构
        private List<Map<String, Object>> changeData(List<FamilyMemberDto> regLists) {

            List<Map<String, Object>> returnDate =  new ArrayList<Map<String, Object>>();
            // Null or empty input yields an empty list, which makes iniUiNew show the empty-state
            // notice.
            if(null==regLists||regLists.size()==0){
                return returnDate;
            }
            for (FamilyMemberDto member : regLists) {
                Map<String, Object> tempData = new HashMap<String, Object>();

                // isHasOwn is set when any member has relationship id "1" and is never reset to
                // false within this class.
                if ("1".equals(member.getRelationshipId())) {
                    isHasOwn = true;
                }
                tempData.put("Name", member.getName());
                tempData.put("CardNo", member.getCardNo());
                // A fixed label for the case-number field, not a value taken from the member.
                tempData.put("IdCardType", "病历号：");
                tempData.put("CaseId", member.getCaseId());
                tempData.put("Relationship", member.getRelationshipName());
                // A null or empty image id is stored as "" so the row never holds null under
                // "ImageId".
                if (TextUtils.isEmpty(member.getImageId())) {
                    tempData.put("ImageId", "");
                } else {
                    tempData.put("ImageId", member.getImageId());
                }
                // ImageType, ImageUrl and Gender are kept in the map but are not among the keys
                // passed to the adapter in iniUiNew.
                tempData.put("ImageType", member.getImageType());
                tempData.put("ImageUrl", member.getImageUrl());
                tempData.put("Gender", member.getGenderType());
                tempData.put("Dto", member);

                returnDate.add(tempData);
            }
            return returnDate;
        }

        private void initActionBar() {
            ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
            actionBar.setTitle("选择就诊人");
            actionBar.setShowHome(true);
            // Leaving through the action bar reports RESULT_CANCELED, so the caller sees that no
            // member was chosen.
            actionBar.setHomeAction(new ActionBar.BackAction() {
                @Override
                public void performAction(View view) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                }
            });
        }

        @Override
        public void showWaitingDialog() {
            // A dialog is only created when none is showing, so repeated loads do not stack
            // progress dialogs.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = MyProgressDialog.show(this, "请稍候...");
            }
        }

        /**
         * 就诊人列表
         */
        private void loadData() {
            RequestParams params = new RequestParams();
            params.put("token", app.getToken());
            params.put("sig", sig);
            params.put("timeStamp", timeStamp);
            // The full URL is built here, which is why the client call that skips the base URL is
            // used.
            String url = app.getServerUrl() + "/User/QueryFamilyMemberList";
            PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    showWaitingDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null && response.has("msgCode")) {
                        try {
                            // msgCode 0 is the only success path; any other code, a missing
                            // msgCode or a JSON parse error all end in errorStr.
                            if (response.getInt("msgCode") == 0) {
                              if(listViewData!=null)  listViewData.clear();
                                // The "data" array is turned back into a string because
                                // FamilyMemberDto.parseList takes JSON text; changeData returns a
                                // new list that replaces the field.
                                listViewData = changeData(FamilyMemberDto.parseList(response.getJSONArray("data").toString()));
                                iniUiNew();
                            } else {
                                errorStr();
                            }
                        } catch (JSONException e) {
                            errorStr();
                            e.printStackTrace();
                        }
                    } else {
                        errorStr();
                    }
                }

                // 获取数据失败时调用
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    errorStr();
                }

                @Override
                public void onFinish() {
                    // Runs after both success and failure, so the dialog opened in onStart is
                    // always dismissed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });


        }
    public void errorStr(){
        // Shows the info panel with a network-or-overload message but leaves the list's visibility
        // as it was.
        ly.setVisibility(View.VISIBLE);
        tv_info.setText("网络通信异常或同时在线预约的患者过多，请稍后返回重试...");
    }

    }
