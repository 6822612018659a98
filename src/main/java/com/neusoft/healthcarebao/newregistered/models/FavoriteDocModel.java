package com.neusoft.healthcarebao.newregistered.models;

/**
 * 关注的医生（QueryExpertListbyDocIDModel 的字段类型；调用方不读其成员）。
 */
public class FavoriteDocModel {
}
