/*
 * Holds two strings, authInfoForPathology and noticeForPathology, delivered inside NoticeResp;
 * both are stored and returned unchanged and stay null until set.
 */
package com.neusoft.healthcarebao.newregistered.models;

public class NoticeType {
    private String authInfoForPathology;
    private String noticeForPathology;

    public String getAuthInfoForPathology() {
        return authInfoForPathology;
    }

    public void setAuthInfoForPathology(String authInfoForPathology) {
        this.authInfoForPathology = authInfoForPathology;
    }

    public String getNoticeForPathology() {
        return noticeForPathology;
    }

    public void setNoticeForPathology(String noticeForPathology) {
        this.noticeForPathology = noticeForPathology;
    }
}
