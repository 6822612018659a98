/*
 * Bundles a doctor's schedule entries, as a DocScheduleModel list, with a FavoriteDocModel; it is
 * the payload of QueryExpertListbyDocIDResp, and each part stays null until set.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

public class QueryExpertListbyDocIDModel {
    private ArrayList<DocScheduleModel> docSchedules;
    private FavoriteDocModel favoriteDoctDto;

    public FavoriteDocModel getFavoriteDoctDto() {
        return favoriteDoctDto;
    }

    public void setFavoriteDoctDto(FavoriteDocModel favoriteDoctDto) {
        this.favoriteDoctDto = favoriteDoctDto;
    }

    public ArrayList<DocScheduleModel> getDocSchedules() {
        return docSchedules;
    }

    public void setDocSchedules(ArrayList<DocScheduleModel> docSchedules) {
        this.docSchedules = docSchedules;
    }
}
