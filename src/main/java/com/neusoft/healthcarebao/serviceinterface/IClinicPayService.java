package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.ClinicPaidDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionDto;
import com.neusoft.healthcarebao.zszl.dto.PrescriptionItemDto;

import java.util.List;

/**
 * 门诊缴费
 */

public interface IClinicPayService {

    /**
     * 查询当前用户已经缴费的列表
     */
    ResultDto<List<ClinicPaidDto>> queryClinicPaidList() throws NetworkException;

    /**
     * 查询医院门诊缴费 （历史缴费）
     *
     * @param patientID
     */
    ResultDto<List<PrescriptionDto>> queryClinicPayItemList(String patientID) throws NetworkException;


    /**
     * 取消医院门诊缴费 （历史缴费）
     *
     * @param prescriptionID
     */
    ResultDto<String> refundClinicPayByOneself(String prescriptionID) throws NetworkException;

    /**
     * 点击缴费 （历史缴费）
     *
     * @param prescriptionID prescriptionID
     * @param hospitalId hospitalId
     */
    ResultDto<String> getClinicPayParams(
            String prescriptionID, String patientID,
            String hospitalId, String payType, String amount,
            String businessOrderno
    )throws NetworkException;

    /**
     * 缴费成功后调用此方法
     *
     * @param prescriptionID
     * @param payListRegID
     * @param payType
     */
    ResultDto<String> payClinicFeeNotify(
            String prescriptionID, String payListRegID, String payType
    ) throws NetworkException;

    /**
     * 查询医院门诊缴费 （历史缴费）
     *
     * @param patientID
     * @param deptName
     * @param doctName
     */
    ResultDto<List<PrescriptionDto>> queryClinicPayItemList(String patientID,
                                                            String deptName,
                                                            String doctName
    ) throws NetworkException;

    /**
     * 查询处方分类细则列表（分类条形码List）
     *
     * @param patientID
     * @param prescriptionID
     * @param deptID
     * @param hospitalID
     * @return
     */
    ResultDto<List<PrescriptionItemDto>> queryPrescriptionItemList(String patientID, String prescriptionID, String deptID, String hospitalID) throws NetworkException;

    /**
     * 点击进行缴费
     *
     * @param clinicID
     */
    ResultDto<String> submitClinicPay(String clinicID, String payType) throws NetworkException;


    /**
     * Fetches the detail of one paid clinic record. The clinic id and openNO must both identify
     * the same record.
     */
    ResultDto<PrescriptionDto> getClinicPaidDetail(String clinicID,String openNO) throws NetworkException;


}
