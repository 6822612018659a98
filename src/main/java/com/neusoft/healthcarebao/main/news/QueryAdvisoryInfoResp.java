/*
 * Carries the news list in data; Gson leaves it null when the key is missing, so callers check it
 * before use.
 */
package com.neusoft.healthcarebao.main.news;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 资讯列表的应答。
 */
public class QueryAdvisoryInfoResp extends BaseVO {
    private ArrayList<NewsModel> data;

    public ArrayList<NewsModel> getData() {
        return data;
    }
}
