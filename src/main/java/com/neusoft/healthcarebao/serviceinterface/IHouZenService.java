/*
 * Declares lookups of ViewHouzhenInfoDto records, as lists keyed by patient ID or as single
 * records keyed by houzhen ID or patient serial number.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ViewHouzhenInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

public interface IHouZenService {
    List<ViewHouzhenInfoDto> getHouzhenHintByPatientId(String patientID) throws NetworkException;

    ViewHouzhenInfoDto getHouzhenItem(String houzhenID) throws NetworkException;

    ViewHouzhenInfoDto getHouzhenListForPatientSerialNo(String patientSerialNo) throws NetworkException;

    List<ViewHouzhenInfoDto> getHouzhenListByPatientIdAndTime(String patientID) throws NetworkException;

    /**
     * Has the same parameter and return types as getHouzhenItem: one houzhen ID in, one record
     * out.
     */
    public ViewHouzhenInfoDto getHouzhen(String houzhenID) throws NetworkException;

}
