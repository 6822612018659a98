package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.HospitalInfoDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;

import java.util.List;

/**
 * 功能：HIS挂号项目公共接口
 */

public interface IRegisterCommonService {
    /**
     * 获取医院列表（本地挂号）
     *
     * @param areaCode 地区编码
     * @return 医院列表
     * @throws NetworkException：网络异常
     */
    public List<HospitalInfoDto> getHospitals(String areaCode) throws NetworkException;

    /**
     * 获取挂号注意事项
     *
     * @return
     * @throws NetworkException：网络异常
     */
    public ResultDto<String> getRegNotice() throws NetworkException;

    /**
     * 获取注意事项
     *
     * @param noticeType 0挂号须知，1体检须知
     */
    public ResultDto<RegNoticeDto> getRegNotice(String noticeType) throws NetworkException;


    /**
     * 获取科室大类
     */
    public List<RegListInfoDto> getRegisterNavigate(String patientId)
            throws NetworkException;

    /**
     * 功能：获取科室列表（公共）
     *
     * @param bigDepartmentID
     * @param hisCode
     * @return
     */
    public List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(
            String bigDepartmentID,String hisCode) throws NetworkException;
}
