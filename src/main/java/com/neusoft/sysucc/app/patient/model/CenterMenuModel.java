/*
 * Describes one menu entry as an icon resource id, an integer code and a display name, set through
 * the three-argument constructor or the setters.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class CenterMenuModel implements Serializable{
    private int iconResId;
    private int code;
    private String name;

    public CenterMenuModel(){};

    /**
     * Arguments go in the order icon id, code, name; the no-argument form leaves both ints at 0
     * and name null.
     */
    public CenterMenuModel(int resId, int c, String n) {
        this.iconResId = resId;
        this.code = c;
        this.name = n;
    }

    public int getCode() {
        return code;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
