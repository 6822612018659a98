/*
 * Response object extending BaseVO whose data field holds a list of FavoriteDoctor entries, read
 * and replaced through a getter and setter.
 */
package com.neusoft.healthcarebao.professional.model;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class FavoriteDoctorResp extends BaseVO {

    private ArrayList<FavoriteDoctor> data;

    public ArrayList<FavoriteDoctor> getData() {
        return data;
    }

    public void setData(ArrayList<FavoriteDoctor> data) {
        this.data = data;
    }

}
