/*
 * Combines server fields, which have getters only, with showAll, the one mutable field. showAll
 * starts false, so a list begins collapsed until the screen calls setShowAll.
 */
package com.neusoft.healthcarebao.medicalguide.model;

import java.util.List;

/**
 * 一个取药窗口的取药信息；showAll 为界面上是否展开全部药品。
 */
public class DrugItem {
    private String name;
    private String sendState;
    private String windowName;
    /**
     * Null when the response leaves the list out.
     */
    private List<ClinicGuidDrugModel> drugCollection;
    private boolean showAll;

    public String getName() {
        return name;
    }

    public String getSendState() {
        return sendState;
    }

    public String getWindowName() {
        return windowName;
    }

    public List<ClinicGuidDrugModel> getDrugCollection() {
        return drugCollection;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
