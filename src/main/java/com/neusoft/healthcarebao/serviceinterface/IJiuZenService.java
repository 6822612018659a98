/*
 * Declares lookups of ViewJiuzhenInfoDto records: every record for a patient filtered by a
 * DataLoadType, the latest record for a patient, and one record by jiuzhen ID.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.ViewJiuzhenInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

public interface IJiuZenService {
    List<ViewJiuzhenInfoDto> getAlljiuZhen(String patientID, DataLoadType type) throws NetworkException;

    public ViewJiuzhenInfoDto getLatestRecorder(String patientID) throws NetworkException;

    public ViewJiuzhenInfoDto getjiuZhenInfo(String jiuzhenID) throws NetworkException;

}
