/*
 * Sends GET and POST requests to a URL built from the application's server address, a controller
 * name and an action name, then reads the reply body and checks it before returning it as text.
 * Both request paths follow the same steps: getUrl builds the address, the JSON and gzip headers
 * and the timeouts are set, a fresh client from MyHttpClient executes the request, the body is
 * unzipped if the server marked it gzip, turned into a string and passed to processResult. A
 * Context must be supplied and setControllerName called before any request, because getUrl reads
 * the application from the context and puts the controller name into every path. Transport
 * failures are wrapped in NetworkException, with a numeric code picked by the exception type.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;
import android.util.Log;

import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.dto.IJsonObject;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.sysucc.app.patient.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 负责发送请求到服务段核心类
 * 当接到有效数据时返回json数据，否则返回错误提示json；网络错误时抛出异常
 * @ClassName HttpExecutor 
 */
public class HttpExecutor {
	/**
	 * Null when the no-argument constructor is used; getUrl dereferences it unconditionally, and
	 * processResult checks it before reading the hint string.
	 */
	private Context context;
	private MyApp app;
	private String controllerName;
	/**
	 * Overwritten by every postObject call; the GET path builds its address in a local variable
	 * and leaves this field alone.
	 */
	private String url;
	/**
	 * Both timeouts are in milliseconds for HttpConnectionParams: 20 s to connect and 60 s of
	 * socket inactivity while reading.
	 */
	private final int connectionTimeout = 20000;
	private final int soTimeout =60000; 
	//返回参数里必须包含有的关键字
	private String resultRequireItems = "msgCode" + ";" + "data" + ";" + "msg";
	
	public HttpExecutor() {
	}

	public HttpExecutor(Context context) {
		this.context = context;
	}

	// POST请求--方法接口
	public String postObject(String actionName, IJsonObject postEntity)
			throws NetworkException {
		// A null parameter list makes getUrl add no query string, so the POST address is just
		// base/controller/action.
		return postObject(actionName, postEntity,null);
	}
	
	//POST请求--实现
	public String postObject(String actionName, IJsonObject postEntity,
			List<NameValuePair> paramList) throws NetworkException {
		// A new client is used for each call, so the timeouts set on its params below only affect
		// this request.
		DefaultHttpClient httpClient = MyHttpClient.getNewHttpClient();
		url = getUrl(actionName,paramList);
		HttpPost post = new HttpPost(url);
		try {
			if (postEntity != null) {
				// When postEntity is null no entity is set and the POST is sent with an empty body
				// but the same headers.
				String postJosnString = postEntity.toJsonString();
				StringEntity postEntityStr = new StringEntity(postJosnString,
						"utf-8");
				Log.e("url_post",url);
				Log.e("post_json",postJosnString);
				post.setEntity(postEntityStr);
			}
			
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			// Asking for gzip is why the Content-Encoding check below may need to wrap the stream.
			post.setHeader("Accept-Encoding", "gzip");
			// 时限
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, soTimeout);			
			HttpResponse response = httpClient.execute(post);
			HttpEntity entity = response.getEntity();
			String currentResultInfo;
			if (entity != null) {
				InputStream instream = entity.getContent();
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				// Only a first Content-Encoding header equal to "gzip" (ignoring case) triggers
				// decompression; any other value is read as is.
				if(contentEncoding !=null && contentEncoding.getValue().equalsIgnoreCase("gzip")){
					instream = new GZIPInputStream(instream);
				}
				String result= convertStreamToString(instream);
				Log.e("post_json","post_json====="+result);
				instream.close();
				// The HTTP status code is not inspected; an error page is judged only by whether
				// it contains the three required keys.
				currentResultInfo=processResult(result);
			} else {
			    currentResultInfo = processResult(null);
			}
			return currentResultInfo;
		} catch (ClientProtocolException e) {
			// ClientProtocolException extends IOException, so this clause has to come before the
			// IOException one to keep its own code.
			throw new NetworkException(e, -2);
		} catch (IOException e) {
			// Timeouts and malformed gzip data are also IOExceptions and end up here; the GET path
			// uses a different code for the same case.
			throw new NetworkException(e, -3);
		} catch (Exception e) {
			throw new NetworkException(e, -1);

		} 
	}

	// InputStream转为String
    private String convertStreamToString(InputStream inputStream) {
        // 接受从字符流读取的文本并将它们缓冲起来,从而実现字符、数组和行的高效读取。
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // Lines are read and each one gets "\n" appended, so "a\r\nb" becomes "a\nb\n". Bytes are
        // decoded with the platform default charset.
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            // A read error ends the loop without any report, and whatever text was read up to that
            // point is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }

        return sb.toString();
    }
	/**
	 * Each map entry becomes a name/value pair, with null values kept as null. The order of the
	 * pairs follows the map's iteration order, and the request is then sent as a GET.
	 */
	public String executeMethod(String actionName, Map<String, Object> params)
			throws NetworkException {
		List<NameValuePair> newparams = new ArrayList<NameValuePair>();
		Set<String> key = params.keySet();
		Iterator<String> it = key.iterator();
		while (it.hasNext()) {
			String k = it.next();
			String v;
			if(params.get(k)==null){
				v=null;
			}else{
				v=params.get(k).toString();
			}
			newparams.add(new BasicNameValuePair(k, v));
		}
		return get(actionName, newparams);
	}

	public String executeMethod(String actionName, List<NameValuePair> params)
			throws NetworkException {
		return get(actionName, params);
	}

	// GET请求
	public String get(String actionName, List<NameValuePair> params)
			throws NetworkException {
		Log.e("fangming",getUrl(actionName,params));
		return get(getUrl(actionName, params));

	}

	// GET请求
	private String get(String url) throws NetworkException {
		DefaultHttpClient httpClient = MyHttpClient.getNewHttpClient();
		try {
			HttpGet get = new HttpGet(url);
			//header中添加accessToken
			get.addHeader(new BasicHeader("Authorization", "Bearer " + MyApp.access_token));
			// Fixed user name header; the same literal opens the signed content below, so the two
			// must stay identical.
			get.addHeader("UserName", "user@hospital.example");
			// Second precision in the device's default time zone; this exact string is sent and
			// signed.
			String TimeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			get.addHeader("TimeStamp", TimeStamp);
			// nextInt(100) + 1 gives a value from 1 to 100.
			String RandomNum = String.valueOf(new SecureRandom().nextInt(100) + 1);
			get.addHeader("RandomNum", RandomNum);
			// Each field is wrapped in double quotes and the fields are joined by "|", ending with
			// one empty quoted field. With token T, time S and number 42 the result is
			// "name"|"T"|"S"|"42"|"". Every value here must match the header sent for it.
			String content = "\"user@hospital.example\"|\"" + MyApp.access_token + "\"|\"" + TimeStamp + "\"|\"" + RandomNum + "\"|\"" + "\"";
			String Sign = RSASignature.sign(content,MyApp.privatekey);
			get.addHeader("Sign",Sign);

			Log.e("url_get",url);
			get.setHeader("Accept", "application/json");
			get.setHeader("Accept-Encoding", "gzip");
			// setHeader replaces the Authorization header added earlier, so only one is sent.
			get.setHeader("Authorization", "Bearer " + MyApp.access_token);
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, soTimeout);
			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			String currentResultInfo;
			if (entity != null) {
				InputStream instream = entity.getContent();
				Header contentEncoding = response.getFirstHeader("Content-Encoding");
				if(contentEncoding !=null && contentEncoding.getValue().equalsIgnoreCase("gzip")){
					instream = new GZIPInputStream(instream);
				}
				String result= convertStreamToString(instream);
				Log.e("get_out",result);
				instream.close();
				currentResultInfo=processResult(result);
			} else {
			    currentResultInfo=processResult(null);
			}
			return currentResultInfo;
		} catch (UnsupportedEncodingException e) {
			throw new NetworkException(e, -1);
		} catch (ClientProtocolException e) {
			throw new NetworkException(e, -2);
		} catch (IOException e) {
			throw new NetworkException(e, -4);
		} catch (Exception e) {
			throw new NetworkException(e, -1);
		}
	}

	public void setControllerName(String controller) {
		controllerName = controller;
	}

	private String getUrl(String actionName, List<NameValuePair> params) {
		app = (MyApp) context.getApplicationContext();
		String url = app.getServerUrl();
		url = url + "/" + controllerName + "/" + actionName;
		if (params != null){
			String paramString = URLEncodedUtils.format(params, "utf-8");
			url = url + "?" + paramString;
		}

		return url;
	}

	/**
	 * The keys are matched as plain substrings of the whole text, not as parsed JSON fields. A
	 * body containing msgCode, data and msg is returned unchanged; anything else, including null,
	 * is replaced by the fallback JSON below.
	 */
	private String processResult(String result) throws NetworkException {
		// 当接到有效数据时返回，同时包含关键字
		String strMsg=result;
		if (result != null) {
			boolean containsAll = true;
			// 判断必须包含的关键字
			String[] split = resultRequireItems.split(";");
			for (String var : split) {
				if (!result.contains(var)) {
					containsAll = false;
					break;
				}
			}
			if (containsAll) {
				return result;
			}
		}
		// 返回服务端无法访问的提示
		if(context!=null){
			// Without a context, the rejected text itself (or the word null) becomes the msg
			// value.
			strMsg =context.getResources().getString(R.string.hint_server_no_access);
		}
		//组合json数据
		result="{\"msg\":\"" + strMsg + "\",\"msgCode\":\"-6\",\"data\":\"\"}";
		return result;

	}
}
