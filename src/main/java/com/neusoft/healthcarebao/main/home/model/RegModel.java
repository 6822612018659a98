/*
 * Wraps a RegDto read from the server together with two values the screen sets afterwards. regDto
 * has no setter, so it only arrives through deserialization, while cardNo and imageUrl stay null
 * until set.
 */
package com.neusoft.healthcarebao.main.home.model;

/**
 * 首页的在途挂号：挂号信息，以及界面补上的就诊卡号与头像地址。
 */
public class RegModel {
    private RegDto regDto;
    private String cardNo;
    private String imageUrl;

    public RegDto getRegDto() {
        return regDto;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * 首页把就诊人的头像编号（imageId，"1".."8"）放在这里
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
