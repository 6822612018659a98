/*
 * Holds one doctor row for the registration search: identity, department, title, avatar link and
 * the schedule and fee details of a slot. It has only getters and setters, with no checks or
 * conversion. Every scalar is a String, so flags and codes such as is4Online or noonCode must be
 * compared as text, for example "1".equals(getIs4Online()), and counts or fees must be parsed
 * before any arithmetic.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

//医生信息
public class SearchDocModel {

    private String id;//医生id
    private String name;//医生姓名
    private String specialty;//擅长
    private String deptId;//科室id
    private String deptName;//科室名称
    private String title;//职称
    private String imageUrl;//头像Url
    /**
     * These three single values sit beside regInfos, which can carry the same three values again,
     * one RegInfoModel per level.
     */
    private String regRemainder;//挂号剩余(人数)
    private String regFee;//挂号金额
    private String regLevel;//挂号类别(普通，专家等)
    private String scheduleHint;//排班提示
    private String is4Online;//是否是网上挂号排班 0、否 1、是
    /**
     * Kept as digit text, so a whole-day slot is the string "3" and must be matched with equals,
     * not as a number.
     */
    private String noonCode;//时段编码（0上午，1下午，2晚上,3全天）
    private String regPointID; //限制号段id
    private String intro;//医生介绍
    private String tk;
    private String isAddRegPoint;//网上是否允许加号 0、否 1、是
    /**
     * The setter stores the caller's list by reference and the getter returns that same object, so
     * changing the list outside also changes this model; the field is null until set.
     */
    private ArrayList<RegInfoModel> regInfos;//挂号信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRegRemainder() {
        return regRemainder;
    }

    public void setRegRemainder(String regRemainder) {
        this.regRemainder = regRemainder;
    }

    public String getRegFee() {
        return regFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public String getScheduleHint() {
        return scheduleHint;
    }

    public void setScheduleHint(String scheduleHint) {
        this.scheduleHint = scheduleHint;
    }

    public String getIs4Online() {
        return is4Online;
    }

    public void setIs4Online(String is4Online) {
        this.is4Online = is4Online;
    }

    public String getNoonCode() {
        return noonCode;
    }

    public void setNoonCode(String noonCode) {
        this.noonCode = noonCode;
    }

    public String getRegPointID() {
        return regPointID;
    }

    public void setRegPointID(String regPointID) {
        this.regPointID = regPointID;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public String getIsAddRegPoint() {
        return isAddRegPoint;
    }

    public void setIsAddRegPoint(String isAddRegPoint) {
        this.isAddRegPoint = isAddRegPoint;
    }

    public ArrayList<RegInfoModel> getRegInfos() {
        return regInfos;
    }

    public void setRegInfos(ArrayList<RegInfoModel> regInfos) {
        this.regInfos = regInfos;
    }
}
