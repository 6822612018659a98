/*
 * Holds the stored reminder lists, one per category (clinic, inpatient and cloud clinic), plus a
 * timestamp. MessageListActivity reads and writes it as JSON with Gson under the "dynamic_message"
 * preference key and replaces one list on each delete; it is also Serializable.
 */
package com.neusoft.healthcarebao.main.dynamic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 智能提醒集合类
 */

public class MessageModel implements Serializable {
    private ArrayList<MessageItem> clinicRemind; // 门诊提醒

    private ArrayList<MessageItem> inpatientRemind; // 住院提醒

    private ArrayList<MessageItem> cloudRemind; // 云诊室提醒

    /**
     * Not read or set by MessageListActivity; Gson uses the field name as the JSON key.
     */
    private long timestemp;

    public ArrayList<MessageItem> getClinicRemind() {
        return clinicRemind;
    }

    public void setClinicRemind(ArrayList<MessageItem> clinicRemind) {
        this.clinicRemind = clinicRemind;
    }

    public ArrayList<MessageItem> getInpatientRemind() {
        return inpatientRemind;
    }

    public void setInpatientRemind(ArrayList<MessageItem> inpatientRemind) {
        this.inpatientRemind = inpatientRemind;
    }

    public ArrayList<MessageItem> getCloudRemind() {
        return cloudRemind;
    }

    public void setCloudRemind(ArrayList<MessageItem> cloudRemind) {
        this.cloudRemind = cloudRemind;
    }

    public long getTimestemp() {
        return timestemp;
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
    }
}
