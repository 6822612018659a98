/*
 * Builds the "mine" screen: three grids of menu tiles whose numeric codes lead to web pages,
 * native screens, the login screen, logout, a parking lookup or an app-version check. createView
 * inflates the binding and gets the AppViewModel, init wires each grid's adapter to
 * handleMenuClick and fills the lists through refreshMenus, and observeViewModels reacts to the
 * logout, member-list and version-list responses. The update path runs from the version response
 * through showUpdateDialog to downloadAndInstallUpdate. That step may first go through the
 * storage-permission request and onRequestPermissionsResult, which resume it from the updateDialog
 * and latestVersion fields. A downloaded package is handed to the installer only when its package
 * name and signer set match the running app.
 */
package com.neusoft.sysucc.app.patient.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.MainActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.AboutActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.BindWxActivity;
import com.neusoft.sysucc.app.patient.activitys.mine.ShareAppActivity;
import com.neusoft.sysucc.app.patient.adapter.CenterMenuAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.base.BaseFragment;
import com.neusoft.sysucc.app.patient.constants.UrlConstants;
import com.neusoft.sysucc.app.patient.databinding.FragmentMineBinding;
import com.neusoft.sysucc.app.patient.display.AppInfoUtil;
import com.neusoft.sysucc.app.patient.display.AppPrefs;
import com.neusoft.sysucc.app.patient.display.DownloadUtils;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.PatientNoticeHelper;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.http.DownloadListener;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;
import com.neusoft.sysucc.app.patient.model.CenterMenuModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.viewmodel.AppViewModel;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;
import com.neusoft.sysucc.app.patient.weight.UpdateDialog;
import com.tencent.imsdk.base.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Needs binding and viewModel from createView before init, refreshMenus or any click handler runs,
 * and casts its host to BaseActivity for the loading indicator and to MainActivity after logout.
 */
public class MineFragment extends BaseFragment {
    /**
     * Used only to log the chosen version as JSON.
     */
    private Gson gson = new Gson();
    private FragmentMineBinding binding;
    /**
     * Shared request objects and LiveData; title holds the avatar URL the layout binds, and
     * message holds the stored phone, which some handlers treat as a logged-in marker.
     */
    private AppViewModel viewModel;

    /**
     * Each adapter is built over one of the lists below and keeps that instance, so refreshMenus
     * must refill the lists in place rather than assign new ones.
     */
    private CenterMenuAdapter recordMenuAdapter;
    private CenterMenuAdapter supportMenuAdapter;
    private CenterMenuAdapter settingsMenuAdapter;

    /**
     * Kept as fields so a download held back for a permission prompt can restart later with the
     * same dialog and version.
     */
    private UpdateDialog updateDialog;
    private AppVersionModel latestVersion;
    /**
     * Request code sent with the unknown-sources settings intent.
     */
    private final static int REQUEST_INSTALL_PERMISSION = 10086;

    /**
     * Rebuilt on each requestStoragePermission call and used only to decide whether a prompt is
     * needed.
     */
    List<String> pendingPermissions = new ArrayList<>();
    /**
     * Matched against the request code in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 100;

    /**
     * Backing lists for the three grids; a tile's position in its list is its position in the
     * grid.
     */
    private ArrayList<CenterMenuModel> recordMenus = new ArrayList<>();
    private ArrayList<CenterMenuModel> supportMenus = new ArrayList<>();
    private ArrayList<CenterMenuModel> settingsMenus = new ArrayList<>();
    /**
     * Holds the patients from the latest member-list response.
     */
    private ArrayList<PatientModel> patientList = new ArrayList<>();

    /**
     * Passes through up to two gates, storage permission on API 23+ and install-unknown-apps
     * permission on API 26+, each of which returns early. It then marks the dialog as downloading
     * and streams the apk to a new file, reporting progress into the dialog.
     */
    private void downloadAndInstallUpdate(UpdateDialog dialog, AppVersionModel model) {
        boolean isNeedRequestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // When write access is missing, the request is delegated and this call stops; the download
        // restarts from onRequestPermissionsResult, or directly inside requestStoragePermission
        // when nothing turns out to be missing.
        if (isNeedRequestPermission && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 起安装 apk 需要"未知来源"安装权限
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                // Offers to open the system's per-app install-source screen; the negative button
                // does nothing, so the user has to tap update again after granting.
                new CustomAlertDialog(getActivity())
                        .builder()
                        .setTitle("\u6743\u9650\u63d0\u9192")
                        .setMsg("\u5b89\u88c5\u5e94\u7528\u9700\u8981\u6253\u5f00\u672a\u77e5\u6765\u6e90\u6743\u9650\uff0c\u8bf7\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650")
                        .setPositiveButton("\u8bbe\u7f6e", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The package: URI scopes the settings screen to this app only.
                                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
                            }
                        })
                        .setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                // Without this return a download would start that could never be installed.
                return;
            }
        }

        // Set before the download starts; both failure branches below set it back to false so the
        // user can retry.
        dialog.setDownloading(true);

        String apkUrl = model.getUrl();
        // The timestamp prefix gives each attempt a distinct file name in the app's own apk
        // folder, which other apps cannot replace, so an earlier download is never overwritten.
        String savePath = getActivity().getExternalFilesDir("apk").getAbsolutePath() + File.separator + System.currentTimeMillis() + "PatientNewApp.apk";

        // Logs both the source URL and the target path for tracing a failed download.
        LogUtils.d("\u4e0b\u8f7d\u5730\u5740\uff1a" + apkUrl);
        LogUtils.d("\u4fdd\u5b58\u5730\u5740\uff1a" + savePath);

        // Each callback switches to the UI thread before it touches the dialog or shows a toast,
        // so it works whatever thread the downloader reports on.
        DownloadUtils.download(apkUrl, savePath, new DownloadListener() {
            @Override
            public void onStart() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the bar so a retry does not begin from the previous attempt's
                        // value.
                        dialog.setProgress(0);
                    }
                });
            }

            @Override
            public void onProgress(int currentProgress) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloader's value is passed to the dialog unchanged.
                        dialog.setProgress(currentProgress);
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the path the downloader reports rather than savePath.
                        File apkFile = new File(path);
                        // A file whose package or signers differ from the running app is deleted
                        // and never offered to the installer.
                        if (isSignedLikeThisApp(getActivity(), apkFile)) {
                            showToast("\u4e0b\u8f7d\u5b8c\u6210\uff0c\u7b49\u5f85\u5b89\u88c5");
                            // The downloading flag is left set on this branch, because the system
                            // installer takes over from here.
                            installApk(getActivity(), apkFile);
                        } else {
                            apkFile.delete();
                            showToast("\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                            dialog.setDownloading(false);
                        }
                    }
                });
            }

            @Override
            public void onFail(String errorInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        // Re-enables the dialog with the same toast text the signature-mismatch
                        // branch uses.
                        dialog.setDownloading(false);
                    }
                });
            }
        });
    }

    /**
     * Collects which of write and read storage access are still missing. If any is missing it asks
     * the system; if both are granted it resumes the pending download straight away. Below API 23
     * it does nothing.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Cleared first so entries from an earlier call do not make an unneeded prompt.
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permissions[i]);
                }
            }

            if (pendingPermissions.size() > 0) {
                // The request names both permissions; pendingPermissions only decides whether to
                // make it.
                ActivityCompat.requestPermissions(getActivity(), permissions, permissionRequestCode);
            } else {
                // Both fields must be set, so nothing resumes unless a version check has already
                // shown the dialog.
                if (updateDialog != null && latestVersion != null) {
                    downloadAndInstallUpdate(updateDialog, latestVersion);
                }
            }
        }
    }

    /**
     * Reads the signer certificates of the archive and of the installed app and compares them as
     * sets, so order and duplicates do not matter. For example, archive signers {A} against
     * installed {A} gives true, while {A, B} against {A} gives false. It returns false when the
     * archive cannot be parsed, when either side reports no signatures, when the package names
     * differ, or when the app's own package lookup fails.
     */
    private static boolean isSignedLikeThisApp(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo returns null for a file it cannot parse, which the next check
            // turns into false.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Rejects an apk that has the same signer but a different application id.
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Signature equality compares the encoded certificate bytes, so matching sets mean
            // identical signers.
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer with an ACTION_VIEW intent typed as an Android package. NEW_TASK
     * is added so the call also works from a non-Activity context.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 起需通过 FileProvider 共享文件
            Uri contentUri = FileProvider.getUriForFile(context, "com.neusoft.sysucc.app.patient.fileProvider", file);
            // Lets the installer read the content URI without holding storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before API 24 a plain file URI can be handed to another app.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Set as the layout's event listener, so its methods are called from bindings in the layout
     * rather than from this class. Most open a web page with the user query appended when logged
     * in and the login screen otherwise; two of them use request code 9001.
     */
    public class MenuClickHandler {
        public void onHealthCardClick(View view) {
            if (UserSession.isLoggedIn()) {
                String fullUrl = "https://web.hospital.example/healthCardList" + UrlConstants.buildUserQuery();
                BaseWebActivity.startWithUrl(getActivity(), fullUrl);
            } else {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }

        public void onCardBindClick(View view) {
            // Uses an empty stored phone in message as the logged-out signal instead of
            // UserSession, and does nothing when a phone is present.
            if (TextUtils.isEmpty(viewModel.getMessage().getValue())) {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }

        public void onMyCardClick(View view) {
            if (UserSession.isLoggedIn()) {
                String fullUrl = "https://web.hospital.example/myCard" + UrlConstants.buildUserQuery();
                // Launched for a result with request code 9001, so the host activity receives the
                // outcome.
                BaseWebActivity.startWithUrlForResult(getActivity(), fullUrl, 9001);
            } else {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }

        public void onFavorDocClick(View view) {
            if (UserSession.isLoggedIn()) {
                String fullUrl = "https://web.hospital.example/favorDoc" + UrlConstants.buildUserQuery();
                BaseWebActivity.startWithUrl(getActivity(), fullUrl);
            } else {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }

        public void onPatientListClick(View view) {
            if (UserSession.isLoggedIn()) {
                String fullUrl = "https://web.hospital.example/patientManager/patientList" + UrlConstants.buildUserQuery();
                BaseWebActivity.startWithUrl(getActivity(), fullUrl);
            } else {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }

        public void onHealthCardDetailClick(View view) {
            if (UserSession.isLoggedIn()) {
                // Adds a pageType parameter after the user query and uses the same 9001 request
                // code as the card page.
                String fullUrl = "https://web.hospital.example/healthCardDetail" + UrlConstants.buildUserQuery() + "&pageType=0";
                BaseWebActivity.startWithUrlForResult(getActivity(), fullUrl, 9001);
            } else {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }
    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a new dialog on each call and stores it in updateDialog, replacing any earlier one,
     * so the permission callbacks resume with the dialog currently shown. Cancel dismisses it,
     * update starts downloadAndInstallUpdate with this model, and isForce is passed to setForce.
     */
    private void showUpdateDialog(boolean isForce, AppVersionModel model) {
        updateDialog = new UpdateDialog(getActivity());
        updateDialog.builder();
        updateDialog.setVersionName(model.getVersionName());
        updateDialog.setVersionDetail(model.getVersionDetail());
        updateDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.setUpdateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this call's model, while permission-driven resumes read
                // latestVersion instead; both come from the same version response.
                downloadAndInstallUpdate(updateDialog, model);
            }
        });
        updateDialog.setForce(isForce);
        updateDialog.show();
    }

    /**
     * Reloads the stored phone into message, then rebuilds the three lists in place and notifies
     * each adapter. The record grid always gets 9 tiles and the support grid 5. The settings grid
     * gets 5 tiles when logged out (codes 14, 15, 16, 18, 21) and 9 when logged in (14, 15, 16,
     * 17, 18, 21, 23, 19, 20).
     */
    public void refreshMenus() {
        viewModel.message.setValue(AppPrefs.getString(getActivity(), "userPhone", ""));

        recordMenus.clear();
        // The second constructor argument is the code handleMenuClick switches on; codes need not
        // follow grid order, as code 22 sits last in this grid.
        recordMenus.add(new CenterMenuModel(R.drawable.uc_yygh, 1, "\u6302\u53f7\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_zxjh, 2, "\u52a0\u53f7\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_mzjf, 3, "\u95e8\u8bca\u4ea4\u8d39\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_blhzjl, 4, "\u75c5\u7406\u4f1a\u8bca\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_kxf, 5, "\u5361\u6d88\u8d39\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_jcyy, 6, "\u68c0\u67e5\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_zxfz, 7, "\u4e91\u8bca\u5ba4\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_zyyjjl, 8, "\u4f4f\u9662\u4ea4\u8d39\u8bb0\u5f55"));
        recordMenus.add(new CenterMenuModel(R.drawable.uc_hskdjl, 22, "\u6838\u9178\u68c0\u6d4b\u8bb0\u5f55"));
        recordMenuAdapter.notifyDataSetChanged();

        supportMenus.clear();
        supportMenus.add(new CenterMenuModel(R.drawable.uc_bzsc, 9, "\u5e2e\u52a9\u624b\u518c"));
        supportMenus.add(new CenterMenuModel(R.drawable.uc_jzpj, 10, "\u5c31\u8bca\u8bc4\u4ef7"));
        supportMenus.add(new CenterMenuModel(R.drawable.uc_yjfk, 11, "\u6ee1\u610f\u5ea6\u8c03\u67e5"));
        supportMenus.add(new CenterMenuModel(R.drawable.uc_yjdz, 12, "\u5730\u5740\u7ba1\u7406"));
        supportMenus.add(new CenterMenuModel(R.drawable.uc_parking, 13, "\u505c\u8f66\u7801"));
        supportMenuAdapter.notifyDataSetChanged();

        settingsMenus.clear();
        settingsMenus.add(new CenterMenuModel(R.drawable.uc_gywm, 14, "\u5173\u4e8e\u6211\u4eec"));
        settingsMenus.add(new CenterMenuModel(R.drawable.uc_xtgx, 15, "\u7cfb\u7edf\u66f4\u65b0"));
        settingsMenus.add(new CenterMenuModel(R.drawable.uc_yyfx, 16, "\u5e94\u7528\u5206\u4eab"));
        // Shown only to a logged-in user, so logging in or out requires another refreshMenus call
        // to add or drop it.
        if (UserSession.isLoggedIn()) {
            settingsMenus.add(new CenterMenuModel(R.drawable.uc_wxbd, 17, "\u5fae\u4fe1\u7ed1\u5b9a"));
        }
        settingsMenus.add(new CenterMenuModel(R.drawable.uc_zxfk, 18, "\u5728\u7ebf\u53cd\u9988"));
        settingsMenus.add(new CenterMenuModel(R.drawable.uc_xxdy, 21, "\u6d88\u606f\u8ba2\u9605"));
        // These three tiles, including logout, follow the same login rule and are appended after
        // the always-present ones.
        if (UserSession.isLoggedIn()) {
            settingsMenus.add(new CenterMenuModel(R.drawable.uc_czkmm, 23, "\u91cd\u7f6e\u5361\u5bc6\u7801"));
            settingsMenus.add(new CenterMenuModel(R.drawable.uc_xgmm, 19, "\u4fee\u6539\u5bc6\u7801"));
            settingsMenus.add(new CenterMenuModel(R.drawable.uc_tcdl, 20, "\u9000\u51fa\u767b\u5f55"));
        }

        // One full notify per list, because both the size and the contents may change.
        settingsMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Public refresh entry; it sets message and then refreshMenus sets it again from the same
     * stored value.
     */
    public void refreshData() {
        viewModel.message.setValue(AppPrefs.getString(getActivity(), "userPhone", ""));
        refreshMenus();
    }

    /**
     * Dispatches a tile tap on its code. Most codes open a web page with the user query when
     * logged in and the login screen otherwise. Codes 9, 14, 15, 16, 17, 19, 20, 111 and 999 run
     * without that check, and any code not listed does nothing.
     */
    private void handleMenuClick(CenterMenuModel menuModel) {
        switch (menuModel.getCode()) {
            case 1:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/appointRecords" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 2:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/addRegList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 3:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/mzPayRecordList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 4:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/BLHZRecords" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 5:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/cardExpenseRecordList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 6:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/checkRecordList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 7:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/cloudRecord" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 8:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/inhosPrePayRecordList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 9:
                BaseWebActivity.startWithUrlAndTitle(getActivity(), "http://help.hospital.example/s3/helpinfo/helplist.html", "\u5e2e\u52a9\u8bf4\u660e");
                break;
            case 10:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/evaluateList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 11:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/satisfaction" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 12:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/addressMgrList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 13:
                if (UserSession.isLoggedIn()) {
                    // Only starts the member-list request; the observer in observeViewModels picks
                    // a patient and opens the parking page.
                    viewModel.memberListRequest.requestGetMenberList(null);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 14:
                AboutActivity.start(getActivity());
                break;
            case 15:
                ((BaseActivity) getActivity()).showLoading();
                // The loading indicator shown just before is hidden by the version-list observer,
                // which then decides whether to show the update dialog.
                viewModel.appVersionRequest.requestGetAppVersionList("1");
                break;
            case 16:
                ShareAppActivity.start(getActivity());
                break;
            case 17:
                BindWxActivity.start(getActivity());
                break;
            case 18:
                if (UserSession.isLoggedIn()) {
                    // This page takes the raw token from currentUser instead of buildUserQuery.
                    String fullUrl = "https://app.hospital.example:9005/#/feedbackType?token=" + MyApp.currentUser.getToken();
                    BaseWebActivity.startWithUrlAndTitle(getActivity(), fullUrl, "\u5728\u7ebf\u53cd\u9988");
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 19:
                ModifyPwdActivity.start(getActivity());
                break;
            case 20:
                // The non-cancelable confirm dialog shows loading and sends the logout request;
                // clearing state happens only when the logout observer sees success.
                new CustomAlertDialog(getActivity()).builder().setCancelable(false).setTitle("\u6e29\u99a8\u63d0\u793a").setMsg("\u786e\u5b9a\u8981\u9000\u51fa\u8d26\u53f7\u5417\uff1f\n" + "\u9000\u51fa\u540e\u5c06\u65e0\u6cd5\u6536\u5230\u63a8\u9001\u6d88\u606f\u3002")
                        .setMsgGravity(Gravity.CENTER)
                        .setPositiveButtonWithColor("\u9000\u51fa", R.color.theme_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) getActivity()).showLoading();
                                viewModel.logoutRequest.requestLogout();
                            }
                        })
                        .setNegativeButtonWithColor("\u53d6\u6d88", R.color.txt_color_9, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case 21:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/messageSwtich" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 22:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/hesuan/hesuanRecordList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 23:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/updZlkPwd" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 111:
                // 创建应用专属的 apk 目录
                getActivity().getExternalFilesDir("apk");
                break;
            case 991:
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/hesuan/hesuanBranchList" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            case 992:
                //退費須知
                if (UserSession.isLoggedIn()) {
                    String fullUrl = "https://web.hospital.example/refund/refundInformed" + UrlConstants.buildUserQuery();
                    BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
                break;
            // Opens its page without the login check the neighbouring codes apply.
            case 999:
                String fullUrl = "https://web.hospital.example/locationTest" + UrlConstants.buildUserQuery();
                BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                break;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with the activity as lifecycle owner, so LiveData bound in the layout follows
        // the activity's lifecycle rather than the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        binding.setLifecycleOwner(getActivity());
        binding.setEventListener(new MenuClickHandler());
        // viewModel must be set here before init, the click handlers or setUserVisibleHint use it.
        viewModel = getViewModel(AppViewModel.class);
        // Sets the default avatar address before the view model is bound, so the first binding
        // pass already sees it.
        viewModel.title.setValue("https://assets.hospital.example/img/Common/default_patient.png");
        binding.setVm(viewModel);
        return binding.getRoot();
    }

    @Override
    protected void observeViewModels() {
        // The logout and member-list observers use the activity as owner, while the version
        // observer uses the fragment; each hides the loading indicator before reading the status.
        viewModel.logoutRequest.getLogoutLiveData().observe(getActivity(), new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {
                ((BaseActivity) getActivity()).hideLoading();
                // Status 0 counts as success here and in the other two observers; anything else
                // only shows the message.
                if (stringBaseResponse.getStatus() == 0) {
                    // Clears all stored prefs, so the following getString falls back to its empty
                    // default and message becomes empty.
                    AppPrefs.clearAll(getActivity());
                    MyApp.currentUser = null;
                    viewModel.message.setValue(AppPrefs.getString(getActivity(), "userPhone", ""));
                    // Rebuilds the grids so the login-only settings tiles disappear, then tells
                    // the host to refresh its home page.
                    refreshMenus();
                    ((MainActivity) getActivity()).refreshHome();
                } else {
                    // Appending an empty string turns a null message into the text "null" instead
                    // of passing null to showToast.
                    showToast(stringBaseResponse.getMsg() + "");
                }
            }
        });

        viewModel.memberListRequest.getMemberListLiveData().observe(getActivity(), new Observer<BaseResponse<ArrayList<PatientModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<PatientModel>> response) {
                ((BaseActivity) getActivity()).hideLoading();
                if (response.getStatus() == 0) {
                    // Replaces the previous list; null data is treated the same as an empty list.
                    patientList.clear();
                    if (response.getData() != null) {
                        patientList.addAll(response.getData());
                    }
                    if (patientList.size() > 0) {
                        // The selected patient's id is sent as hospitalIndex together with the
                        // current token.
                        PatientModel mainPatient = PatientNoticeHelper.selectDefaultPatient(patientList);
                        String patientId = mainPatient.getPatientId();
                        String token = MyApp.currentUser.getToken();
                        String fullUrl = String.format("https://app.hospital.example:9005/#/park?token=%s&hospitalIndex=%s", token, patientId);
                        BaseWebActivity.startWithUrl(getActivity(), fullUrl);
                    } else {
                        // With no patients the user is sent to the card-binding page instead of
                        // the parking page.
                        BaseWebActivity.startWithUrl(getActivity(), "https://web.hospital.example/patientManager/cardBind" + UrlConstants.buildUserQuery());
                    }

                } else {
                    showToast(response.getMsg() + "");
                }
            }
        });

        viewModel.appVersionRequest.getAppVersionListLiveData().observe(this, new Observer<BaseResponse<ArrayList<AppVersionModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<AppVersionModel>> appVersionModelBaseResponse) {
                ((BaseActivity) getActivity()).hideLoading();
                if (appVersionModelBaseResponse.getStatus() == 0) {
                    ArrayList<AppVersionModel> dataList = appVersionModelBaseResponse.getData();
                    if (dataList != null && dataList.size() > 0) {
                        // The first entry of the response is taken as the newest version; an empty
                        // or null list shows neither a dialog nor a toast.
                        latestVersion = dataList.get(0);
                        LogUtils.d("currentVersion ========> " + gson.toJson(latestVersion));
                        int versionCode = AppInfoUtil.getVersionCode(getActivity());
                        // Compares the installed integer code with the server's string code; for
                        // example, installed 41 against "42" shows the dialog, while against "41"
                        // it shows a toast. A non-numeric server code makes parseInt throw
                        // NumberFormatException.
                        if (versionCode < Integer.parseInt(latestVersion.getVersionCode())) {
                            // Only the exact string "1" makes the dialog forced; any other flag
                            // value gives an optional update.
                            if (latestVersion.getForceFlag().equals("1")) {
                                showUpdateDialog(true, latestVersion);
                            } else {
                                showUpdateDialog(false, latestVersion);
                            }
                        } else {
                            showToast("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
                        }
                    }
                } else {
                    showToast(appVersionModelBaseResponse.getMsg() + "");
                }
            }
        });
    }

    @Override
    protected void init() {
        // Sets up each grid the same way: an adapter over its list, a click listener that maps the
        // position back to that list's item, a 4-column grid, nested scrolling off so the grid
        // moves with the surrounding page, and a fixed size. It then fills the lists.
        recordMenuAdapter = new CenterMenuAdapter(getActivity(), recordMenus);
        recordMenuAdapter.setListener(new CenterMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CenterMenuAdapter adapter, int position) {
                // The position indexes the same list the adapter renders, so the tapped tile and
                // the dispatched code match as long as the list was refilled with a notify.
                handleMenuClick(recordMenus.get(position));
            }
        });
        binding.rcvListRecord.setLayoutManager(
                new GridLayoutManager(getActivity(), 4)
        );
        binding.rcvListRecord.setAdapter(recordMenuAdapter);
        binding.rcvListRecord.setNestedScrollingEnabled(false);
        binding.rcvListRecord.setHasFixedSize(true);

        supportMenuAdapter = new CenterMenuAdapter(getActivity(), supportMenus);
        supportMenuAdapter.setListener(new CenterMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CenterMenuAdapter adapter, int position) {
                handleMenuClick(supportMenus.get(position));
            }
        });
        binding.rcvListCommon.setLayoutManager(
                new GridLayoutManager(getActivity(), 4)
        );
        binding.rcvListCommon.setAdapter(supportMenuAdapter);
        binding.rcvListCommon.setNestedScrollingEnabled(false);
        binding.rcvListCommon.setHasFixedSize(true);

        settingsMenuAdapter = new CenterMenuAdapter(getActivity(), settingsMenus);
        settingsMenuAdapter.setListener(new CenterMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CenterMenuAdapter adapter, int position) {
                handleMenuClick(settingsMenus.get(position));
            }
        });
        binding.rcvListSetting.setLayoutManager(
                new GridLayoutManager(getActivity(), 4)
        );
        binding.rcvListSetting.setAdapter(settingsMenuAdapter);
        binding.rcvListSetting.setNestedScrollingEnabled(false);
        binding.rcvListSetting.setHasFixedSize(true);

        // Runs after all three adapters exist, because refreshMenus notifies each one.
        refreshMenus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result equal to -1, which is PERMISSION_DENIED, blocks the resume. An empty result
        // array sets no flag, so the download is retried and downloadAndInstallUpdate checks the
        // permission again itself.
        if (permissionRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            // 全部授权后继续下载更新
            if (!hasPermissionDismiss) {
                // Resumes only when a version check has already stored both the dialog and the
                // version.
                if (updateDialog != null && latestVersion != null) {
                    downloadAndInstallUpdate(updateDialog, latestVersion);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This can run before onCreateView sets viewModel, in which case the update below is skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only the phone bound in message when the page becomes visible; the menus stay
        // as they were until refreshMenus or refreshData runs.
        if (isVisibleToUser && viewModel != null) {
            viewModel.message.setValue(AppPrefs.getString(getActivity(), "userPhone", ""));
        }
    }
}
