/*
 * Maps a state code string to its label by parsing it as an index into Text. For example, " 3 " is
 * trimmed to 3 and returns Text[3], while "9", "-1", "abc" or null all give an empty string.
 */
package com.neusoft.healthcarebao.util;

/**
 * 云门诊预约状态码与显示文字；Text 的下标即状态码（"0" 到 "8"）。
 */
public class CloudClinicStateUtil {

    public static final String[] Text = new String[] { "待审核", "待接诊", "已接诊", "已取消", "已退费", "已完成", "医生退号", "退费中",
            "患者退号" };

    /**
     * 未知或非数字的状态码为 ""
     */
    public static String getText(String state) {
        try {
            int index = Integer.parseInt(state.trim());
            if (index >= 0 && index < Text.length) {
                return Text[index];
            }
        } catch (Exception e) {
        }
        return "";
    }
}
