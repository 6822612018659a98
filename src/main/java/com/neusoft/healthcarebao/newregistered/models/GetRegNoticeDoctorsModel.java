/*
 * Gson fills doctorList. It is null, not empty, when the key is absent, so check it before
 * iterating.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

/**
 * 挂号须知附带的推荐医生列表。
 */
public class GetRegNoticeDoctorsModel {
    private ArrayList<RecommendDocModel> doctorList;

    public ArrayList<RecommendDocModel> getDoctorList() {
        return doctorList;
    }
}
