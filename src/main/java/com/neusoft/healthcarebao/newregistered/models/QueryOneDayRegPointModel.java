/*
 * Groups a RegPointModel list with a schemaId and the isAddRegPoint, regLevel and stopFlag strings
 * that DocScheduleModel also has. It is the element type of the list in
 * QueryOneDayRegPointListResp.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

public class QueryOneDayRegPointModel {
    private String isAddRegPoint;
    private String schemaId;
    private String regLevel;
    /**
     * Returned by reference, so edits made through the getter change this object's list; it is
     * null until set.
     */
    private ArrayList<RegPointModel> regPointList;
    private String stopFlag;

    public String getSchemaId() {
        return schemaId;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public String getIsAddRegPoint() {
        return isAddRegPoint;
    }

    public void setIsAddRegPoint(String isAddRegPoint) {
        this.isAddRegPoint = isAddRegPoint;
    }

    public ArrayList<RegPointModel> getRegPointList() {
        return regPointList;
    }

    public void setRegPointList(ArrayList<RegPointModel> regPointList) {
        this.regPointList = regPointList;
    }

    public String getStopFlag() {
        return stopFlag;
    }

    public void setStopFlag(String stopFlag) {
        this.stopFlag = stopFlag;
    }
}
