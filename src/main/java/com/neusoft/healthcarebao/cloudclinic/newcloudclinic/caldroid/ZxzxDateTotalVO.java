package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

/**
 * 在线咨询日期汇总项（只作为列表元素类型出现，调用方不读其成员）。
 */
public class ZxzxDateTotalVO {
}
