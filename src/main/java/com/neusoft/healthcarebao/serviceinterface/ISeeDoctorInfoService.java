/*
 * Declares visit-result queries that each take a single string, either a patient ID or a serial
 * number. They return LIS and PACS results, recipe lists, pathography entries, or one
 * SeeDoctorOrderInfoDto, either found by serial number or taken as a patient's latest. A further
 * call gives a completion status string for a serial number. Every method may throw
 * NetworkException.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.SeeDoctorOrderInfoDto;
import com.neusoft.healthcarebao.dto.ViewLisDto;
import com.neusoft.healthcarebao.dto.ViewPacsDto;
import com.neusoft.healthcarebao.dto.ViewPathographyDto;
import com.neusoft.healthcarebao.dto.ViewRecipeDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

public interface ISeeDoctorInfoService {
    public List<ViewLisDto> getLisResultInfoByPatientId(String patientId) throws NetworkException;

    public List<ViewLisDto> getLisResultInfo(String serialNo) throws NetworkException;

    public List<ViewPacsDto> getPacsResultInfoByPatientId(String patientId) throws NetworkException;

    public List<ViewPacsDto> getPacsResultInfo(String serialNo) throws NetworkException;

    List<ViewRecipeDto> getRecipeInfoByPatientId(String patientId) throws NetworkException;


    /**
     * Returns a String, not a boolean, so callers must read its value as the implementation
     * defines it.
     */
    public String getLisPacsIsFinished(String serialNo) throws NetworkException;

    public List<ViewPathographyDto> getDoctorOrdersInfoByPatientId(String patientId) throws NetworkException;

    public SeeDoctorOrderInfoDto getOneSeeDoctorBySerialNo(String serialNo) throws NetworkException;

    public SeeDoctorOrderInfoDto getLastSeeDoctor(String patientId) throws NetworkException;
}
