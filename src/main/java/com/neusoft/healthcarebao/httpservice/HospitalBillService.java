/*
 * Each implemented call builds a parameter map, adds the token through addTokenParam, runs the
 * named method through the executor, and takes ResultDto's result string. The list calls then
 * parse that string into HospitalBillDto items. getControllerName supplies the controller that
 * executeMethod sends to. Three interface methods return null without making any request.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.newdto.PaymentWayType;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IHospitalBillService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门诊第三方缴费：处方单明细、已缴处方单与支付宝支付，请求发往 "OutpatientCost" 控制器（住院的同类请求见
 * InpatientCostService），每个请求都带 token 签名参数。
 */
public class HospitalBillService extends HttpServiceBase implements
        IHospitalBillService {

    public HospitalBillService(Context context) {
        super(context);
    }

    @Override
    protected String getControllerName() {
        // Controller name used for every executeMethod call this service makes.
        return "OutpatientCost";
    }

    @Override
    public List<HospitalBillDto> getHospitalList(String areaCode, String userId)
            throws NetworkException {
        // No caller.
        return null;
    }

    @Override
    public List<HospitalBillDto> getUnpaidBillByAccountRid(String userId,
                                                           String hosId) throws NetworkException {
        // No caller.
        return null;
    }

    @Override
    public List<HospitalBillDto> GetBillItemByBillRid(String accountRid,
                                                      String billRid) throws NetworkException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        params.put("billRid", billRid);
        // Runs after the other puts so it sees the complete map; any parameter added after this
        // line would be missing from what the token step sees.
        addTokenParam(params);
        String revalue = executor.executeMethod("GetBillItemByBillRid", params);
        // If ResultDto.parse returns null, the next line throws NullPointerException rather than
        // NetworkException.
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);
        return HospitalBillDto.parseList(resultDto.getResultString());
    }

    /**
     * 生成支付宝订单信息；号源超时（16003）时返回该代码本身，调用方据此提示。
     */
    @Override
    public String GetPaymentInfo(String accountRid, String billRid)
            throws NetworkException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        params.put("billRid", billRid);
        // The payment way is fixed to the Alipay client value here, whatever the caller wants.
        params.put("paymentWay", PaymentWayType.AlipayClient.value);
        addTokenParam(params);
        String revalue = executor.executeMethod("GetPaymentInfo", params);
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);
        // A result code of 16003 comes back as the text '16003' in place of order info, so the
        // caller must compare the string before treating it as payment data. Any other code still
        // returns the result string.
        if (resultDto.getRn() == 16003) {
            return resultDto.getRn() + "";
        }
        return resultDto.getResultString();
    }

    @Override
    public String PaymentSuccessSyncSubsequentTreatment(String billRid,
                                                        String paymentWay, String accountRid) throws NetworkException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billRid", billRid);
        params.put("accountRid", accountRid);
        // Unlike GetPaymentInfo, the payment way is passed through from the caller.
        params.put("paymentWay", paymentWay);
        addTokenParam(params);
        String revalue = executor.executeMethod("PaymentSuccessSyncSubsequentTreatment", params);
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);
        // A null parse result becomes NetworkException with OTHER_ERROR and an empty message, so
        // callers handle it like other network failures.
        if (resultDto == null)
            throw new NetworkException("", NetworkException.OTHER_ERROR);
        return resultDto.getResultString();
    }

    @Override
    public List<HospitalBillDto> GetPaidBillByAccountRid(String accountRid)
            throws NetworkException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountRid", accountRid);
        // Only accountRid and the token are sent.
        addTokenParam(params);
        String revalue = executor.executeMethod("GetPaidBillByAccountRid", params);
        ResultDto<HospitalBillDto> resultDto = (ResultDto) ResultDto.parse(revalue);
        // Same unwrap as GetBillItemByBillRid, with no null check on resultDto.
        return HospitalBillDto.parseList(resultDto.getResultString());
    }

    @Override
    public List<HospitalBillDto> GetItemByVisitRId(String visit_id_Rid,
                                                   String his_reg_no, String start_date, String end_date,
                                                   String queryType) throws NetworkException {
        // No caller.
        return null;
    }
}
