/*
 * Maps a patient's age and gender to one of twelve default avatar image addresses, using six age
 * bands that are each split by gender. getAvatarByAgeAndGender takes both values as numeric
 * strings. getAvatarByIdCard gets them from an ID number through IdCardUtils and returns a generic
 * image when the number has an unexpected length. Both methods repeat the same band boundaries, so
 * any change to a band or an address must be made in both.
 */
package com.neusoft.sysucc.app.patient.display;

import android.text.TextUtils;

/**
 * 根据年龄和性别获取就诊人默认显示的头像地址。
 */
public class DefaultAvatarHelper {


    /**
     * Both strings must hold decimal integers, because Integer.parseInt throws
     * NumberFormatException for null, empty or non-numeric input and nothing here catches it.
     */
    public static String getAvatarByAgeAndGender(String ageStr, String genderStr) {
        //根据得到的年龄范围使用不同的头像
        int age = Integer.parseInt(ageStr);
        // Any positive gender value selects the male image, and zero or a negative value selects
        // the female one; for example "1" gives male and "0" gives female.
        int gender = Integer.parseInt(genderStr);

        // The bands are inclusive and contiguous (0–4, 5–11, 12–18, 19–35, 36–59), so age 18 takes
        // the 12–18 branch and age 19 takes the next one.
        if (age >= 0 && age <= 4) {
            if (gender > 0) {
                return "https://assets.example/img/Common/ph_0_4_male.png";
            } else {
                return "https://assets.example/img/Common/ph_0_4_female.png";
            }
        } else if (age >= 5 && age <= 11) {
            if (gender > 0) {
                return "https://assets.example/img/Common/ph_5_11_male.png";
            } else {
                return "https://assets.example/img/Common/ph_5_11_female.png";
            }
        } else if (age >= 12 && age <= 18) {
            if (gender > 0) {
                return "https://assets.example/img/Common/ph_12_18_male.png";
            } else {
                return "https://assets.example/img/Common/ph_12_18_female.png";
            }
        } else if (age >= 19 && age <= 35) {
            if (gender > 0) {
                return "https://assets.example/img/Common/ph_19_35_male.png";
            } else {
                return "https://assets.example/img/Common/ph_19_35_female.png";
            }
        } else if (age >= 36 && age <= 59) {
            if (gender > 0) {
                return "https://assets.example/img/Common/ph_36_59_male.png";
            } else {
                return "https://assets.example/img/Common/ph_36_59_female.png";
            }
        } else {
            // Every age not matched above lands here, which covers 60 and over as well as any
            // negative value.
            if (gender > 0) {
                return "https://assets.example/img/Common/ph_60_male.png";
            } else {
                return "https://assets.example/img/Common/ph_60_female.png";
            }
        }
    }


    /***
     * 根据身份证号码中的年龄和性别取相应的默认头像，
     * 号码长度不是15位或18位时返回通用默认头像。
     */
    public static String getAvatarByIdCard(String idCard) {
        // Only a non-empty value with a length of 15 or 18 reaches the age and gender lookup. An
        // empty value or any other length gets the generic image.
        if (!TextUtils.isEmpty(idCard) && (idCard.length() == 15 || idCard.length() == 18)) {
            // The same band and gender tests as in getAvatarByAgeAndGender follow, so for the same
            // age and gender both methods return the same address.
            int age = IdCardUtils.getAge(idCard);
            int gender = IdCardUtils.getGender(idCard);
            //根据得到的年龄范围使用不同的头像

            if (age >= 0 && age <= 4) {
                if (gender > 0) {
                    return "https://assets.example/img/Common/ph_0_4_male.png";
                } else {
                    return "https://assets.example/img/Common/ph_0_4_female.png";
                }
            } else if (age >= 5 && age <= 11) {
                if (gender > 0) {
                    return "https://assets.example/img/Common/ph_5_11_male.png";
                } else {
                    return "https://assets.example/img/Common/ph_5_11_female.png";
                }
            } else if (age >= 12 && age <= 18) {
                if (gender > 0) {
                    return "https://assets.example/img/Common/ph_12_18_male.png";
                } else {
                    return "https://assets.example/img/Common/ph_12_18_female.png";
                }
            } else if (age >= 19 && age <= 35) {
                if (gender > 0) {
                    return "https://assets.example/img/Common/ph_19_35_male.png";
                } else {
                    return "https://assets.example/img/Common/ph_19_35_female.png";
                }
            } else if (age >= 36 && age <= 59) {
                if (gender > 0) {
                    return "https://assets.example/img/Common/ph_36_59_male.png";
                } else {
                    return "https://assets.example/img/Common/ph_36_59_female.png";
                }
            } else {
                if (gender > 0) {
                    return "https://assets.example/img/Common/ph_60_male.png";
                } else {
                    return "https://assets.example/img/Common/ph_60_female.png";
                }
            }
        } else {
            // This generic image is reachable only from this method, because
            // getAvatarByAgeAndGender has no fallback.
            return "https://assets.example/img/Common/default_patient.png";
        }

    }

}
