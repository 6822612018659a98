package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicPostDto;
import com.neusoft.healthcarebao.zszl.dto.DeptDto;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.DocScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.MachineScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;
import com.neusoft.healthcarebao.zszl.dto.ResponseCloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.SbHistoryDto;

import java.util.List;

/**
 * 类功能说明:云门诊接口
 */

public interface ICloudClinicService {

    /**
     * 查询云门诊的列表
     *
     * @param hospitalID
     * @return
     */
    ResultDto<List<CloudClinicPostDto>> queryCloudClinicPostList(String hospitalID, String businessType) throws NetworkException;

    /**
     * 首页面点击进入搜索页面
     *
     * @param keyword
     */
    ResultDto<List<RegDocDto>> searchDoctorList(String hospitalID, String keyword) throws NetworkException;

    /**
     * 获取云门诊的科室
     *
     * @param hospitalID
     * @return
     */
    ResultDto<List<DeptDto>> queryDeptList(String hospitalID) throws NetworkException;

    /**
     * 查询指定科室具体的医生信息
     *
     * @param hospitalID
     * @param deptId
     * @return
     */
    ResultDto<List<RegDocDto>> queryDoctorList(String hospitalID, String deptId) throws NetworkException;

    /**
     * 查询指定医生的排班信息
     *
     * @param doctorID
     * @return
     */
    ResultDto<List<DocScheduleDto>> queryDoctorScheduleWithVip(String durgTag,
                                                               String amount, String doctorID, String businessOrderno) throws NetworkException;

    /**
     * 查询指定科室的云门诊通知信息
     *
     * @param hospitalID
     * @param businessTime
     * @return
     */
    ResultDto<RegNoticeDto> getRegNotice(String hospitalID, String businessTime) throws NetworkException;

    /**
     * 查询拾换设备列表
     */
    ResultDto<List<MachineScheduleDto>> queryMachineSchedule(String machineType, String scheduleDate) throws NetworkException;

    /**
     * 医生排班占号
     *
     * @param outTradeNo
     * @param outTradeTime
     * @param id
     * @param regNo
     * @param businessType
     * @return
     */
    ResultDto<String> occupyDoctorSchedulePoint(String outTradeNo, String outTradeTime, final String id, String regNo, String businessType) throws NetworkException;

    /**
     * 拾换设备排班占号
     */
    ResultDto<String> occupyMachineSchedulePoint(final String amount, final String businessType, final String id) throws NetworkException;

    /**
     * 查询当前的云门诊列表
     *
     * @param pageNumber
     * @return
     */
    ResultDto<List<CloudClinicDto>> queryCloudClinicItemList(String pageNumber, String pageSize, int scheduleStatus) throws NetworkException;

    /**
     * 查询科室排班信息
     *
     * @param durgTag
     * @param amount
     * @return
     */
    ResultDto<List<DeptScheduleDto>> queryDeptSchedule(String durgTag, String amount) throws NetworkException;

    /**
     * 查询再生医学设备
     *
     * @param hospitalID
     * @param isSort
     * @return
     * @throws NetworkException
     */
    ResultDto<List<SbHistoryDto>> queryMachineAppointList(String hospitalID, String isSort) throws NetworkException;

    /**
     * 查询当前日期医生排班
     *
     * @param deptId
     * @param date
     * @return
     * @throws NetworkException
     */
    ResultDto<List<RegDocDto>> queryOneDayDoctorList(String deptId, long date) throws NetworkException;

    /**
     * 获取支付参数
     * @param serviceType
     */
    ResultDto<String> getRegPayParams(String empnumGuid,
                                      String id, String regNo, String serviceType) throws NetworkException;

    /**
     * 获取交易信息
     * @param id
     * @param outerTradeNo
     * @param payType
     * @throws NetworkException
     */
    ResultDto<String> getPayNotify(String id, String outerTradeNo
            , String payType,String outerTransDate) throws NetworkException;

    /**
     * 医生取消缴费
     * @param pbuRsvNum
     * @param operOrdId
     * @param hisRsvNum
     * @param businessOrderno
     */
    ResultDto<String> cancelCloudClinic(String pbuRsvNum, String operOrdId, String hisRsvNum, String businessOrderno) throws NetworkException;

    /**
     * 设备退号
     *
     * @param durgTag
     * @param hisBillNo
     * @param reason
     * @return
     * @throws NetworkException
     */
    ResultDto<List<SbHistoryDto>> withdrawMachineAppoint(String durgTag, String hisBillNo, String reason) throws NetworkException;

    /**
     *  医生退号
     * @param billRegID
     * @param hisBillNo
     * @param reason
     * @param aac003
     */
    ResultDto<String> withdrawCloudClinic(String billRegID,String hisBillNo
            ,String reason,String aac003) throws NetworkException;

    /**
     * 关闭医生挂号
     * @param hisBillNo
     * @throws NetworkException
     */
    ResultDto<ResponseCloudClinicDto> responseCloudClinicPatient(String hisBillNo) throws NetworkException;

    /**
     * 设备预约
     *
     * @param durgTag
     * @param hisBillNo
     * @return
     * @throws NetworkException
     */
    ResultDto<List<SbHistoryDto>> appointMachine(String durgTag, String hisBillNo, String reason) throws NetworkException;
}
