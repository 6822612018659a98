package com.neusoft.healthcarebao.dto;

/**
 * 候诊提醒设置项（IHouZenSetService 的列表元素；调用方不读其成员）。
 */
public class HouZenSetDto extends DtoBase {
}
