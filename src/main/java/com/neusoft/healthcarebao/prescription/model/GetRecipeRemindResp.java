/*
 * Response body for the pharmacy-window call list, adding a list of RecipeRemindModel entries to
 * the fields inherited from BaseVO.
 */
package com.neusoft.healthcarebao.prescription.model;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

/**
 * 取药窗叫号model
 */
public class GetRecipeRemindResp extends BaseVO{
    private ArrayList<RecipeRemindModel> data;

    public ArrayList<RecipeRemindModel> getData() {
        return data;
    }

    public void setData(ArrayList<RecipeRemindModel> data) {
        this.data = data;
    }
}
