package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.PwdRecieveType;
import com.neusoft.healthcarebao.dto.LoginInfoDto;
import com.neusoft.healthcarebao.dto.RelationshipDto;
import com.neusoft.healthcarebao.dto.UserIndexDto;
import com.neusoft.healthcarebao.dto.UserInfoDto;
import com.neusoft.healthcarebao.newdto.UsedAppType;
import com.neusoft.healthcarebao.newdto.UserCommonInfoDto;
import com.neusoft.healthcarebao.newdto.UserContactDto;
import com.neusoft.healthcarebao.service.NetworkException;

import java.util.List;

/**
 * 用户服务
 */
public interface IUserService {
    /**
     * Checks whether a user ID already exists on the server.
     */
    boolean GetUserIDIsExist(String userId) throws NetworkException;

    /**
     * Checks a mobile registration verification code against the given mobile number and real
     * name.
     */
    String CheckMobileRegVerifyNumber(String verifyNumber, String mobile, String realName) throws NetworkException;

    /**
     * 注册方法
     */
    String RegSaveUserInfo(UserInfoDto newMember) throws NetworkException;

    /**
     * 用户登录
     *
     * @param userName
     * @param password
     * @return
     */
    LoginInfoDto Login(String userName, String password) throws NetworkException;

    /**
     * Has the same parameters and return type as Login.
     */
    LoginInfoDto Login2(String userName, String password) throws NetworkException;

    /**
     * 用户退出
     *
     * @param userId
     * @return
     * @throws NetworkException
     */
    String Logout(String userId, String token) throws NetworkException;

    /**
     * 获取用户详细信息
     *
     * @param userId
     * @return
     */
    UserInfoDto GetUserInofByID(String userId) throws NetworkException;

    /**
     * 获取用户详细信息
     *
     * @param loginUserId
     * @return
     * @throws NetworkException
     */
    UserInfoDto GetUserInofByLoginId(String loginUserId) throws NetworkException;

    /**
     * 查找home用户的家庭成员信息
     *
     * @param userId
     * @return
     */
    List<UserCommonInfoDto> GetFamilyMembers(String userId, UsedAppType appType) throws NetworkException;

    /**
     * 通过userId查找dic_user_index
     * */
    public List<UserIndexDto>GetPateintCardNoByUserId(String userId) throws NetworkException;
    /**
     * 添加家庭成员
     *
     * @param loginUserId
     * @param familyMember
     * @return
     * @throws NetworkException
     */
    String AddFamilyMember(String loginUserId, UserInfoDto familyMember) throws NetworkException;

    /**
     * 修改四个参数：
     * 1.本人信息：姓名、性别、身份证、生日
     * 2.联系方式：手机号
     * 3.地址
     * 4.邮箱
     *
     * @param userId
     * @param userCommonInfoDto
     * @return
     * @throws NetworkException
     */
    boolean ModifyFourUserInfos(String userId, UserCommonInfoDto userCommonInfoDto) throws NetworkException;

    /**
     * 通过用户Id 查询该人下关联用户信息
     *
     * @param pid
     * @param appType
     * @return
     * @throws NetworkException
     */
    List<UserCommonInfoDto> GetAllAssociatedUser(String pid, UsedAppType appType) throws NetworkException;

    /**
     * 通过归属用户ID和关联用户ID修改关联用户的联系方式
     *
     * @param pid
     * @param userContactDto
     * @return
     * @throws NetworkException
     */
    boolean ModifyContactInfo(String pid, UserContactDto userContactDto, UsedAppType appType) throws NetworkException;

    /**
     * 用户保存个人信息
     *
     * @param userDto
     * @return
     */
    String SaveUserInfo(UserInfoDto userDto) throws NetworkException;

    /**
     * 查询同一个手机号下的家庭成员列表
     *
     * @param loginUserId
     * @return
     */
    List<UserInfoDto> GetFamilyMembersByLoginId(String loginUserId) throws NetworkException;

    /**
     * 通过id获取家庭成员信息
     *
     * @param userId
     * @return
     */
    UserInfoDto GetFamilyMemberInofById(String userId) throws NetworkException;

    /**
     * 通过用户id删除关联用户信息
     *
     * @param userId
     * @return：boolean
     * @throws： NetworkException 网络异常
     */
    boolean delFamilyMemberInofById(String userId) throws NetworkException;

    /**
     * 通过关联用户Id删除用户索引Id
     *
     * @param userIndexId
     * @return
     * @throws NetworkException
     */
    String delUserIndex(String userIndexId) throws NetworkException;

    /**
     * 获得手机验证码（新增看诊人中使用）
     *
     * @param mobileNo 手机号
     * @param flag     标识 1 身份证信息验证
     * @return
     */
    String getMobileRegVerifyNumber(String mobileNo, int flag) throws NetworkException;

    /**
     * 添加用户索引信息（新增看诊人）
     *
     * @param userId：用户id
     * @param cardNo:卡号
     * @param cardType：卡号类型
     * @param hospitalId：医院id
     * @param remark：备注
     * @param status：状态
     * @return
     */
    String saveUserIndex(String userId, String cardNo, String cardType, String hospitalId, String remark, String status) throws NetworkException;

    /**
     * 保存状态和his
     *
     * @param userIndexId：用户索引id
     * @param userid：用户id
     * @param hiscode：his
     * @param status：状态
     * @param remark：备注
     * @return
     */
    String modifyUserIndex(String userIndexId, String userid, String hiscode, String status, String remark) throws NetworkException;

    /**
     * 获取关系
     *
     * @param code
     * @return
     */
    List<RelationshipDto> getRelationShipBySex(String code) throws NetworkException;

    /**
     * 修改个人信息
     */
    boolean modifyPersonalInfo(String userid, String phoneString, String nameString, String string) throws NetworkException;

    /**
     * 修改个人信息
     */
    boolean modifyPersonalInfo(String userid, String name, String idtype, String sex, String birthday, String certno) throws NetworkException;

    /**
     * 修改地址
     */
    boolean modifyAddress(String userid, String s, String s1, String areaString, String addrString, String codeString) throws NetworkException;

    /**
     * 修改邮箱
     */
    boolean modifyEmail(String userid, String emailString) throws NetworkException;

    /**
     * 修改手机号
     */
    boolean modifyPhone(String userid, String phoneString) throws NetworkException;

    /**
     * 修改登陆名
     */
    String modifyLoginName(String user_id, String loginNamestring) throws NetworkException;

    /**
     * 修改密码
     */
    boolean modifyPassword(String loginUserId, String oldpwdString, String newpwdString) throws NetworkException;

    /**
     * 根据手机号找回密码
     *
     * @param loginName
     * @param newPassword
     * @return
     */
    String FindPasswordByMobile(String loginName, String newPassword, PwdRecieveType recvType) throws NetworkException;

    /**
     * 根据邮箱找回密码
     */
    String FindPasswordByEmail(String loginName, String newPassword) throws NetworkException;

    /**
     * 根据userId,cardNum
     */
    String FindPasswordByUserIdCart(String userId, String pwd) throws NetworkException;
}
