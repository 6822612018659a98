/*
 * Pairs a default patient with the index of the page to show, with constructors that set neither,
 * the index alone, or both.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 首页页面模型
 */
public class HomeUIModel implements Serializable {
    private PatientModel defaultPatient; // 默认就诊人
    /**
     * index starts at 0, so the no-argument constructor selects index 0. defaultPatient stays null
     * unless the two-argument constructor or its setter supplies it.
     */
    private int index = 0; // 显示的页面index

    public HomeUIModel() {
    }

    public HomeUIModel(int index) {
        this.index = index;
    }

    public HomeUIModel(int index, PatientModel patientModel) {
        this.index = index;
        this.defaultPatient = patientModel;
    }

    public PatientModel getDefaultPatient() {
        return defaultPatient;
    }

    public int getIndex() {
        return index;
    }

    public void setDefaultPatient(PatientModel defaultPatient) {
        this.defaultPatient = defaultPatient;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
