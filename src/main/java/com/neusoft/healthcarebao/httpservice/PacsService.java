/*
 * Looks up the result URL for one executed order item from the Pacs controller, unwrapping the
 * ResultDto reply to its result string.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IPacsService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PacsService extends HttpServiceBase implements IPacsService {

    public PacsService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        return "Pacs";
    }

    @Override
    public String GetPacsUrl(String ordersItemExecNo) throws NetworkException {
        String methodName = "GetResultsUrl";
        // Unlike the map-based services, this one builds a NameValuePair list and calls
        // executor.get. The argument goes out under the key itemReportId.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("itemReportId", ordersItemExecNo));
        addTokenParam(params);
        // A null response yields a null URL instead of being parsed.
        String result = executor.get(methodName, params);
        if (result == null) {
            return null;
        }
        ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
        // A reply that parses to no ResultDto also yields null, so null covers both failure cases.
        if (resultDto == null) {
            return null;
        }
        return resultDto.getResultString();
    }

}
