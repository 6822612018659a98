/*
 * Queries the PacsLisReport controller for a card's report list through two server methods,
 * QueryReportList and QueryReportListNew. Both build the same request and unwrap the reply the
 * same way. Each sends cardNoId under the key cardId, plus whatever addTokenParam adds. The reply
 * is parsed into a ResultDto, and its return value is replaced with the PacsLisReportDto list
 * parsed from its result string.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IPacsLisReportService;
import com.neusoft.healthcarebao.zszl.dto.PacsLisReportDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacsLisReportService extends HttpServiceBase implements
        IPacsLisReportService {

    public PacsLisReportService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        return "PacsLisReport";
    }

    @Override
    public ResultDto<List<PacsLisReportDto>> queryCheckList(String cardNoId)
            throws NetworkException {
        String methodName = "QueryReportList";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", cardNoId);
        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        ResultDto<List<PacsLisReportDto>> resultDto;
        // A null reply produces a new ResultDto rather than null, so the caller still gets an
        // object. Its fields are whatever the no-argument constructor leaves.
        if (revalue != null) {
            resultDto = ResultDto.parse(revalue, ResultDto.class);
            resultDto.setReturnValue(PacsLisReportDto.parseList(resultDto
                    .getResultString()));
        } else {
            resultDto = new ResultDto<List<PacsLisReportDto>>();
        }
        return resultDto;
    }

    @Override
    public ResultDto<List<PacsLisReportDto>> queryReportListNew(String cardNoId)
            throws NetworkException {
        String methodName = "QueryReportListNew";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", cardNoId);
        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        ResultDto<List<PacsLisReportDto>> resultDto;
        if (revalue != null) {
            // Same handling as queryCheckList; only the server method name differs.
            resultDto = ResultDto.parse(revalue, ResultDto.class);
            resultDto.setReturnValue(PacsLisReportDto.parseList(resultDto
                    .getResultString()));
        } else {
            resultDto = new ResultDto<List<PacsLisReportDto>>();
        }
        return resultDto;
    }

}
