/*
 * Declares a lookup returning a patient's supplementary queue number as a string.
 */
package com.neusoft.healthcarebao.serviceinterface;

public interface IAgainQueue {


    /**
     * 根据病人查询补充排队号
     * @param patientID
     * @return
     */
    String getNewSequencenumberByPatientid(String patientID);


}
