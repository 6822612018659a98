package com.neusoft.healthcarebao.selfcheckin.model;

/**
 * 自助排队项（只作为 SelfQueueUpModel 的字段类型出现，调用方不读其成员）。
 */
public class SelfQueueUpDto {
}
