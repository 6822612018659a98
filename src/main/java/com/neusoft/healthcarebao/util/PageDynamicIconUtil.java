/*
 * Turns a tapped menu item into navigation. toActivityByCode reads the item's function code,
 * builds an Intent for the matching screen, and starts it at the end only if one was built. Most
 * codes require login: when isLogin is false, toLogin opens the login screen for a result instead.
 * Several codes also need a chosen patient, so a null intent sends the user to the member picker
 * through toSelectFamily. Both detours put the function code into their request codes, so the
 * returned result can be matched back to the menu item.
 */
package com.neusoft.healthcarebao.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.lorritec.newask.Activity.ChatActivity;
import com.neusoft.healthcarebao.BookDinnerActivity;
import com.neusoft.healthcarebao.ComWebViewActivity;
import com.neusoft.healthcarebao.CommonWebViewActivity;
import com.neusoft.healthcarebao.CwxxInPatientListActivity;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.PacsLisReport.ReportListNewActivity;
import com.neusoft.healthcarebao.PerFeeWebViewActivity;
import com.neusoft.healthcarebao.SelfInHospWebViewActivity;
import com.neusoft.healthcarebao.access.AccessActivity;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.clinicpay.history.ClinicFeeListActivity;
import com.neusoft.healthcarebao.cloudclinic.history.BookingCloudClinicList2Activity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.NotPayActivity;
import com.neusoft.healthcarebao.drug.list.DrugListActivity;
import com.neusoft.healthcarebao.drug.remind.DrugRemindActivity;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.help.HelpUserActivity;
import com.neusoft.healthcarebao.insurance.MedInsuranceActivity;
import com.neusoft.healthcarebao.navigation.NavigationActivity;
import com.neusoft.healthcarebao.newregistered.SelectDeptTypeActivity;
import com.neusoft.healthcarebao.prescription.PrescriptionRemindActivity;
import com.neusoft.healthcarebao.register.appointment.SelectExpertDateActivity;
import com.neusoft.healthcarebao.register.appointment.history.RegisterInfoListActivity;
import com.neusoft.healthcarebao.selfcheckin.SelfCheckInActivity;
import com.neusoft.healthcarebao.surgery.SurgeryProgressListAcitvity;
import com.neusoft.healthcarebao.waiting.WaitingActivity;
import com.neusoft.healthcarebao.yyjc.YYJCActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PageDynamicIconUtil {

    /**
     * Request code sent with the phone-state permission request in case "008"; the grant or denial
     * comes back to the activity's onRequestPermissionsResult with this value.
     */
    private static final int REQUEST_PHONE_STATE = 1001;

    /**
     * 根据功能码获取图标
     */
    public static int getImageByFunCode(int pageNum, String funcCode) {
        return 0;
    }

    /**
     * 根据摸状调取方法
     */
    public static void toActivityByCode(Activity activity, boolean isLogin, Intent intent, MenuModel menuModel) {

        // Stays null on every path that detours to login, member selection or the permission
        // prompt, and for a code with no case, so the final check starts nothing.
        Intent it = null;
        // A switch on a String calls hashCode on it, so a null function code throws
        // NullPointerException here.
        String Code = menuModel.getFunCode();
        switch (Code) {
            // Registration needs no login; "020", "021", "022", "024" and "025" likewise build
            // their Intent unconditionally.
            case "001":// 预约挂号
                it = new Intent(activity, SelectDeptTypeActivity.class);
                break;
            case "002":// 预约云门诊
                // Login gate used by most cases: without login the login screen opens for a result
                // with request code 1 followed by the function code, e.g. "002" gives 1002, and no
                // target screen starts.
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, BookingCloudClinicList2Activity.class);
                }
                break;
            case "003":// 预约检查
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    // A null intent means no patient has been chosen yet, so the member picker
                    // opens with request code 2 followed by the code, e.g. "003" gives 2003;
                    // otherwise every extra of the passed intent is copied onto the new Intent.
                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, YYJCActivity.class);
                        it.putExtras(intent.getExtras());
                    }
                }
                break;
            case "004":// 自助签到
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, SelfCheckInActivity.class);
                }
                break;
            case "005":// 我要候诊
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, WaitingActivity.class);
                        it.putExtras(intent.getExtras());
                    }
                }
                break;

            case "006":// 预约查询
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, RegisterInfoListActivity.class);
                    it.putExtra("from", 1);
                }
                break;

            case "007":// 待支付
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {

                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, NotPayActivity.class);
                        // The flag is put before the passed extras are copied, so a "paymentFlag"
                        // key among those extras would replace "not_pay".
                        it.putExtra("paymentFlag", "not_pay");
                        it.putExtras(intent.getExtras());
                    }
                }
                break;
            case "008":// 健康咨询
                // Consulting needs no login but does need READ_PHONE_STATE; without it the
                // permission is requested and the method returns at once, so the chat opens only
                // on a later tap after the grant.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            REQUEST_PHONE_STATE);
                    return;
                }
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId requires READ_PHONE_STATE, which the check above has confirmed by
                // this point.
                String deviceId = tm.getDeviceId();

                it = new Intent(activity, ChatActivity.class);
                // The user id comes from the "app_info" preferences, or is an empty string when
                // none is stored.
                String userId = activity.getApplicationContext().getSharedPreferences("app_info", Context.MODE_PRIVATE).getString("userId", "");
                it.putExtra("appUserId", userId);
                it.putExtra("appDeviceId", deviceId);
                // A Class object is stored as a Serializable extra, so the chat screen can open
                // this screen for a doctor.
                it.putExtra("doctorClass", SelectExpertDateActivity.class);// 医生页面Activity
                break;
            case "009":// 处方提醒

                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, PrescriptionRemindActivity.class);
                }
                break;
            case "010":// 我的药品
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, DrugListActivity.class);
                }
                break;
            case "011":// 我的报告
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, ReportListNewActivity.class);
                }
                break;
            case "012":// 自助入院
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, SelfInHospWebViewActivity.class);
                    it.putExtra("title", "自助入院");
                }
                break;
            case "013":// 预缴金
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, PerFeeWebViewActivity.class);
                    it.putExtra("title", "预交金");
                }
                break;
            case "014":// 床位信息
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, CwxxInPatientListActivity.class);
                        it.putExtras(intent.getExtras());
                    }
                }
                break;
            // Codes "015" and "026" have no statements, so tapping them starts nothing.
            case "015":
                break;
            case "016":// 自助出院
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, ComWebViewActivity.class);
                    // Passes the menu item's URL unchanged, along with the session token held by
                    // the application object.
                    it.putExtra("url", menuModel.getUrl());
                    it.putExtra("token", ((MyApp) activity.getApplication()).getToken());
                    it.putExtra("title", "自助出院");
                }
                break;
            case "017":// 手术进度
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, SurgeryProgressListAcitvity.class);
                        it.putExtras(intent.getExtras());
                    }
                }
                break;
            case "018":// 门禁
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, AccessActivity.class);
                }
                break;
            case "019":// 送餐服务
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, BookDinnerActivity.class);
                        it.putExtras(intent.getExtras());
                    }
                }
                break;
            case "020":// 使用帮助
                it = new Intent(activity, HelpUserActivity.class);
                break;
            case "021":// 院内导航
                it = new Intent(activity, NavigationActivity.class);
                break;
            case "022":// 就诊指南
                it = new Intent(activity, ComWebViewActivity.class);
                // 先转义不属于编码序列的 %，再解码
                String url = menuModel.getUrl().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                // URLDecoder throws IllegalArgumentException on a % not followed by two hex
                // digits, which the escaping prevents: "a%zz%41" becomes "a%25zz%41" and decodes
                // to "a%zzA"; a + also decodes to a space. Only UnsupportedEncodingException is
                // caught, and that cannot occur for UTF-8.
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                it.putExtra("url", url);
                it.putExtra("title", "院内导航");
                break;
            case "023":// 病案复印
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, ComWebViewActivity.class);

                    it.putExtra("url", menuModel.getUrl());
                    it.putExtra("token", ((MyApp) activity.getApplication()).getToken());
                    it.putExtra("title", "病案复印");
                }
                break;
            case "024":// 满意度调查

                it = new Intent(activity, ComWebViewActivity.class);

                it.putExtra("url", "https://www.wjx.cn/jq/43888090.aspx");
                it.putExtra("title", "满意度调查");
                break;
            case "025":// 生活指南
                // With no component set, the system picks an app that handles VIEW for the fixed
                // web address; if no app can, startActivity throws ActivityNotFoundException.
                it = new Intent();
                it.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://openbox.mobilem.360.cn/qcms/view/t/detail?t=2&sid=3254677");
                it.setData(content_url);
                break;
            case "026":
                break;

            case "027":// 医保查询

                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, MedInsuranceActivity.class);
                }
                break;
            case "028":// 自费账单
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, ClinicFeeListActivity.class);
                }
                break;
            case "029":// 服药提醒

                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    if (intent == null) {
                        toSelectFamily(activity, Code);
                    } else {
                        it = new Intent(activity, DrugRemindActivity.class);
                        it.putExtras(intent.getExtras());
                    }
                }
                break;
            case "030":// 陪护结算
                if (!isLogin) {
                    toLogin(activity, Code);
                } else {
                    it = new Intent(activity, CommonWebViewActivity.class);
                    // Unlike "016" and "023", the token goes into the query string of a fixed
                    // address rather than into a separate extra.
                    it.putExtra("url", "https://www.1-1dr.com/AutoLoginServlet?token=" + ((MyApp) activity.getApplication()).getToken());
                    it.putExtra("title", "陪护结算");

                }
                break;
        }
        // Single launch point: every case that built an Intent reaches here after its break, while
        // the detours have already started their own screen for a result.
        if (it != null)
            activity.startActivity(it);
    }

    /**
     * 跳转登录界面
     */
    private static void toLogin(Activity activity, String code) {
        Intent it = new Intent(activity, LoginActivity.class);
        // "1" is prefixed to the three-digit code, so the login-gated codes "002" to "030" give
        // request codes 1002 to 1030; a non-numeric code would make parseInt throw
        // NumberFormatException.
        int requestCode = Integer.parseInt("1" + code);
        activity.startActivityForResult(it, requestCode);

    }

    /**
     * 跳转选择就诊人界面
     */
    private static void toSelectFamily(Activity activity, String code) {

        Intent it = new Intent(activity, SelectMemberActivity.class);
        // Same scheme with prefix "2", e.g. "029" gives 2029, which keeps picker results apart
        // from login results.
        int requestCode = Integer.parseInt("2" + code);
        activity.startActivityForResult(it, requestCode);
    }

}
