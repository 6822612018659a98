/*
 * Plain serializable holder for a WeChat user's identifiers, nickname and avatar address, read and
 * written only through its getters and setters. Nothing is validated, so every field is null until
 * a setter runs and callers must allow for missing values.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 微信用户信息
 */
public class WxUserInfoModel implements Serializable {
    private String openId;
    private String unionId;
    private String nickName; // 昵称
    private String headImgUrl; // 头像地址

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
