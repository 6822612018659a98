/*
 * Builds the home screen. On creation it fetches the menu configuration and the bulletin list. On
 * every resume it reloads the logged-in user's patients, which in turn starts a registration-list
 * request. Menu data feeds a three-column main grid and four categories of dynamic buttons; each
 * category is padded to pages of eight and all of them are laid end to end in one ViewPager, with
 * category tabs and page dots kept in step by arithmetic on the per-category page counts. The last
 * chosen menu entry is kept so that activity results can resume its navigation, and a self
 * check-in flow posts only when a location fix lies within 350 metres of a fixed point.
 */
package com.neusoft.healthcarebao.main.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.HelpDocumentActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.dto.MenuResp;
import com.neusoft.healthcarebao.dto.MenuVO;
import com.neusoft.healthcarebao.dto.SelfQueneDto;
import com.neusoft.healthcarebao.dto.SelfQueneResp;
import com.neusoft.healthcarebao.main.home.model.RegModel;
import com.neusoft.healthcarebao.main.home.model.RegingListResp;
import com.neusoft.healthcarebao.main.news.BulletinActivity;
import com.neusoft.healthcarebao.main.news.NewsModel;
import com.neusoft.healthcarebao.main.news.QueryAdvisoryInfoResp;
import com.neusoft.healthcarebao.network.http.BaseJsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newappuser.CheckIdCardActivity;
import com.neusoft.healthcarebao.newappuser.MedicalCardInfoActivity;
import com.neusoft.healthcarebao.newappuser.models.PatientVO;
import com.neusoft.healthcarebao.newappuser.models.QueryFamilyMemberListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.PageDynamicIconUtil;
import com.neusoft.healthcarebao.util.SPUtils;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zxing.activity.CaptureActivity;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class HomePageActivity extends HealthcarebaoActivity {

    @BindView(R.id.rly_default_patient)
    RelativeLayout rlyDefaultPatient;
    @BindView(R.id.rcv_home_main)
    RecyclerView rcvHomeMain;
    @BindView(R.id.iv_gonggao)
    ImageView ivGonggao;
    @BindView(R.id.tv_gonggao)
    VerticalTextview tvGonggao;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_user_help)
    TextView tvUserHelp;
    @BindView(R.id.lly_modules)
    LinearLayout llyModules;
    @BindView(R.id.vp_modules)
    ViewPager vpModules;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_outpatient)
    TextView tvOutpatient;
    @BindView(R.id.tv_hospitalization)
    TextView tvHospitalization;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lly_have_patients)
    LinearLayout llyHavePatients;
    @BindView(R.id.lly_no_patients)
    LinearLayout llyNoPatients;
    @BindView(R.id.lly_pactname)
    LinearLayout llyPactname;
    @BindView(R.id.tv_bind_card)
    TextView tvBindCard;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.dot_layout)
    LinearLayout dotLayout;
    @BindView(R.id.dot_modules_layout)
    LinearLayout dotModulesLayout;
    @BindView(R.id.lly_patient)
    LinearLayout llyPatient;
    @BindView(R.id.lly_gonggao)
    RelativeLayout llyGonggao;
    @BindView(R.id.vp_patients)
    ViewPager vpPatients;
    @BindView(R.id.tv_patient_change)
    TextView tvPatientChange;
    /**
     * Only the self check-in flow uses this dialog: showLoading replaces it and hideLoading
     * dismisses and clears it, while the menu request uses the inherited waiting dialog instead.
     */
    private MyProgressDialog progressDialog;
    // 首页主菜单
    private ArrayList<MenuModel> mPageMainDatas;
    /**
     * Adapter for the three-column main grid; a new one is created on each initMenu call.
     */
    private HomePageMainAdapter mPageMainAdapter;
    private static final double EARTH_RADIUS = 6378137; // 地球半径
    // 首页动态按钮
    private ArrayList<MenuModel> mOnePageDatas;
    /**
     * Each category list is padded to a multiple of eight, so its page count is simply its size
     * divided by eight; the four counts together locate every category inside the shared module
     * pager.
     */
    private int mOnePageCount;
    private ArrayList<MenuModel> mTwoPageDatas;
    private int mTwoPageCount;
    private ArrayList<MenuModel> mThreePageDatas;
    private int mThreePageCount;
    private ArrayList<MenuModel> mFourPageDatas;
    private int mFourPageCount;
    /**
     * All four padded category lists joined in the order common, outpatient, inpatient,
     * comprehensive. With eight entries per page, pager page p covers entries 8p to 8p+7 of this
     * list.
     */
    private ArrayList<MenuModel> mModuleDatas;
    private HomePageModuleAdapter mModuleAdapter;
    // 动态模块当前所在页,初始化时为0
    private int indexGroupItemPage = 0;
    /**
     * 滚动公告数据
     */
    private ArrayList<String> mGonggaoList;
    /**
     * Holds only bulletins of type "1", in server order. The scroller's click position indexes
     * straight into this list, so it must stay aligned with the title list passed to the scroller.
     */
    ArrayList<NewsModel> mGongGaoDatas;

    /**
     * Kept after a click so onActivityResult can repeat the navigation for the same entry when a
     * screen opened along the way returns RESULT_OK.
     */
    private MenuModel mModel;// 点击的模块

    // 就诊人数据
    private HomePagePatientAdapter mPatientAdapter;
    // 默认就诊人
    private PatientVO mPatient;
    /**
     * Family members from the last successful query. getRegList joins registrations against this
     * list, which is why it is started only after this list has been refilled.
     */
    private ArrayList<PatientVO> mPatientList;
    /**
     * Registration entries shown by the patient pager; they are cleared and refilled in place and
     * the adapter is then notified.
     */
    private ArrayList<RegModel> mPatientDatas;
    // 就诊人小圆点
    private ImageView[] dotViews;
    /**
     * Page of the patient pager last selected; initPatientDotView uses it to keep the same dot
     * highlighted across refreshes.
     */
    private int indexPatient = 0;
    // 动态模块分类小圆点
    private ImageView[] dotModuleViews;
    /**
     * Category currently shown, 0 to 3 in the same order as the tabs; only tabChange sets it.
     */
    private int indexGroup = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Binding must follow setContentView so the annotated views resolve, and precede initView,
        // which uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Creates the working lists, attaches the patient pager and its dot listener, then starts the
     * menu and bulletin requests, whose responses fill the rest of the screen asynchronously.
     */
    private void initView() {
        // 首页主菜单
        mPageMainDatas = new ArrayList<>();
        // These lists are created once here and afterwards only cleared and refilled, never
        // reassigned.
        mOnePageDatas = new ArrayList<>();
        mTwoPageDatas = new ArrayList<>();
        mThreePageDatas = new ArrayList<>();
        mFourPageDatas = new ArrayList<>();
        mModuleDatas = new ArrayList<>();
        mGongGaoDatas = new ArrayList<>();

        //初始化就诊人
        mPatientList = new ArrayList<>();
        mPatientDatas = new ArrayList<>();
        // The patient pager starts empty and fills only after getRegList succeeds.
        mPatientAdapter = new HomePagePatientAdapter(this, mPatientDatas);
        vpPatients.setAdapter(mPatientAdapter);
        vpPatients.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // dotViews is built by initPatientDotView once registrations load. This loop marks
                // the dot matching the selected page and remembers that page in indexPatient.
                for (int i = 0; i < dotViews.length; i++) {
                    if (position == i) {
                        indexPatient = position;
                        dotViews[i].setSelected(true);
                    } else {
                        dotViews[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //首页主菜单
        getMenu();
        //获取公告信息
        getNewsDatas();

    }
    // 动态展示菜单
    private void getMenu() {
        // Signs a request with the current timestamp, asks the server for the app's menu model,
        // stores the common tab and hands the data to initMenu. The inherited waiting dialog
        // covers the request from start to finish, and a nonzero msgCode is shown as a toast,
        // leaving the menu as it was.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String tempToken = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", tempToken);
        params.put("timeStamp", timeStamp);
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/Common/QueryAppModelFinal", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Gson g = new Gson();
                        MenuResp resp = g.fromJson(response.toString(), MenuResp.class);
                        if (resp.getMsgCode() == 0) {
                            SharedPreferences.Editor editor = preferences.edit();
                            // The common-tab list is saved under "often_menu" in its toString
                            // form, separate from the JSON copy that initMenu keeps under "tab2".
                            editor.putString("often_menu",resp.getData().getFunTab2().toString());
                            editor.commit();
                            // initMenu runs only on success, so neither grid gets an adapter until
                            // a menu response has arrived.
                            initMenu(resp.getData());
                        } else {
                            Toast.makeText(HomePageActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart() {
                        showWaitingDialog();
                    }

                    @Override
                    public void onFinish() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // A failed request only reaches the base handler; no menu is built and
                        // nothing is shown to the user here.
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                    }
                });
    }

    // 展示动态菜单
    private void initMenu(MenuVO menuVO) {
        // Rebuilds every menu list from the server response, lays the four button categories out
        // as consecutive pages in vpModules, and wires clicks on both grids through
        // PageDynamicIconUtil.
        mPageMainDatas.clear();
        mOnePageDatas.clear();
        mTwoPageDatas.clear();
        mThreePageDatas.clear();
        mFourPageDatas.clear();
        mPageMainDatas.addAll(menuVO.getFunTab1()); // 主菜单

        Gson gson = new Gson();
        // The locally ordered common list stored under "tab2" is used only when it parses to at
        // least eight entries; otherwise the server's common list replaces it, both on screen and
        // in storage.
        MenuModel[] menuModels = gson.fromJson(SPUtils.get(this,"tab2","").toString(),MenuModel[].class);
        if(menuModels != null && menuModels.length >= 8){
            mOnePageDatas.addAll(Arrays.asList(menuModels));
        }else{
            SPUtils.put(this,"tab2",gson.toJson(menuVO.getFunTab2()));
            mOnePageDatas.addAll(menuVO.getFunTab2()); // 常用
        }

        mTwoPageDatas.addAll(menuVO.getFunTab3()); // 门诊
        mThreePageDatas.addAll(menuVO.getFunTab4()); // 住院
        mFourPageDatas.addAll(menuVO.getFunTab5()); // 综合服务
        // 补齐为8的倍数
        while (mOnePageDatas.size() % 8 != 0) {
            MenuModel menuModel = new MenuModel();
            mOnePageDatas.add(menuModel);
        }
        while (mTwoPageDatas.size() % 8 != 0) {
            MenuModel menuModel = new MenuModel();
            mTwoPageDatas.add(menuModel);
        }
        while (mThreePageDatas.size() % 8 != 0) {
            MenuModel menuModel = new MenuModel();
            mThreePageDatas.add(menuModel);
        }
        while (mFourPageDatas.size() % 8 != 0) {
            MenuModel menuModel = new MenuModel();
            mFourPageDatas.add(menuModel);
        }
        mOnePageCount = mOnePageDatas.size() / 8;
        mTwoPageCount = mTwoPageDatas.size() / 8;
        mThreePageCount = mThreePageDatas.size() / 8;
        mFourPageCount = mFourPageDatas.size() / 8;
        // The pager sees one flat list, so category boundaries exist only through the four page
        // counts.
        mModuleDatas.clear();
        mModuleDatas.addAll(mOnePageDatas);
        mModuleDatas.addAll(mTwoPageDatas);
        mModuleDatas.addAll(mThreePageDatas);
        mModuleDatas.addAll(mFourPageDatas);
        mModuleAdapter = new HomePageModuleAdapter(this, mModuleDatas);
        mModuleAdapter.setOnItemClickListener(new HomePageModuleAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(HomePageModuleAdapter adapter, MenuModel data) {

                // Clicks on entries without a fun code do nothing.
                if(data.getFunCode() != null){

                    // A click on any pager page other than the first promotes the entry in the
                    // stored "tab2" list. The common tab shows the new order from the next
                    // initMenu onward; the list on screen is not changed now.
                    if(vpModules.getCurrentItem() != 0){

                        // 将点击的模块移到常用列表首位
                        Gson gson = new Gson();
                        MenuModel[] menuModels = gson.fromJson(SPUtils.get(HomePageActivity.this,"tab2","").toString(),MenuModel[].class);
                        if(menuModels != null && menuModels.length >= 8){
                            ArrayList<MenuModel> list = new ArrayList<>();
                            list.addAll(Arrays.asList(menuModels));
                            // An entry already present is moved to the front. A new one is
                            // inserted at the front and the last entry dropped, so the stored list
                            // keeps its length: for a stored A..H, clicking X gives X, A..G.
                            boolean isHave = false;
                            for(int i = 0; i < list.size() ; i++){
                                if(list.get(i).getFunCode().equals(data.getFunCode())){
                                    isHave = true;

                                    MenuModel mm = list.get(i);
                                    list.remove(i);
                                    list.add(0,mm);
                                }
                            }

                            if(!isHave){  // 是否已经包含
                                list.add(0,data);
                                list.remove(list.size() - 1);
                            }
                            SPUtils.put(HomePageActivity.this,"tab2",gson.toJson(list));
                        }
                    }

                    // mModel is set before navigating so onActivityResult can resume the same
                    // entry.
                    mModel = data;
                    PageDynamicIconUtil.toActivityByCode(HomePageActivity.this, app.isLogin(), null, mModel);
                }


            }
        });
        vpModules.setAdapter(mModuleAdapter);
        vpModules.setOffscreenPageLimit(0);
        // The pager starts on page 0, so the first set of dots describes the common category.
        initDotView(mOnePageCount); // 默认显示常用分类的小圆点
        vpModules.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch maps the absolute page to its category using cumulative page counts,
                // and finds the dot index by subtracting the pages before that category. With
                // counts 2,1,1,1, pages 0–1 are common, page 2 outpatient, 3 inpatient and 4
                // comprehensive; page 3 calls tabChange(2) and selects dot 3−(2+1)=0.
                indexGroupItemPage = position;
                if (position >= 0 && position <= mOnePageCount - 1) { // 常用
                    tabChange(0);
                    // tabChange has just rebuilt the dots with the first one selected; this loop
                    // moves the selection to the actual page within the category.
                    for (int i = 0; i < dotModuleViews.length; i++) {
                        if (position == i) {
                            dotModuleViews[i].setSelected(true);
                        } else {
                            dotModuleViews[i].setSelected(false);
                        }
                    }
                } else if (mOnePageCount - 1 < position && position <= mOnePageCount + mTwoPageCount - 1) { // 门诊
                    tabChange(1);
                    for (int i = 0; i < dotModuleViews.length; i++) {
                        if ((position - mOnePageCount) == i) {
                            dotModuleViews[i].setSelected(true);
                        } else {
                            dotModuleViews[i].setSelected(false);
                        }
                    }
                } else if ((mOnePageCount + mTwoPageCount - 1) < position && position <= mOnePageCount + mTwoPageCount + mThreePageCount - 1) { // 住院
                    tabChange(2);
                    for (int i = 0; i < dotModuleViews.length; i++) {
                        if ((position - (mOnePageCount + mTwoPageCount)) == i) {
                            dotModuleViews[i].setSelected(true);
                        } else {
                            dotModuleViews[i].setSelected(false);
                        }
                    }
                } else if ((mOnePageCount + mTwoPageCount + mThreePageCount - 1)  < position && position <= mOnePageCount + mTwoPageCount + mThreePageCount + mFourPageCount - 1) {
                    tabChange(3);
                    for (int i = 0; i < dotModuleViews.length; i++) {
                        if ((position - (mOnePageCount + mTwoPageCount + mThreePageCount)) == i) {
                            dotModuleViews[i].setSelected(true);
                        } else {
                            dotModuleViews[i].setSelected(false);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Main grid clicks navigate directly with the entry at that index and never reorder
        // anything.
        mPageMainAdapter = new HomePageMainAdapter(this, mPageMainDatas);
        mPageMainAdapter.setOnRecyclerItemClickListener(new HomePageMainAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClicked(HomePageMainAdapter adapter, int index) {
                mModel = mPageMainDatas.get(index);
                PageDynamicIconUtil.toActivityByCode(HomePageActivity.this, app.isLogin(), null, mModel);
            }
        });
        rcvHomeMain.setLayoutManager(new GridLayoutManager(this, 3));
        rcvHomeMain.setAdapter(mPageMainAdapter);
    }

    /**
     * Returns the MD5 of the app code followed by the timestamp string. Callers send the same
     * timestamp next to the signature, so they compute it once and pass it both here and into the
     * params.
     */
    private String signTempToken(String timeStamp) {
        String time = AppUtil.getAppCode();
        String strings = time + timeStamp;
        return EncryptAndDecrypt.MD5(strings);
    }

    /**
     * Runs on every return to the screen, so the patient area follows login changes. When logged
     * in it reloads patients; when logged out it shows the no-patient panel and drops the cached
     * default patient.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (app.isLogin()) {
            getPatientList();
        } else {
            llyHavePatients.setVisibility(View.GONE);
            llyNoPatients.setVisibility(View.VISIBLE);
            mPatient = null;
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Scales by densityDpi/160, the baseline density: at 480 dpi, 8 dp gives 8 × 3 = 24 px. The
     * int cast truncates any fraction.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().densityDpi;
        int px = (int) (dp * (density / 160));
        return px;
    }


    /**
     * The category tabs jump the pager to the first page of their category using cumulative page
     * counts. With counts 2,1,1,1, the outpatient tab goes to page 2 and the comprehensive tab to
     * page 4.
     */
    @OnClick({R.id.tv_user_help, 2131231456, 2131231668, R.id.tv_use, R.id.tv_outpatient, R.id.tv_hospitalization, R.id.tv_comprehensive, R.id.rly_default_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                Intent scanIntent = new Intent(HomePageActivity.this, CaptureActivity.class);
                // Request code 8008 tags the scan so onActivityResult can tell its result apart
                // from navigation results.
                startActivityForResult(scanIntent, 8008);
                break;
            case R.id.rly_default_patient: // 就诊人
                // Logged-in users go to card information when a default patient exists and to the
                // identity check when none does; everyone else goes to login.
                if (app.isLogin()) {
                    if(mPatient == null){
                        Intent intent = new Intent(HomePageActivity.this, CheckIdCardActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(HomePageActivity.this, MedicalCardInfoActivity.class);
                        startActivity(intent);
                    }

                } else {
                    Intent loginIntent = new Intent(HomePageActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.tv_user_help: // 帮助文档
                Intent intent = new Intent(this, HelpDocumentActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_use:   // 常用
                tabChange(0);
                vpModules.setCurrentItem(0);
                break;
            case R.id.tv_outpatient: //门诊
                tabChange(1);
                vpModules.setCurrentItem(mOnePageCount);
                break;
            case R.id.tv_hospitalization: //住院
                tabChange(2);
                vpModules.setCurrentItem(mOnePageCount + mTwoPageCount);
                break;
            case R.id.tv_comprehensive: // 综合服务
                // When the page changes, setCurrentItem fires onPageSelected, which already calls
                // tabChange for that page; the explicit call afterwards applies the same tab
                // again.
                vpModules.setCurrentItem(mOnePageCount + mTwoPageCount + mThreePageCount);
                tabChange(3);
                break;
        }
    }

    // 切换分类标签及小圆点
    private void tabChange(int index) {
        // Records the category, rebuilds the dots for its page count and highlights its tab. The
        // outer tabs swap between on and off drawables, the inner ones between white and grey
        // backgrounds.
        switch (index) {
            case 0:
                indexGroup = 0;
                initDotView(mOnePageCount);
                tvUse.setBackgroundResource(R.drawable.main_left_bar_on);
                tvOutpatient.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tvHospitalization.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tvComprehensive.setBackgroundResource(R.drawable.main_right_bar_off);
                break;
            case 1:
                indexGroup = 1;
                initDotView(mTwoPageCount);
                tvUse.setBackgroundResource(R.drawable.main_left_bar_off);
                tvOutpatient.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvHospitalization.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tvComprehensive.setBackgroundResource(R.drawable.main_right_bar_off);
                break;
            case 2:
                indexGroup = 2;
                initDotView(mThreePageCount);
                tvUse.setBackgroundResource(R.drawable.main_left_bar_off);
                tvOutpatient.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tvHospitalization.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvComprehensive.setBackgroundResource(R.drawable.main_right_bar_off);
                break;
            case 3:
                indexGroup = 3;
                initDotView(mFourPageCount);
                tvUse.setBackgroundResource(R.drawable.main_left_bar_off);
                tvOutpatient.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tvHospitalization.setBackgroundColor(Color.parseColor("#E5E5E5"));
                tvComprehensive.setBackgroundResource(R.drawable.main_right_bar_on);
                break;
        }
    }

    /**
     * A single-page category shows no dots and gets an empty array, so the pager's selection loops
     * mark nothing. Otherwise count dots of 8 dp are created with the first one selected; a count
     * of 0 also ends with no dots.
     */
    private void initDotView(int count) {
        if (count == 1) {
            dotModulesLayout.removeAllViews();
            dotModuleViews = new ImageView[0];
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(8), dpToPx(8));
            // The margins are raw pixels, unlike the dp-converted dot size.
            params.setMargins(10, 0, 10, 0);
            dotModuleViews = new ImageView[count];
            dotModulesLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.myselect);
                if (i == 0) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                dotModuleViews[i] = imageView;
                dotModulesLayout.addView(imageView);
            }
        }
    }

    /**
     * A scan result opens in the shared web view with the scanned text as its URL. Other
     * successful results are routed by the thousands digit of the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8008 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 显示扫描到的内容
            String path = bundle.getString("qr_scan_result");

            // An empty scan result is reported with a toast instead of opening a blank page.
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, "二维码参数错误", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url", path);
                // Payment-code links get a fixed page title; every other link gets an empty one.
                if (path.contains("OutpatientPayment/GetCode")) {
                    intent.putExtra("title", "待支付");
                } else {
                    intent.putExtra("title", "");
                }
                startActivity(intent);
            }
        } else if (RESULT_OK == resultCode) {
            // Integer division keeps the thousands. For example, 1005 gives 1 and repeats
            // navigation for mModel without data, while 2005 gives 2 and passes the returned
            // Intent along; other ranges do nothing.
            int from = requestCode / 1000;
            if (from == 1) {
                PageDynamicIconUtil.toActivityByCode(this, app.isLogin(), null, mModel);
            }
            if (from == 2) {
                PageDynamicIconUtil.toActivityByCode(this, app.isLogin(), data, mModel);
            }

        }
    }

    /**
     * Fetches news items, keeps the bulletins and feeds their titles to the vertical scroller;
     * when there are no bulletins the bar is hidden. A nonzero msgCode shows a toast and leaves
     * the bar visible.
     */
    private void getNewsDatas() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String tempToken = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", tempToken);
        params.put("timeStamp", timeStamp);
        PalmhostpitalHttpClient.getNoBaseURl(((MyApp) getApplication()).getServerUrl() + "/IMessage/QueryAdvisoryInfo", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Gson g = new Gson();
                        QueryAdvisoryInfoResp resp = g.fromJson(response.toString(), QueryAdvisoryInfoResp.class);
                        // The list is cleared before msgCode is checked, so an error response also
                        // empties the list that the scroller's click handler reads.
                        mGongGaoDatas.clear();
                        if (resp.getMsgCode() == 0) {
                            for (NewsModel model : resp.getData()) {
                                if (model.getType().equals("1")) {   // type=1为公告
                                    mGongGaoDatas.add(model);
                                }
                            }
                            if (mGongGaoDatas.size() > 0) {
                                mGonggaoList = new ArrayList<String>();
                                for (NewsModel model : mGongGaoDatas) {
                                    mGonggaoList.add(model.getTitle());
                                }
                                // Text size 15; each title is held for 3000 ms and the change to
                                // the next is animated over 300 ms.
                                tvGonggao.setTextList(mGonggaoList);
                                tvGonggao.setTxtSize(15);
                                tvGonggao.setTextStillTime(3000); //每条停留3秒
                                tvGonggao.setAnimTime(300);
                                tvGonggao.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position indexes the title list, which matches
                                        // mGongGaoDatas because both were built in the same order.
                                        NewsModel model = mGongGaoDatas.get(position);
                                        // Bulletins without a URL open the native bulletin page
                                        // with the whole model; the rest open their URL in the web
                                        // view, titled with the bulletin title.
                                        if(TextUtils.isEmpty(model.getUrl())){
                                            Intent intent = new Intent(HomePageActivity.this, BulletinActivity.class);
                                            intent.putExtra("model", model);
                                            startActivity(intent);
                                        }else{
                                            Intent intent = new Intent(HomePageActivity.this, CommonWebViewActivity.class);
                                            intent.putExtra("title", model.getTitle());
                                            intent.putExtra("url", model.getUrl());
                                            startActivity(intent);
                                        }

                                    }
                                });
                                // Scrolling starts only after the titles, sizes, timings and click
                                // handler are all set.
                                tvGonggao.startAutoScroll();
                            } else {
                                llyGonggao.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(HomePageActivity.this, "" + resp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                    }
                });
    }

    /**
     * Loads the user's family members. On a non-empty result it starts getRegList, picks the
     * default patient and fills the patient header; an empty list leaves the header and mPatient
     * unchanged.
     */
    private void getPatientList() {
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String tempToken = signTempToken(timeStamp);

        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        params.put("sig", tempToken);
        params.put("timeStamp", timeStamp);
        String url = app.getServerUrl() + "/User/QueryFamilyMemberList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                QueryFamilyMemberListResp resp = g.fromJson(response.toString(), QueryFamilyMemberListResp.class);
                if (resp.getMsgCode() == 0) {
                    mPatientList.clear();
                    mPatientList.addAll(resp.getData());
                    if (mPatientList.size() > 0) {
                        // getRegList starts only after mPatientList is refilled, because its
                        // response is joined against these patients.
                        getRegList();
                        // The last member flagged "1" becomes the default. If none is flagged,
                        // mPatient keeps any value from an earlier load and falls back to the
                        // first member only when it is still null.
                        for (PatientVO vo : mPatientList) {
                            if (!TextUtils.isEmpty(vo.getDefaultPatient()) && "1".equals(vo.getDefaultPatient())) {
                                mPatient = vo;
                            }
                        }
                        if (mPatient == null) {
                            mPatient = mPatientList.get(0);
                        }
                        initPatientUI();
                    }

                } else {
                    // The numeric code is appended directly after the message text.
                    Toast.makeText(HomePageActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(HomePageActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shows the patient panel with the default patient's name, and shows the pact-name row only
     * when getPactName is non-empty. Does nothing while mPatient is null.
     */
    private void initPatientUI(){
        if(mPatient != null){
            llyNoPatients.setVisibility(View.GONE);
            llyHavePatients.setVisibility(View.VISIBLE);
            tvName.setText(mPatient.getName());
            if (TextUtils.isEmpty(mPatient.getPactName())) {
                llyPactname.setVisibility(View.GONE);
            } else {
                llyPactname.setVisibility(View.VISIBLE);
                tvPayType.setText(mPatient.getPactName());
            }
        }
    }

    /************************************** 自助报到 开始**********************************************/

    private void getSelfQueueUp() {

        // Posts a self check-in and shows the per-patient results in a dialog. Unlike the other
        // requests, signature, timestamp and token travel in the query string, with the key
        // spelled "timestamp", and the body params are empty; parseResponse reads the reply with
        // Jackson rather than Gson.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String time = AppUtil.getAppCode();
        String strings = time + timeStamp;
        String tempToken = EncryptAndDecrypt.MD5(strings);
        RequestParams params = new RequestParams();
        String url = this.app.getServerUrl() + "/Waiting/SelfQueueUp";
        url = url+"?sig="+tempToken+"&timestamp="+timeStamp+"&token="+app.getToken();
        PalmhostpitalHttpClient.postNoBaseUrl(this, url, params, new BaseJsonHttpResponseHandler<SelfQueneResp>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SelfQueneResp response) {
                hideLoading();
                Gson g = new Gson();
                if (response.getMsgCode() == 0) {
                    String msg = "";
                    // An empty result list produces one fixed message instead of per-patient
                    // lines.
                    if (response.getData().size() == 0) {
                        msg = "没有查询到已交费的看诊信息！";
                    } else {
                        for (SelfQueneDto queneDto : response.getData()) {
                            String resultMsg;
                            // Status 1 shows the server's error message for that patient, and any
                            // other status counts as success. Each line ends in a br tag because
                            // Html.fromHtml renders the text, which also colours the closing hint
                            // red.
                            if (queneDto.getQueueStatus() == 1) {
                                resultMsg = queneDto.getErrorMsg();
                            } else {
                                resultMsg = "报到成功";
                            }
                            msg += (queneDto.getPatientName() + ":" + resultMsg + "<br/>");
                        }
                        msg += " 请到“<font color='#FF0000'>候诊信息</font>”中查看详情";

                    }
                    // The dialog's only button just closes it.
                    new AlertDialog(HomePageActivity.this).builder()
                            .setTitle("报到结果").setMsg(Html.fromHtml("" + msg))
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(HomePageActivity.this, "" + response.getMsg(), 0).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SelfQueneResp errorResponse) {
                // A failure only dismisses the loading dialog; no message is shown.
                hideLoading();
            }

            @Override
            protected SelfQueneResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                // Reads the first JSON value of the body into SelfQueneResp. The same parsing
                // serves success and failure alike, since isFailure is not consulted.
                final JsonParser jsonParser = new JsonFactory().createParser(rawJsonData);
                final ObjectMapper objectMapper = new ObjectMapper();
                MappingIterator<SelfQueneResp> it = objectMapper.readValues(jsonParser, SelfQueneResp.class);
                SelfQueneResp resp = it.next();
                return resp;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    // 获得定位
    private void initLocationOption() {
        // Builds a location option for a single high-accuracy fix with GPS on and gcj02
        // coordinates, registers MyLocationListener and starts the client. The listener then
        // decides whether check-in proceeds.
        LocationClient locationClient = new LocationClient(HomePageActivity.this);
        LocationClientOption locationOption = new LocationClientOption();
        //注册监听函数
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);

        //设置定位模式为高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型，gcj02：国测局坐标
        locationOption.setCoorType("gcj02");

        //设置发起定位请求的间隔，0代表单次定位
        locationOption.setScanSpan(0);

        locationOption.SetIgnoreCacheException(false);

        //使用gps
        locationOption.setOpenGps(true);

        locationClient.start();
    }

    /**
     * Gates self check-in on distance: the fix is compared with a hard-coded longitude/latitude
     * pair, and getSelfQueueUp is called only within 350 metres; otherwise a toast asks the user
     * to come closer.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取纬度信息,获取经度信息
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Longitude goes first, matching getDistance's parameter order.
            double distance = HomePageActivity.getDistance(113.288900, 23.131551, longitude, latitude);
            if (distance > 350) {
                Toast.makeText(HomePageActivity.this, "请在医院附近进行自助报到", Toast.LENGTH_SHORT).show();
            } else {
                getSelfQueueUp();
                Log.e("getSelfQueueUp", "------getSelfQueueUp");
            }
        }
    }

    /**
     * Gives the great-circle distance in metres by the haversine formula on a sphere of radius
     * EARTH_RADIUS. Two points 0.001° of latitude apart give an angle of about 1.745e-5 rad, which
     * is about 111.32 m.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));//计算两点距离的公式
        s = s * EARTH_RADIUS;//弧长乘地球半径（半径为米）
        // Rounds to four decimal places, so 111.319491 becomes 111.3195.
        s = Math.round(s * 10000) / 10000.0;//精确距离的数值
        return s;
    }

    /**
     * Converts degrees to radians; 180 becomes π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    //加载显示
    private void showLoading() {
        // Overwrites the stored reference, so each showLoading should be matched by exactly one
        // hideLoading.
        progressDialog = MyProgressDialog.show(this, "请稍候...");
    }

    //加载结束
    private void hideLoading() {
        // Dismisses only a dialog that is showing and clears the reference, so a second call does
        // nothing; any exception raised while dismissing is swallowed.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /************************************** 自助报到**********************************************/

    // 获取挂号信息
    private void getRegList() {
        // Loads current registrations using only the token, with no signature, then copies each
        // matching patient's card number and image id onto the registration. The patient strip is
        // shown only when registrations exist, and its dots are rebuilt after the adapter is
        // notified.
        RequestParams params = new RequestParams();
        params.put("token", app.getToken());
        String url = app.getServerUrl() + "/Register/GetRegingList";

        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Gson g = new Gson();
                RegingListResp resp = g.fromJson(response.toString(), RegingListResp.class);
                if (resp.getMsgCode() == 0) {
                    mPatientDatas.clear();
                    mPatientDatas.addAll(resp.getData());
                    if (mPatientDatas.size() > 0) {
                        for (RegModel model : mPatientDatas) {
                            for (PatientVO vo : mPatientList) {
                                // A registration matches a patient when the patient's hospital
                                // index equals the registration's patient ID; unmatched entries
                                // keep whatever card number and image they already had.
                                if (vo.getHospitalIndex().equals(model.getRegDto().getPatientID())) {
                                    model.setCardNo(vo.getDefaultHospitalCardNo());
                                    model.setImageUrl(vo.getImageId());
                                }
                            }
                        }
                        llyPatient.setVisibility(View.VISIBLE);
                        mPatientAdapter.notifyDataSetChanged();
                        initPatientDotView();
                    } else {
                        // The strip's visibility follows the registration list, not the patient
                        // list.
                        llyPatient.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(HomePageActivity.this, resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(HomePageActivity.this, "获取数据失败").show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 挂号信息小圆点
    private void initPatientDotView() {
        // Rebuilds one 8 dp dot per registration from scratch each time, selecting the dot at
        // indexPatient so the highlight survives a refresh. If indexPatient lies beyond the new
        // list, no dot is selected.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(8), dpToPx(8));
        params.setMargins(10, 0, 10, 0);
        dotLayout.removeAllViews();
        dotViews = new ImageView[mPatientDatas.size()];
        for (int i = 0; i < mPatientDatas.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.myselect);
            if (i == indexPatient) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            dotLayout.addView(imageView);
        }
    }

}
