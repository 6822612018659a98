/*
 * Response wrapper with a list of SearchDocModel doctor rows on top of BaseVO; the field is
 * package-private, so same-package code can read it without the getter.
 */
package com.neusoft.healthcarebao.newregistered.models;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class SearchDocListResp extends BaseVO{
    ArrayList<SearchDocModel> data;

    public ArrayList<SearchDocModel> getData() {
        return data;
    }

    public void setData(ArrayList<SearchDocModel> data) {
        this.data = data;
    }
}
