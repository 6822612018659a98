/*
 * Wraps a list of CloudRegModel entries under data; it is null until setData, and getData returns
 * the stored list itself, so edits to it change this model.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: <云诊室>
 */

public class CloudRegsterListModel implements Serializable{


    private ArrayList<CloudRegModel> data;

    public ArrayList<CloudRegModel> getData() {
        return data;
    }

    public void setData(ArrayList<CloudRegModel> data) {
        this.data = data;
    }
}
