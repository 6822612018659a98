/*
 * Reads surgery progress for a card from the Surgery controller. Both methods call the same server
 * method, GetSurgeryProgress, sending cardId plus whatever addTokenParam adds. They differ only in
 * how the result string is parsed: as one SurgeryDto or as a list of SurgeryListDto.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ISurgeryProgressService;
import com.neusoft.healthcarebao.zszl.dto.SurgeryDto;
import com.neusoft.healthcarebao.zszl.dto.SurgeryListDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurgeryProgressService extends HttpServiceBase implements
        ISurgeryProgressService {

    public SurgeryProgressService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        return "Surgery";
    }

    @Override
    public ResultDto<SurgeryDto> getSurgeryProgress(String cardNoId)
            throws NetworkException {
        String methodName = "GetSurgeryProgress";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", cardNoId);
        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        ResultDto<SurgeryDto> resultDto;
        // A null reply gives a new ResultDto, not null. Any reply is parsed whatever its rn, so
        // the return value is set even when the server reports an error.
        if (revalue != null) {
            resultDto = ResultDto.parse(revalue, ResultDto.class);
            resultDto.setReturnValue(SurgeryDto.parse(resultDto
                    .getResultString()));
        } else {
            resultDto = new ResultDto<SurgeryDto>();
        }
        return resultDto;
    }

    @Override
    public ResultDto<List<SurgeryListDto>> querySurgeryProgressList(
            String cardNoId) throws NetworkException {
        String methodName = "GetSurgeryProgress";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", cardNoId);
        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        ResultDto<List<SurgeryListDto>> resultDto;
        if (revalue != null) {
            resultDto = ResultDto.parse(revalue, ResultDto.class);
            // The same server reply is read as a list here, so the caller chooses the shape by
            // choosing the method.
            resultDto.setReturnValue(SurgeryListDto.parseList(resultDto
                    .getResultString()));
        } else {
            resultDto = new ResultDto<List<SurgeryListDto>>();
        }
        return resultDto;
    }

}
