/*
 * Groups one dictionary type name with its list of DictDataModel entries; both are null until set,
 * and the getter returns the stored list rather than a copy.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DictTypeModel implements Serializable {

    private String dictType;
    private ArrayList<DictDataModel> dictData;

    public ArrayList<DictDataModel> getDictData() {
        return dictData;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictData(ArrayList<DictDataModel> dictData) {
        this.dictData = dictData;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }
}
