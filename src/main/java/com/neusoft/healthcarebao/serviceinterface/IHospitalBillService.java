package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 第三方缴费
 *
 */
public interface IHospitalBillService {
    /**
     * 获取医院列表
     *
     * @param areaCode
     * @param userId
     * @return
     * @throws NetworkException
     */
    public List<HospitalBillDto> getHospitalList(String areaCode,
                                                 String userId)
            throws NetworkException;

    /**
     * 获取患者的处方单
     *
     * @param userId
     * @param hosId
     */
    public List<HospitalBillDto> getUnpaidBillByAccountRid(String userId,
                                                           String hosId) throws NetworkException;

    /**
     * 获取处方单明细
     *
     * @param prescriptionId
     * @param hosId
     */
    public List<HospitalBillDto> GetBillItemByBillRid(String prescriptionId,
                                                      String hosId) throws NetworkException;

    /**
     * 生成订单号，并开始支付引导
     *
     * @param orderId
     * @param payId
     */
    public String GetPaymentInfo(String orderId, String payId)
            throws NetworkException;

    /**
     * 支付成功后返回订单号
     *
     * @param orderId
     * @param payId
     */
    public String PaymentSuccessSyncSubsequentTreatment(String orderId,
                                                        String payId, String payMoney) throws NetworkException;

    /**
     * 已付账单记录
     *
     * @param flag
     */
    public List<HospitalBillDto> GetPaidBillByAccountRid(String flag)
            throws NetworkException;

    /**
     * 已退处方单明细
     *
     * @return
     */
    public List<HospitalBillDto> GetItemByVisitRId(String visit_id_Rid,
                                                   String his_reg_no, String start_date, String end_date,
                                                   String queryType) throws NetworkException;
}
