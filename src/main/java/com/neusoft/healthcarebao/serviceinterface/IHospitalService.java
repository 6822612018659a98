/*
 * Declares hospital information lookups returning HospitalInfoDto: all hospitals, one hospital by
 * ID, and sub-hospitals by sub-hospital ID, either singly or as a list.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

public interface IHospitalService {
    List<HospitalInfoDto> getAllHospitals() throws NetworkException;

    public HospitalInfoDto getHospital(String hospitalID)
            throws NetworkException;


    HospitalInfoDto getHospitalSub(String hospitalSubID) throws NetworkException;

    List<HospitalInfoDto> getHospitalSubList(String hospitalSubID) throws NetworkException;
}
