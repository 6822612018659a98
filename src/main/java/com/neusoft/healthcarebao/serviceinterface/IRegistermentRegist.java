package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.AppointmentStateType;
import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.MetNuoOrderDto;
import com.neusoft.healthcarebao.dto.RegDoctorInfoDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.RegPayDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.Date;
import java.util.List;

/**
 * Appointment registration: departments, doctors, dates, payment, refunds, reminders. Most methods
 * can throw NetworkException.
 */
public interface IRegistermentRegist {
    /**
     * dateFlag is a DataLoadType that selects the date range to search.
     */
    public List<ViewDeptInfoDto> getDepartmentByDocotrId(String hospitalId, String docId, DataLoadType dateFlag) throws NetworkException;

    public List<ViewDoctorInfoDto> getDoctorByDepartmentID(
            String departmentID) throws NetworkException;

    /**
     * Returns the dates that have schedules for the department within the dateType range.
     */
    public List<Date> getDateByDepartmentID(String hospitalId,
                                            String departmentID, DataLoadType dateType) throws NetworkException;


    public List<ViewDeptInfoDto> getDepartmentByHospitalID(
            String hospitalId) throws NetworkException;

    /**
     * hctypeCode gives the HIS type used for the lookup.
     */
    public List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(
            String bigDepartmentID, String hctypeCode) throws NetworkException;

    /**
     * Returns the doctors in the department on the given date.
     */
    public List<ViewDoctorInfoDto> getDoctorByDepartmentIDAndDate(
            String departmentID, Date date) throws NetworkException;


    /**
     * 根据科室Id查询医师
     *
     * @deptID 科室ID
     * @hctype His类型
     * @return
     */
    List<RegDoctorInfoDto> getRegDoctorByDepartmentID(String hctype,
                                                      String deptID) throws NetworkException;


    /**
     * 查询科室医生信息表时间
     *
     * @param hctype       医院Id
     * @param departmentID 科室ID
     * @param doctorID     医师ID
     * @param dateFlag     1 今天 2 一周内 3 一月内
     * @return
     * @throws NetworkException
     */
    List<Date> getDoctorDateByDoctorID(String hctype, String departmentID,
                                       String doctorID, DataLoadType dateFlag)
            throws NetworkException;


    /**
     * 查询医生挂号费用
     *
     * @param doctorId 医师ID
     * @return
     */
    String getCostByDoctorID(String doctorId) throws NetworkException;

    /**
     * 查询就诊人挂号记录
     *
     * @param hctype 医院编码
     * @return
     */
    List<RegListInfoDto> getRegListInfo(String hctype, String userId, DataLoadType type) throws NetworkException;


    /**
     * 预约科室信息公共接口
     *
     * @param hctype
     * @param deptID
     * @param regDate
     * @return
     * @throws NetworkException
     */
    public List<RegDoctorInfoDto> getRegDoctorByDepartmentIDAndDate(
            String hctype, String deptID, Date regDate)
            throws NetworkException;


    /**
     * 取消预约挂号
     *
     * @param regDate
     * @param medRecNum
     * @return
     * @throws NetworkException
     */
    String cancelAppointmentRegist(String regDate, String medRecNum) throws NetworkException;


    /**
     * 查询预约挂号信息
     *
     * @param regId
     * @return
     */
    RegPayDto getRegPayDtoByID(String regId) throws NetworkException;

    /**
     * 查询预约挂号信息
     *
     * @param hctype
     * @param deptCode
     * @param regDate
     * @param docCode
     * @param shiftCode
     * @return
     */
    public RegDoctorInfoDto getRegDoctorByCode(String hctype,
                                               String deptCode, Date regDate, String docCode,
                                               String shiftCode, String time) throws NetworkException;

    /**
     * 查询就诊人挂号信息
     *
     * @param userId   用户Id
     * @param dateFlag 时间类型
     * @return
     */
    public List<RegPayDto> getRegPayDtosByPatientUserID(String userId,
                                                        DataLoadType dateFlag) throws NetworkException;


    /**
     * 保存预约挂号信息
     *
     * @param regPayDto
     * @return
     */
    public String saveAppointmentInfo(RegPayDto regPayDto) throws NetworkException;

    /**
     * 收费入账服务（预约挂号缴费）
     *
     * @param bookingdate
     * @param medRecNum
     * @param amount
     * @param payCode
     * @param hisPayCode
     * @return
     * @throws NetworkException
     */
    String payCost(String bookingdate, String medRecNum, String amount, String payCode, String hisPayCode, String memo) throws NetworkException;

    /**
     * 向his同步缴费信息
     *
     * @param regId
     * @return
     * @throws NetworkException
     */
    String paymentSuccessSyncSubsequentTreatment(String regId) throws NetworkException;

    /**
     * 改就诊状态
     *
     * @param state
     * @return
     * @throws NetworkException
     */
    public boolean modifyAppointmenState(AppointmentStateType state)
            throws NetworkException;

    /**
     * 退费挂号费用
     *
     * @param surclg_sec_result
     * @param cardno
     * @return
     * @throws NetworkException
     */
    String returnCost(String surclg_sec_result, String cardno) throws NetworkException;

    /**
     * 退号原因
     *
     * @return
     * @throws NetworkException
     */
    List<ConfigDto> getReturnReason() throws NetworkException;


    /**
     * 当前时间是否满足挂号
     *
     * @return
     * @throws NetworkException
     */
    public List<ConfigDto> getInternetPayDto() throws NetworkException;


    /**
     * 获取当日的医生号源列表
     *
     * @param departMentId
     * @param doctorId
     * @param bookingdate
     * @return
     * @throws NetworkException
     */
    public List<MetNuoOrderDto> getDoctorTimeByDoctorIDAndDate(
            String hisNo, String departMentId,
            String doctorId, Date bookingdate) throws NetworkException;


    /**
     * 通过该用户的预约挂号医生时间恢复挂号提醒时间
     *
     * @param userId
     * @param bookDate
     * @return
     * @throws NetworkException
     */
    boolean setTakedDateTimeByDoctorID(String userId, String bookDate)
            throws NetworkException;

    /**
     * 根据用户的预约挂号医生时间恢复挂号提醒时间
     *
     * @param metnuoId
     * @param reg_date
     * @return
     * @throws NetworkException
     */
    boolean setTakedDateTimeByMetNuoOrderId(String metnuoId, String reg_date)
            throws NetworkException;


    /**
     * 调用银联，提交订单获取tn
     *
     * @param user_id
     * @return
     * @throws NetworkException
     */
    public String submitOrderAndGetTn(String user_id)
            throws NetworkException;

    /**
     * 获取挂号预约提醒内容
     *
     * @param flag:提醒标志 1标题 2内容
     * @return
     * @throws NetworkException
     */
    public String getAppointmentRegistSuccessHintInfo(String flag)
            throws NetworkException;

    /**
     * 获取挂号预约提醒
     *
     * @param patientId 患者Id
     * @param noticeLen 天数
     * @return
     * @throws NetworkException:网络异常
     */
    public String getAppointmenHintByLoginUserId(String patientId, int noticeLen) throws NetworkException;
}
