/*
 * Declares visit operations for inpatients: registering a visit with a hospital name and inpatient
 * number, deleting a visit, and fetching one user's visit. Each may throw NetworkException.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.UserVisitDto;
import com.neusoft.healthcarebao.service.NetworkException;

public interface IVisitInpatientService {
	String AddVisitId(String hospitalId, String userrId,String hospitalName,String inPatientNo) throws NetworkException;

	String DeleteVisit(String hospitalId, String userrId) throws NetworkException;
	UserVisitDto GetVisitByUserRid(String hospitalName, String userRid) throws NetworkException;
}
