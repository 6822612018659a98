/*
 * Drives a three-level choice of pay kind, insurance unit and contract on a host screen, keeping
 * codes and names in fields that the screen reads through the getters once isComplete passes. The
 * first row opens a fixed list; the second and third rows fetch their options from the server and
 * show them in a ListDialog. Every change ends in showValues. Choosing "03" goes through a
 * card-number check instead, which can fill both lower levels and set locked. All requests share
 * the Handler base, which owns the progress dialog.
 */
package com.neusoft.healthcarebao.newappuser;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.appuser.McardVO;
import com.neusoft.healthcarebao.appuser.MedicareDetailVO;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.models.CheckMcardNoResp;
import com.neusoft.healthcarebao.newappuser.models.QueryMedicalInsurance2ListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.widget.listdialog.ListDialog;
import com.neusoft.widget.listdialog.ListDialogClickListener;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊人信息页的医保合同单位三级选择（PatientInfoActivity、FamilyDetailActivity 共用）：
 * 第一级 自费 01 / 医保 02 / 公医 03；公医先输入公医证号经 User/CheckMcardNo 核对，已登记的公医证直接带出两级明细；
 * 其余按第一级取 User/QueryMedicalInsurance2List 选第二级，再按第二级取 User/QueryMedicalInsurance3List 选第三级。
 */
class MedicareSelector {

    /**
     * These paths keep their leading slash because they are appended directly to
     * app.getServerUrl().
     */
    private static final String GET_MEDICARE_FIRST = "/User/QueryMedicalInsurance2List";
    private static final String GET_MEDICARE_SECOND = "/User/QueryMedicalInsurance3List";
    private static final String CHECK_MCARD_NO = "/User/CheckMcardNo";

    private final Activity activity;
    private final MyApp app;
    private final TextView tvOne, tvTwo, tvThree;
    private final LinearLayout llyTwo, llyThree;

    /**
     * An empty string, never null, marks an unchosen level: text() converts nulls from callers and
     * the server, and showValues tests with TextUtils.isEmpty.
     */
    private String paykindCode = "", paykindName = "";
    private String userCode = "", userName = "";
    private String pactCode = "", pactName = "";
    private String mcardNo = "";
    /** 公医证已登记时两级明细由服务端带出，不可再选 */
    private boolean locked = false;

    /**
     * These are kept as fields so each list-dialog callback can index, by clicked position, the
     * same list that produced its titles.
     */
    private List<MedicareDetailVO> firstList = new ArrayList<MedicareDetailVO>();
    private List<MedicareDetailVO> secondList = new ArrayList<MedicareDetailVO>();
    /**
     * This one reference is shared by every request through Handler, so overlapping requests
     * overwrite each other's dialog reference.
     */
    private MyProgressDialog progressDialog;

    MedicareSelector(Activity activity, TextView tvOne, LinearLayout llyOne, TextView tvTwo, LinearLayout llyTwo,
                     TextView tvThree, LinearLayout llyThree) {
        this.activity = activity;
        // The application must be a MyApp, because it supplies the token and server URL for every
        // request.
        this.app = (MyApp) activity.getApplication();
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.llyTwo = llyTwo;
        this.tvThree = tvThree;
        this.llyThree = llyThree;
        llyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled check lets a row that the host has disabled ignore clicks.
                if (v.isEnabled()) {
                    showContractDialog();
                }
            }
        });
        llyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While locked, the two lower levels came from the card check, so these rows
                // ignore clicks.
                if (v.isEnabled() && !locked) {
                    getMedicareDetailFirst();
                }
            }
        });
        llyThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled() && !locked) {
                    getMedicareDetailSecond();
                }
            }
        });
        // The first render has all levels empty: the first row shows "请选择" and the lower two rows
        // are hidden.
        showValues();
    }

    /**
     * 显示已有的合同单位
     */
    void setValues(String paykindCode, String paykindName, String userCode, String userName,
                   String pactCode, String pactName, String mcardNo) {
        this.paykindCode = text(paykindCode);
        // Only the pay kind name is trimmed; the other values are kept as given, apart from null
        // becoming empty.
        this.paykindName = text(paykindName).trim();
        this.userCode = text(userCode);
        this.userName = text(userName);
        this.pactCode = text(pactCode);
        this.pactName = text(pactName);
        this.mcardNo = text(mcardNo);
        // Preloaded values always stay editable, even when paykindCode is "03".
        this.locked = false;
        showValues();
    }

    private void showValues() {
        tvOne.setText(TextUtils.isEmpty(paykindName) ? "请选择" : paykindName);
        // Each lower row appears only once the level above it has a code. For example, after
        // picking 自费 the second row shows "选择明细", and the third row stays hidden until userCode is
        // set.
        llyTwo.setVisibility(TextUtils.isEmpty(paykindCode) ? View.GONE : View.VISIBLE);
        tvTwo.setText(TextUtils.isEmpty(userName) ? "选择明细" : userName);
        llyThree.setVisibility(TextUtils.isEmpty(userCode) ? View.GONE : View.VISIBLE);
        tvThree.setText(TextUtils.isEmpty(pactName) ? "选择明细" : pactName);
    }

    /**
     * 三级都已选好；否则提示并返回 false
     */
    boolean isComplete() {
        // The checks run top-down, so only the first missing level is reported; mcardNo is never
        // required.
        if (TextUtils.isEmpty(paykindCode)) {
            Toast.makeText(activity, "请选择医保合同单位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(pactCode)) {
            Toast.makeText(activity, "请选择医保明细", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    String getPaykindCode() {
        return paykindCode;
    }

    String getPaykindName() {
        return paykindName;
    }

    String getUserCode() {
        return userCode;
    }

    String getUserName() {
        return userName;
    }

    String getPactCode() {
        return pactCode;
    }

    String getPactName() {
        return pactName;
    }

    String getMcardNo() {
        return mcardNo;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private void showContractDialog() {
        // codes and names are parallel arrays indexed by the clicked position, so they must keep
        // the same length and order.
        final String[] codes = {"01", "02", "03"};
        final String[] names = {"自费", "医保", "公医"};
        List<String> titles = new ArrayList<String>();
        for (String name : names) {
            titles.add(name);
        }
        new ListDialog(activity, "选择合同单位", new SimpleListener() {
            @Override
            public void onListItemClick(int position, String content) {
                // 公医 is not stored here. paykindCode becomes "03" only after the card check
                // succeeds, so cancelling the input dialog keeps the previous choice.
                if ("03".equals(codes[position])) {
                    showCheckMcardDialog();
                } else {
                    paykindCode = codes[position];
                    paykindName = names[position];
                    // Changing the first level clears everything below it, including any card
                    // number and lock.
                    clearDetail();
                }
            }
        }, titles).show();
    }

    private void clearDetail() {
        userCode = "";
        userName = "";
        pactCode = "";
        pactName = "";
        mcardNo = "";
        locked = false;
        showValues();
    }

    private void showCheckMcardDialog() {
        final Dialog dialog = new Dialog(activity, R.style.blend_theme_dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_check_mcardno, null);
        final EditText etMcardNo = (EditText) layout.findViewById(R.id.et_mcard_no);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String no = etMcardNo.getText().toString().trim();
                if (TextUtils.isEmpty(no)) {
                    Toast.makeText(activity, "请输入公医证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes only for a non-empty number; an empty one shows a toast and
                // the dialog stays open.
                dialog.dismiss();
                checkMcardNo(no);
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Every request carries the session token, a timestamp, and an MD5 of the app code followed by
     * that same timestamp, so both values come from the one timeStamp.
     */
    private RequestParams signedParams() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", EncryptAndDecrypt.MD5(AppUtil.getAppCode() + timeStamp));
        params.put("timestamp", timeStamp);
        return params;
    }

    private void checkMcardNo(final String no) {
        RequestParams params = signedParams();
        params.put("McardNo", no);
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + CHECK_MCARD_NO, params, new Handler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                CheckMcardNoResp resp = new Gson().fromJson(response.toString(), CheckMcardNoResp.class);
                // A non-zero msgCode or missing data leaves the current selection untouched and
                // only shows the server message.
                if (resp.getMsgCode() != 0 || resp.getData() == null) {
                    Toast.makeText(activity, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                McardVO vo = resp.getData();
                paykindCode = "03";
                paykindName = "公医";
                // For any isExist other than "1", 03 stays as the pay kind, while the lower levels
                // and the entered card number are cleared for manual choice.
                if ("1".equals(vo.getIsExist())) {
                    // 已登记的公医证：两级明细由服务端带出
                    userCode = text(vo.getUserCode());
                    userName = text(vo.getUserName());
                    pactCode = text(vo.getPactCode());
                    pactName = text(vo.getPactName());
                    mcardNo = no;
                    locked = true;
                    showValues();
                } else {
                    clearDetail();
                }
            }
        });
    }

    private void getMedicareDetailFirst() {
        RequestParams params = signedParams();
        // This row is visible only once paykindCode is non-empty, so the second-level list is
        // always requested for a chosen pay kind.
        params.put("PaykindCode", paykindCode);
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + GET_MEDICARE_FIRST, params, new Handler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                QueryMedicalInsurance2ListResp resp = new Gson().fromJson(response.toString(),
                        QueryMedicalInsurance2ListResp.class);
                if (resp.getMsgCode() != 0 || resp.getData() == null) {
                    Toast.makeText(activity, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                firstList = resp.getData();
                List<String> titles = new ArrayList<String>();
                for (MedicareDetailVO vo : firstList) {
                    titles.add(vo.getUserName());
                }
                new ListDialog(activity, "选择明细", new SimpleListener() {
                    @Override
                    public void onListItemClick(int position, String content) {
                        // A new unit clears the contract, because the third-level options are
                        // fetched by userCode.
                        MedicareDetailVO vo = firstList.get(position);
                        userCode = text(vo.getUserCode());
                        userName = text(vo.getUserName());
                        pactCode = "";
                        pactName = "";
                        showValues();
                    }
                }, titles).show();
            }
        });
    }

    private void getMedicareDetailSecond() {
        RequestParams params = signedParams();
        params.put("UserCode", userCode);
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + GET_MEDICARE_SECOND, params, new Handler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // This reuses the second-level response type, but each item's pact code and name
                // are used here instead of its user fields.
                QueryMedicalInsurance2ListResp resp = new Gson().fromJson(response.toString(),
                        QueryMedicalInsurance2ListResp.class);
                if (resp.getMsgCode() != 0 || resp.getData() == null) {
                    Toast.makeText(activity, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                secondList = resp.getData();
                List<String> titles = new ArrayList<String>();
                for (MedicareDetailVO vo : secondList) {
                    titles.add(vo.getPactName());
                }
                new ListDialog(activity, "选择明细", new SimpleListener() {
                    @Override
                    public void onListItemClick(int position, String content) {
                        MedicareDetailVO vo = secondList.get(position);
                        // Only the contract changes; the unit chosen above stays as it was.
                        pactCode = text(vo.getPactCode());
                        pactName = text(vo.getPactName());
                        showValues();
                    }
                }, titles).show();
            }
        });
    }

    /**
     * 请求期间显示等待框，失败时提示
     */
    private abstract class Handler extends JsonHttpResponseHandler {
        @Override
        public void onStart() {
            // The dialog is stored in the outer field so onFinish can dismiss it whichever request
            // started it.
            progressDialog = MyProgressDialog.show(activity, "请稍候...");
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // A failure only shows a toast and leaves the selection unchanged.
            Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The field is reset after dismissing, so a later onFinish does not dismiss a dialog
            // twice.
            progressDialog = null;
        }
    }

    /**
     * 只关心点选条目的列表对话框监听
     */
    private abstract static class SimpleListener implements ListDialogClickListener {
        /**
         * These empty defaults let each subclass implement only onListItemClick.
         */
        @Override
        public void onLeftBtnClick() {
        }

        @Override
        public void onRightBtnClick() {
        }

        @Override
        public void onListItemLongClick(int position, String item) {
        }

        @Override
        public void onCancel() {
        }
    }
}
