package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

/**
 * 日期换算（Date 与 date4j DateTime 之间），沿用 Caldroid 的 CalendarHelper。
 */
public class CalendarHelper extends com.roomorama.caldroid.CalendarHelper {
}
