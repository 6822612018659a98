/*
 * Holds integer function codes as named constants, split by comment headers into a shared section
 * and a personal-center section; no two constants share a value. In the shared section the values
 * mostly fall into blocks of hundreds, and in the personal section they mostly fall in the 2000s.
 * Several values, such as 6666, 7777, 8008, 8888 and 9999, sit outside those blocks.
 */
package com.neusoft.healthcarebao.util;

public class FunctionCode {
    // ------------------------------------------共用-----------------------------------------
    public static final int register = 1001;

    public static final int waiting = 1101;

    public static final int pacslis = 1201;

    public static final int imageReport = 1202;

    public static final int bookDinner = 1203;

    public static final int bindInsCard = 1204;

    public static final int outHosp = 1205;

    public static final int medical_insurance_policy = 1206;

    public static final int hosp_navigation = 1208;

    /**
     * Declared among the shared codes, yet its value 2014 lies in the 2000s range used by the
     * personal-center codes, right after per_msg at 2013.
     */
    public static final int online_refund_layout = 2014;

    public static final int medical_record_copy = 1207;

    public static final int register_nopay = 1209;

    public static final int self_arrive = 1210;

    public static final int home_scan = 8008;

    public static final int clinicpay = 1301;

    public static final int finance = 1501;

    public static final int cloud_clinic = 1701;

    public static final int yks = 1801;

    public static final int yyjc = 1901;

    public static final int surgery = 1401;

    public static final int professional = 1601;

    public static final int user_guide = 6666;
    /**
     * onlineAddPoint and drugRemind share the 4000 block with drugList and prescriptionRemind,
     * which are declared in the personal section.
     */
    public static final int onlineAddPoint = 4001;
    public static final int apoint_add_point = 7777;

    public static final int drugRemind = 4003;

    // -----------------------------------个人中心功能---------------------------------
    public static final int per_fee = 8888;
    public static final int self_in_hosp = 9999;
    public static final int per_cwxx_zyxf = 2008;
    public static final int per_cwxx_mzxf = 2009;
    public static final int my_user_info = 2001;
    public static final int family_member_list = 2002;
    public static final int appointment_history = 2003; // 包括预约和挂号记录 和 待就诊
    public static final int clinic_history = 2004; // 就诊记录
    public static final int favorite_professional = 2005;
    public static final int my_message = 2006;
    public static final int cloud_clinic_history = 2007; // 复诊历史

    public static final int duomei = 2010;
    public static final int per_sb = 2011;
    public static final int per_cardcz = 2012;
    public static final int per_msg = 2013;
    public static final int drugList = 4002;
    public static final int prescriptionRemind = 4004;

    public static final int per_cwxx_kaxf = 2030;
    public static final int userHistoryList = 2033;
}
