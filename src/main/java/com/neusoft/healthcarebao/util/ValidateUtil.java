/*
 * The checks are independent: a form calls them one after another and stops at the first false.
 * Patterns and limits are fixed here, except the name and card lengths, which come from integer
 * resources through myContext. Every method that can fail uses myContext, so it must hold a live
 * context before any check runs.
 */
package com.neusoft.healthcarebao.util;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.sysucc.app.patient.R;

import java.util.regex.Pattern;

/**
 * 注册、找回密码和就诊人资料的输入校验。每个方法校验一项，不合格时用 Toast 提示原因并返回 false。
 * myContext 由 CreateUtil.Create 填入。
 */
public class ValidateUtil {

    public static Context myContext;

    /**
     * Matched against the trimmed input: "13912345678" passes, "12912345678" fails on the second
     * digit, and a 12-digit number fails on length.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final int PWD_MIN = 6;
    private static final int PWD_MAX = 16;
    private static final int ADDRESS_MAX = 100;

    private static boolean fail(int resId) {
        Toast.makeText(myContext, myContext.getString(resId), Toast.LENGTH_LONG).show();
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 11 位手机号，1 开头、第二位 3-9
     */
    public static boolean PhoneNumber(String phone) {
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) {
            return fail(R.string.error_hint_phone);
        }
        return true;
    }

    /**
     * 密码 6 到 16 位，不含空格
     */
    public static boolean Pwd(String pwd) {
        // The length is taken on the raw string with no trim, and any space fails: "abc12" (5
        // characters) fails, as does a 17-character password.
        if (pwd == null || pwd.length() < PWD_MIN || pwd.length() > PWD_MAX || pwd.contains(" ")) {
            return fail(R.string.error_hint_pwd);
        }
        return true;
    }

    /**
     * 短信验证码 4 到 6 位数字
     */
    public static boolean VerfiyCode(String code) {
        if (code == null || !VERIFY_CODE.matcher(code.trim()).matches()) {
            return fail(R.string.error_hint_verifycode);
        }
        return true;
    }

    /**
     * 姓名按字节数限长（R.integer.realname_minLength 到 realname_maxLength）
     */
    public static boolean Name(String name) {
        if (isEmpty(name)) {
            return fail(R.string.error_hint_realName);
        }
        // getBytes uses Android's default charset, UTF-8, so each Chinese character counts as 3
        // bytes; a two-character Chinese name measures 6 against the resource limits.
        int length = name.trim().getBytes().length;
        int min = myContext.getResources().getInteger(R.integer.realname_minLength);
        int max = myContext.getResources().getInteger(R.integer.realname_maxLength);
        if (length < min || length > max) {
            return fail(R.string.error_hint_realName);
        }
        return true;
    }

    public static boolean Gender(String gender) {
        if (isEmpty(gender)) {
            return fail(R.string.error_hint_gender);
        }
        return true;
    }

    /**
     * 出生日期须能识别，且不晚于今天
     */
    public static boolean DateOfBirth(String dateOfBirth) {
        // A result of 0 from DateTimeUtil.getDateLong is taken as an unreadable date, and the
        // result is compared with the current instant rather than with the end of today.
        long date = DateTimeUtil.getDateLong(dateOfBirth);
        if (isEmpty(dateOfBirth) || date == 0 || date > System.currentTimeMillis()) {
            return fail(R.string.error_hint_dateofbirth);
        }
        return true;
    }

    public static boolean Address(String address) {
        // The limit is 100 characters of the trimmed text, whereas Name counts bytes.
        if (isEmpty(address) || address.trim().length() > ADDRESS_MAX) {
            return fail(R.string.error_hint_address);
        }
        return true;
    }

    /**
     * 诊疗卡号按字符数限长（R.integer.cardNo_minLength 到 cardNo_maxLength）
     */
    public static boolean CarNo(String cardNo) {
        // A null card number counts as length 0 and goes through the same resource limits as any
        // other value.
        int length = cardNo == null ? 0 : cardNo.trim().length();
        int min = myContext.getResources().getInteger(R.integer.cardNo_minLength);
        int max = myContext.getResources().getInteger(R.integer.cardNo_maxLength);
        if (length < min || length > max) {
            return fail(R.string.error_hint_cardNo);
        }
        return true;
    }

    public static boolean Realationship(String relationship) {
        if (isEmpty(relationship)) {
            return fail(R.string.error_hint_relationship);
        }
        return true;
    }

    /**
     * 证件类型为身份证时校验 18 位号码及其校验位，其它证件只要求不为空
     */
    public static boolean IdCard(String type, String number) {
        if (isEmpty(number)) {
            return fail(R.string.error_hint_idcard);
        }
        // Only the type that IdCardUtil.getId maps to DefaultId gets the checksum; every other
        // type passes once the number is non-blank.
        if (!IdCardUtil.DefaultId.equals(IdCardUtil.getId(type))) {
            return true;
        }
        // Upper-casing lets a lower-case final 'x' match the "X" entry in check.
        String idstr = number.trim().toUpperCase();
        if (idstr.length() != 18) {
            return fail(R.string.error_hint_idcard);
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 indexes
        // check to give the required 18th character: a sum of 189 leaves 2, so the number must end
        // in "X".
        int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        String[] check = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idstr.charAt(i);
            if (c < '0' || c > '9') {
                return fail(R.string.error_hint_idcard);
            }
            sum += (c - '0') * weight[i];
        }
        if (!check[sum % 11].equals(idstr.substring(17))) {
            return fail(R.string.error_hint_idcard);
        }
        return true;
    }
}
