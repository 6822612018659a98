/*
 * Declares the patient app's backend endpoints as a Retrofit interface, where each method binds
 * one relative path to an HTTP verb. The path is resolved against the base URL set in
 * RetrofitUtils. Most methods are POSTs whose caller builds the whole RequestBody, while the
 * interceptors add signing headers and check each reply. Every reply is parsed by Gson into a
 * BaseResponse that wraps the declared payload type. It comes back as an RxJava Observable that
 * sends nothing until subscribed, and BaseObserver is the matching subscriber. The three GET
 * methods instead pass token, sig and timestamp as query parameters.
 */
package com.neusoft.sysucc.app.patient.http;

import com.neusoft.sysucc.app.patient.model.AppVersionModel;
import com.neusoft.sysucc.app.patient.model.CloudRegModel;
import com.neusoft.sysucc.app.patient.model.DictTypeModels;
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;
import com.neusoft.sysucc.app.patient.model.GetAppAccessTokenModel;
import com.neusoft.sysucc.app.patient.model.GetLoginTokenModel;
import com.neusoft.sysucc.app.patient.model.HomeInfoModel;
import com.neusoft.sysucc.app.patient.model.IMMemberModel;
import com.neusoft.sysucc.app.patient.model.MenuModel;
import com.neusoft.sysucc.app.patient.model.NoticeInfo;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.model.RegisterInfoItemModel;
import com.neusoft.sysucc.app.patient.model.RegsterListModel;
import com.neusoft.sysucc.app.patient.model.ReportDetailModel;
import com.neusoft.sysucc.app.patient.model.SignInResp;
import com.neusoft.sysucc.app.patient.model.VerifyCodeModel;
import com.neusoft.sysucc.app.patient.model.WxUserInfoModel;
import com.neusoft.sysucc.app.patient.model.im.MsgItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;


import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Get the implementation from RetrofitUtils.getApiUrl(). Retrofit generates it from these
 * annotations, so each method's path, verb and parameter annotations are its whole request
 * contract.
 */
public interface ApiUrl {
    /**
     * 获取app版本信息
     */
    @POST("common/getAppVersionInfo")
    Observable<BaseResponse<ArrayList<AppVersionModel>>> getAppVersionInfo(@Body RequestBody body);

    /**
     * The reply payload is one DictTypeModels object rather than a list.
     */
    @POST("common/getDictionary")
    Observable<BaseResponse<DictTypeModels>> getDictionary(@Body RequestBody request);

    /**
     * This call only returns a GetAppAccessTokenModel and stores nothing. The token header that
     * HeaderInterceptor sends is read from AppPrefs under "token".
     */
    @POST("common/getAppAccessToken")
    Observable<BaseResponse<GetAppAccessTokenModel>> getAppAccessToken(@Body RequestBody request);

    /**
     * 获取验证码
     */
    @POST("user/getVerifyCode")
    Observable<BaseResponse<VerifyCodeModel>> getVerifyCode(@Body RequestBody request);

    /**
     * 登录
     */
    @POST("user/login")
    Observable<BaseResponse<GetLoginTokenModel>> login(@Body RequestBody request);

    /**
     * 退出登录
     */
    @POST("user/logout")
    Observable<BaseResponse<String>> logout(@Body RequestBody request);

    /**
     * 修改密码
     */
    @POST("user/modifyPassword")
    Observable<BaseResponse<String>> modifyPwd(@Body RequestBody request);

    /**
     * 忘记密码
     */
    @POST("user/setNewPassword")
    Observable<BaseResponse<String>> forgetPwd(@Body RequestBody request);

    /**
     * Gson parses the payload element by element into a List of CloudRegModel.
     */
    @POST("cloud/getCloudRegInfo")
    Observable<BaseResponse<List<CloudRegModel>>>
    getCloudRegInfo(@Body RequestBody request);

    /**
     * 获取首页信息
     */
    @POST("common/getHomeInfo")
    Observable<BaseResponse<HomeInfoModel>> getHomeInfo(@Body RequestBody request);

    /**
     * The payload is a single RegsterListModel object, not a list.
     */
    @POST("register/getRegingList")
    Observable<BaseResponse<RegsterListModel>>
    getRegingList(@Body RequestBody regingListRequest);


    /**
     * 检查报告详情
     */
    @POST("check/getReportDetail")
    Observable<BaseResponse<ReportDetailModel>> getReportDetail(@Body RequestBody request);

    /**
     * 获取就诊人列表
     */
    @POST("user/getMemberList")
    Observable<BaseResponse<ArrayList<PatientModel>>> getMemberList(@Body RequestBody request);

    /**
     * This POST overload shares its name and path with the GET overload at the end. Java picks
     * between them by argument types: one RequestBody here, four Strings there.
     */
    @POST("Register/QueryAppoitmentListNew")
    Observable<BaseResponse<List<RegisterInfoItemModel>>> queryRegisterInfoItem(@Body RequestBody request);

    /**
     * 设置微信用户信息
     */
    @POST("user/setWxUserInfo")
    Observable<BaseResponse<String>> setWxUserInfo(@Body RequestBody request);

    /**
     * 获取微信用户信息
     */
    @POST("user/getWxUserInfo")
    Observable<BaseResponse<WxUserInfoModel>> getWxUserInfo(@Body RequestBody request);

    /**
     * 解绑微信
     */
    @POST("user/unbindWx")
    Observable<BaseResponse<String>> unbindWx(@Body RequestBody request);

    /**
     * The method name getChatRecord differs from its path's last segment, getGroupChatRecord.
     * Match by path when tracing server calls.
     */
    @POST("tencentim/getGroupChatRecord")
    Observable<BaseResponse<ArrayList<MsgItem>>> getChatRecord(@Body RequestBody request);

    /**
     * 加入病友群
     */
    @POST("tencentim/addGroupMember")
    Observable<BaseResponse<List<IMMemberModel>>> addGroupMember(@Body RequestBody request);

    /**
     * 筛查/检查动态
     */
    @POST("imessage/getMessageList")
    Observable<BaseResponse<ArrayList<DynamicItemModel>>> getMessageList(@Body RequestBody request);

    /**
     * 公告通知
     */
    @POST("common/getNoticeInfo")
    Observable<BaseResponse<ArrayList<NoticeInfo>>> getNoticeInfo(@Body RequestBody request);

    /**
     * 获取腾讯IM签名
     */
    @POST("tencentim/getSig")
    Observable<BaseResponse<String>> getSig(@Body RequestBody request);

    /**
     * 获取图形验证码
     */
    @POST("user/getImgVerifyCode")
    Observable<BaseResponse<String>> getImgVerifyCode(@Body RequestBody request);


    /**
     * Sign-in replies with SignInResp, a different payload from the GetLoginTokenModel returned by
     * login.
     */
    @POST("user/signIn")
    Observable<BaseResponse<SignInResp>>
    signIn(@Body RequestBody signInRequest);

    /**
     * 获取菜单列表
     */
    @GET("Common/QueryAppModelFinal")
    Observable<BaseResponse<MenuModel>> getMenu(@Query("token") String token, @Query("sig") String sig, @Query("timestamp") String timestamp);

    /**
     * 查询家庭成员列表
     */
    @GET("User/QueryFamilyMemberListNew")
    Observable<BaseResponse<List<PatientModel>>> queryFamilyMember(@Query("token") String token, @Query("sig") String sig, @Query("timestamp") String timestamp);

    /**
     * 上传文件
     */
    @POST("Common/UploadFile")
    @Multipart
    Observable<BaseResponse<GetLoginTokenModel>> uploadFile(
            @PartMap Map<String, Object> map);

    /**
     * In this GET form, token, sig, timestamp and patientId travel as query parameters.
     * HeaderInterceptor still adds its headers, but with no body its signature covers only the
     * timestamp, the nonce and the nonce suffix.
     */
    @GET("Register/QueryAppoitmentListNew")
    Observable<BaseResponse<List<RegisterInfoItemModel>>> queryRegisterInfoItem(@Query("token") String token, @Query("sig") String sig, @Query("timestamp") String timestamp, @Query("patientId") String patientId);

}
