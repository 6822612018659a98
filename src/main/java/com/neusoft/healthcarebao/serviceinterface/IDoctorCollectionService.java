package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.DoctorCollectionDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.DocProfileDto;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;

import java.util.List;

/**
 * 医生收藏
 */
public interface IDoctorCollectionService {

    /**
     * 设置那些医生需要进项收藏
     *
     * @param hospitalID
     * @param UserID
     * @param doctorID
     * @return
     */
    int setDoctorCollection(String hospitalID, String UserID, String doctorID) throws NetworkException;

    /**
     * 根据医生code删除收藏的医生
     *
     * @param hospitalID
     * @param UserID
     * @param doctorCode
     * @return
     */
    int deleteDoctorCollection(String hospitalID, String UserID, String doctorCode) throws NetworkException;

    /**
     * 获取当前用户所有已经收藏的医生信息
     *
     * @param hospitalID
     * @param userId
     * @return
     */
    List<DoctorCollectionDto> getAllDoctorCollectionInfo(String hospitalID, String userId) throws NetworkException;

    /**根据科室编号doctorCollectionDto.getDoctorId()获取到个人收藏信息
     *
     * @param hospitalId
     * @param userId
     * @param doctorId
     * @return
     * @throws NetworkException
     */
    DoctorCollectionDto getDoctorCollectionInfo(String hospitalId, String userId, String doctorId) throws NetworkException;

    /**
     * Returns the collected doctors for a hospital. The method is keyed by hospital only, with no
     * user id, unlike getAllDoctorCollectionInfo.
     */
    List<DoctorCollectionDto> GetFavoritesExpertId(String hostHospitalId)
            throws NetworkException;

    /**
     * 专家简介
     *
     * @param expertId
     * @return
     * @throws NetworkException
     */
    ResultDto<DocProfileDto> getExpertIntroduce(String expertId, String longitude, String latitude) throws NetworkException;


    /**
     * 查询病人收藏的医生信息
     *
     * @return
     * @throws NetworkException
     */
    ResultDto<List<DocDto>> queryFavoriteDoctorList() throws NetworkException;

    /**
     * 取消收藏
     *
     * @param id
     * @return
     * @throws NetworkException
     */
    ResultDto<String> removeFavoriteExpert(String id) throws NetworkException;

    /**
     * 添加关注
     *
     * @param id
     * @return
     * @throws NetworkException
     */
    ResultDto<String> addFavoriteDoctor(String id,String doctorId) throws NetworkException;

   /**
     * 获取关注信息
     * @param deptName
     * @return
     * @throws NetworkException
     */
   ResultDto<List<FavoriteDocDto>> searchExpertList(String deptName) throws NetworkException;

    /**
     * 获取科室专家信息
     * @param deptName
     * @return
     * @throws NetworkException
     */
    ResultDto<List<FavoriteDocDto>> queryDeptExpertList(String deptName) throws NetworkException;

}
