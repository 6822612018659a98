package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.LocaleRegisterFeedbackDto;
import com.neusoft.healthcarebao.dto.MetNuoOrderDto;
import com.neusoft.healthcarebao.dto.RegDoctorInfoDto;
import com.neusoft.healthcarebao.dto.RegPayDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.UpompPayMessageAndOrderPointDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 功能：本地挂号信息查询
 */
public interface ILocaleRegisterService {

    /**
     * 查询患者当日本地挂号医生
     *
     * @param hospitalId   医院id
     * @param departmentId 科室编号
     * @param timeInterval 时间范围
     * @return List<RegDoctorInfoDto>
     * @throws NetworkException ：网络异常
     */
    public ResultDto<List<RegDoctorInfoDto>> getTodayRegDoctorsByDepartmentInfo(String hospitalId, String departmentId, DataLoadType timeInterval)
            throws NetworkException;

    /**
     * 功能：获取预约医生信息（获取本地系统医生号源信息）
     *
     * @param doc_code
     * @param dept_code
     * @return
     * @throws NetworkException
     */
    public ResultDto<RegDoctorInfoDto> getTodayRegDoctorByDepartCodeDocCode(String dept_code, String doc_code, String hisNo)
            throws NetworkException;

    /**
     * 功能：判断是否可申请退号
     *
     * @param regId
     * @param reg_no
     * @return
     * @throws NetworkException
     */
    public ResultDto<Boolean> CheckIsHisWithdrawingRegistration(String regId, String reg_no)
            throws NetworkException;

    /**
     * 调用银联，提交订单获取tn
     *
     * @param regPayDto
     * @return
     * @throws NetworkException
     */
    public ResultDto<UpompPayMessageAndOrderPointDto> submitRegisterInfoAndGetStarUpompPayMessage(RegPayDto regPayDto)
            throws NetworkException;

    /**
     * 功能：重新获取orderid(本地和第三方)
     *
     * @param regPayInfo
     * @return
     * @throws NetworkException
     */
    public ResultDto<LocaleRegisterFeedbackDto> setRegisterInfoToHis(String regPayInfo) throws NetworkException;

    /**
     * 功能：退费
     *
     * @param regId
     * @param tn
     * @param reason
     * @return
     */
    public ResultDto<Boolean> ReturnFee(String regId, String tn, String reason) throws NetworkException;

    /**
     * 功能：本地挂号记录查询（根据userid）
     *
     * @return
     */
    public ResultDto<List<RegPayDto>> GetRegRecorders(String userId) throws NetworkException;

    /**
     * 获取当日本院就诊医生信息列表
     * @param userId
     * @param hisNo
     * @param doc_code
     * @return
     * @throws NetworkException
     */
    ResultDto<List<MetNuoOrderDto>> getTodaySeeDoctorOrdersByDoctorInfo(String userId, String hisNo, String doc_code)
            throws NetworkException;
}
