/*
 * Decides what happens when a home menu item is tapped, based on the HomeMenuModel's loginFlag,
 * patientFlag, otherFlag and funCode. For items that need login, a logged-out user goes to
 * LoginActivity, and a logged-in user with no default patient gets an add-patient dialog when
 * patientFlag is 1. Otherwise a target URL is built and opened in BaseWebActivity, except that two
 * funCodes launch a WeChat mini program instead. URLs get UrlConstants.buildUserQuery() appended
 * or have their {name} placeholders filled. UserSession and MyApp's default patient are read on
 * every call, so the outcome reflects the state at tap time.
 */
package com.neusoft.sysucc.app.patient.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.constants.UrlConstants;
import com.neusoft.sysucc.app.patient.model.HomeMenuModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MenuJumper {

    private static final int LOGIN_REQUEST_CODE = 1001;

    /**
     * jump and open are both plain aliases of openMenuItem.
     */
    public static void jump(Activity activity, HomeMenuModel model) {
        openMenuItem(activity, model);
    }

    public static void open(Activity activity, HomeMenuModel model) {
        openMenuItem(activity, model);
    }

    public static void openMenuItem(Activity activity, HomeMenuModel model) {
        // loginFlag 1 means the item requires login; any other value opens it directly. otherFlag
        // 0 means the base user query is appended; any other value leads to funCode-specific
        // handling.
        int loginFlag = model.getLoginFlag();
        int otherFlag = model.getOtherFlag();
        
        // 获取默认患者ID
        String patientId = MyApp.getInstance().getDefaultPatient() != null ? MyApp.getInstance().getDefaultPatient().getPatientId() : "";

        if (loginFlag == 1) {
            // 需要登录
            if (UserSession.isLoggedIn()) {
                // 已登录，检查是否需要患者信息
                if (model.getPatientFlag() == 1 && MyApp.getInstance().getDefaultPatient() == null) {
                    // 需要患者信息但未添加患者
                    showAddPatientDialog(activity);
                } else {
                    // Every funCode branch below either sets targetUrl or returns after launching
                    // a mini program. The isEmpty check before opening also covers a null result.
                    String targetUrl = null;
                    // 构建目标URL
                    if (otherFlag == 0) {
                        // otherFlag=0: 基础query
                        targetUrl = model.getUrl() + UrlConstants.buildUserQuery();
                    } else {
                        // 业务query
                        String url = model.getUrl();
                        // 特殊的处理逻辑都放这里
                        if(model.getFunCode().equals("041")){
                            // 041, 022, 005 and 033 build the same URL as the otherFlag 0 path.
                            targetUrl = url + UrlConstants.buildUserQuery();
                        }else if(model.getFunCode().equals("022")){
                            targetUrl = url + UrlConstants.buildUserQuery();
                        }else if(model.getFunCode().equals("042")){
                            // Example: url "page?a=1" with patientId "88" becomes "page?a=1", then
                            // the user query, then "&userid=88".
                            targetUrl = url + UrlConstants.buildUserQuery() + "&userid=" + patientId;
                        }else if(model.getFunCode().equals("036")){
                            // Milliseconds since the epoch, so every tap yields a different URL.
                            targetUrl = url + UrlConstants.buildUserQuery() + "&timestamp=" + System.currentTimeMillis();
                        }else if(model.getFunCode().equals("005")){
                            targetUrl = url + UrlConstants.buildUserQuery();
                        } else if (model.getFunCode().equals("033")) {
                            targetUrl = model.getUrl() + UrlConstants.buildUserQuery();
                        } else if (model.getFunCode().equals("013")) {
                            try {
                                PatientModel patient = MyApp.getInstance().getDefaultPatient();
                                if (patient != null) {
                                    //u_n=患者姓名（病历号：xxxx）
                                    //使用UTF-8进行URL编码，防止中文字符出现乱码问题
                                    String displayName = patient.getPatientName() + "（病历号：" + patient.getCardNo() + "）";
                                    // URLEncoder applies form encoding: spaces become '+', and the
                                    // full-width parentheses and Chinese text become %XX UTF-8
                                    // sequences. UTF-8 is always supported by the platform, so the
                                    // catch is not expected to run.
                                    String encodedName = URLEncoder.encode(displayName, "UTF-8");
                                    targetUrl = url + UrlConstants.buildUserQuery() + "&u_n=" + encodedName;
                                } else {
                                    // 如果患者信息为空，则只追加空参数
                                    targetUrl = url + UrlConstants.buildUserQuery() + "&u_n=";
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                // 编码失败时回退到原URL
                                targetUrl = url;
                            }
                        }else if(model.getFunCode().equals("045")){
                            // Both mini-program branches return without opening a web page. The
                            // card number goes into the path as-is, and without a default patient
                            // safePatientId is left empty.
                            String miniAppId = "YOUR_WX_APP_ID";
                            String miniAppPath;
                            if (MyApp.getInstance().getDefaultPatient() == null) {
                                 miniAppPath = "pages/entry/index?safePatientId=&hospitalId=20003&hospitalBranch=&moduleName=afterDiagnosisPlan&path=%2Fpages%2FintelligentFollowUp%2FafterDiagnosisPlan%3Forigin%3DafterDiagnosisPlan&channelId=cx";
                            }else {
                                String cardNo =  MyApp.getInstance().getDefaultPatient().getCardNo();//病历号
                                miniAppPath = "pages/entry/index?safePatientId="+cardNo+"&hospitalId=20003&hospitalBranch=&moduleName=afterDiagnosisPlan&path=%2Fpages%2FintelligentFollowUp%2FafterDiagnosisPlan%3Forigin%3DafterDiagnosisPlan&channelId=cx";
                            }

                            launchMiniProgram(activity, miniAppId, "YOUR_MINI_PROGRAM_ID", miniAppPath);
                            return;
                        }else if(model.getFunCode().equals("055")){

                            // Same flow as 045, but with the followUp module and with
                            // safePatientId placed last in the path.
                            String miniAppId = "YOUR_WX_APP_ID";
                            String miniAppPath;
                            if (MyApp.getInstance().getDefaultPatient() != null) {
                                String cardNo = MyApp.getInstance().getDefaultPatient().getCardNo();//病历号
                               miniAppPath = "pages/entry/index?hospitalId=20003&hospitalBranch=&moduleName=followUp&path=%2Fpages%2FintelligentFollowUp%2Findex%3Forigin%3DfollowUp&channelId=&safePatientId="+cardNo;
                            }else {
                                miniAppPath = "pages/entry/index?hospitalId=20003&hospitalBranch=&moduleName=followUp&path=%2Fpages%2FintelligentFollowUp%2Findex%3Forigin%3DfollowUp&channelId=&safePatientId=";
                            }

                            launchMiniProgram(activity, miniAppId, "YOUR_MINI_PROGRAM_ID", miniAppPath);
                            return;
                        } else {
                            // 默认处理：检查并替换URL中的占位符
                            targetUrl = fillUrlPlaceholders(url);
                        }
                    }

                    // URL为空时不打开页面
                    if (!TextUtils.isEmpty(targetUrl)) {
                        BaseWebActivity.startWithUrl(activity, targetUrl);
                    }
                }
            } else {
                // 未登录，跳转登录页
                LoginActivity.startForResultFromMain(activity);
            }
        } else {
            // 不要求登录，otherFlag为0时拼接基础query，否则原样打开
            String url = otherFlag == 0 ? model.getUrl() + UrlConstants.buildUserQuery() : model.getUrl();
            // Items that don't require login skip the patient check, funCode handling and
            // placeholder filling. Their URL is passed to BaseWebActivity without an empty check.
            BaseWebActivity.startWithUrl(activity, url);
        }
    }

    /**
     * 填充URL中的占位符
     * @param url 原始URL
     * @return 替换占位符后的URL
     */
    private static String fillUrlPlaceholders(String url) {
        // String.replace swaps every literal occurrence (no regex), in the order written.
        // openMenuItem only calls this after isLoggedIn() returned true. Example:
        // "page?t={token}&c={cardNo}" with token "abc" and card number "123" becomes
        // "page?t=abc&c=123".
        if (UserSession.isLoggedIn()) {
            // 登录用户，使用实际信息替换占位符
            url = url.replace("{token}", MyApp.currentUser.getToken())
                    .replace("{userId}", MyApp.currentUser.getUserId());
            
            // 替换患者信息占位符
            if (MyApp.getInstance().getDefaultPatient() != null) {
                PatientModel patient = MyApp.getInstance().getDefaultPatient();
                // String.replace throws NullPointerException on a null replacement. Each patient
                // field used here, like the token and userId above, must therefore be non-null.
                url = url.replace("{cardNo}", patient.getCardNo())
                        .replace("{patientName}", patient.getPatientName())
                        .replace("{patientId}", patient.getPatientId())
                        .replace("{idNo}", patient.getIdCardNo())
                        .replace("{phone}", patient.getTel())
                        .replace("{icCardNo}", patient.getIcCardNo())
                        .replace("{gender}", patient.getGender());
            } else {
                // 如果没有患者信息，清空患者相关占位符
                url = url.replace("{cardNo}", "")
                        .replace("{patientName}", "")
                        .replace("{patientId}", "")
                        .replace("{idNo}", "")
                        .replace("{phone}", "")
                        .replace("{icCardNo}", "")
                        .replace("{gender}", "");
            }
        } else {
            // 未登录用户，清空所有占位符
            url = url.replace("{token}", "")
                    .replace("{userId}", "")
                    .replace("{cardNo}", "")
                    .replace("{patientName}", "")
                    .replace("{patientId}", "")
                    .replace("{idNo}", "")
                    .replace("{phone}", "")
                    .replace("{icCardNo}", "")
                    .replace("{gender}", "");
        }
        // Placeholders not in these lists, and all other text, come back unchanged.
        return url;
    }

    //启动小程序
    private static void launchMiniProgram(Context context, String appId, String userName, String path) {
        // A new IWXAPI is created for each launch. appId is the calling app's WeChat id, while
        // userName names the target mini program.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; //小程序原始 gh_xxx
        req.path = path;
        req.miniprogramType = 0;//0:release正式版，1:test测试版，2:preview体验版
        mWxApi.sendReq(req);
    }

    private static void showAddPatientDialog(Context context) {
        // The positive button rechecks login at click time, since the session may have ended while
        // the dialog was open. The negative button's handler does nothing.
        new CustomAlertDialog(context).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("当前账户暂无就诊人\n是否确认添加？")
                .setPositiveButton("去添加", v -> {
                    // 跳转到患者添加页面
                    if (UserSession.isLoggedIn()) {
                        // Opens the card-binding page with the base user query appended.
                        String url = "https://portal.hospital.example/patientManager/cardBind" + UrlConstants.buildUserQuery();
                        BaseWebActivity.startWithUrl(context, url);
                    } else {
                        LoginActivity.startForResultFromMain(context);
                    }
                })
                .setNegativeButton("取消", v -> {})
                .show();
    }

    private static void startLoginForResult(Activity activity, String pendingInfo) {
        // The result comes back to this activity's onActivityResult with request code 1000.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1000);
    }


}
