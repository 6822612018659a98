package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.AppointmentStateType;
import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.DefaultResponse;
import com.neusoft.healthcarebao.dto.MetNuoOrderDto;
import com.neusoft.healthcarebao.dto.RegDoctorInfoDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.RegPayDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.dto.ViewDoctorInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.DeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.DocScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegHistoryDto;
import com.neusoft.healthcarebao.zszl.dto.RegInfoDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointComDto;
import com.neusoft.healthcarebao.zszl.dto.RegPointDto;
import com.neusoft.healthcarebao.zszl.dto.RegisiterWayDto;

import java.util.Date;
import java.util.List;

/**
 * Appointment registration API: department and doctor schedules, registration points, occupying a
 * point, payment, and cancellation. Every call can throw NetworkException. Dates are passed as
 * long values in some methods and as Date objects in others, so check each signature before
 * passing a value.
 */
public interface IAppointmentRegistService {


    /**
     * Returns registration schedules for every department of the given hospital. The ResultDto
     * wraps the list, so callers must inspect the result before using its data.
     */
    ResultDto<List<RegDeptScheduleDto>> queryRegDeptSchedule(String hospitalID) throws NetworkException;

    /**
     * Lists the doctors who are scheduled in a department on one day. The date is a long value,
     * not a Date object.
     */
    ResultDto<List<RegDocDto>> queryOneDayDoctorList(String deptId, long date) throws NetworkException;

    /**
     * 查看就诊历史
     *
     * @param userID
     * @return
     */
    ResultDto<List<RegHistoryDto>> queryRegList(String userID) throws NetworkException;

    /**
     * 查询自助预约挂号列表
     *
     * @param userID
     * @return
     */
    ResultDto<List<RegHistoryDto>> QueryOtherAppoitmentList(String userID) throws NetworkException;

    /**
     * 查询医院科室挂号序号
     *
     * @param deptID
     * @param date
     * @return
     */
    ResultDto<List<RegPointDto>> queryDeptRegPoint(String deptID, long date) throws NetworkException;

    /**
     * 查询科室号源信息
     *
     * @param deptID
     * @param date
     * @return
     */
    ResultDto<List<RegPointComDto>> queryDeptRegPointNew(String deptID, long date) throws NetworkException;

    /**
     * 查询病人当前挂号记录
     *
     * @param regId
     * @return
     */
    ResultDto<RegInfoDto> queryRegInfo(String regId) throws NetworkException;

    /**
     * 检验是否可重复预约
     *
     * @param patientID
     * @return
     */
    DefaultResponse CanReservation(long patientID) throws NetworkException;

    /**
     * 如无预约记录，可进行预约
     *
     * @param hospitalID
     * @param deptID
     * @param healthcareID
     * @param diagnoseDate
     * @param showID
     * @param departID
     * @return
     */
    ResultDto<String> occupyRegPoint(String hospitalID, String deptID, String healthcareID, String diagnoseDate, String showID, String departID) throws NetworkException;

    /**
     * 医生挂号返回号源信息
     *
     * @param doctorID
     * @param deptID
     * @param date
     * @return
     */
    ResultDto<List<RegPointDto>> queryDocRegPoint(String doctorID, String deptID, long date) throws NetworkException;

    /**
     * 按排班查询医生号源信息
     *
     * @param doctorID
     * @param deptID
     * @param schemaID
     * @param date
     * @return
     */
    ResultDto<List<RegPointDto>> QueryDocRegPointBySchemaID(String doctorID, String deptID, String schemaID, long date) throws NetworkException;

    /**
     * Reports the payment result for a registration. The external trade number and the order id
     * tie the payment to the order, and callbackaddr is sent along with them as a plain string.
     */
    ResultDto<String> getPayRegNotify(String outTradeNo, String orderId, String callbackaddr) throws NetworkException;

    /**
     * 查询挂号成功后的提示信息
     *
     * @param regId
     * @return
     * @throws NetworkException
     */
    String getAppointmentRegistSuccessHintInfo(String regId) throws NetworkException;

    /**
     * 根据医院ID获取所有的科室信息
     *
     * @param hospitalID
     * @return
     * @throws NetworkException
     */
    List<ViewDeptInfoDto> getDepartmentByHospitalID(String hospitalID) throws NetworkException;

    /**
     * 根据科室ID获取所有的医生信息
     *
     * @param departmentID
     * @return
     * @throws NetworkException
     */
    List<ViewDoctorInfoDto> getDoctorByDepartmentID(String departmentID) throws NetworkException;

    /**
     * 根据科室ID和时间获取医生信息
     *
     * @param departmentID
     * @return
     * @throws NetworkException
     */
    List<ViewDoctorInfoDto> getDoctorByDepartmentIDAndDate(String departmentID, Date date) throws NetworkException;

    /**
     * 获取挂号的科室信息，有两个级别，一级科室和二级科室信息
     *
     * @throws NetworkException
     */
    ResultDto<RegisiterWayDto> getDepartment(String hospitalId) throws NetworkException;

    /**
     * 获取医生服务的费用
     */
    String getCostByDoctorID(String doctorID) throws NetworkException;

    /**
     * 缴费
     */
    String payCost(String regId, String hospitalID, String patientID, String payType, String amount, String orderNo) throws NetworkException;

    /**
     * 还费
     */
    String returnCost(String regId, String hospitalID, String patientID) throws NetworkException;

    /**
     * 获取某个科室的日期
     */
    List<Date> getDateByDepartmentID(String departmentId,
                                     String doctorID, DataLoadType dataLoadType)
            throws NetworkException;

    /**
     * 获取某个医生的日期
     *
     * @param hostpitalId   医院ID号
     * @param departmentId  科室ID
     * @param doctorID      医生ID
     * @param dataLoadType  加载数据的方式
     * @return
     * @throws NetworkException
     */
    List<Date> getDoctorDateByDoctorID(String hostpitalId, String departmentId,
                                       String doctorID, DataLoadType dataLoadType)
            throws NetworkException;

    /**
     * 根据大科室的ID获取具体的科室
     *
     * @param bigDepartmentID
     * @return
     * @throws NetworkException
     */
    List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(String hospitalID, String bigDepartmentID) throws NetworkException;

    /**
     * 获取挂号列表信息
     *
     * @param hospitalID
     * @param userId
     * @param dataLoadType
     * @return
     * @throws NetworkException
     */
    List<RegListInfoDto> getRegListInfo(String hospitalID, String userId, DataLoadType dataLoadType) throws NetworkException;

    /**
     * 根据预约挂号的ID获取该信息
     *
     * @param id 挂号的ID号
     * @return
     * @throws NetworkException
     */
    RegPayDto getRegPayDtoByID(String id) throws NetworkException;

    /**
     * 获取当前用户所有的未支付挂号的信息
     *
     * @return
     * @throws NetworkException
     */
    List<RegPayDto> getRegPayDtosByPatientUserID(String hospitalID, DataLoadType dataLoadType)
            throws NetworkException;

    /**
     * 获取所有医生的信息
     *
     * @throws NetworkException
     */
    List<RegDoctorInfoDto> getRegDoctorByDepartmentID(String hospitalID, String departid) throws NetworkException;

    /**
     * Like getRegDoctorByDepartmentID, but limited to a single date. The date parameter is final
     * within the signature only, which does not stop callers from mutating the Date object they
     * pass.
     */
    List<RegDoctorInfoDto> getRegDoctorByDepartmentIDAndDate(
            String hospitalID, String departid, final Date d) throws NetworkException;

    /**
     * 根据挂号科室和日期，医生编号，上下午获取预约的医生信息
     *
     * @param hospitalID
     * @param departmentid
     * @param date
     * @param code
     * @param type
     * @param deveiceType
     * @return
     * @throws NetworkException
     */
    RegDoctorInfoDto getRegDoctorByCode(String hospitalID,
                                        String departmentid, final Date date, String code, String type,
                                        String deveiceType) throws NetworkException;

    /**
     * 缴费的时候获取到支付的TN<br/>
     * 表示在支付窗口获取TN号
     *
     * @param s
     * @return
     * @throws NetworkException
     */
    String submitOrderAndGetTn(String s) throws NetworkException;

    /**
     * 缴费的时候，点击缴费后调用 完成申请流水号，医生工作量的并发处理
     *
     * @param payListRegID 流水号ID
     * @return 0:成功并提示：恭喜您挂号成功；1：失败并提示：很抱歉您的缴费还未完成，请稍后重试。
     * @throws NetworkException
     */
    String paymentSuccessSyncSubsequentTreatment(final String payListRegID) throws NetworkException;

    /**
     * @param s
     * @return
     */
    boolean setTakedDateTimeByDoctorID(String s, String s1) throws NetworkException;

    /**
     * 保存当前预约挂号ID信息
     *
     * @param regPayDto
     * @return
     * @throws NetworkException
     */
    String saveAppointmentInfo(RegPayDto regPayDto) throws NetworkException;

    /**
     * * 获取提示的内容信息
     *
     * @param hoapitalID
     * @param typeName
     * @return
     * @throws NetworkException
     */
    String getAppointmenHintByLoginUserId(String hoapitalID, int typeName)
            throws NetworkException;

    /**
     * 修改挂号信息状态
     *
     * @param state
     * @return
     * @throws NetworkException
     */
    boolean modifyAppointmenState(AppointmentStateType state) throws NetworkException;

    /**
     * Returns the configuration entries that describe the available internet payment options.
     */
    List<ConfigDto> getInternetPayDto() throws NetworkException;

    /**
     * @return
     */
    List<ConfigDto> getReturnReason() throws NetworkException;

    /**
     * Lists the departments a doctor belongs to within a hospital. dataLoadType selects how the
     * data is loaded, as it does in the other methods that take it.
     */
    List<ViewDeptInfoDto> getDepartmentByDocotrId(String hospitalID, String doctorId, DataLoadType dataLoadType) throws NetworkException;

    /**
     * Returns a doctor's bookable time slots for one department and date as MetNuoOrderDto
     * entries. The orderId of these entries is what setTakedDateTimeByMetNuoOrderId takes to mark
     * a slot as occupied.
     */
    List<MetNuoOrderDto> getDoctorTimeByDoctorIDAndDate(String hospitalID, String departmentID, String doctorID, Date date) throws NetworkException;


    /**
     * 设置已占用的预约时间
     *
     * @param tskId
     * @param orderId
     * @return
     * @throws NetworkException
     */
    boolean setTakedDateTimeByMetNuoOrderId(String tskId, String orderId) throws NetworkException;

    /**
     * 进入预约挂号界面先拉去当前医生的可预应日期
     *
     * @param doctorId
     * @return
     * @throws NetworkException
     */
    ResultDto<List<DocScheduleDto>> queryDoctorSchedule(String doctorId, String deptId) throws NetworkException;

    /**
     * 通过科室id获取排班信息
     *
     * @param deptId
     * @return
     * @throws NetworkException
     */
    ResultDto<List<DeptScheduleDto>> queryDeptSchedule(String deptId) throws NetworkException;

    /**
     * 搜索医生
     *
     * @param keyword
     * @return
     * @throws NetworkException
     */
    ResultDto<List<DocDto>> searchDoctorList(String keyword) throws NetworkException;

    /**
     * 查询缴纳费用
     *
     * @param hospitalID
     * @return
     * @throws NetworkException
     */
    ResultDto<List<DocDto>> queryEntityItemList(String hospitalID) throws NetworkException;

    /**
     * 生成订单,返回流水号
     *
     * @return
     * @throws NetworkException
     */
    ResultDto<String> getRegPayParams(
            String payListRegID, String amount, String businessOrderno, String businessOrderTime) throws NetworkException;


    /**
     * 查询医生列表
     */
    ResultDto<List<DocDto>> queryDoctorList(String doctorId) throws NetworkException;

    /**
     * Withdraws a registration. Every argument is an opaque string that is passed through exactly
     * as given.
     */
    ResultDto<String> withdrawReg(String inglobe,
                                  String colonyID, String phicTypeCode, String psnNum
    ) throws NetworkException;

    /**
     * Cancels a registration using both the app bill id and the HIS bill number, and records the
     * reason. The ResultDto carries the outcome.
     */
    ResultDto<String> cancelReg(String billRegID, String hisBillNo, String reason,
                                String aac002) throws NetworkException;

    /**
     * 用户取消预约
     *
     * @param hospitalId
     * @param registerNo
     * @return
     * @throws NetworkException
     */
    String cancelAppointmentRegist(String hospitalId, String registerNo) throws NetworkException;
}
