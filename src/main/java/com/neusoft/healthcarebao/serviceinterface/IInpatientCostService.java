package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.HospitalBillDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 功能：住院第三方缴费
 *
 */
public interface IInpatientCostService {

    /**
     * 获取医院列表
     *
     * @param areaCode
     * @return
     * @throws NetworkException
     */
    public List<HospitalBillDto> getHospitalList(String areaCode, String userId)
            throws NetworkException;


    /**
     * Returns a list of hospital bill items for the given pid and hid.
     */
    public List<HospitalBillDto> getHospitalItemList(String pid, String hid)
            throws NetworkException;

    /**
     * 获取患者在院账单号
     *
     * @param patientId
     * @return
     * @throws NetworkException
     */
    public HospitalBillDto GetInHospitalBill1(String patientId, String hisNo)
            throws NetworkException;

    /**
     * 获取患者在院账单号
     *
     * @param patientId
     * @return
     * @throws NetworkException
     */
    public List<HospitalBillDto> GetInHospitalBill(String patientId, String hisNo)
            throws NetworkException;

    /**
     * 获取患者住院登记信息明细
     *
     * @param billId
     * @return
     * @throws NetworkException
     */
    public List<HospitalBillDto> GetBillItemByBillRid(String billId,
                                                      String hisNo) throws NetworkException;

    /**
     * 生成订单号，并开始支付引导
     *
     * @param billId
     * @return
     * @throws NetworkException
     */
    public String GetPaymentInfo(String billId, String payId, String ordertype,
                                 String areaCode)
            throws NetworkException;

    /**
     * 支付成功后返回订单号
     *
     * @param orderId
     * @return
     * @throws NetworkException
     */
    public String PaymentSuccessSyncSubsequentTreatment(String orderId,
                                                        String payId, String payMoney) throws NetworkException;

    /**
     * 获取患者住院登记信息明细
     *
     * @param billId
     * @return
     * @throws NetworkException
     */
    public List<HospitalBillDto> getUnpaidBillByAccountRid(String billId,
                                                           String hosId) throws NetworkException;

    /**
     * 键值查询已付账单
     *
     * @return
     * @throws NetworkException
     */
    public List<HospitalBillDto> GetPaidBillByAccountRid(String billId)
            throws NetworkException;

    /**
     * <p>
     * Description: 根据就诊ids查询费用项目
     * </p>
     *
     * @return List<HospitalBillDto>
     * @throws NetworkException
     */
    public List<HospitalBillDto> GetItemByVisitUid(String patientId, String his_no,
                                                   String start_date, String end_date,
                                                   String queryType) throws NetworkException;

}
