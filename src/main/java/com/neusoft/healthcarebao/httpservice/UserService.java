/*
 * Client for the server's User controller. Each public method builds a list of name/value
 * parameters, appends a token with addTokenParam (or addTempTokenParam for login, sign-up,
 * verification-code and password-recovery calls), and sends it through the inherited executor as a
 * GET, as a POST with a serialized object, or through executeMethod. Replies come back as strings
 * and are read in one of two ways. Either the plain body is checked for null and for the error
 * marker string before Boolean.parseBoolean or DTO parsing, or it is read as a ResultDto envelope
 * whose rn of 0 is treated as success and whose result string carries the payload. Failures show
 * up as null or false, while NetworkException from the executor passes straight to the caller.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.PwdRecieveType;
import com.neusoft.healthcarebao.dto.AppInfoDto;
import com.neusoft.healthcarebao.dto.LoginInfoDto;
import com.neusoft.healthcarebao.dto.RelationshipDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.UserIndexDto;
import com.neusoft.healthcarebao.dto.UserInfoDto;
import com.neusoft.healthcarebao.newdto.UsedAppType;
import com.neusoft.healthcarebao.newdto.UserCommonInfoDto;
import com.neusoft.healthcarebao.newdto.UserContactDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IUserService;
import com.neusoft.healthcarebao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Declares no fields of its own; context, app and executor are inherited from HttpServiceBase.
 * Calls that send accountRid read it from app.getToken() at call time, so they depend on whatever
 * token the shared app object holds then.
 */
public class UserService extends HttpServiceBase implements IUserService {

	/**
	 * The context passed here is what later supplies the app version code, operator name, UUID and
	 * IMEI to the login and verification calls.
	 */
	public UserService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		return "User";
	}

	@Override
	public LoginInfoDto Login(String userName, String password)
			throws NetworkException {
		String methodName = "Login";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobileNumber", userName));
		params.add(new BasicNameValuePair("password", password));

		AppInfoDto dto = new AppInfoDto();
		dto.setAppVersionCode(CommonUtil.getAppVersionCode(context));
		dto.setOperatorName(CommonUtil.getOperatorName(context));
		dto.setDeviceId(CommonUtil.getUUID(context));

		// The token must be added before the post, because params are read only when the executor
		// sends them.
		addTempTokenParam(params);
		String result = executor.postObject(methodName, dto, params);

		ResultDto<LoginInfoDto> resultDto = (ResultDto<LoginInfoDto>) ResultDto
				.parse(result);

		LoginInfoDto loginInfo = null;
		// A null envelope and a nonzero rn both fall through to the else branch.
		if (resultDto != null && resultDto.getRn() == 0) {
			String jsonString = resultDto.getResultString();
			loginInfo = LoginInfoDto.parse(jsonString);
		} else {
			loginInfo = new LoginInfoDto();
			// The failure code travels back in the access-token field as text, e.g. rn 3 gives
			// accessToken "3". When the envelope itself is null, the token is left unset.
			if (resultDto != null)
				loginInfo.setAccessToken("" + resultDto.getRn());
		}

		return loginInfo;
	}

	@Override
	public LoginInfoDto Login2(String userName, String password)
			throws NetworkException {
		String methodName = "Login2";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("loginIdEmailPhone", userName));
		params.add(new BasicNameValuePair("password", password));

		addTempTokenParam(params);

		AppInfoDto dto = new AppInfoDto();
		dto.setAppVersionCode(CommonUtil.getAppVersionCode(context));
		dto.setOperatorName(CommonUtil.getOperatorName(context));
		dto.setDeviceId(CommonUtil.getUUID(context));

		String result = executor.postObject(methodName, dto, params);

		ResultDto<LoginInfoDto> resultDto = (ResultDto<LoginInfoDto>) ResultDto
				.parse(result);

		return resultDto != null && resultDto.getRn() == 0 ? LoginInfoDto
				.parse(resultDto.getResultString()) : null;
	}

	@Override
	public boolean GetUserIDIsExist(String loginId) throws NetworkException {

		String methodName = "GetUserIDIsExist";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("loginId", loginId));
		addTempTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
		.parseBoolean(result.toString()) : true;
	}

	@Override
	public String SaveUserInfo(UserInfoDto userInfo) throws NetworkException {

		String methodName = "SaveUserInfo";

		userInfo.setRegWay(1);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userInfoJson", ""));
		addTokenParam(params);
		String result = executor.postObject(methodName, userInfo, params);
		// Here the error marker is compared with equals rather than contains, so only a body
		// exactly equal to it, exactly "-1", or null maps to null; any other body is returned as
		// is.
		return result != null && !result.toString().equals("-1")
				&& !result.toString().equals("发生错误") ? result.toString() : null;
	}

	@Override
	public String RegSaveUserInfo(UserInfoDto userInfoJson)
			throws NetworkException {

		String methodName = "SignIn";

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		addTempTokenParam(params);
		String result = executor.postObject(methodName, userInfoJson, params);
		return result;
	}

	@Override
	public UserInfoDto GetUserInofByID(String Id) throws NetworkException {
		String methodName = "GetUserInfoByUserId";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", Id));
		addTokenParam(params);
		String jsonString = executor.get(methodName, params);
		return jsonString != null
				&& !jsonString.toString().contains("发生错误") ? UserInfoDto
				.parse(jsonString) : null;
	}

	@Override
	public boolean modifyPassword(String userId, String oldPassword,
			String newPassword) throws NetworkException {
		String methodName = "ModifyAccountPassword";

		String oldPasswordMd5 = EncryptAndDecrypt.MD5(oldPassword);
		String newPasswordMd5 = EncryptAndDecrypt.MD5(newPassword);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("oldPassword", oldPasswordMd5));
		params.add(new BasicNameValuePair("newPassword", newPasswordMd5));
		addTokenParam(params);
		String result = executor.get(methodName, params);
		ResultDto<String> resultDto = (ResultDto<String>) ResultDto
				.parse(result);

		return resultDto.getRn() == 0 ? true : false;
	}

	@Override
	public boolean modifyPersonalInfo(String userId, String headPic,
			String idCard, String realName) throws NetworkException {

		String methodName = "ModifyPersonalInfo";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("avatarId", headPic));
		params.add(new BasicNameValuePair("idCard", idCard));
		params.add(new BasicNameValuePair("realName", realName));
		addTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result) : false;
	}

	@Override
	public boolean modifyPhone(String userId, String phone)
			throws NetworkException {

		String methodName = "ModifyPhone";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("phone", phone));
		addTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result) : false;
	}

	@Override
	public boolean modifyEmail(String userId, String email)
			throws NetworkException {

		String methodName = "ModifyEmail";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("email", email));
		addTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result) : false;
	}

	@Override
	public boolean modifyAddress(String userId, String country,
			String province, String city, String district, String address)
			throws NetworkException {
		String methodName = "ModifyAddress";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("country", country));
		params.add(new BasicNameValuePair("province", province));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("district", district));
		params.add(new BasicNameValuePair("address", address));
		addTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result.toString()) : false;
	}

	@Override
	public List<UserInfoDto> GetFamilyMembersByLoginId(String loginId)
			throws NetworkException {

		String methodName = "GetFamilyMembersListByUserId";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", loginId));
		addTokenParam(params);
		String jsonString = executor.get(methodName, params);
		return jsonString != null
				&& !jsonString.toString().contains("发生错误") ? UserInfoDto
				.parseList(jsonString) : null;
	}

	@Override
	public UserInfoDto GetFamilyMemberInofById(String Id)
			throws NetworkException {

		return GetUserInofByID(Id);
	}

	@Override
	public UserInfoDto GetUserInofByLoginId(String loginId)
			throws NetworkException {

		String methodName = "GetUserInofByLoginId";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", loginId));
		addTokenParam(params);
		String jsonString = executor.get(methodName, params);
		return jsonString != null
				&& !jsonString.toString().contains("发生错误") ? UserInfoDto
				.parse(jsonString) : null;
	}

	/**
	 * Returns the users listed for doctor visits as a UserInfoDto list, with the same
	 * null-on-error rule as GetFamilyMembersByLoginId.
	 */
	public List<UserInfoDto> GetSeeDoctorUserListByLoginId(String loginId)
			throws NetworkException {
		String methodName = "GetSeeDoctorUserListByUserId";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", loginId));
		addTokenParam(params);

		String jsonString = executor.get(methodName, params);
		return jsonString != null
				&& !jsonString.toString().contains("发生错误") ? UserInfoDto
				.parseList(jsonString) : null;
	}

	@Override
	public boolean delFamilyMemberInofById(String userId)
			throws NetworkException {
		String methodName = "DelFamilyMemberInofByUserId";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userId", userId));
		addTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result) : false;
	}

	@Override
	public List<RelationshipDto> getRelationShipBySex(String sex)
			throws NetworkException {
		String methodName = "GetFamilyRelationship";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("gender", sex));
		addTokenParam(params);
		String result = executor.get(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		return RelationshipDto.parseJsonStringList(resultDto.getResultString());
	}

	@Override
	public String FindPasswordByUserIdCart(String loginId, String userIdCart)
			throws NetworkException {

		String methodName = "FindPasswordByUserIdCart";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("loginId", loginId));
		params.add(new BasicNameValuePair("userIdCart", userIdCart));
		addTempTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? result
				.toString() : null;
	}

	@Override
	public List<UserIndexDto> GetPateintCardNoByUserId(String userId)
			throws NetworkException {
		String methodName = "GetVisitByUserContactId";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userContactId", userId));
		addTokenParam(params);
		String jsonString = executor.get(methodName, params);
		if (jsonString == null || jsonString.length() == 0)
			return null;

		ResultDto<List<UserIndexDto>> result = (ResultDto<List<UserIndexDto>>) ResultDto
				.parse(jsonString);
		String resultString = result.getResultString();
		// The parsed list replaces returnValue only when rn is 0 and the payload is non-empty.
		// Otherwise whatever returnValue the parsed envelope already holds is returned.
		if (result.getRn() == 0 && resultString != null
				&& resultString.length() > 0) {
			List<UserIndexDto> returnValue = UserIndexDto.parseList(
					resultString);

			result.setReturnValue(returnValue);
		}

		return result.getReturnValue();
	}

	@Override
	public String FindPasswordByEmail(String loginId, String email)
			throws NetworkException {

		String methodName = "FindPasswordByEmail";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("loginId", loginId));
		params.add(new BasicNameValuePair("email", email));
		addTempTokenParam(params);
		String result = executor.get(methodName, params);

		return result != null && !result.toString().contains("发生错误") ? result
				: null;
	}

	/**
	 * Parses the envelope and, when rn is 0, stores Boolean.parseBoolean of the result string as
	 * its return value; on other codes the envelope is returned as parsed. The callers below read
	 * getResultString from it, so they get the server's text, not the converted boolean.
	 */
	private ResultDto<Boolean> getAndChangeBooleanResult(String jsonString)
			throws NetworkException {
		ResultDto<Boolean> result = (ResultDto<Boolean>) ResultDto
				.parse(jsonString);
		String resultString = result.getResultString();
		if (result.getRn() == 0) {
			boolean value = Boolean.parseBoolean(resultString);
			result.setReturnValue(value);
		}

		return result;
	}

	@Override
	public String saveUserIndex(String userId, String cardNo,
			String hospitalId, String defaultFlag, String userName,
			String idenno) throws NetworkException {
		String methodName = "AddVisitId";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("visitId", cardNo));
		addTokenParam(params);

		UserIndexDto dto = new UserIndexDto();
		dto.setUserId(userId);
		dto.setPatientId(cardNo);
		dto.setHospitalId(hospitalId);
		dto.setDefaultUsedFlag(defaultFlag);
		dto.setPatientType("0");
		String result = executor.postObject(methodName, dto, params);
		String resultString = null;
		// A null body or one containing the error marker leaves resultString null; otherwise the
		// envelope's result string is returned whatever its rn.
		if (result != null && !result.toString().contains("发生错误")) {
			ResultDto<Boolean> rd = getAndChangeBooleanResult(result.toString());
			resultString = rd.getResultString();
		}
		return resultString;
	}

	@Override
	public String modifyUserIndex(String id, String cardNo,
			String defaultFlag, String userName, String userId)
			throws NetworkException {
		String methodName = "ModifyPatientVisit";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addTokenParam(params);
		UserIndexDto dto = new UserIndexDto();
		dto.setId(id);
		dto.setUserId(userId);
		dto.setPatientId(cardNo);
		dto.setDefaultUsedFlag(defaultFlag);
		dto.setPatientType("0");

		String result = executor.postObject(methodName, dto, params);
		String resultString = null;
		if (result != null && !result.toString().contains("发生错误")) {
			ResultDto<Boolean> rd = getAndChangeBooleanResult(result.toString());
			resultString = rd.getResultString();
		}
		return resultString;
	}

	@Override
	public String delUserIndex(String id) throws NetworkException {
		String methodName = "ReleasePatientVisit";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("visit_id", id));
		addTokenParam(params);
		String result = executor.get(methodName, params);

		String resultString = null;
		if (result != null && !result.toString().contains("发生错误")) {
			ResultDto<Boolean> rd = getAndChangeBooleanResult(result.toString());
			resultString = rd.getResultString();
		}
		return resultString;
	}

	@Override
	public boolean modifyPersonalInfo(String userId, String avatarId,
			String idCard, String realName, String relationship,
			String relationshipCode) throws NetworkException {

		String methodName = "ModifyUserBaseInfo";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		params.add(new BasicNameValuePair("userRId", userId));
		params.add(new BasicNameValuePair("avatarId", avatarId));
		params.add(new BasicNameValuePair("identificationNo", idCard));
		params.add(new BasicNameValuePair("identificationType", "0"));
		params.add(new BasicNameValuePair("name", realName));
		/* 关系代号 */
		params.add(new BasicNameValuePair("relationshipId", relationshipCode));
		addTokenParam(params);

		String result = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		// A nonzero rn gives false. rn 0 still gives false unless the result string reads "true"
		// in some letter case.
		return resultDto.getRn() != 0 ? false : Boolean.parseBoolean(resultDto
				.getResultString());
	}

	@Override
	public String getMobileRegVerifyNumber(String mobileNumber, int getCount)
			throws NetworkException {
		String methodName = "GetMobileSigninVerifyNumber";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobileNumber", mobileNumber));
		params.add(new BasicNameValuePair("clientUid", CommonUtil
				.getImei(context)));
		addTempTokenParam(params);
		String result = executor.get(methodName, params);
		return result;
	}

	@Override
	public String FindPasswordByMobile(String realName, String mobileNumber,
			PwdRecieveType pwdRecieveType) throws NetworkException {
		String methodName = "FindPassword";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountPhone", mobileNumber));
		params.add(new BasicNameValuePair("userName", realName));
		params.add(new BasicNameValuePair("clientUid", CommonUtil
				.getImei(context)));
		addTempTokenParam(params);
		String result = executor.get(methodName, params);
		return result;
	}

	@Override
	public String CheckMobileRegVerifyNumber(String mobileNumber,
			String verifyNumber, String sig) throws NetworkException {
		String methodName = "CheckMobileSigninVerifyNumber";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobileNumber", mobileNumber));
		params.add(new BasicNameValuePair("verifyNumber", verifyNumber));
		params.add(new BasicNameValuePair("verifyNumberSig", sig));
		addTempTokenParam(params);
		String jsonString = executor.get(methodName, params);
		ResultDto<String> resultDto = (ResultDto<String>) ResultDto
				.parse(jsonString);
		return resultDto.getRn() + "";
	}

	@Override
	public String modifyLoginName(String userId, String loginName)
			throws NetworkException {
		String methodName = "ModifyAccountName";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountName", loginName));
		addTokenParam(params);
		String result = executor.get(methodName, params);
		return result;
	}

	@Override
	public String Logout(String id, String password) throws NetworkException {
		String methodName = "Logout";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountId", id));
		addTokenParam(params);
		String result = executor.get(methodName, params);
		return result;
	}

	@Override
	public boolean ModifyContactInfo(String contactId, UserContactDto contactDto,UsedAppType appType)
			throws NetworkException {

		String methodName = "ModifyContactInfo";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("contactRId", contactId));
		params.add(new BasicNameValuePair("usedApp", appType.value));
		addTokenParam(params);
		String result = executor.postObject(methodName,contactDto, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result.toString()) : false;
	}

	@Override
	public boolean ModifyFourUserInfos(String commonInfoRId,
			UserCommonInfoDto dto) throws NetworkException {

		String methodName = "ModifyFourUserInfos";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("commonInfoRId", commonInfoRId));
		addTokenParam(params);
		String result = executor.postObject(methodName, dto, params);

		return result != null && !result.toString().contains("发生错误") ? Boolean
				.parseBoolean(result.toString()) : false;
	}

	@Override
	public String AddFamilyMember(String proxyAccountRId,
			UserInfoDto commonInfoDto) throws NetworkException {

		String methodName = "AddFamilyMember";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		addTokenParam(params);
		String result = executor.postObject(methodName, commonInfoDto, params);
		if (result == null)
			return null;

		ResultDto<String> dto = (ResultDto<String>) ResultDto.parse(result
				.toString());

		if (dto == null || dto.getRn() != 0)
			return null;

		dto.setReturnValue(dto.getResultString());
		return dto.getReturnValue();
	}

	/**
	 * The contact id is sent under the userRId key with the account token as accountRid.
	 */
	public boolean DeleteFamilyMember(String contactId) throws NetworkException {
		String methodName = "DeleteFamilyMember";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userRId", contactId));
		params.add(new BasicNameValuePair("accountRid", app.getToken()));
		addTokenParam(params);
		String result = executor.get(methodName, params);
		// 返回的是true或者false
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		// rn must be 0 and the payload must read "true" for the method to return true.
		return resultDto.getRn() != 0 ? false : Boolean.parseBoolean(resultDto
				.getResultString());
	}

	@Override
	public List<UserCommonInfoDto> GetFamilyMembers(String proxyAccountRId, UsedAppType appType)
			throws NetworkException {
		String methodName = "GetFamilyMembers";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("proxyAccountRId", proxyAccountRId));
		params.add(new BasicNameValuePair("usedApp", appType.value));
		addTokenParam(params);
		String jsonString = executor.get(methodName, params);
		if (jsonString == null || jsonString.length() == 0)
			return null;

		ResultDto<List<UserCommonInfoDto>> result = (ResultDto<List<UserCommonInfoDto>>) ResultDto
				.parse(jsonString);
		String resultString = result.getResultString();
		if (result.getRn() == 0 && resultString != null
				&& resultString.length() > 0) {
			List<UserCommonInfoDto> returnValue = UserCommonInfoDto.parseList(
					resultString, UserCommonInfoDto.class);

			result.setReturnValue(returnValue);
		}

		return result.getReturnValue();
	}

	@Override
	public List<UserCommonInfoDto> GetAllAssociatedUser(String proxyAccountRId,UsedAppType appType) throws NetworkException {

		return null;
	}


}
