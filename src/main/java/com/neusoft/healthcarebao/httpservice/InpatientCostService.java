/*
 * Talks to the server's InpatientCost controller for inpatient bills and payment. Each working
 * method fills a HashMap of named arguments and passes it to the inherited addTokenParam. It then
 * sends the map through executor.executeMethod under a server method name and unwraps the reply
 * with ResultDto.parse. The text from getResultString is either returned as it is or parsed into
 * HospitalBillDto objects. This class holds no fields of its own, so any shared state lives in
 * HttpServiceBase.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.newdto.PaymentWayType;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IInpatientCostService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InpatientCostService extends HttpServiceBase implements
        IInpatientCostService {

    /**
     * The Context goes straight to HttpServiceBase, which supplies the executor and addTokenParam
     * used below.
     */
    public InpatientCostService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        // Answers the base class's getControllerName hook with this controller's name.
        return "InpatientCost";
    }

    @Override
    public List<HospitalBillDto> getHospitalList(String patientName,
                                                 String visitId) throws NetworkException {
        return null;
    }

    @Override
    public List<HospitalBillDto> getHospitalItemList(String settleDate,
                                                     String visitUid) throws NetworkException {
        return null;
    }

    @Override
    public List<HospitalBillDto> getUnpaidBillByAccountRid(
            String patientName, String visitId) throws NetworkException {
        return null;
    }

    @Override
    public List<HospitalBillDto> GetBillItemByBillRid(String accountRid,
                                                      String billRid) throws NetworkException {
        return null;
    }


    /**
     * 生成阿里支付信息
     */
    @Override
    public String GetPaymentInfo(String accountRid, String userRid, String visitRid, String payTotalCost) throws NetworkException {
        // paymentWay is fixed to the AlipayClient value whatever the caller wants. payTotalCost is
        // sent as the caller's string, with no formatting or checking.
        String methodName = "GetPaymentInfo";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        params.put("visitRid", visitRid);
        params.put("paymentWay", PaymentWayType.AlipayClient.value);
        params.put("payTotalCost", payTotalCost);
        params.put("userRid", userRid);
        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        // 2、解析最外层ResultDto<带ReturnValue的转换
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);
        if (resultDto == null) {
            return null; // 对象为空
        } else {
            // The result string is returned unparsed, so the caller gets the payment info in
            // whatever text form the server sent.
            return resultDto.getResultString();
        }
    }

    @Override
    public String PaymentSuccessSyncSubsequentTreatment(String billRid, String paymentWay, String accountRid) throws NetworkException {
        String methodName = "PaymentSuccessSyncSubsequentTreatment";
        Map<String, Object> params = new HashMap<String, Object>();
        // The bill id travels under the key orderid. Unlike GetPaymentInfo, paymentWay is taken
        // from the caller rather than fixed.
        params.put("orderid", billRid);
        params.put("accountRid", accountRid);
        params.put("paymentWay", paymentWay);

        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        String jsonString = null;
        // 2、解析最外层ResultDto<带ReturnValue的转换
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);
        if (resultDto == null) {
            return null; // 对象为空
        }

        jsonString = resultDto.getResultString();
        return jsonString;
    }

    @Override
    public List<HospitalBillDto> GetInHospitalBill(String accountRid,
                                                   String userRid) throws NetworkException {
        // Sends the same request as GetInHospitalBill1 and reads the result string as a list. A
        // reply that parses to no ResultDto gives null rather than an empty list.
        String methodName = "GetInHospitalBill";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        params.put("userRid", userRid);

        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        String jsonString = null;
        // 2、解析最外层ResultDto<带ReturnValue的转换
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);

        if (resultDto == null) {
            return null; // 对象为空
        }
        jsonString = resultDto.getResultString();
        // How an empty or malformed result string is handled is decided inside
        // HospitalBillDto.parseList.
        return HospitalBillDto.parseList(jsonString);
    }

    @Override
    public List<HospitalBillDto> GetPaidBillByAccountRid(String accountRid)
            throws NetworkException {
        String methodName = "GetPaidBillByAccountRid";
        Map<String, Object> params = new HashMap<String, Object>();
        // Only accountRid is put in the map before addTokenParam; no user id is sent.
        params.put("accountRid", accountRid);

        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        String jsonString = null;
        // 2、解析最外层ResultDto<带ReturnValue的转换
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);

        if (resultDto == null) {
            return null; // 对象为空
        }
        jsonString = resultDto.getResultString();
        return HospitalBillDto.parseList(jsonString);
    }

    @Override
    public List<HospitalBillDto> GetItemByVisitUid(String accountRid,
                                                   String userRid, String hisSettleDate, String hisHospitalId, String visitUid)
            throws NetworkException {
        // Calls the server method GetItemByVisitRid. It sends visitUid, hisSettleDate and
        // hisHospitalId together with the account and user ids.
        String methodName = "GetItemByVisitRid";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        params.put("userRid", userRid);
        params.put("visitUid", visitUid);
        params.put("hisSettleDate", hisSettleDate);
        params.put("hisHospitalId", hisHospitalId);
        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        String jsonString = null;
        // 2、解析最外层ResultDto<带ReturnValue的转换
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);

        if (resultDto == null) {
            return null; // 对象为空
        }
        jsonString = resultDto.getResultString();
        return HospitalBillDto.parseList(jsonString);
    }

    @Override
    public HospitalBillDto GetInHospitalBill1(String accountRid, String userRid)
            throws NetworkException {
        // Builds exactly the same request as GetInHospitalBill. The only difference is that the
        // result string is parsed as one HospitalBillDto instead of a list.
        String methodName = "GetInHospitalBill";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        params.put("userRid", userRid);

        addTokenParam(params);
        String revalue = executor.executeMethod(methodName, params);
        String jsonString = null;
        // 2、解析最外层ResultDto<带ReturnValue的转换
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);

        if (resultDto == null) {
            return null; // 对象为空
        }
        jsonString = resultDto.getResultString();
        return HospitalBillDto.parse(jsonString);
    }

}
