/*
 * Runs the home screen: one home-info response fills the banner, the rotating notices, several
 * menu grids, a paged menu area and a horizontal list of current registrations. createView
 * inflates the binding and seeds the view model's UI state. init wires the adapters and fires the
 * first request. observeData then follows a chain of LiveData streams: home info, then the member
 * list when a user token exists, then the registration list. Each refills shared list fields in
 * place before notifying. After home info, an IM signature logs the user into the IM SDKs, which
 * then registers vendor push; with no signature, an existing IM session is logged out.
 */
package com.neusoft.sysucc.app.patient.fragment;

import android.Manifest;
import android.animation.IntEvaluator;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.ScanActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.adapter.HomeCommonAdapter;
import com.neusoft.sysucc.app.patient.adapter.HomeMenuAdapter;
import com.neusoft.sysucc.app.patient.adapter.HomeRegingAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.base.BaseFragment;
import com.neusoft.sysucc.app.patient.constants.UrlConstants;
import com.neusoft.sysucc.app.patient.databinding.FragmentHomeBinding;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.MenuJumper;
import com.neusoft.sysucc.app.patient.display.PatientNoticeHelper;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.display.VendorUtil;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.BannerModel;
import com.neusoft.sysucc.app.patient.model.HomeInfoModel;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;
import com.neusoft.sysucc.app.patient.model.HomeNoticeModel;
import com.neusoft.sysucc.app.patient.model.HomeUIModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.model.RegingModel;
import com.neusoft.sysucc.app.patient.model.RegsterListModel;
import com.neusoft.sysucc.app.patient.thirdpush.PushTokenManager;
import com.neusoft.sysucc.app.patient.view.PagingScrollHelper;
import com.neusoft.sysucc.app.patient.view.VerticalTextview;
import com.neusoft.sysucc.app.patient.viewmodel.HomeViewModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Request code given to ActivityCompat.requestPermissions when the camera or vibrate
     * permission is missing before scanning.
     */
    private static final int PERMISSION_REQUEST_CODE = 9995;

    /**
     * Assigned in createView; every other method reaches views through it.
     */
    private FragmentHomeBinding binding;
    private HomeViewModel viewModel;

    /**
     * The adapters and pages are built over these exact instances, and the observers refill them
     * in place with clear and addAll before notifying, rather than assigning new lists.
     */
    private ArrayList<HomeMenuModel> topMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> netMenuList = new ArrayList<>();

    private ArrayList<HomeMenuModel> clinicMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> inpMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> checkMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> comMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> extraMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> cheerMenuList = new ArrayList<>();
    private ArrayList<HomeMenuModel> knowMenuList = new ArrayList<>();
    /**
     * Banner and notice click listeners index these two lists by the clicked position, so their
     * order must match what was handed to the banner and the notice rotator.
     */
    private ArrayList<HomeNoticeModel> noticeList = new ArrayList<>();
    private ArrayList<BannerModel> bannerList = new ArrayList<>();

    /**
     * Pages of the menu pager in the order clinic, check, inpatient; the pager adapter is given
     * this same list object.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * patientList is what PatientNoticeHelper.selectDefaultPatient picks from; regingList backs
     * the horizontal registration list and is read by position in its click callbacks.
     */
    private ArrayList<PatientModel> patientList = new ArrayList<>();
    private ArrayList<RegingModel> regingList = new ArrayList<>();

    /**
     * Scratch list rebuilt on each scan check; only its size decides whether permissions are
     * requested.
     */
    private List<String> permissionsNeeded = new ArrayList<>();

    private HomeRegingAdapter regingAdapter;
    private HomeCommonAdapter commonAdapter;
    private HomeMenuAdapter netMenuAdapter;
    private HomeMenuAdapter cheerMenuAdapter;
    private HomeMenuAdapter knowMenuAdapter;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Used only to serialize the banner and notice lists for logging.
     */
    private Gson gson;
    private PagingScrollHelper pagingHelper;
    private HomeUIModel uiModel;
    private PatientModel patientModel;

    /**
     * Last successful home-info payload; null until the first status-0 response. setDefaultPatient
     * uses it as its readiness check, and the IM logout callback reads its signature later.
     */
    private HomeInfoModel homeInfo;

    /**
     * The arguments bundle is empty; nothing in this class reads arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        gson = new Gson();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        // The activity, not the fragment, is the lifecycle owner, so bound LiveData keeps updating
        // for as long as the activity lives.
        binding.setLifecycleOwner(getActivity());
        binding.setHandler(new ClickHandler());

        patientModel = new PatientModel();
        // Seeds UI state with index 0 so bindings have a non-null HomeUIModel before any response;
        // later methods read getValue() and mutate it without null checks.
        uiModel = new HomeUIModel(0);
        viewModel = getViewModel(HomeViewModel.class);
        viewModel.homeUiData.setValue(uiModel);

        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    /**
     * Replaces the UI state with a fresh model at index 0, which also drops any default patient
     * set earlier; does nothing if the view model was never created.
     */
    public void resetUiModel() {
        if (viewModel != null) {
            viewModel.homeUiData.setValue(new HomeUIModel(0));
        }
    }

    @Override
    protected void init() {
        regingAdapter = new HomeRegingAdapter(getActivity(), regingList);
        // Guide-line and self check-in callbacks read the clinic number and patient id from
        // regingList at the clicked position; the search and come-to-hospital callbacks ignore the
        // position.
        regingAdapter.setItemClickListener(new HomeRegingAdapter.RegingItemClickListener() {
            @Override
            public void onSearchClick(HomeRegingAdapter adapter, int position) {
                BaseWebActivity.startWithUrl(getActivity(), "https://map.example/send-template-v3/v3.1/index.html#/search?name=hospital");
            }

            @Override
            public void onGuideLineClick(HomeRegingAdapter adapter, int position) {
                // The extra parameters start with & so they extend the query that buildUserQuery
                // returns; for example clinicNo C1 and patientId P9 add &clinicNo=C1&patientId=P9.
                String clinicQuery = "&clinicNo=" + regingList.get(position).getClinicNo() + "&patientId=" + regingList.get(position).getPatientId();
                BaseWebActivity.startWithUrl(getActivity(), "https://patient.hospital.example/guideLine" + UrlConstants.buildUserQuery() + clinicQuery);
            }

            @Override
            public void onSelfCheckInClick(HomeRegingAdapter adapter, int position) {
                String clinicQuery = "&clinicNo=" + regingList.get(position).getClinicNo() + "&patientId=" + regingList.get(position).getPatientId();
                BaseWebActivity.startWithUrl(getActivity(), "https://patient.hospital.example/selfCheckIn" + UrlConstants.buildUserQuery() + clinicQuery);
            }

            @Override
            public void onComeHospClick(HomeRegingAdapter adapter, int position) {
                BaseWebActivity.startWithUrl(getActivity(), "https://app.hospital.example/APPWeb/ComeHospGuide");
            }

            // Clicks on the empty-state item do nothing.
            @Override
            public void onEmptyClick(HomeRegingAdapter adapter, int position) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvReging.setLayoutManager(layoutManager);
        binding.rvReging.setAdapter(regingAdapter);

        // The helper is attached only after the list has its horizontal layout manager and
        // adapter.
        pagingHelper = new PagingScrollHelper();
        pagingHelper.setUpRecyclerView(binding.rvReging);

        commonAdapter = new HomeCommonAdapter(getActivity(), topMenuList);
        commonAdapter.setItemClickListener(new HomeCommonAdapter.HomeCommonItemClickListener() {
            @Override
            public void onItemClick(HomeCommonAdapter adapter, int position) {
                if (PatientNoticeHelper.selectDefaultPatient(patientList) == null) {
                    MenuJumper.jump(getActivity(), topMenuList.get(position));
                } else {
                    MenuJumper.jump(getActivity(), topMenuList.get(position));
                }
            }
        });
        // The common menu uses two columns; the net, cheer and know grids below use four.
        binding.rvCommonMenu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvCommonMenu.setAdapter(commonAdapter);

        netMenuAdapter = new HomeMenuAdapter(getActivity(), netMenuList);
        netMenuAdapter.setItemClickListener(new HomeMenuAdapter.MenuItemClickListener() {
            @Override
            public void onItemClick(HomeMenuAdapter adapter, int position) {
                if (PatientNoticeHelper.selectDefaultPatient(patientList) == null) {
                    MenuJumper.jump(getActivity(), netMenuList.get(position));
                } else {
                    MenuJumper.jump(getActivity(), netMenuList.get(position));
                }
            }
        });
        binding.rvNetMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.rvNetMenu.setAdapter(netMenuAdapter);

        cheerMenuAdapter = new HomeMenuAdapter(getActivity(), cheerMenuList);
        cheerMenuAdapter.setItemClickListener(new HomeMenuAdapter.MenuItemClickListener() {
            @Override
            public void onItemClick(HomeMenuAdapter adapter, int position) {
                if (PatientNoticeHelper.selectDefaultPatient(patientList) == null) {
                    MenuJumper.jump(getActivity(), cheerMenuList.get(position));
                } else {
                    MenuJumper.jump(getActivity(), cheerMenuList.get(position));
                }
            }
        });
        binding.rvCheerMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.rvCheerMenu.setAdapter(cheerMenuAdapter);

        knowMenuAdapter = new HomeMenuAdapter(getActivity(), knowMenuList);
        knowMenuAdapter.setItemClickListener(new HomeMenuAdapter.MenuItemClickListener() {
            @Override
            public void onItemClick(HomeMenuAdapter adapter, int position) {
                if (PatientNoticeHelper.selectDefaultPatient(patientList) == null) {
                    MenuJumper.jump(getActivity(), knowMenuList.get(position));
                } else {
                    MenuJumper.jump(getActivity(), knowMenuList.get(position));
                }
            }
        });
        binding.rvKnowMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.rvKnowMenu.setAdapter(knowMenuAdapter);

        // The bar starts fully transparent; mutate() gives this view its own drawable state, so
        // changing the alpha does not alter other views that share the same background drawable.
        binding.titleBar.getBackground().mutate().setAlpha(0);

        // Fade the title bar in while the header scrolls out of view
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // transParent is how much of the header is still on screen; the fraction
                // transParent/height drives the alpha.
                int height = binding.headerLayout.getHeight();
                int offset = Math.abs(scrollY);
                int transParent = height - offset;
                // Once the scroll passes the header height the bar stays opaque. A zero-height
                // header also lands here, because transParent is then never positive, so the
                // division never sees a zero height.
                if (transParent > 0) {
                    IntEvaluator intEvaluator = new IntEvaluator();
                    // IntEvaluator returns 255 + f*(0-255) with f = transParent/height, so alpha
                    // rises with scroll: header 400, scrollY 100 gives f 0.75 and alpha 63;
                    // scrollY 0 gives alpha 0.
                    int color = intEvaluator.evaluate((float) transParent / height, 255, 0);
                    binding.titleBar.getBackground().mutate().setAlpha(color);
                } else {
                    binding.titleBar.getBackground().mutate().setAlpha(255);
                }
            }
        });

        ((BaseActivity) getActivity()).showLoading();
        // The loading indicator shown just above is hidden by the home-info observer, which
        // continues the request chain; the cast requires the host to be a BaseActivity.
        viewModel.homeInfoRequest.requestGetHomeInfo();
    }

    /**
     * Reached only through initPush after a successful IM login; sendTokenToServer therefore runs
     * on this background thread, not the main thread.
     */
    private void requestHuaweiPushToken() {
        // Use asynchronous thread call to obtain the push token.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_HUAWEI_APP_ID";
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(MyApp.getAppContext()).getToken(appId, tokenScope);
                    LogUtils.log("huawei  get token: " + token);
                    if (!TextUtils.isEmpty(token)) {
                        sendTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // Tries the resolution the exception carries, then logs; the token fetch is
                    // not retried.
                    HomeFragment.resolveApiException(e);
                    LogUtils.log("get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * Ignored until home info has loaded. Otherwise it mutates the current HomeUIModel in place
     * and sets it again, because MutableLiveData.setValue dispatches to observers even when the
     * object is the same.
     */
    public void setDefaultPatient(PatientModel model) {
        if (homeInfo != null) {
            HomeUIModel ui = viewModel.getHomeUiData().getValue();
            ui.setDefaultPatient(model);
            viewModel.homeUiData.setValue(ui);
        }
    }

    /**
     * Expects createView to have assigned viewModel. The result arrives through the member-list
     * observer, which then chains a registration refresh.
     */
    public void refreshPatientList() {
        viewModel.memberListRequest.requestGetMenberList(null);
    }

    /**
     * Does nothing before createView; results arrive through the registration observer.
     */
    public void refreshRegingList() {
        if (viewModel != null)
            viewModel.regingListRequest.requestGetRegingList();
    }

    private void checkScanPermission() {
        // Below API 23 permissions are granted at install, so the scanner opens directly. From 23
        // up it opens only if both permissions are already granted; otherwise it asks and does not
        // open the scanner here.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permission = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.VIBRATE
            };
            permissionsNeeded.clear();
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permission[i]);
                }
            }
            if (permissionsNeeded.size() > 0) {
                // Passes the full permission array rather than only the entries collected in
                // permissionsNeeded.
                ActivityCompat.requestPermissions(getActivity(), permission, PERMISSION_REQUEST_CODE);
            } else {
                ScanActivity.start(getActivity());
            }
        } else {
            ScanActivity.start(getActivity());
        }
    }

    /**
     * Set on the binding in createView, so its public methods are reached from the layout's click
     * bindings and act on the fragment's activity.
     */
    public class ClickHandler {
        /**
         * Logged-in users go to the card-binding web page; everyone else is sent to login from the
         * main screen.
         */
        public void onCardBindClick(View view) {
            if (UserSession.isLoggedIn()) {
                BaseWebActivity.startWithUrl(getActivity(), "https://patient.hospital.example/patientManager/cardBind" + UrlConstants.buildUserQuery());
            } else {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }

        public void onHealthCardClick(View view) {
            String url = "https://patient.hospital.example/healthCardDetail" + UrlConstants.buildUserQuery() + "&pageType=0";
            // Started for result with request code 9001 against the activity, so the activity
            // receives that result.
            BaseWebActivity.startWithUrlForResult(getActivity(), url, 9001);
        }

        public void onHelpClick(View view) {
            BaseWebActivity.startWithUrlAndTitle(getActivity(), "http://app.hospital.example/s3/helpinfo/helplist.html", "帮助说明");
        }

        public void onScanClick(View view) {
            checkScanPermission();
        }

        /**
         * Tabs set the UI index and the pager page separately: clinic is index 0 on page 0, check
         * is index 1 on page 1, inpatient is index 3 on page 2. These match what onPageSelected
         * produces when the pager lands on that page.
         */
        public void onClinicTabClick(View v) {
            updatePageIndex(0);
            binding.menuPager.setCurrentItem(0);
        }

        public void onInpTabClick(View v) {
            updatePageIndex(3);
            binding.menuPager.setCurrentItem(2);
        }

        public void onCheckTabClick(View v) {
            updatePageIndex(1);
            binding.menuPager.setCurrentItem(1);
        }

        /**
         * index must be below the size of topMenuList, which comes from the last home-info
         * response.
         */
        public void onMenuItemClick(int index) {
            if (PatientNoticeHelper.selectDefaultPatient(patientList) == null) {
                MenuJumper.jump(getActivity(), topMenuList.get(index));
            } else {
                MenuJumper.jump(getActivity(), topMenuList.get(index));
            }
        }
    }

    /**
     * Called on every successful home-info response, so each call installs a new adapter over
     * bannerList. Images stretch to fill and get a 16-pixel corner radius.
     */
    private void initBanner() {
        binding.banner.setAdapter(new BannerImageAdapter<BannerModel>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(holder.itemView).load(data.getImgUrl()).apply(new RequestOptions().transform(new RoundedCorners(16))).into(holder.imageView);
            }
        }).setCurrentItem(0).addBannerLifecycleObserver(getActivity())
                .setIndicator(new CircleIndicator(getActivity()), false).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        LogUtils.log("position：" + position);
                        BannerModel model = bannerList.get(position);
                        // Type 1 launches a WeChat mini program, using the banner's appId as its
                        // username and minUrl as its path. Other banners open in the in-app
                        // browser only when the URL is non-empty, starts with http and has no
                        // .pdf; a PDF link or a relative path does nothing.
                        if (model.getType() == 1) {
                            //跳转小程序
                            openMiniProgram("YOUR_WECHAT_APP_ID", model.getAppId(), model.getMinUrl());
                        } else if (!TextUtils.isEmpty(model.getUrl()) && !model.getUrl().contains(".pdf")) {
                            if (model.getUrl().startsWith("http")) {
                                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                                intent.putExtra("url", bannerList.get(position).getUrl());
                                // Falls back to a fixed title when the banner has none.
                                intent.putExtra("title", TextUtils.isEmpty(bannerList.get(position).getTitle()) ? "公告" : bannerList.get(position).getTitle());
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Pushes whichever patient the helper picks from the refreshed list into the shared UI model
     * and re-posts it; called only when patientList is non-empty.
     */
    private void applyDefaultPatient() {
        PatientModel patient = PatientNoticeHelper.selectDefaultPatient(patientList);
        HomeUIModel ui = viewModel.getHomeUiData().getValue();
        ui.setDefaultPatient(patient);
        viewModel.homeUiData.setValue(ui);
    }

    private void initNotices() {
        // The notice bar shows only when notices exist; otherwise it is hidden and the rotator is
        // left untouched.
        if (noticeList.size() > 0) {
            binding.noticeLayout.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            // Titles are copied in order, so the rotator's item position indexes noticeList
            // directly in the click handler below.
            for (HomeNoticeModel model : noticeList) {
                list.add(model.getTitle());
            }
            binding.noticeTextView.setTextList(list);
            // The rotator gets text size 14, a still time of 4000 and an animation time of 400 on
            // each rebuild.
            binding.noticeTextView.setTxtSize(14);
            binding.noticeTextView.setTextStillTime(4000);
            binding.noticeTextView.setAnimTime(400);
            binding.noticeTextView.setOnItemClickListener(new VerticalTextview.TextItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    HomeNoticeModel model = noticeList.get(position);
                    // Uses the same URL rules as banner clicks: non-empty, starting with http and
                    // not containing .pdf.
                    if (!TextUtils.isEmpty(model.getUrl()) && !model.getUrl().contains(".pdf")) {
                        if (model.getUrl().startsWith("http")) {
                            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                            intent.putExtra("url", noticeList.get(position).getUrl());
                            intent.putExtra("title", TextUtils.isEmpty(noticeList.get(position).getTitle()) ? "公告" : noticeList.get(position).getTitle());
                            startActivity(intent);
                        }
                    }
                }
            });
            binding.noticeTextView.startAnimation();
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
        }
    }

    private void initMenuPages() {
        // Pad each non-empty page with blank entries up to eight items
        while (true) {
            // Padding stops at the first multiple of 8, or at once if the list already has 8 or
            // more: 0 items stay 0, 5 become 8 with three blank models, 8 stay 8, 11 stay 11.
            if (clinicMenuList.size() >= 8 || clinicMenuList.size() % 8 == 0) {
                break;
            }

            HomeMenuModel model = new HomeMenuModel();

            clinicMenuList.add(model);
        }

        while (true) {
            if (inpMenuList.size() >= 8 || inpMenuList.size() % 8 == 0) {
                break;
            }

            HomeMenuModel model = new HomeMenuModel();

            inpMenuList.add(model);
        }

        while (true) {
            if (checkMenuList.size() >= 8 || checkMenuList.size() % 8 == 0) {
                break;
            }

            HomeMenuModel model = new HomeMenuModel();

            checkMenuList.add(model);
        }

        // The page order clinic, check, inpatient must match the tab handlers and the
        // updatePageIndex mapping.
        fragments.clear();
        fragments.add(MenuFragment.newInstance(clinicMenuList));
        fragments.add(MenuFragment.newInstance(checkMenuList));
        fragments.add(MenuFragment.newInstance(inpMenuList));

        // A new adapter is built each time home info arrives; it shares the fragments list rebuilt
        // just above.
        pagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), fragments);
        binding.menuPager.setAdapter(pagerAdapter);
        // A limit of 4 covers all three pages, so the pager keeps every MenuFragment alive when
        // switching pages.
        binding.menuPager.setOffscreenPageLimit(4);
        binding.menuPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Keeps the UI index in step with swipes, and requests a layout so the pager is measured again
     * for the newly selected page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updatePageIndex(position);
            binding.menuPager.requestLayout();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Maps page positions to UI indices: 0 and 1 pass through, 2 and 3 both become 3. Any other
     * value leaves the index unchanged but still re-posts the model.
     */
    private void updatePageIndex(int index) {
        HomeUIModel ui = viewModel.getHomeUiData().getValue();
        switch (index) {
            case 0:
                ui.setIndex(0);
                break;
            case 1:
                ui.setIndex(1);
                break;
            case 2:
                ui.setIndex(3);
                break;
            case 3:
                ui.setIndex(3);
                break;
        }
        viewModel.getHomeUiData().setValue(ui);
    }

    private void initPush() {
        // Xiaomi devices register with MiPush and Huawei devices fetch an HMS token; other vendors
        // get no push registration here.
        if (VendorUtil.isXiaomi()) {
            MiPushClient.registerPush(getActivity(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (VendorUtil.isHuawei()) {
            requestHuaweiPushToken();
        }
    }

    /**
     * Builds a WeChat API handle for appId and sends a request to launch the release build of the
     * mini program named userName at path; the boolean from sendReq is not checked.
     */
    private void openMiniProgram(String appId, String userName, String path) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi.sendReq(req);
    }

    @Override
    protected void observeData() {
        // Observed with the activity as owner, the same owner the binding uses.
        viewModel.homeInfoRequest.getHomeInfoLiveData().observe(getActivity(), new Observer<BaseResponse<HomeInfoModel>>() {
            @Override
            public void onChanged(BaseResponse<HomeInfoModel> result) {
                ((BaseActivity) getActivity()).hideLoading();
                // Status 0 is success. Any other status only shows the server message and leaves
                // every list and view as it was.
                if (result.getStatus() == 0) {
                    homeInfo = result.getData();

                    // Each section is cleared, refilled and then its adapter notified, so items
                    // from a previous response do not linger.
                    netMenuList.clear();
                    netMenuList.addAll(homeInfo.getNetMenu());
                    netMenuAdapter.notifyDataSetChanged();

                    cheerMenuList.clear();
                    // The cheer and know sections hide both their grid and their title when the
                    // payload has none.
                    if (homeInfo.getCheerMenu() != null && homeInfo.getCheerMenu().size() > 0) {
                        cheerMenuList.addAll(homeInfo.getCheerMenu());
                    } else {
                        binding.rvCheerMenu.setVisibility(View.GONE);
                        binding.cheerMenuTitle.setVisibility(View.GONE);
                    }
                    cheerMenuAdapter.notifyDataSetChanged();

                    knowMenuList.clear();
                    if (homeInfo.getKnowMenu() != null && homeInfo.getKnowMenu().size() > 0) {
                        knowMenuList.addAll(homeInfo.getKnowMenu());
                    } else {
                        binding.rvKnowMenu.setVisibility(View.GONE);
                        binding.knowMenuTitle.setVisibility(View.GONE);
                    }
                    knowMenuAdapter.notifyDataSetChanged();

                    topMenuList.clear();
                    topMenuList.addAll(homeInfo.getTopMenu());
                    // Only the first four top-menu entries fill the fixed header views. Any extra
                    // entries stay in topMenuList, where click lookups by index can still reach
                    // them.
                    for (int i = 0; i < topMenuList.size(); i++) {
                        HomeMenuModel model = topMenuList.get(i);
                        switch (i) {
                            case 0:
                                Glide.with(getActivity()).load(model.getFunImgUrl()).into(binding.ivTopMenuFirst);
                                binding.tvTopMenuNameFirst.setText(model.getFunName());
                                binding.tvTopMenuNotesFirst.setText(model.getFunNotes());
                                break;
                            case 1:
                                Glide.with(getActivity()).load(model.getFunImgUrl()).into(binding.ivTopMenuSecond);
                                binding.tvTopMenuNameSecond.setText(model.getFunName());
                                binding.tvTopMenuNotesSecond.setText(model.getFunNotes());
                                break;
                            case 2:
                                Glide.with(getActivity()).load(model.getFunImgUrl()).into(binding.ivTopMenuThird);
                                binding.tvTopMenuNameThird.setText(model.getFunName());
                                binding.tvTopMenuNotesThird.setText(model.getFunNotes());
                                break;
                            case 3:
                                Glide.with(getActivity()).load(model.getFunImgUrl()).into(binding.ivTopMenuFourth);
                                binding.tvTopMenuNameFourth.setText(model.getFunName());
                                binding.tvTopMenuNotesFourth.setText(model.getFunNotes());
                                break;
                        }
                    }

                    bannerList.clear();
                    // A null collection in the payload leaves the list empty. initBanner and
                    // initNotices then rebuild their views from these lists.
                    if (homeInfo.getBannerModels() != null) {
                        bannerList.addAll(homeInfo.getBannerModels());
                    }
                    LogUtils.log("轮播图：" + gson.toJson(bannerList));
                    initBanner();

                    noticeList.clear();
                    if (homeInfo.getHospNotices() != null) {
                        noticeList.addAll(homeInfo.getHospNotices());
                    }
                    LogUtils.log("公告：" + gson.toJson(noticeList));
                    initNotices();

                    // These three lists must be filled before initMenuPages pads them and builds
                    // the pages.
                    clinicMenuList.clear();
                    if (homeInfo.getClinicMenu() != null) {
                        clinicMenuList.addAll(homeInfo.getClinicMenu());
                    }

                    inpMenuList.clear();
                    if (homeInfo.getInpMenu() != null) {
                        inpMenuList.addAll(homeInfo.getInpMenu());
                    }

                    checkMenuList.clear();
                    if (homeInfo.getCheckMenu() != null) {
                        checkMenuList.addAll(homeInfo.getCheckMenu());
                    }

                    comMenuList.clear();
                    if (homeInfo.getComMenu() != null) {
                        comMenuList.addAll(homeInfo.getComMenu());
                    }

                    initMenuPages();

                    // Only a user with a non-empty token loads members. Otherwise the patient list
                    // is emptied and the no-patient layout is shown, and no IM handling runs.
                    if (MyApp.currentUser != null && !TextUtils.isEmpty(MyApp.currentUser.getToken())) {
                        ((BaseActivity) getActivity()).showLoading();
                        // The indicator shown again here is hidden by the member-list observer,
                        // which then shows it once more for the registration request.
                        viewModel.memberListRequest.requestGetMenberList(null);

                        // With a signature: if no IM user is signed in, log in; if a different
                        // user is signed in, log out first; if the current user is already signed
                        // in, do nothing.
                        if (!TextUtils.isEmpty(homeInfo.getImSig())) {
                            LogUtils.log("有进行中的云诊室记录");
                            String user = V2TIMManager.getInstance().getLoginUser();
                            if (TextUtils.isEmpty(user)) {
                                loginIm(homeInfo.getImSig());
                            } else if (!user.equals(MyApp.currentUser.getUserId())) {
                                // loginIm runs only after logout succeeds; if logout fails the old
                                // session stays and nothing is logged.
                                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loginIm(homeInfo.getImSig());
                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });
                            }
                        } else {
                            LogUtils.log("无进行中的云诊室记录， 检查IM登录状态，如登录则退出");
                            // Without a signature, a session whose login status is 1 or 2 is
                            // logged out; any other status only logs.
                            if (1 == V2TIMManager.getInstance().getLoginStatus() || 2 == V2TIMManager.getInstance().getLoginStatus()) {
                                LogUtils.log("存在登录用户，进行退出");
                                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        LogUtils.log("退出失败");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        LogUtils.log("退出成功");
                                    }
                                });
                            } else {
                                LogUtils.log("不存在登录用户，无需IM退出操作");
                            }
                        }
                    } else {
                        patientList.clear();
                        binding.patientLayout.setVisibility(View.GONE);
                        binding.noPatientLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("" + result.getMsg());
                }
            }
        });

        viewModel.memberListRequest.getMemberListLiveData().observe(getActivity(), new Observer<BaseResponse<ArrayList<PatientModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<PatientModel>> result) {
                ((BaseActivity) getActivity()).hideLoading();
                // Hides the indicator for this request, then shows it again right away for the
                // registration request chained below.
                if (result.getStatus() == 0) {
                    ((BaseActivity) getActivity()).showLoading();
                    patientList.clear();
                    if (result.getData() != null) {
                        patientList.addAll(result.getData());
                    }
                    // The patient section and default selection appear only when members exist;
                    // the registration list is requested either way.
                    if (patientList != null && patientList.size() > 0) {
                        binding.patientLayout.setVisibility(View.VISIBLE);
                        binding.noPatientLayout.setVisibility(View.GONE);
                        applyDefaultPatient();
                    } else {
                        binding.patientLayout.setVisibility(View.GONE);
                        binding.noPatientLayout.setVisibility(View.VISIBLE);
                    }
                    viewModel.regingListRequest.requestGetRegingList();
                } else {
                    showToast("" + result.getMsg());
                }
            }
        });

        viewModel.regingListRequest.getRegingListLiveData().observe(getActivity(), new Observer<BaseResponse<RegsterListModel>>() {
            @Override
            public void onChanged(BaseResponse<RegsterListModel> result) {
                ((BaseActivity) getActivity()).hideLoading();
                if (result.getStatus() == 0) {

                    regingList.clear();
                    // On success getData() is dereferenced directly; a null inner list just leaves
                    // regingList empty.
                    if (result.getData().getRegsterList() != null) {
                        regingList.addAll(result.getData().getRegsterList());
                    }
                    regingAdapter.notifyDataSetChanged();

                } else {
                    showToast("" + result.getMsg());
                }
            }
        });
    }

    /**
     * Logs the current user into both the TUI layer and the V2TIM SDK with the same user id and
     * signature. The two calls run independently of each other, failures are only logged, and push
     * registration follows only the V2TIM success. Requires MyApp.currentUser to be set.
     */
    private void loginIm(String sig) {
        TUILogin.login(getActivity(), 1400349469, MyApp.currentUser.getUserId(), sig, new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtils.log("login fail errorCode: " + errorCode + " errorMessage:" + errorMessage);
            }

            @Override
            public void onSuccess() {
                LogUtils.log("login onSuccess");
            }
        });

        V2TIMManager.getInstance().login(MyApp.currentUser.getUserId(), sig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log("IM --- 登录失败");
            }

            @Override
            public void onSuccess() {
                LogUtils.log("IM --- 登录成功");
                initPush();
            }
        });
    }

    /**
     * Stores the vendor token in PushTokenManager before asking it to upload, so the upload sees
     * the new token.
     */
    private void sendTokenToServer(String token) {
        LogUtils.log("sending token to server. token:" + token);
        PushTokenManager.getInstance().setThirdPushToken(token);
        PushTokenManager.getInstance().uploadPushToken();
    }

    /**
     * Static because it touches no fragment state. It fires the resolution PendingIntent when the
     * exception is resolvable and carries one; otherwise it does nothing. A cancelled intent is
     * only logged.
     */
    private static void resolveApiException(ApiException e) {
        if (e instanceof ResolvableApiException) {
            ResolvableApiException rae = (ResolvableApiException) e;
            PendingIntent pi = rae.getResolution();
            if (pi != null) {
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e2) {
                    LogUtils.log("Failed to resolve, " + e.getMessage());
                }
            }
        }
    }

    /**
     * Serves pages from the list it was given, here the fragment's shared fragments list, and a
     * null list yields zero pages.
     */
    private class MenuPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> pages;

        public MenuPagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages == null ? null : pages.get(position);
        }

        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }
    }
}
