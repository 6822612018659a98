package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

/**
 * 预约日历的回调（选中日期、翻月、长按、日历建好），即 Caldroid 的 CaldroidListener。
 */
public abstract class CaldroidListener extends com.roomorama.caldroid.CaldroidListener {
}
