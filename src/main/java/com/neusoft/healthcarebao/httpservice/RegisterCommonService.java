/*
 * Serves the registration screens from the Register controller: hospital and department lists and
 * the registration notice. The list methods put app.getToken under accountRid and also call
 * addTokenParam. They parse the reply into a ResultDto and turn its result string into DTO lists,
 * leaving null when no reply came. The two getRegNotice methods instead report a missing reply
 * inside the ResultDto, with rn set to -1 and rd set to a message. They fill the return value only
 * when rn is 0.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IRegisterCommonService;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterCommonService extends HttpServiceBase implements
        IRegisterCommonService {

    public RegisterCommonService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        return "Register";
    }

    @Override
    public List<RegListInfoDto> getRegisterNavigate(String accountRId)
            throws NetworkException {
        return null;
    }

    @Override
    public List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(
            String hospitalID, String bigDepartmentID)
            throws NetworkException {
        // hospitalID is sent under the key parentRid.
        String methodName = "GetDepartments";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("parentRid", hospitalID);
        params.put("accountRid", app.getToken());
        addTokenParam(params);
        String returnValue = executor.executeMethod(methodName, params);
        List<ViewDeptInfoDto> dtoList = null;
        if (returnValue != null) {
            ResultDto<String> resultDto = ResultDto.parse(returnValue,
                    ResultDto.class);
            dtoList = ViewDeptInfoDto.parseList(resultDto.getResultString());
        }
        return dtoList;
    }

    @Override
    public List<HospitalInfoDto> getHospitals(String userRid)
            throws NetworkException {
        String methodName = "GetHospitals";

        Map<String, Object> params = new HashMap<String, Object>();
        // userRid is sent as given. A null reply leaves dtoList null instead of an empty list.
        params.put("userRid", userRid);
        params.put("accountRid", app.getToken());
        addTokenParam(params);

        String returnValue = executor.executeMethod(methodName, params);
        List<HospitalInfoDto> dtoList = null;
        if (returnValue != null) {
            ResultDto<String> resultDto = ResultDto.parse(returnValue,
                    ResultDto.class);
            dtoList = HospitalInfoDto.parseList(resultDto.getResultString());
        }
        return dtoList;
    }

    @Override
    public ResultDto<RegNoticeDto> getRegNotice(
            String token) throws NetworkException {
        Map<String, Object> params = new HashMap<String, Object>();

        String methodName = "GetRegNotice";
        // Login state picks both the server method and the credential call. Logged-in users get
        // GetRegNoticeDoctors with addTokenParam, and others get GetRegNotice with
        // addTempTokenParam.
        if (app.isLogin()) {
            methodName = "GetRegNoticeDoctors";
            addTokenParam(params);
        } else {
            addTempTokenParam(params);
        }
        String revalue = executor.executeMethod(methodName, params);
        ResultDto<RegNoticeDto> resultDto;
        if (revalue != null) {
            resultDto = ResultDto.parse(revalue, ResultDto.class);
            // The notice body is parsed only when rn is 0. For any other code the return value
            // stays unset, and rn and rd carry the server's answer.
            if (resultDto.getRn() == 0) {
                RegNoticeDto dto = RegNoticeDto.parse(resultDto.getResultString());
                resultDto.setReturnValue(dto);
            }
        } else {
            // rn -1 with a fixed message stands for a missing reply, so this method never returns
            // null.
            resultDto = new ResultDto<RegNoticeDto>();
            resultDto.setRn(-1);
            resultDto.setRd("访问服务器失败");
        }
        return resultDto;
    }

    @Override
    public ResultDto<String> getRegNotice()
            throws NetworkException {
        // Always uses addTempTokenParam and the plain GetRegNotice method, whatever the login
        // state, and keeps the notice as its raw string.
        String methodName = "GetRegNotice";

        Map<String, Object> params = new HashMap<String, Object>();
        addTempTokenParam(params);

        String returnValue = executor.executeMethod(methodName, params);
        ResultDto<String> resultDto;
        if (returnValue != null) {
            resultDto = ResultDto.parse(returnValue, ResultDto.class);
            if (resultDto.getRn() == 0) {
                resultDto.setReturnValue(resultDto.getResultString());
            }
        } else {
            resultDto = new ResultDto<String>();
            resultDto.setRn(-1);
            resultDto.setRd("访问服务器失败");
        }
        return resultDto;
    }

}
