/*
 * Declares visit operations: adding a visit, applying for an outpatient visit id, deleting a
 * visit, and fetching one user's visit either as a single UserVisitDto or as a list. Every method
 * may throw NetworkException.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.UserVisitDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

public interface IVisitService {
    String AddVisitId(String hospitalId, String userrId,String hospitalName) throws NetworkException;

    String ApplyOutpatientVisitId(String userrId,String hospitalName) throws NetworkException;

    String DeleteVisit(String hospitalId, String userrId) throws NetworkException;

    UserVisitDto getVisitbyUserRid(String hospitalId, String userRid) throws NetworkException;

    List<UserVisitDto> getSyncVisitbyUserRid(String hospitalId, String userRid) throws NetworkException;



}
