/*
 * Holds one outpatient guide result as plain properties: registration info, lists of recipe,
 * report, drug and non-drug items, and a NoticeList of hint texts. Getters hand back the stored
 * ArrayList itself, so a caller's edits change the model. Any field never set reads as null rather
 * than as an empty list, so callers need null checks before iterating.
 */
package com.neusoft.healthcarebao.medicalguide.model;

import java.util.ArrayList;

public class ClinicGuideInfoModel {
    /**
     * 科室信息
     */
    private RegInfo regInfo;
    /**
     * 检验单列表
     */
    private ArrayList<RecipeItem> recipeList;
    /**
     * 检查单列表
     */
    private ArrayList<ReportItem> reportList;
    /**
     * 药品单列表
     */
    private ArrayList<DrugItem> drugList;
    /**
     * 非药品单列表
     */
    private ArrayList<UnDrugItem> unDrugList;
    /**
     * 提示信息
     */
    private NoticeList noticeList;

    public RegInfo getRegInfo() {
        return regInfo;
    }

    public void setRegInfo(RegInfo regInfo) {
        this.regInfo = regInfo;
    }

    public ArrayList<RecipeItem> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(ArrayList<RecipeItem> recipeList) {
        this.recipeList = recipeList;
    }

    public ArrayList<ReportItem> getReportList() {
        return reportList;
    }

    public void setReportList(ArrayList<ReportItem> reportList) {
        this.reportList = reportList;
    }

    public ArrayList<DrugItem> getDrugList() {
        return drugList;
    }

    public void setDrugList(ArrayList<DrugItem> drugList) {
        this.drugList = drugList;
    }

    public ArrayList<UnDrugItem> getUnDrugList() {
        return unDrugList;
    }

    public void setUnDrugList(ArrayList<UnDrugItem> unDrugList) {
        this.unDrugList = unDrugList;
    }

    public NoticeList getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(NoticeList noticeList) {
        this.noticeList = noticeList;
    }
}
