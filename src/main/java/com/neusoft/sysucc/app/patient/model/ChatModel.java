/*
 * Pairs a group id with an optional doctor name; the one-argument constructor leaves doctorName
 * null, so readers of getDoctorName must allow for null.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * @Description: <对话类>
 */

public class ChatModel implements Serializable {
    private String groupId;
    private String doctorName;

    public ChatModel(){}

    public ChatModel(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Sets both fields as given; null is accepted for either.
     */
    public ChatModel(String groupId, String doctorName) {
        this.groupId = groupId;
        this.doctorName = doctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
