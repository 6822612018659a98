package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.appuser.ModifyMedicalInsuranceInfoVO;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.AddCardNoDto;
import com.neusoft.healthcarebao.zszl.dto.CardDto;
import com.neusoft.healthcarebao.zszl.dto.CardInfoDto;
import com.neusoft.healthcarebao.zszl.dto.CardNoDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.LoginDto;
import com.neusoft.healthcarebao.zszl.dto.TemporaryCardNoDto;
import com.neusoft.healthcarebao.zszl.dto.UserDto;

import java.util.List;

/**
 * AppUser service service API
 * 
 */
public interface IAppUserService {
	/**
	 * @userId 用户ID
	 * @cardNo 添加的就诊卡信息
	 * @return 添加就诊卡 成功返回就诊卡编号
	 */
	public ResultDto<String> AddCardNo(String userId, AddCardNoDto cardNo)
			throws NetworkException;

	/**
	 * @param familyMember
	 *            添加的家属信息
	 * @param userId
	 *            用户ID
	 * @return 添加家属 成功返回添加的familyMemberId
	 */
	public ResultDto<String> AddFamilyMember(FamilyMemberDto familyMember,
			String userId) throws NetworkException;

	/**
	 * @cardno 删除就诊卡号
	 * @cardtype 就诊卡类型
	 * @param userId
	 *            用户ID
	 */
	public ResultDto<String> DeleteCardNo(String userId, String cardno,
			String cardtype) throws NetworkException;

	/**
	 * @familyMemberId 家属ID
	 * @return 删除家属成功
	 */
	public ResultDto<String> DeleteFamilyMember(String userId,
			String familyMemberId) throws NetworkException;

	/**
	 * @return 重设密码
	 */
	public ResultDto<String> FindPassword(String mobile, String password,
			String verifyCode, String verifyNumber) throws NetworkException;

	/**
	 * 获取就诊卡列表
	 * 
	 * @param userId
	 *            用户ID
	 */
	public ResultDto<List<CardNoDto>> GetCardNoList(String userId)
			throws NetworkException;

	/**
	 * @param userId
	 *            用户ID
	 * @return 查询无主家属列表
	 */
	public ResultDto<List<FamilyMemberDto>> GetFamilyMemberList(String userId)
			throws NetworkException;

	/**
	 * 获取重置密码验证码
	 */
	public ResultDto<String> GetFindPwdVerify(String userId)
			throws NetworkException;

	/**
	 * 获取就诊卡
	 * 
	 * @param userId
	 *            用户ID
	 * @param cardNo
	 *            就诊卡号码
	 */
	public ResultDto<CardInfoDto> GetHospitalCard(String userId, String cardNo)
			throws NetworkException;

	/**
	 * 申请临时就诊卡
	 * 
	 * @param userId
	 *            用户ID
	 * @param tempCardObj
	 *            临时就诊卡信息
	 * @return 申请临时就诊卡接口
	 */
	public ResultDto<String> GetTemporaryCardNo(String userId,
			TemporaryCardNoDto tempCardObj) throws NetworkException;

	/**
	 * Takes the same arguments as GetTemporaryCardNo and returns the same ResultDto<String> shape.
	 * Callers choose between the two by name alone, because the interface gives no other contract.
	 */
	public ResultDto<String> GetTemporaryCardNoNew(String userId,
			TemporaryCardNoDto tempCardObj) throws NetworkException;

	/**
	 * @param userId
	 * @return 获取用户账户信息信息
	 */
	public ResultDto<UserDto> GetUserAccount(String userId)
			throws NetworkException;

	/**
	 * @param mobile
	 * @return 在序列中登记验证码
	 */
	public ResultDto<String> GetVerifyNumber(final String mobile)
			throws NetworkException;

	/**
	 * @return 获取弱密码
	 */
	public ResultDto<String> GetWeakPasswordList() throws NetworkException;

	/**
	 * @param mobile
	 *            手机号码
	 * @param password
	 *            密码
	 * @param loginType
	 *            登录类型
	 * @param token
	 *            登录设备的token
	 * @return 用户登录密码为空时,自动注册成新用户
	 */
	public ResultDto<LoginDto> Login(String mobile, String password,
			int loginType, String token) throws NetworkException;

	/**
	 * @param userId
	 *            用户ID
	 * @return 用户注销
	 */
	public ResultDto<String> Logout(final String userId)
			throws NetworkException;

	/**
	 * @param familyMember
	 *            家属信息
	 * @param userId
	 *            用户ID
	 * @return 修改就诊卡
	 */
	public ResultDto<String> ModifyFamilyMember(FamilyMemberDto familyMember,
			String userId) throws NetworkException;

	/**
	 * @param iModifyMedicalInsuranceInfoVO
	 *            医保信息
	 * @param userId
	 *            用户id
	 * @return 修改医保信息
	 */
	public ResultDto<String> ModifyMedicalInsuranceInfo(
			ModifyMedicalInsuranceInfoVO iModifyMedicalInsuranceInfoVO,
			String userId) throws NetworkException;

	/**
	 * @param userId
	 *            用户ID
	 * @param oldMobile
	 *            原手机号
	 * @param newMobile
	 *            新手机号
	 * @param modifyNumber
	 *            验证码
	 * @return 修改登录手机号
	 */
	public ResultDto<String> ModifyMobileNumber(String userId, String oldMobile,
			String newMobile, String modifyNumber) throws NetworkException;

	/**
	 * 重置密码
	 * 
	 * @param userId
	 *            用户ID
	 * @param pwd
	 *            旧密码
	 * @param password
	 *            新密码
	 * @return 重置密码
	 */
	public ResultDto<String> ModifyPassword(String userId, String pwd,
			String password) throws NetworkException;

	/**
	 * 
	 * @param Cvo
	 *            Cvo.IdCardNo身份证，Cvo.Name姓名，Cvo.MedicalInsuranceNo参保人员编号
	 * @return 用于存储按就诊卡查询返回的数据
	 *         返回CardNo没有值，就代表该就诊病人没在该医院就诊过,或者信息不完整
	 */
	public ResultDto<List<CardDto>> QueryEllipsisHospitalCard(
			FamilyMemberDto Cvo, String HospitalID) throws NetworkException;

	/**
	 * @param userId
	 *            用户ID
	 * @param cardNo
	 *            就诊卡号
	 * @return 设置默认就诊卡
	 */
	public ResultDto<String> SetDefaultCardNo(String userId, String cardType,
			String cardNo) throws NetworkException;

	/**
	 * @param userId
	 * @param verifyNumber
	 * @param verifyCode
	 * @param deviceId
	 * @return
	 */
	public ResultDto<String> SignIn(String userId, String verifyNumber,
			String verifyCode, String deviceId) throws NetworkException;

}
