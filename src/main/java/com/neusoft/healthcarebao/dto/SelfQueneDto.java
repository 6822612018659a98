/*
 * Plain holder for one patient's queue record: an index, a name, a system time string, an integer
 * status, an error message and the queue details as one string. It has no parsing of its own;
 * SelfQueneResp carries a list of these as its data.
 */
package com.neusoft.healthcarebao.dto;

public class SelfQueneDto
{

    private String patientIndex;
    
    private String patientName;

    private String sysTime;

    /**
     * Primitive int, so it reads 0 until set; 0 cannot be told apart from an explicit 0 status.
     */
    private int queueStatus;

    private String errorMsg;

    /**
     * Kept as raw text, not as a parsed list.
     */
    private String queues;

    public String getPatientIndex()
    {
        return patientIndex;
    }

    public void setPatientIndex(String patientIndex)
    {
        this.patientIndex = patientIndex;
    }

    public int getQueueStatus()
    {
        return queueStatus;
    }

    public void setQueueStatus(int queueStatus)
    {
        this.queueStatus = queueStatus;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public String getQueues()
    {
        return queues;
    }

    public void setQueues(String queues)
    {
        this.queues = queues;
    }
    

    public String getPatientName()
    {
        return patientName;
    }
    

    public void setPatientName(String patientName)
    {
        this.patientName = patientName;
    }

    public String getSysTime()
    {
        return sysTime;
    }

    public void setSysTime(String sysTime)
    {
        this.sysTime = sysTime;
    }

}
