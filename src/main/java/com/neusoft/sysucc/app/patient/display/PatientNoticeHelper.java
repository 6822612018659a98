/*
 * Turns notice and patient data into display values: the action label and icon address for a
 * notice, a relative time string for a notice timestamp, and a default patient chosen from a list.
 * getNoticeActionText and getNoticeImageUrl both branch on the same six-digit notice type string
 * but keep separate tables, so a new type needs an entry in each. selectDefaultPatient stores its
 * choice on the MyApp singleton as well as returning it. convertModel copies one model into
 * another class through a Gson JSON round trip.
 */
package com.neusoft.sysucc.app.patient.display;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.MyApp;
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;

import java.util.ArrayList;

public class PatientNoticeHelper {

    //根据通知类型，获取不同的通知动作显示文字
    public static String getNoticeActionText(DynamicItemModel model) {

        // Every branch calls equals on the type, so a null type throws NullPointerException. The
        // first group also parses regDate with Long.parseLong, which throws NumberFormatException
        // for a missing or non-digit value, and that exception is not caught here.
        String type = model.getNoticeType();

        //通知页面使用 根据通知类型 定义不同的动作文字，如“查看详情”、“立即交费” 等
        if (type.equals("010001")
                || type.equals("010101")
                || type.equals("010201")
                || type.equals("010203")
                || type.equals("010202")
                || type.equals("010205")
                || type.equals("010206")) {

            //这些类型显示通知时间：挂号日期须为毫秒时间戳字符串，只在这里解析
            return DateFormatUtils.formatMillis(Long.parseLong(model.getRegDate()), DateFormatUtils.DEFAULT_FORMAT);

        } else if (type.equals("010301")
                || type.equals("010302")) {
            return "查看详情";

        } else if (type.equals("010501")) {
            return "立即交费";

        } else if (type.equals("010601")) {
            return "交费记录";

        } else if (type.equals("010701")) {
            return "重新交费";

        } else if (type.equals("010401")) {
            return "查看详情";

        } else if (type.equals("010402")) {
            return "用药说明";

        } else if (type.equals("010801")) {
            return "查看详情";

        } else if (type.equals("010802")) {
            return "查看详情";

        } else if (type.equals("010901")) {
            return "立即评价";

        } else if (type.equals("020001")) {
            // 020001 matches explicitly, yet it yields the same empty label as an unknown type.
            return "";

        } else if (type.equals("020002")) {
            return "立即交费";

        } else if (type.equals("020003")) {
            return "查看详情";

        } else if (type.equals("020101")) {
            return "立即充值";

        } else if (type.equals("020201")) {
            return "查看详情";

        } else if (type.equals("020301")) {
            return "重新充值";

        } else if (type.equals("020302")) {
            return "查看详情";

        } else if (type.equals("020401")) {
            return "立即办理";

        } else if (type.equals("020501")) {
            return "查看记录";

        } else if (type.equals("030001")
                || type.equals("030101")
                || type.equals("030201")
                || type.equals("030202")
                || type.equals("030203")
                || type.equals("030204")) {
            return "查看详情";

        } else if (type.equals("030301")
                || type.equals("030305")) {
            return "立即问诊";

        } else if (type.equals("030302")) {
            return "查看详情";

        } else if (type.equals("030303")) {
            return "查看详情";

        } else if (type.equals("030304")) {
            return "立即评价";

        } else if (type.equals("030401")) {
            return "立即交费";

        } else if (type.equals("030402")) {
            return "交费记录";

        } else if (type.equals("030501")) {
            return "立即预约";

        } else if (type.equals("030502")) {
            return "查看详情";

        } else if (type.equals("010403")) {
            return "立即参与";
        }
        // Unmatched types fall through to an empty label, including 030403, which does have an
        // icon in getNoticeImageUrl.
        return "";
    }


    /**
     * 选取默认就诊人。
     */
    public static PatientModel selectDefaultPatient(ArrayList<PatientModel> list) {
        // A null list throws inside the try and is handled like an empty one: the stored default
        // is cleared and null is returned.
        try {
            if (list.size() > 0) {

                // List order decides the result: the first patient whose defaultFlag is exactly
                // "1" wins, and any later flagged entries are ignored.
                for (PatientModel model : list) {
                    if (!TextUtils.isEmpty(model.getDefaultFlag()) && model.getDefaultFlag().equals("1")) {
                        // The choice is stored on the app instance before returning, so code that
                        // reads the default later sees the same patient.
                        MyApp.getInstance().setDefaultPatient(model);
                        return model;
                    }
                }

                //如果没有就诊人被设置为默认，选取第一个
                MyApp.getInstance().setDefaultPatient(list.get(0));
                return list.get(0);

            } else {
                // An empty list clears any default stored earlier instead of leaving it in place.
                MyApp.getInstance().setDefaultPatient(null);
                return null;
            }
        } catch (Exception ex) {
            MyApp.getInstance().setDefaultPatient(null);
            return null;
        }

    }


    //获取通知图标图片
    public static String getNoticeImageUrl(DynamicItemModel item) {

        // Each branch appends a path to this base, so the result is always a full address, and
        // unknown types get the default icon.
        String img = "https://assets.example/img";
        //获取推送图片
        switch (item.getNoticeType()) {
            case "010001":
            case "010101":
            case "010201":
            case "010202":
            case "010203":
            case "010205":
            case "010206":
                img += "/boradCast/bc_mz_gh.png";
                break;

            case "010301":
            case "010302":
                img += "/boradCast/bc_mz_hz.png";
                break;

            case "010401":
            case "010402":
            case "010403":
                img += "/boradCast/bc_mz_fy.png";
                break;

            case "010501":
            case "010601":
            case "010701":
                img += "/boradCast/bc_mz_jf.png";
                break;

            case "010801":
                img += "/boradCast/bc_mz_jcyy.png";
                break;

            case "010802":
                img += "/boradCast/bc_mz_bg.png";
                break;

            case "010901":
                img += "/boradCast/bc_mz_jzpj.png";
                break;

            case "020001":
            case "020002":
                img += "/boradCast/bc_zy_ry.png";
                break;

            case "020003":
            case "020101":
            case "020201":
            case "020301":
                img += "/boradCast/bc_zy_yjj.png";
                break;

            case "020302":
                img += "/boradCast/bc_zy_qd.png";
                break;

            case "020401":
                img += "/boradCast/bc_zy_cy.png";
                break;

            case "020501":
                img += "/boradCast/bc_zy_jzpj.png";
                break;

            case "030001":
            case "030101":
            case "030201":
            case "030202":
            case "030203":
            case "030204":
            case "030302":
            case "030303":
                img += "/boradCast/bc_yzs_cloud.png";
                break;

            case "030301":
            case "030305":
                img += "/boradCast/bc_yzs_wz.png";
                break;

            case "030304":
                img += "/boradCast/bc_yzs_jzpj.png";
                break;

            case "030401":
            case "030402":
            case "030403":
                img += "/boradCast/bc_yzs_mzjfjl.png";
                break;

            case "030501":
                img += "/boradCast/bc_yzs_jcyy.png";
                break;

            case "030502":
                img += "/boradCast/bc_yzs_jcyyjl.png";
                break;

            default:
                //默认
                img += "/boradCast/bc_moren.png";
                break;
        }

        return img;
    }

    /***
     * 将服务器返回的通知时间戳转换成显示用的日期字符串
     */
    public static String formatNoticeTime(String timeStamp) {

        // The notice time and the current time are both formatted as yyyyMMdd day strings, so the
        // same-day test can compare them as strings and the day difference can treat them as
        // numbers.
        String strOri = DateFormatUtils.formatDate(timeStamp, "yyyyMMdd");
        String strCurrent = DateFormatUtils.formatDate(System.currentTimeMillis() + "", "yyyyMMdd");

        if (strOri.equals(strCurrent)) {
            //今天
            return DateFormatUtils.formatDate(timeStamp, "HH:mm");
        } else {
            //判断是不是昨天
            if ((Long.parseLong(strCurrent) - Long.parseLong(strOri)) < 2) {
                // The yyyyMMdd strings are subtracted as numbers. Consecutive days in the same
                // month differ by 1 and reach this branch, while days in different months or years
                // differ by far more and go on to the year test.
                return "昨天";
            } else {
                //当年的消息 显示MM月dd日
                if (strCurrent.substring(0, 4).equals(strOri.substring(0, 4))) {
                    // A matching year, compared through the first four characters, shows month and
                    // day only; otherwise control reaches the full-date format at the end.
                    return DateFormatUtils.formatDate(timeStamp, "MM月dd日");
                }
            }
        }

        return DateFormatUtils.formatDate(timeStamp, "yyyy年MM月dd日");
    }


    /***
     * 不同类型的ModelA之间转换为ModelB
     * modelA 当前类型的实体
     * claText 转换后的ModelB类型信息 ModelB.class
     */
    public static <A, B> B convertModel(A modelA, Class<B> claText) {
        // Fields are matched by their JSON names. Fields of A that B lacks are dropped, and fields
        // of B that A lacks keep whatever Gson leaves in them. Any exception during the round trip
        // is logged and turned into a null result.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(modelA);
            B modelB = gson.fromJson(json, claText);
            // The converted object's toString is written to the debug log on every call.
            LogUtils.debug("modelA2B A=" + modelA.getClass() + " B=" + claText + " 转换后=" + modelB);
            return modelB;
        } catch (Exception exp) {
            LogUtils.debug("modelA2B Exception=" + modelA.getClass() + " " + claText + " " + exp.getMessage());
            return null;
        }
    }
}
