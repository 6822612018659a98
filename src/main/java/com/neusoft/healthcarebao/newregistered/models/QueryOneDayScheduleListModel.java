/*
 * Holds one day's schedule as a list of doctor schedules plus a single department schedule. Both
 * are set and read through plain accessors with no checks, so either may be null.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.util.ArrayList;

public class QueryOneDayScheduleListModel {
    private ArrayList <DoctScheduleModel> doctSchedule;
    private DeptScheduleModel deptSchedule;

    public ArrayList<DoctScheduleModel> getDoctSchedule() {
        return doctSchedule;
    }

    public void setDoctSchedule(ArrayList<DoctScheduleModel> doctSchedule) {
        this.doctSchedule = doctSchedule;
    }

    public DeptScheduleModel getDeptSchedule() {
        return deptSchedule;
    }

    public void setDeptSchedule(DeptScheduleModel deptSchedule) {
        this.deptSchedule = deptSchedule;
    }
}
