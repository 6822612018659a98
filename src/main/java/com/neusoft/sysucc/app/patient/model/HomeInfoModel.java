/*
 * Groups the content of one home screen: a banner list, eight HomeMenuModel menu lists, a
 * HomeNoticeModel notice list and one imSig string. Each list is stored and returned by reference,
 * with no copying, so a caller that changes a returned list changes the one held here. Every list
 * stays null until its setter runs.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页模型数据
 */
public class HomeInfoModel implements Serializable {
    /**
     * The fields are declared as ArrayList rather than List, so setters accept only ArrayList
     * instances. Java serialization of this object also writes the list elements, so those
     * elements must be serializable as well.
     */
    private ArrayList<BannerModel> bannerModels;
    private ArrayList<HomeMenuModel> checkMenu;
    private ArrayList<HomeMenuModel> cheerMenu;
    private ArrayList<HomeMenuModel> clinicMenu;
    private ArrayList<HomeMenuModel> comMenu;
    private ArrayList<HomeNoticeModel> hospNotices;
    /**
     * imSig is the only non-list field; it is stored as given and returned unchanged.
     */
    private String imSig;
    private ArrayList<HomeMenuModel> inpMenu;
    private ArrayList<HomeMenuModel> knowMenu;
    private ArrayList<HomeMenuModel> netMenu;
    private ArrayList<HomeMenuModel> topMenu;

    public ArrayList<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public ArrayList<HomeMenuModel> getCheckMenu() {
        return checkMenu;
    }

    public ArrayList<HomeMenuModel> getCheerMenu() {
        return cheerMenu;
    }

    public ArrayList<HomeMenuModel> getClinicMenu() {
        return clinicMenu;
    }

    public ArrayList<HomeMenuModel> getComMenu() {
        return comMenu;
    }

    /**
     * Notices use HomeNoticeModel rather than HomeMenuModel, so this list cannot be passed where a
     * menu list is expected.
     */
    public ArrayList<HomeNoticeModel> getHospNotices() {
        return hospNotices;
    }

    public String getImSig() {
        return imSig;
    }

    public ArrayList<HomeMenuModel> getInpMenu() {
        return inpMenu;
    }

    public ArrayList<HomeMenuModel> getKnowMenu() {
        return knowMenu;
    }

    public ArrayList<HomeMenuModel> getNetMenu() {
        return netMenu;
    }

    public ArrayList<HomeMenuModel> getTopMenu() {
        return topMenu;
    }

    /**
     * Stores the given reference; passing null clears the banners, and a later getBannerModels
     * then returns null.
     */
    public void setBannerModels(ArrayList<BannerModel> bannerModels) {
        this.bannerModels = bannerModels;
    }

    public void setCheckMenu(ArrayList<HomeMenuModel> checkMenu) {
        this.checkMenu = checkMenu;
    }

    public void setCheerMenu(ArrayList<HomeMenuModel> cheerMenu) {
        this.cheerMenu = cheerMenu;
    }

    public void setClinicMenu(ArrayList<HomeMenuModel> clinicMenu) {
        this.clinicMenu = clinicMenu;
    }

    public void setComMenu(ArrayList<HomeMenuModel> comMenu) {
        this.comMenu = comMenu;
    }

    public void setHospNotices(ArrayList<HomeNoticeModel> hospNotices) {
        this.hospNotices = hospNotices;
    }

    public void setImSig(String imSig) {
        this.imSig = imSig;
    }

    public void setInpMenu(ArrayList<HomeMenuModel> inpMenu) {
        this.inpMenu = inpMenu;
    }

    public void setKnowMenu(ArrayList<HomeMenuModel> knowMenu) {
        this.knowMenu = knowMenu;
    }

    public void setNetMenu(ArrayList<HomeMenuModel> netMenu) {
        this.netMenu = netMenu;
    }

    public void setTopMenu(ArrayList<HomeMenuModel> topMenu) {
        this.topMenu = topMenu;
    }
}
