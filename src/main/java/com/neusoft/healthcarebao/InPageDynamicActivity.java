/*
 * Builds the inpatient services menu from ten fixed slots, each an icon view, a title, a subtitle
 * and a clickable row. The slots are bound and hidden, then filled from a menu configuration.
 * onCreate fills them from a JSON string cached in preferences under "tab3". Each onResume asks
 * the server again and, on a zero message code, overwrites that cache and fills the slots again.
 * Filling removes closed entries, sorts the rest by order, and gives each shown slot a listener
 * holding its open flag, a request code mapped from the function code, and an optional URL. A
 * click opens a web page, starts a screen directly, or goes through login or family member
 * selection, whose result comes back through onActivityResult to start the final screen.
 */
package com.neusoft.healthcarebao;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.dto.MenuResp;
import com.neusoft.healthcarebao.entity.MenuEntity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class InPageDynamicActivity extends HealthcarebaoActivity {
    /**
     * Set in initBar by findViewById on the same id that ButterKnife binds to titleText, so both
     * fields refer to one view.
     */
    private TextView title_text;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text11)
    TextView text11;
    @BindView(R.id.text111)
    TextView text111;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text22)
    TextView text22;
    @BindView(R.id.text222)
    TextView text222;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text33)
    TextView text33;
    @BindView(R.id.text333)
    TextView text333;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text44)
    TextView text44;
    @BindView(R.id.text444)
    TextView text444;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text55)
    TextView text55;
    @BindView(R.id.text555)
    TextView text555;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text66)
    TextView text66;
    @BindView(R.id.text666)
    TextView text666;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.text77)
    TextView text77;
    @BindView(R.id.text777)
    TextView text777;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.text88)
    TextView text88;
    @BindView(R.id.text888)
    TextView text888;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.text99)
    TextView text99;
    @BindView(R.id.text999)
    TextView text999;
    @BindView(R.id.texta)
    TextView texta;
    @BindView(R.id.textaa)
    TextView textaa;
    @BindView(R.id.textaaa)
    TextView textaaa;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.lay5)
    LinearLayout lay5;
    @BindView(R.id.lay6)
    LinearLayout lay6;
    @BindView(R.id.lay7)
    LinearLayout lay7;
    @BindView(R.id.lay8)
    LinearLayout lay8;
    @BindView(R.id.lay9)
    LinearLayout lay9;
    @BindView(R.id.laya)
    LinearLayout laya;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Slots in screen order; slot i shows the i-th sorted menu entry. Filled only by initMenuView,
     * which must run before initMentData indexes into it.
     */
    private List<MenuEntity> menuViews = new ArrayList<MenuEntity>();
    /**
     * URL of the last clicked web page entry. It is kept across the login round trip so the 9009
     * result can still open it.
     */
    private String comUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_inhospital);
        // Binding must come before initMenuView, which copies the bound fields into the slots;
        // otherwise every slot would hold null views.
        ButterKnife.bind(this);
        initBar();
        initMenuView();
        // The cached response lets the menu appear before the request made in onResume returns. An
        // empty string means nothing has been cached yet, and every slot stays hidden.
        String dataT = this.preferences.getString("tab3", "");
        if (!TextUtils.isEmpty(dataT)) {
            Gson g = new Gson();
            MenuResp data = g.fromJson(dataT, MenuResp.class);
            // Each level is checked because the cached JSON may lack the data object or the tab
            // list.
            if (data != null && data.getData() != null && data.getData().getFunTab3() != null) {
                initMentData(data.getData().getFunTab3());
            }
        }
    }

    /*将需要设置参数的控件装入到list进行统一管理*/
    private void initMenuView() {
        // In each slot, txt is the title view, subTxt the subtitle, icon the view whose background
        // shows the icon, and lay the row that receives clicks.
        MenuEntity m = new MenuEntity();
        m.txt = text11;
        m.subTxt = text111;
        m.icon = text1;
        m.lay = lay1;
        menuViews.add(m);

        MenuEntity m1 = new MenuEntity();
        m1.txt = text22;
        m1.subTxt = text222;
        m1.icon = text2;
        m1.lay = lay2;
        menuViews.add(m1);

        MenuEntity m2 = new MenuEntity();
        m2.txt = text33;
        m2.subTxt = text333;
        m2.icon = text3;
        m2.lay = lay3;
        menuViews.add(m2);

        MenuEntity m3 = new MenuEntity();
        m3.txt = text44;
        m3.subTxt = text444;
        m3.icon = text4;
        m3.lay = lay4;
        menuViews.add(m3);

        MenuEntity m4 = new MenuEntity();
        m4.txt = text55;
        m4.subTxt = text555;
        m4.icon = text5;
        m4.lay = lay5;
        menuViews.add(m4);

        MenuEntity m5 = new MenuEntity();
        m5.txt = text66;
        m5.subTxt = text666;
        m5.icon = text6;
        m5.lay = lay6;
        menuViews.add(m5);

        MenuEntity m6 = new MenuEntity();
        m6.txt = text77;
        m6.subTxt = text777;
        m6.icon = text7;
        m6.lay = lay7;
        menuViews.add(m6);

        MenuEntity m7 = new MenuEntity();
        m7.txt = text88;
        m7.subTxt = text888;
        m7.icon = text8;
        m7.lay = lay8;
        menuViews.add(m7);

        MenuEntity m8 = new MenuEntity();
        m8.txt = text99;
        m8.subTxt = text999;
        m8.icon = text9;
        m8.lay = lay9;
        menuViews.add(m8);

        MenuEntity m9 = new MenuEntity();
        m9.txt = textaa;
        m9.subTxt = textaaa;
        m9.icon = texta;
        m9.lay = laya;
        menuViews.add(m9);

        // Every slot starts hidden. Only its text, subtitle and icon are hidden; the row layout
        // itself stays visible.
        for (int i = 0; i < menuViews.size(); i++) {
            if (menuViews.get(i) != null)
                hideView(menuViews.get(i));
        }
    }

    /**
     * Sets the slot's three text views to GONE and skips any that are null. The row layout and its
     * listener are left alone.
     */
    private void hideView(MenuEntity m) {

        if (m.txt != null)
            m.txt.setVisibility(View.GONE);
        if (m.subTxt != null)
            m.subTxt.setVisibility(View.GONE);
        if (m.icon != null)
            m.icon.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getMenuConfig();
    }

    /**
     * Filters and sorts the given list in place, then copies entry i into slot i up to the smaller
     * of the two sizes. Leftover slots are cleared, so a second call fully replaces what the first
     * call showed.
     */
    private void initMentData(List<MenuModel> funTab3) {
        // bubbleSort removes entries from the list passed in, so the caller's list is changed too.
        bubbleSort(funTab3);
        /*
        * 判断默认条数超过配置返回条数的时候以配置返回条数为准
        * 避免超过下标越界
        * */
        int maxCount;
        // At most ten slots exist; with twelve open functions only the first ten by order are
        // shown, and with three only slots one to three become visible while the rest are hidden
        // and lose their click listener.
        if (funTab3.size() > menuViews.size()) {
            maxCount = menuViews.size();
        } else {
            maxCount = funTab3.size();
        }
        for (int i = 0; i < maxCount; i++) {
            menuViews.get(i).txt.setText(funTab3.get(i).getFuncName());
            menuViews.get(i).icon.setBackground(getResources().getDrawable(getImageRid(funTab3.get(i).getFunCode())));
            menuViews.get(i).txt.setVisibility(View.VISIBLE);
            menuViews.get(i).icon.setVisibility(View.VISIBLE);
            // bubbleSort has already removed every entry whose status is not 1, so this flag is
            // true for each slot filled here.
            menuViews.get(i).isOpen = (funTab3.get(i).getFunStatus() == 1) ? true : false;
            menuViews.get(i).resquestCode = getResquestCode(funTab3.get(i).getFunCode());
            menuViews.get(i).url = funTab3.get(i).getUrl();
            // An empty note hides the subtitle, so the row shows only its title.
            if (menuViews.get(i).subTxt != null) {
                if (TextUtils.isEmpty(funTab3.get(i).getFunNotes())) {
                    menuViews.get(i).subTxt.setVisibility(View.GONE);
                } else {
                    menuViews.get(i).subTxt.setText(funTab3.get(i).getFunNotes());
                    menuViews.get(i).subTxt.setVisibility(View.VISIBLE);
                }
            }
            // The listener copies the slot's values now, so a later refill installs a new listener
            // instead of changing this one.
            menuViews.get(i).lay.setOnClickListener(new ItemClickListener(menuViews.get(i).isOpen, menuViews.get(i).resquestCode, menuViews.get(i).url));
        }
        // Clearing the listener stops hidden slots left over from a longer earlier configuration
        // from still reacting to clicks.
        for (int i = maxCount; i < menuViews.size(); i++) {
            hideView(menuViews.get(i));
            menuViews.get(i).lay.setOnClickListener(null);
        }
    }

    /**
     * Holds fixed copies of one slot's open flag, request code and URL, and hands them to
     * setOnClick on each click.
     */
    class ItemClickListener implements View.OnClickListener {
        boolean isOpen;
        int resquestCode;
        String url;

        public ItemClickListener(boolean isOpen, int resquestCode, String url) {
            this.isOpen = isOpen;
            this.resquestCode = resquestCode;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            setOnClick(isOpen, resquestCode, url);
        }
    }

    /**
     * Returns true when the package manager finds application info for the name. The
     * GET_UNINSTALLED_PACKAGES flag also lets it match packages that were uninstalled but whose
     * data was kept. A null or empty name returns false without any lookup.
     */
    public boolean checkApkExist(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Acts only on RESULT_OK; any other result goes straight to the super call. For 8888 and 9999
     * it opens the same pages that setOnClick opens for a user who is already logged in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("title", "预交金");
            i.setClass(this, PerFeeWebViewActivity.class);
            startActivity(i);
        } else if (requestCode == 9999 && resultCode == RESULT_OK) {
            Intent i = new Intent();
            i.putExtra("title", "自助入院");
            i.setClass(this, SelfInWebViewActivity.class);
            startActivity(i);
        } else if (resultCode == RESULT_OK) {

            // 9009 is the login started for URL entries. It opens the comUrl saved before login,
            // and the return skips the super call.
            if (requestCode == 9009) {
                Intent intent = new Intent(this, ComWebViewActivity.class);
                intent.putExtra("url", comUrl);
                intent.putExtra("token", app.getToken());
                intent.putExtra("title", "自助出院");
                startActivity(intent);
                return;
            }
            // 1201 first shows the report notice dialog; pressing OK there runs the same
            // CallFunctionControl dispatch that the other codes use below.
            if (requestCode == 1201) {
                String report_notice = ((MyApp) getApplication()).getAppParam().getReport_notice();
                PickDialog dialog = new PickDialog(this, requestCode, data, report_notice);
                dialog.show();
            } else {
                // The family member selection result carries the chosen member as a serializable
                // extra named "FamilyMemberDto".
                FamilyMemberDto history = (FamilyMemberDto) data.getSerializableExtra("FamilyMemberDto");
                // 1801 starts another app's launcher activity by explicit component and passes the
                // member's hospital index as userId. setOnClick only starts this selection after
                // checkApkExist has found that package.
                if (requestCode == 1801) {
                    /** 为你打开系统指定的包名和activity*/
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    /** 带参数启动*/
                    intent.putExtra("userId", history.getHospitalIndex());
                    intent.putExtra("userHospVerifyCode", "YOUR_HOSP_VERIFY_CODE");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.wx.elekta", "com.wx.elekta.activity.LaunchActivity");
                    intent.setComponent(cn);
                    startActivity(intent);
                } else {
                    // Every other request code is passed to CallFunctionControl together with the
                    // selection intent.
                    CallFunctionControl call = new CallFunctionControl(this);
                    call.CallActivity(requestCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the report notice and forwards the stored request only when OK is pressed. Closing the
     * dialog any other way drops the request.
     */
    class PickDialog extends Dialog {
        private Context context;
        private Intent data;
        private String report_notice;
        private int requestCode;

        public PickDialog(Context context, int requestCode, Intent data, String report_notice) {
            super(context, R.style.blend_theme_dialog);
            this.context = context;
            this.data = data;
            this.report_notice = report_notice;
            this.requestCode = requestCode;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Inflated with no parent because setContentView below attaches the layout to the
            // dialog window.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog2, null);
            Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
            TextView dialog_content_txt = (TextView) layout
                    .findViewById(R.id.dialog_content_txt);
            dialog_content_txt.setText(report_notice);
            /*确定*/
            dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The dialog is dismissed before the next screen starts, so it does not stay
                    // open behind that screen.
                    PickDialog.this.dismiss();

                    CallFunctionControl call = new CallFunctionControl(InPageDynamicActivity.this);
                    call.CallActivity(requestCode, data);
                }
            });
            setContentView(layout);
        }
    }

    private void initBar() {
        title_text = (TextView) this.findViewById(R.id.title_text);
        title_text.setText("住院服务");
    }

    /**
     * Maps a three-digit function code to a request code. Any code not listed, including "015" or
     * null, gets 1001, which setOnClick routes to the appointment screen. For example, "004" gives
     * 8888, which leads to the prepayment page.
     */
    private int getResquestCode(String id) {
        int i = 1001;
        if ("001".equals(id)) {
            i = 1001;
        } else if ("002".equals(id)) {
            i = 1701;
        } else if ("003".equals(id)) {
            i = 1901;
        } else if ("004".equals(id)) {
            i = 8888;
        } else if ("005".equals(id)) {
            i = 9999;
        } else if ("006".equals(id)) {
            i = 1301;
        } else if ("007".equals(id)) {
            i = 1401;
        } else if ("008".equals(id)) {
            i = 1101;
        } else if ("009".equals(id)) {
            i = 1202;
        } else if ("010".equals(id)) {
            i = 1201;
        } else if ("011".equals(id)) {
            i = 1801;
        } else if ("012".equals(id)) {
            i = 1203;
        } else if ("013".equals(id)) {
            i = 6666;
        } else if ("014".equals(id)) {
            i = 2008;
        } else if ("016".equals(id)) {
            i = 1205;
        }


        return i;
    }

    private int getImageRid(String id) {
        int i = R.drawable.new_uc_yygh;
        return i;
    }

    /**
     * Requests the menu configuration with a signature, the timestamp and the user token. Only the
     * success callback does any work, so after a failure the menu keeps whatever the cache put on
     * screen.
     */
    private void getMenuConfig() {

        // The same timestamp string goes into the signature and into its own parameter, so the
        // server can recompute the MD5 of app code plus timestamp.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String token = AppUtil.getAppCode();
        String sig = EncryptAndDecrypt.MD5(token + timeStamp);
        RequestParams params = new RequestParams();
        params.put("sig", sig);
        params.put("timestamp", timeStamp);
        params.put("token", app.getToken());
        PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + "/Common/QueryAppModelNew", params,

                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {

                        Gson g = new Gson();
                        MenuResp data = g.fromJson(response.toString(),
                                MenuResp.class);
                        // Only message code 0 is cached and applied; any other code leaves both
                        // the cache and the screen as they were.
                        if (data.getMsgCode() == 0) {

                            // commit writes synchronously. The raw response stored here is what
                            // onCreate parses on the next launch.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("tab3", response.toString());
                            editor.commit();

                            if (data.getData() != null && data.getData().getFunTab3() != null) {
                                initMentData(data.getData().getFunTab3());
                            }

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                    }

                    @Override
                    public void onFinish() {
                    }

                });

    }

    /**
     * The branches are checked in order: a closed entry only shows a toast, a non-empty URL comes
     * before any request code, and then codes 1801, 1001, 8888 and 9999 get special handling.
     * Every other code goes through family member selection.
     */
    private void setOnClick(boolean isOpen, int requestCode, String url) {
        if (!isOpen) {
            ToastUtil.makeText(this, "此功能暂未开放，谢谢关注！").show();
        } else if (!TextUtils.isEmpty(url)) {
            // Saved before the login check so the 9009 login result can still open this URL.
            comUrl = url;
            if (!app.isLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 9009);
            } else {
                {
                    Intent intent = new Intent(this,
                            ComWebViewActivity.class);
                    intent.putExtra("url", comUrl);
                    intent.putExtra("token", app.getToken());
                    intent.putExtra("title", "自助出院");
                    startActivity(intent);
                }
            }
        } else if (requestCode == 1801) {
            // When the package is missing, a fixed download page is opened with a VIEW intent.
            // Otherwise family member selection starts with 1801, and its result launches that
            // app.
            if (!checkApkExist("com.wx.elekta")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://openbox.mobilem.360.cn/qcms/view/t/detail?t=2&sid=3254677");
                intent.setData(content_url);
                startActivity(intent);
            } else {
                SelectFamilyMember.GotoFamilyMember(this,
                        requestCode);
            }
        } else if (requestCode == 1001) {
            // 1001 opens the appointment screen directly, without login or member selection.
            Intent intent = new Intent(this,
                    com.neusoft.healthcarebao.register.appointment.MainActivity.class);
            startActivity(intent);
        } else if (requestCode == 8888) {

            // When not logged in, member selection starts with 8888; its OK result in
            // onActivityResult opens the same prepayment page.
            if (!app.isLogin()) {

                SelectFamilyMember.GotoFamilyMember(this,
                        requestCode);
            } else {
                Intent i = new Intent();
                i.putExtra("title", "预交金");
                i.setClass(this, PerFeeWebViewActivity.class);
                startActivity(i);
            }
        } else if (requestCode == 9999) {
            if (!app.isLogin()) {
                SelectFamilyMember.GotoFamilyMember(this,
                        requestCode);
            } else {
                Intent i = new Intent();
                i.putExtra("title", "自助入院");
                i.setClass(this, SelfInWebViewActivity.class);
                startActivity(i);
            }
        } else {
            // The selection result reaches onActivityResult: 1201 goes through PickDialog first,
            // and the rest go to CallFunctionControl.
            SelectFamilyMember.GotoFamilyMember(this,
                    requestCode);
        }

    }

    /**
     * 移除未开放的功能后按顺序冒泡排序
     */
    public void bubbleSort(List<MenuModel> array) {
        // After a removal, i is decremented so the element that shifted into slot i is checked as
        // well. For example, statuses [0,0,1] become [1] after two removals at index 0.
        for (int i = 0; i < array.size(); i++) {
            if (!(array.get(i).getFunStatus() == 1)) {
                array.remove(i);
                i--;
            }
        }
        // Sorts ascending by getFunOrder and swaps only when the left value is strictly greater,
        // so entries with equal order keep their list order. For example, orders [3,1,2] become
        // [1,3,2] and then [1,2,3] in the first pass.
        for (int i = 0; i < array.size() - 1; i++) {
            for (int j = 0; j < array.size() - 1 - i; j++) {
                if (array.get(j).getFunOrder() > array.get(j + 1).getFunOrder()) {
                    MenuModel t = array.get(j);
                    array.set(j, array.get(j + 1));
                    array.set(j + 1, t);
                }
            }
        }
    }
}
