/*
 * Fetches a patient's outpatient registration record from the FinOprRegister controller and
 * returns it as an OutpatientRegisterDto.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.OutpatientRegisterDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinOprRegisterService;

import java.util.HashMap;
import java.util.Map;

public class OutpatientRegisterService extends HttpServiceBase implements
        IFinOprRegisterService {

    public OutpatientRegisterService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        return "FinOprRegister";
    }


    @Override
    public OutpatientRegisterDto getFinOprRegisterByPatientId(String patientId) throws NetworkException {
        String methodName = "GetFinOprRegisterByPatientId";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("patientId", patientId);
        // No addTokenParam call is made here. The raw reply is parsed straight into the DTO
        // without a ResultDto wrapper, and a null reply gives null.
        String revalue = executor.executeMethod(methodName, params);

        return revalue == null ? null : OutpatientRegisterDto.parse(revalue);
    }

}
