/*
 * Holds one patient's queue record: patient index and name, a queue status, an error message, a
 * system time string and a nested SelfQueueUpDto. Every field is a private String or object with a
 * plain getter and setter and no validation, and each starts as null.
 */
package com.neusoft.healthcarebao.selfcheckin.model;

public class SelfQueueUpModel {
    private String patientIndex;
    private String patientName;
    private String queueStatus;
    private String errorMsg;
    private String sysTime;
    /**
     * A single SelfQueueUpDto object rather than a list.
     */
    private SelfQueueUpDto queues;

    public String getPatientIndex() {
        return patientIndex;
    }

    public void setPatientIndex(String patientIndex) {
        this.patientIndex = patientIndex;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getQueueStatus() {
        return queueStatus;
    }

    public void setQueueStatus(String queueStatus) {
        this.queueStatus = queueStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public SelfQueueUpDto getQueues() {
        return queues;
    }

    public void setQueues(SelfQueueUpDto queues) {
        this.queues = queues;
    }
}
