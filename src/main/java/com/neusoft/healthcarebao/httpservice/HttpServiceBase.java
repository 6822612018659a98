/*
 * Base class for the HTTP services. The constructor creates an HttpExecutor bound to the
 * subclass's controller name, and subclasses then send their requests through that shared
 * executor. It adds authentication parameters in one of two forms: a user token with timeStamp and
 * an MD5 sig of token plus time, or an app code with timeStamp and sig in the same pattern. It
 * also turns a "true"/other reply into a Boolean result.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;
import android.util.Log;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.DataLoadType;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.util.AppUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName HttpServiceBase
 * @Description http网络通信的基类
 */
public class HttpServiceBase {

    protected Context context;
    protected HttpExecutor executor;

    protected MyApp app;

    public HttpServiceBase(Context context) {
        this.context = context;
        app = (MyApp) this.context.getApplicationContext();
        executor = new HttpExecutor(context);
        // getControllerName is called from the constructor, before any subclass fields are set, so
        // an override must return a value that does not depend on them.
        executor.setControllerName(this.getControllerName());
    }

    protected String getControllerName() {
        // Subclasses override this; left as null, every request path gets a "null" segment.
        return null;
    }

    protected String getServerUrl() {
        return app.getServerUrl();
    }

    // 添加数据请求类型
    protected void addDataLoadTypeparams(Map<String, Object> params, DataLoadType dataLoadType) {
        // A null dataLoadType throws NullPointerException in the switch; enum values other than
        // init and refresh add no parameter.
        switch (dataLoadType) {
        case init:
            params.put("load_data_type", "init"); // 初始化加载
            break;
        case refresh:
            params.put("load_data_type", "refresh");// 刷新加载
            break;
        default:
            break;
        }
    }

    // 添加签名参数
    protected void addTokenParam(List<NameValuePair> newparams) {
        String currentTimeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // sig is the MD5 of the token followed by the time, so token "abc" and time "123" sign
        // "abc123". The same time string is sent, so the server can repeat the hash.
        String sig = signAccessToken(currentTimeStamp);
        newparams.add(new BasicNameValuePair("timeStamp", currentTimeStamp));
        newparams.add(new BasicNameValuePair("sig", sig));
        newparams.add(new BasicNameValuePair("token", app.getToken()));
    }

    // 添加签名参数
    protected void addTokenParam(Map<String, Object> params) {
        String currentTimeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signAccessToken(currentTimeStamp);
        // Same three values as the list overload; their order in the final query depends on the
        // map type.
        params.put("token", app.getToken());
        params.put("timeStamp", currentTimeStamp);
        params.put("sig", sig);
    }

    protected void addTempTokenParam(Map<String, Object> params) {
        String currentTimeStamp = String.valueOf(AppUtil.GetTimeStamp());
        // Signs the app code instead of the user token and sends appCode in place of token.
        String sig = signTempToken(currentTimeStamp);
        params.put("appCode", AppUtil.getAppCode());
        params.put("timeStamp", currentTimeStamp);
        params.put("sig", sig);
    }

    protected void addTempTokenParam(List<NameValuePair> params) {
        String currentTimeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(currentTimeStamp);
        params.add(new BasicNameValuePair("appCode", AppUtil.getAppCode()));
        params.add(new BasicNameValuePair("timeStamp", currentTimeStamp));
        params.add(new BasicNameValuePair("sig", sig));
    }
    // 不带时间戳和签名
    protected void addTempTokenParamNoTimestamp(List<NameValuePair> params) {
        // All three parameters are still sent, but as empty values, e.g. "timeStamp=&sig=".
        String currentTimeStamp = "";
        String sig = "";
        params.add(new BasicNameValuePair("appCode", AppUtil.getAppCode()));
        params.add(new BasicNameValuePair("timeStamp", currentTimeStamp));
        params.add(new BasicNameValuePair("sig", sig));
    }

    private String signTempToken(String currentTimeStamp) {
        String token = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(token + currentTimeStamp);
    }

    private String signAccessToken(String currentTimeStamp) {
        Log.e("", "token时间" + currentTimeStamp);
        String token = app.getToken();
        return EncryptAndDecrypt.MD5(token + currentTimeStamp);
    }

    /**
     * 处理服务端返回一个Boolean结果的接口
     */
    protected ResultDto<Boolean> getAndChangeBooleanResult(String actionName, List<NameValuePair> newparams)
            throws NetworkException {

        // Appends to the caller's list, so calling this twice with the same list sends the signing
        // parameters twice.
        addTokenParam(newparams);// 加上签名参数
        String jsonString = executor.get(actionName, newparams);

        if (jsonString == null || jsonString.length() == 0) {
            return null;
        }
        // Raw cast: parse's result is treated as a Boolean result without any check.
        ResultDto<Boolean> resultDto = (ResultDto) ResultDto.parse(jsonString);

        String resultString = resultDto.getResultString();

        // Exact, case-sensitive match; "True", null or any other text all give false.
        if ("true".equals(resultString)) {
            resultDto.setReturnValue(true);
        } else {
            resultDto.setReturnValue(false);
        }
        return resultDto;
    }
}
