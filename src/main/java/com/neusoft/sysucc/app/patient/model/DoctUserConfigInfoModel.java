/*
 * Per-doctor settings held as strings: doctorCode, the isMute and isVoice flags, and a mute start
 * and end time, each with a plain getter and setter.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * @Description: <复诊设置文本 是否勿扰>
 */

public class DoctUserConfigInfoModel implements Serializable {

    private String doctorCode;
    /**
     * The flags are strings, not booleans, so callers compare text values; null means the value
     * was never set.
     */
    private String isMute;
    private String isVoice;
    /**
     * Start and end times are stored independently; nothing checks their format or that start
     * comes before end.
     */
    private String muteEndTime;
    private String muteStartTime;

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getIsMute() {
        return isMute;
    }

    public String getIsVoice() {
        return isVoice;
    }

    public String getMuteEndTime() {
        return muteEndTime;
    }

    public String getMuteStartTime() {
        return muteStartTime;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public void setIsVoice(String isVoice) {
        this.isVoice = isVoice;
    }

    public void setMuteEndTime(String muteEndTime) {
        this.muteEndTime = muteEndTime;
    }

    public void setMuteStartTime(String muteStartTime) {
        this.muteStartTime = muteStartTime;
    }
}
