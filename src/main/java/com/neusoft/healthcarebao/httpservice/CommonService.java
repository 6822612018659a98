/*
 * Wraps the server's Common controller calls for the app: departments under a parent department,
 * constant and config lookups, feedback submission, server time, app parameters and ads. It also
 * loads images from the app's drawables or from a URL. Each remote method fills a parameter map,
 * adds a token with addTokenParam or addTempTokenParam, sends it through executor.executeMethod
 * and parses the returned string. A null response marks a failed request. Plain lookups then
 * return null, while methods that return a ResultDto build an envelope with rn -1 and a failure
 * message. The image helpers use the Context held by the base class.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.neusoft.healthcarebao.dto.AdDto;
import com.neusoft.healthcarebao.dto.ConfigDto;
import com.neusoft.healthcarebao.dto.ConstantDto;
import com.neusoft.healthcarebao.dto.RegListInfoDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.dto.ViewDeptInfoDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICommonService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包含一些查询常量名称的方法
 * 目前有按照大科室获取小科室，获取医院图片，获取网络路径，获取应用版本信息功能
 */
public class CommonService extends HttpServiceBase implements ICommonService
{
	public CommonService(Context context)
	{
		super(context);
	}

	@Override
	protected String getControllerName()
	{
		return "Common";
	}

	@Override
	public List<ViewDeptInfoDto> getDepartmentByBigDepartmentID(String hospitalID, String bigDepartmentID)
			throws NetworkException
	{
		
		String methodName = "GetDepartments";
		List<ViewDeptInfoDto> list = null;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hisHospitalId", hospitalID);
		params.put("parentDepartmentId", bigDepartmentID);
		params.put("index", 0);
		params.put("count", 0);
		
		String object = executor.executeMethod(methodName, params);
		// The department list is parsed from the ResultDto envelope's result string. Without a
		// response the method returns null, not an empty list.
		if (object != null)
		{
			ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
			list = ViewDeptInfoDto.parseList(resultDto.getResultString());
		}
		return list;
	
	}

	@Override
	public List<String> selectByConType(String conType) throws NetworkException
	{
		List<String> strlist = new ArrayList<String>();
		List<ConstantDto> constantList = selectDtoByConType(conType);
		// The list always starts with the 全部 (all) entry, so an empty or failed lookup still gives
		// a one-item list.
		strlist.add("全部");
		
		if (constantList != null && constantList.size() > 0)
		{
			for (ConstantDto constant : constantList)
			{
				// Only empty names are skipped; a null name fails this test and is added. Example:
				// names A, "" and B give 全部, A, B.
				if(!"".equals(constant.getConName()))
				strlist.add(constant.getConName());
			}
		}
		return strlist;
	}

	@Override
	public List<ConstantDto> selectDtoByConType(String conType) throws NetworkException
	{

		String methodName = "SelectByConType";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("conType", conType);
        params.put("load_data_type", "init");
        this.addTempTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		// The response is parsed as the constant list itself, with no ResultDto envelope to
		// unwrap. A null response returns null.
		return result == null ? null : ConstantDto.parseList(result);
	}

	@Override
	public Bitmap getPictureByID(String pictureId)
	{
		Bitmap bitMap = null;
		try{
			Resources res = context.getResources();
			// getIdentifier returns 0 when no drawable in the app's package has this name. Any
			// exception while resolving or decoding becomes a null bitmap.
			int pid = res.getIdentifier(pictureId,"drawable",context.getPackageName());
			bitMap = BitmapFactory.decodeResource(res, pid);
		} catch (Exception e) {
			bitMap = null;
		}

		return bitMap;
	}

	@Override
	public String setPicture(String newName,String uploadFile)
	{
		// Returns the given path unchanged when it is non-empty, and null for a null or empty
		// path. No upload happens here.
		if(	uploadFile==null|| uploadFile.equals(""))
			return null;
		else
			return uploadFile;
    }

	@Override
	public boolean setAdvice(String mobileNo, String appVerNo, String content) throws NetworkException
	{
		boolean flag = false;

		String methodName = "SubmitAdvice";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobileNumber", mobileNo);
		params.put("appVerNo", appVerNo);
		params.put("content", content);
		this.addTempTokenParam(params);

		String result = executor.executeMethod(methodName, params);
		// Any non-null response counts as success; its content is not checked.
		if (result != null)
		{
			flag = true;
		}
		return flag;
	}

	@Override
	public String getUrlAllPath(String systemUrl, String patientId, String dataId) throws NetworkException
	{
		
		String methodName = "SetAdvice";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("systemUrl", systemUrl);
		params.put("patientId", patientId);
		params.put("dataId", dataId);
		this.addTokenParam(params);

		String result = executor.executeMethod(methodName, params);
		return result == null ? null : result.toString();
	
	}

	/**
	 * 获取系统时间
	 * 从服务器获取的时间
	 * 精确到秒
	 */
	@Override
	public Date getSystemDate() throws NetworkException
	{
		
		String methodName = "GetSystemDatetime";
		Map<String, Object> params = new HashMap<String, Object>();
		this.addTokenParam(params);

		String object = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);

		Date date;
		if (object == null)
		{
			date = null;
		}
		else
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// With a ParsePosition, parse returns null instead of throwing when the text does not
			// match yyyy-MM-dd HH:mm:ss, so a malformed server time also gives null.
			ParsePosition pos = new ParsePosition(0);
			date = sdf.parse(resultDto.getResultString(), pos);
		}
		return date;
		
	}

	@Override
	public ConstantDto SelectByConCode(String conCode) throws NetworkException
	{
		
		String methodName = "SelectByConCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("conCode", conCode);
		this.addTempTokenParam(params);
		params.put("load_data_type", "init");
		
		String object = executor.executeMethod(methodName, params);
		
		// Parsed directly as a ConstantDto, without unwrapping a ResultDto envelope as the config
		// lookups do.
		return object == null ? null : ConstantDto.parse(object);
		
	}

	@Override
	public ConfigDto SelectByConfigCode(String configCode) throws NetworkException
	{
		
		String methodName = "GetConfig";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", configCode);
		this.addTempTokenParam(params);
		
		String object = executor.executeMethod(methodName, params);
		
		ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
		// The config object is parsed from the envelope's result string. A null response returns
		// null.
		return object == null ? null : ConfigDto.parse(resultDto.getResultString());
		
	}
	
	@Override
	public List<ConfigDto> SelectByConfigType(String configType) throws NetworkException
	{
		
		String methodName = "GetConfigs";
		Map<String, Object> params = new HashMap<String, Object>();
		// The config type is sent as groupId, and this call adds the login token rather than the
		// temporary one that SelectByConfigCode uses.
		params.put("groupId", configType);
		this.addTokenParam(params);
		
		String object = executor.executeMethod(methodName, params);
		
		ResultDto<String> resultDto = ResultDto.parse(object, ResultDto.class);
		return object == null ? null : ConfigDto.parseList(resultDto.getResultString());
		
	}
	
	@Override
	public String getUpdateUrl() throws NetworkException
	{
		
		String configKey = "apk_url";
		// The download URL comes from the config entry keyed apk_url through SelectByConfigCode,
		// so this needs the same network call.
		ConfigDto dto = SelectByConfigCode(configKey);
		return dto.getConfigValue();
		
	}
	
	public String getLatestVersion() throws NetworkException
	{
		// Returns a fixed JSON version description; no request is sent.
		String versionInfo = "{\"LatestVersion\":\"5\",\"Descript\":\"Descript\",\"MinVersion\":\"1\",\"SystemTime\":\"2015-6-18 15:12:01\"}";

		return versionInfo;
	}
	
	@Override
	public ResultDto<String> GetAppParams(int configVersion)	throws NetworkException 
	{
		String methodName = "QueryConstList";
		Map<String, Object> params = new HashMap<String, Object>();
		this.addTempTokenParam(params);
		
		String object = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto = null;
		// On success the raw result string is copied into returnValue, where callers read the
		// parameters. On a null response the envelope carries rn -1 and the failure message
		// instead.
		if(object != null)
		{
			resultDto = ResultDto.parse(object, ResultDto.class);
			resultDto.setReturnValue(resultDto.getResultString());
		}
		else
		{
			resultDto = new ResultDto<String>();
			resultDto.setRn(-1);
			resultDto.setRd("访问服务器失败");
		}

		return resultDto;
	}

    @Override
    public Bitmap getAdPicture(String pictureUrl) throws NetworkException
    {
        // Ad images are fetched like any other picture URL.
        return this.getPictureByUrl(pictureUrl);
    }

    @Override
    public Bitmap getPictureByUrl(String pictureUrl) throws NetworkException
    {
        String url =pictureUrl ;
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // A malformed URL ends the call with a null bitmap, as a failed download does.
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            return bitmap;
        }

        // On an I/O failure the bitmap stays null. If decoding already finished and only the close
        // failed, the decoded bitmap is still returned.
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            // A connect timeout of 0 means the connect waits with no limit.
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the data is not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {}
        return bitmap;
    }

    @Override
    public Bitmap getAdPictureFromLocal(String pictureName)
    {
        Bitmap bitMap = null;
        try{
            Resources res = context.getResources();
            // Same drawable lookup as getPictureByID; a failure of any kind gives null.
            int pid = res.getIdentifier(pictureName,"drawable",context.getPackageName());
            bitMap = BitmapFactory.decodeResource(res, pid);
        } catch (Exception e) {
            bitMap = null;
        }

        return bitMap;
    }

    @Override
    public List<RegListInfoDto> getRegisterNavigate(String accountRId)    throws NetworkException
    {
        return null;
    }

    @Override
    public ResultDto<List<AdDto>> GetAds() throws NetworkException
    {
        String methodName = "QueryAdvertisement";
        Map<String, Object> params = new HashMap<String, Object>();
        this.addTempTokenParam(params);

        String object = executor.executeMethod(methodName, params);
        ResultDto<List<AdDto>> resultDto;
        // The ad list is parsed from the result string and stored as returnValue. A null response
        // gives a failure envelope with rn -1.
        if(object != null)
        {
            resultDto = ResultDto.parse(object, ResultDto.class);
            resultDto.setReturnValue(AdDto.parseList(resultDto.getResultString()));
        }
        else
        {
            resultDto = new ResultDto<List<AdDto>>();
            resultDto.setRn(-1);
            resultDto.setRd("访问服务器失败");
        }

        return resultDto;
    }

}
