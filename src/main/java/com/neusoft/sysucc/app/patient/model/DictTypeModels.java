/*
 * Holds a list of DictTypeModel groups with no lookup by type, so callers scan the list; duplicate
 * dictType values are not prevented.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DictTypeModels implements Serializable {

    private ArrayList<DictTypeModel> dictTypeModels;

    public ArrayList<DictTypeModel> getDictTypeModels() {
        return dictTypeModels;
    }

    public void setDictTypeModels(ArrayList<DictTypeModel> dictTypeModels) {
        this.dictTypeModels = dictTypeModels;
    }
}
