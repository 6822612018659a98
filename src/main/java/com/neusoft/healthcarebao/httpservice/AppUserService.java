/*
 * Client for the remote User controller, covering login, sign-up, verification codes, password and
 * phone changes, family members and hospital cards. Every method builds its request parameters and
 * adds a token, using addTempTokenParam for login, sign-up, code, password-reset and
 * card-number-list calls and addTokenParam for the rest. The request goes out through the
 * executor, either as key-value pairs via executeMethod or as an object body plus a NameValuePair
 * list via postObject. A non-null reply is parsed into a ResultDto envelope, and its result string
 * becomes the typed return value. A null reply yields an envelope with rn -1 and a fixed message.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.appuser.ModifyMedicalInsuranceInfoVO;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.zszl.dto.AddCardNoDto;
import com.neusoft.healthcarebao.zszl.dto.CardDto;
import com.neusoft.healthcarebao.zszl.dto.CardInfoDto;
import com.neusoft.healthcarebao.zszl.dto.CardNoDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.healthcarebao.zszl.dto.LoginDto;
import com.neusoft.healthcarebao.zszl.dto.SignInDto;
import com.neusoft.healthcarebao.zszl.dto.TemporaryCardNoDto;
import com.neusoft.healthcarebao.zszl.dto.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class AppUserService extends HttpServiceBase implements IAppUserService {

    /**
     * Only hands the Android context to the base class. This class declares no fields, so executor
     * and the token helpers it uses are not set up here.
     */
    public AppUserService(Context context) {
        super(context);
    }

    /**
     * Supplies the fixed controller name to the base class. Each methodName string below is a
     * separate remote method name passed to the executor, and it does not always match the Java
     * method name.
     */
    @Override
    protected String getControllerName() {
        return "User";
    }

    /**
     * Sends four plain keys plus the temporary token. For example, appVersion 12 is boxed into the
     * Object map as an Integer, not converted to text here. The reply is parsed twice: once into
     * the envelope, then its result string into a LoginDto.
     */
    @Override
    public ResultDto<LoginDto> Login(String phone, String password, int appVersion, String deviceId) throws NetworkException {
        String methodName = "Login";
        String s;
        ResultDto<LoginDto> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("appVersion", appVersion);
        params.put("deviceId", deviceId);
        // The token has to be added before executeMethod runs, because that call receives this
        // same map. Putting it later would leave it out of the request.
        addTempTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            // ResultDto.class is a raw class, so this assignment is unchecked. The typed value is
            // not produced by this parse but is set on the next line from the result string.
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(LoginDto.parse(result.getResultString()));
        } else {
            // This is the only failure that is turned into a result, so on this path callers
            // always get a non-null ResultDto with rn -1 and the fixed text in rd. Exceptions from
            // the executor or from parsing are not caught here and reach the caller.
            result = new ResultDto<LoginDto>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Unlike Login, the credentials travel as a posted SignInDto, not as map keys, and the phone
     * argument is stored in its tel field. The return value is the raw result string with no
     * further parsing.
     */
    @Override
    public ResultDto<String> SignIn(String phone, String password, String verifyCode, String verifyCodeId) throws NetworkException {
        String methodName = "SignIn";
        String s;
        ResultDto<String> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The temporary token goes in the NameValuePair list sent beside the posted object, not
        // inside SignInDto.
        addTempTokenParam(params);
        SignInDto signIn = new SignInDto();
        signIn.setTel(phone);
        signIn.setPassword(password);
        signIn.setVerifyCode(verifyCode);
        signIn.setVerifyCodeId(verifyCodeId);
        s = executor.postObject(methodName, signIn, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * The Java name differs from the remote method GetVerifyCode, and the number is sent under the
     * key tel. Calling it with a number n sends {tel=n} plus the temporary token.
     */
    @Override
    public ResultDto<String> GetVerifyNumber(String mobileNumber) throws NetworkException {
        String methodName = "GetVerifyCode";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tel", mobileNumber);
        addTempTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * This calls the remote method GetNewPasswordVerifyCode with the same tel key as
     * GetVerifyNumber, so the two differ only in which remote method is named.
     */
    @Override
    public ResultDto<String> GetFindPwdVerify(String tel) throws NetworkException {
        String methodName = "GetNewPasswordVerifyCode";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tel", tel);
        addTempTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * This maps to the remote SetNewPassword. All four arguments become separate keys, and none is
     * checked here; HashMap accepts null values, so a null argument is put into the map as it is.
     */
    @Override
    public ResultDto<String> FindPassword(String tel, String password, String verifyCode, String verifyCodeId) throws NetworkException {
        String methodName = "SetNewPassword";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tel", tel);
        params.put("verifyCode", verifyCode);
        params.put("password", password);
        params.put("verifyCodeId", verifyCodeId);
        addTempTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * No keys of its own, only the login token. The result string is turned into a UserDto by
     * UserDto.parse.
     */
    @Override
    public ResultDto<UserDto> GetUserAccount(String token) throws NetworkException {
        String methodName = "GetUserAccount";
        String s;
        ResultDto<UserDto> result;
        Map<String, Object> params = new HashMap<String, Object>();
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(UserDto.parse(result.getResultString()));
        } else {
            result = new ResultDto<UserDto>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * The keys oldNumber, newNumber and verifyNumber differ from the tel and verifyCode names used
     * by the sign-up calls. Each key must match what the remote method reads, so renaming one
     * breaks only this call.
     */
    @Override
    public ResultDto<String> ModifyMobileNumber(String token, String oldNumber, String newNumber, String verifyNumber) throws NetworkException {
        String methodName = "ModifyMobileNumber";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("oldNumber", oldNumber);
        params.put("newNumber", newNumber);
        params.put("verifyNumber", verifyNumber);
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Two password keys plus the login token. The result string is returned unparsed.
     */
    @Override
    public ResultDto<String> ModifyPassword(String token, String oldPassword, String newPassword) throws NetworkException {
        String methodName = "ModifyPassword";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * This maps to the remote QueryFamilyMemberList. The result string holds a list and is split
     * into members by FamilyMemberDto.parseList, not FamilyMemberDto.parse.
     */
    @Override
    public ResultDto<List<FamilyMemberDto>> GetFamilyMemberList(String token) throws NetworkException {
        String methodName = "QueryFamilyMemberList";
        String s;
        ResultDto<List<FamilyMemberDto>> result;
        Map<String, Object> params = new HashMap<String, Object>();
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(FamilyMemberDto.parseList(result.getResultString()));
        } else {
            result = new ResultDto<List<FamilyMemberDto>>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * The VO is posted as the body as given, with no null or field check here. The params list
     * carries only the login token.
     */
    @Override
    public ResultDto<String> ModifyMedicalInsuranceInfo(ModifyMedicalInsuranceInfoVO vo, String token) throws NetworkException {
        String methodName = "ModifyMedicalInsuranceInfo";
        String s;
        ResultDto<String> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Same steps as ModifyFamilyMember below, with only the remote method name different, so one
     * FamilyMemberDto shape serves both adding and editing.
     */
    @Override
    public ResultDto<String> AddFamilyMember(FamilyMemberDto vo, String token) throws NetworkException {
        String methodName = "AddFamilyMember";
        String s;
        ResultDto<String> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Identical to AddFamilyMember apart from methodName.
     */
    @Override
    public ResultDto<String> ModifyFamilyMember(FamilyMemberDto vo, String token) throws NetworkException {
        String methodName = "ModifyFamilyMember";
        String s;
        ResultDto<String> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Sends the single key memberId with the login token. The outcome is read from the envelope by
     * the caller, since the return value is the raw result string.
     */
    @Override
    public ResultDto<String> DeleteFamilyMember(String token, String memberId) throws NetworkException {
        String methodName = "DeleteFamilyMember";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * This is the only card or member call that uses addTempTokenParam instead of addTokenParam.
     * Its result string is parsed as a list through CardNoDto.parseList.
     */
    @Override
    public ResultDto<List<CardNoDto>> GetCardNoList(String memberId) throws NetworkException {
        String methodName = "GetCardNoList";
        String s;
        ResultDto<List<CardNoDto>> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        addTempTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(CardNoDto.parseList(result.getResultString()));
        } else {
            result = new ResultDto<List<CardNoDto>>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * SetDefaultCardNo and DeleteCardNo send the same two keys, memberId and cardNoId, and differ
     * only in the remote method name.
     */
    @Override
    public ResultDto<String> SetDefaultCardNo(String token, String memberId, String cardNoId) throws NetworkException {
        String methodName = "SetDefaultCardNo";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        params.put("cardNoId", cardNoId);
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Same parameters as SetDefaultCardNo. Only methodName selects deletion.
     */
    @Override
    public ResultDto<String> DeleteCardNo(String token, String memberId, String cardNoId) throws NetworkException {
        String methodName = "DeleteCardNo";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", memberId);
        params.put("cardNoId", cardNoId);
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Takes no argument and adds only the login token. The list comes back as the unparsed result
     * string, so the caller has to split it.
     */
    @Override
    public ResultDto<String> GetWeakPasswordList() throws NetworkException {
        String methodName = "GetWeakPasswordList";
        String s;
        ResultDto<String> result;
        Map<String, Object> params = new HashMap<String, Object>();
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * vo must not be null, because getCardId is called before any request is built. Both a null
     * and a zero-length card id switch the method name. For example, card id "" posts to
     * ModifyCardNo, while "A1" keeps AddCardNo. The same DTO is posted either way.
     */
    @Override
    public ResultDto<String> AddCardNo(String token, AddCardNoDto vo) throws NetworkException {
        String methodName = "AddCardNo";
        String s;
        ResultDto<String> result;
        // a card without a card id is sent to the modify endpoint
        if (vo.getCardId() == null || vo.getCardId().length() == 0)
            methodName = "ModifyCardNo";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Posts the TemporaryCardNoDto with the login token and returns the raw result string.
     */
    @Override
    public ResultDto<String> GetTemporaryCardNo(String token, TemporaryCardNoDto vo) throws NetworkException {
        String methodName = "GetTemporaryCardNo";
        String s;
        ResultDto<String> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Identical to GetTemporaryCardNo except for the remote method name GetTemporaryCardNoNew, so
     * both accept the same DTO.
     */
    @Override
    public ResultDto<String> GetTemporaryCardNoNew(String token, TemporaryCardNoDto vo) throws NetworkException {
        String methodName = "GetTemporaryCardNoNew";
        String s;
        ResultDto<String> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(result.getResultString());
        } else {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * 登出
     *
     * @param token 登陆的token
     */
    @Override
    public ResultDto<String> Logout(String token) throws NetworkException {
        String methodName = "Logout";
        String s;
        ResultDto<String> result;
        // Unlike every other method here, the whole request sits inside a try. Any Exception
        // raised by the executor or by ResultDto.parse becomes a returned result instead of
        // propagating to the caller.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            addTokenParam(params);
            s = executor.executeMethod(methodName, params);
            if (null != s) {
                result = ResultDto.parse(s, ResultDto.class);
                result.setReturnValue(result.getResultString());
            } else {
                result = new ResultDto<String>();
                result.setRn(-1);
                result.setRd("访问服务器失败");
            }
        } catch (Exception e) {
            result = new ResultDto<String>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * Sends cardId as its only key with the login token. The single result is parsed into a
     * CardInfoDto, not a list.
     */
    @Override
    public ResultDto<CardInfoDto> GetHospitalCard(String token, String cardId) throws NetworkException {
        String methodName = "GetHospitalCard";
        String s;
        ResultDto<CardInfoDto> result;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", cardId);
        addTokenParam(params);
        s = executor.executeMethod(methodName, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(CardInfoDto.parse(result.getResultString()));
        } else {
            result = new ResultDto<CardInfoDto>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }

    /**
     * The member's data is posted as a FamilyMemberDto body, and the reply is parsed into a list
     * through CardDto.parseList.
     */
    @Override
    public ResultDto<List<CardDto>> QueryEllipsisHospitalCard(FamilyMemberDto vo, String token) throws NetworkException {
        String methodName = "QueryEllipsisHospitalCard";
        String s;
        ResultDto<List<CardDto>> result;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addTokenParam(params);
        s = executor.postObject(methodName, vo, params);
        if (null != s) {
            result = ResultDto.parse(s, ResultDto.class);
            result.setReturnValue(CardDto.parseList(result.getResultString()));
        } else {
            result = new ResultDto<List<CardDto>>();
            result.setRn(-1);
            result.setRd("访问服务器失败");
        }
        return result;
    }
}
