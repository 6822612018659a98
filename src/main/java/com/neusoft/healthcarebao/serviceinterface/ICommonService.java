package com.neusoft.healthcarebao.serviceinterface;

import android.graphics.Bitmap;

import com.neusoft.healthcarebao.dto.AdDto;
import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.dto.ConstantDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.Date;
import java.util.List;

/**
 * Common service API
 * 
 */
public interface ICommonService {

	/**
	 * 根据医院编码获取医院URL路径信息
	 * @param hospitalId 医院ID
	 * @return 医院URL服务路径信息
	 * @throws NetworkException
	 */
	public String getUrlAllPath(String hospitalId,String appPlatId,String version) throws NetworkException;
	/**
	 * @deprecated 使用getUrlAllPath替代
	 * 根据环境和版本信息更新医院URL配置信息
	 * @return 医院URL服务路径信息
	 * @throws NetworkException
	 */
	public String getUpdateUrl() throws NetworkException;
	
	/**
	 * @deprecated
	 * 设置意见字段
	 * 
	 * @param userId
	 *            用户ID
	 * @param advice
	 *            氏见
	 * @param contact
	 *            联系方式
	 * @return 成功 或者失败
	 */
	public boolean setAdvice(final String userId, final String advice,
			final String contact) throws NetworkException;

	/**
	 * @deprecated
	 * 获取图片
	 * 
	 * @param pictureId
	 * @return
	 */
	public Bitmap getPictureByID(final String pictureId);

	/**
	 * @deprecated
	 * 保存图片
	 * 
	 * @param pictureId
	 *            图片类型
	 * @param base64String
	 *            图片内容
	 * @return
	 */
	public String setPicture(final String pictureId,
			final String base64String);

	/**
	 * 获取服务器的当前时间
	 * @return 当前时间
	 * @throws NetworkException
	 */
	public Date getSystemDate() throws NetworkException;

	/**
	 * @deprecated
	 * @param adPictureUrl
	 *            图片URL
	 * @return 图片内容
	 */
	public Bitmap getAdPicture(String adPictureUrl) throws NetworkException;
	/**
	 * @deprecated
	 * @param picureName
	 *            图片名称
	 * @return 图片内容
	 */
	public Bitmap getAdPictureFromLocal(String picureName) throws NetworkException;
	/**
	 * 根据URL下载图片
	 * 
	 * @param url 图片URL
	 * @return
	 */
	public Bitmap getPictureByUrl(String url) throws NetworkException;

	/**
	 * WEB端获取大科室ID
	 * 
	 * @return
	 * 
	 */
	public List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(String hospitalID,String bigDepartmentID) throws NetworkException;

	/**
	 * 获取AppServicerParamDto中配置信息
	 * @param configCode
	 * @return
	 */
	public ConfigDto SelectByConfigCode(String configCode) throws NetworkException;
	
	/*
	 * 根据内部编号获取常量表中信息
	 */
	public ConstantDto SelectByConCode(String conCode) throws NetworkException;

	/**
	 * @param configType
	 * @return
	 */
	public List<ConfigDto> SelectByConfigType(String configType) throws NetworkException;
	
	/**
	 * @param conType
	 * @return
	 */
	public List<String> selectByConType(String conType) throws NetworkException;
	
	/**
	 * @param conType
	 * @return
	 */
	public List<ConstantDto> selectDtoByConType(String conType) throws NetworkException;
	
    /**
     * 得到推荐导航
     * @return
     * @throws NetworkException
     */
    List<RegListInfoDto> getRegisterNavigate(String hospitalID)
            throws NetworkException;
    
    /**
     * 获取广告列表
     * @return
     */
    ResultDto<List<AdDto>> GetAds() throws NetworkException;
    
    /**
     * Reads app parameters for a hospital. Here the hospital id is an int, while the other methods
     * take it as a String.
     */
    ResultDto<String> GetAppParams(int hospitalID) throws NetworkException;
    
}
