/*
 * Carries one entry of the list in QueryDeptRegPointNewResp: id, name, remainder, timestemp,
 * timesCode and schemaId, all as strings. Implementing Serializable lets instances go through Java
 * serialization, for example as an Intent extra.
 */
package com.neusoft.healthcarebao.newregistered.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a field stops older serialized forms from reading back.
 */
public class ComRegPointModel implements Serializable {
    private String id;
    private String name;
    private String remainder;
    private String timestemp;
    private String timesCode;
    private String schemaId;

    public String getSchemaId() {
        return schemaId;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    public String getTimesCode() {
        return timesCode;
    }

    public void setTimesCode(String timesCode) {
        this.timesCode = timesCode;
    }

    public String getTimestemp() {
        return timestemp;
    }

    public void setTimestemp(String timestemp) {
        this.timestemp = timestemp;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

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
}
