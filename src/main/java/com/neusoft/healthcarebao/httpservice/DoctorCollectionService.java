/*
 * Manages favourite doctors and expert lookups against the Expert controller. The older calls
 * return int codes (1 for success, -1 otherwise) or bare lists, and identify the account by
 * accountRId with the login token. The newer calls return a ResultDto envelope whose returnValue
 * holds the parsed payload, or an envelope with rn -1 and a failure message when no response
 * arrives. When app.isLogin() is true, expert list and profile queries use a login-only method
 * name and the login token. Otherwise they use the public method with a temporary token.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.DoctorCollectionDto;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.DocProfileDto;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 医生收藏服务
 *
 */
public class DoctorCollectionService extends HttpServiceBase implements IDoctorCollectionService
{
	public DoctorCollectionService(Context context)
	{
		super(context);
	}

	@Override
	protected String getControllerName()
	{
		return "Expert";
	}

	@Override
	public int setDoctorCollection(String doctorId, String userId,String hospitalId) throws NetworkException
	{
		String methodName = "AppendFavorite";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("expertRId", doctorId);
		params.put("accountRId", userId);
		params.put("hospitalId", hospitalId);
		this.addTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		int reValue = -1;
		if (result != null)
		{
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			// parseBoolean is true only for the text true, in any letter case. Any other result
			// string, like a missing response, gives -1.
			boolean flag = Boolean.parseBoolean(resultDto.getResultString());
			reValue = flag ? 1 : -1;
		}
		return reValue;
	}

	/**
	 * 删除一个收藏
	 */
	@Override
	public int deleteDoctorCollection(String userId,String hospitalId ,String doctorId) throws NetworkException
	{
		
		String methodName = "CancelFavorite";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRId", userId);
		params.put("hospitalId", hospitalId);
		params.put("expertRId", doctorId);
		this.addTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto =  (ResultDto<String>) ResultDto.parse(result);
		// Success is judged only by rn being 0 in the envelope, which gives 1; any other rn gives
		// -1.
		return resultDto.getRn() == 0 ? 1:-1;

	}

	@Override
	public DoctorCollectionDto getDoctorCollectionInfo(String userId,String hospitalId, String doctorId)
			throws NetworkException
	{
		
		// Fetches the account's whole favourite list and filters it locally by doctorId.
		String methodName = "GetFavoritesExpertId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRId", userId);
		this.addTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		DoctorCollectionDto dto = null;
		if (result != null)
		{
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			List<DoctorCollectionDto> list = DoctorCollectionDto.parseList(resultDto.getResultString());
			// An empty list returns null. Otherwise the loop keeps the last entry whose id equals
			// doctorId, and null when none matches.
			if (list.size() == 0) return null;
			else
			{
				for (DoctorCollectionDto dtoTemp : list)
				{
					if (dtoTemp.getDoctorId().equals(doctorId))
					{
						dto = dtoTemp;
					}
				}
			}
		}
		return dto;
	
	}

	@Override
	public List<DoctorCollectionDto> getAllDoctorCollectionInfo(String hospitalId, String userId) throws NetworkException
	{

		String methodName = "GetFavorites";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRId", userId);
		this.addTokenParam(params);
		
		String result = executor.executeMethod(methodName, params);
		// This list is parsed from the raw response, not from an envelope's result string.
		return result == null ? null : DoctorCollectionDto.parseList(result);
	
	}

	@Override
	public List<DoctorCollectionDto> GetFavoritesExpertId(String accountId) throws NetworkException
	{
		
		String methodName = "GetFavoritesExpertId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountRId", accountId);
		this.addTokenParam(params);

		String result = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto =  (ResultDto<String>) ResultDto.parse(result);
		List<DoctorCollectionDto> list = new ArrayList<DoctorCollectionDto>();

		try
		{
			// The result string is a JSON array of expert ids. Each id becomes a
			// DoctorCollectionDto with only its doctor id set, so two ids give two entries in the
			// same order.
			JSONArray jsonArray = new JSONArray(resultDto.getResultString());
			for (int i = 0; i < jsonArray.length(); i++)
			{
				DoctorCollectionDto collectionDto = new DoctorCollectionDto();
				collectionDto.setDoctorId(jsonArray.getString(i));
				list.add(collectionDto);
			}
		}
		catch (JSONException e)
		{
			// On malformed JSON the trace is printed and the entries read so far are returned,
			// which may be an empty list.
			e.printStackTrace();
		}
		return list;
	
	}

	@Override
	public ResultDto<List<FavoriteDocDto>> queryDeptExpertList(String deptId) throws NetworkException
	{
		String methodName = "QueryExpertList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deptId", deptId);
		// Logged-in users get QueryExpertListLogin with the login token; others get
		// QueryExpertList with a temporary token.
		if (this.app.isLogin())
		{
			methodName = "QueryExpertListLogin";
			this.addTokenParam(params);
		}
		else
		{
			this.addTempTokenParam(params);
		}

		String object = executor.executeMethod(methodName, params);
		ResultDto<List<FavoriteDocDto>> resultDto;
		if(object != null)
		{
			resultDto = ResultDto.parse(object, ResultDto.class);
			resultDto.setReturnValue(FavoriteDocDto.parseList(resultDto.getResultString()));
		}
		else
		{
			resultDto = new ResultDto<List<FavoriteDocDto>>();
			resultDto.setRn(-1);
			resultDto.setRd("访问服务器失败");
		}

		return resultDto;
	}

	@Override
	public ResultDto<DocProfileDto> getExpertIntroduce(String deptId, String deptName, String doctorId) throws NetworkException
	{
		String methodName = "GetExpertInfo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deptId", deptId);
		params.put("deptName", deptName);
		params.put("doctorId", doctorId);
		// Same login switch as queryDeptExpertList, choosing GetExpertInfoLogin when logged in.
		if (this.app.isLogin())
		{
			methodName = "GetExpertInfoLogin";
			this.addTokenParam(params);
		}
		else
		{
			this.addTempTokenParam(params);
		}

		String object = executor.executeMethod(methodName, params);
		Log.e("devtag", object);

		ResultDto<DocProfileDto> resultDto;
		if(object != null)
		{
			resultDto = ResultDto.parse(object, ResultDto.class);
			// The profile is parsed from the result string into returnValue.
			resultDto.setReturnValue(DocProfileDto.parse(resultDto.getResultString()));
		}
		else
		{
			resultDto = new ResultDto<DocProfileDto>();
			resultDto.setRn(-1);
			resultDto.setRd("访问服务器失败");
		}

		return resultDto;
	}

	@Override
	public ResultDto<String> addFavoriteDoctor(String deptId, String docId) throws NetworkException
	{
		String methodName = "AddFavoriteExpert";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deptId", deptId);
		params.put("docId", docId);
		// Adding, listing and removing favourites always use the login token.
		this.addTokenParam(params);

		String object = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto;
		if(object != null)
		{
			resultDto = ResultDto.parse(object, ResultDto.class);
			// The envelope's result string is copied into returnValue unchanged.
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
	public ResultDto<List<DocDto>> queryFavoriteDoctorList() throws NetworkException
	{
		String methodName = "QueryFavoriteExpertList";
		Map<String, Object> params = new HashMap<String, Object>();
		this.addTokenParam(params);

		String object = executor.executeMethod(methodName, params);
		ResultDto<List<DocDto>> resultDto;
		if(object != null)
		{
			resultDto = ResultDto.parse(object, ResultDto.class);
			// The favourite doctors are parsed as DocDto objects, not the FavoriteDocDto type used
			// by the expert queries.
			resultDto.setReturnValue(DocDto.parseList(resultDto.getResultString()));
		}
		else
		{
			resultDto = new ResultDto<List<DocDto>>();
			resultDto.setRn(-1);
			resultDto.setRd("访问服务器失败");
		}

		return resultDto;
	}

	@Override
	public ResultDto<String> removeFavoriteExpert(String docId) throws NetworkException
	{
		String methodName = "RemoveFavoriteExpert";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("docId", docId);
		this.addTokenParam(params);

		String object = executor.executeMethod(methodName, params);
		ResultDto<String> resultDto;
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
	public ResultDto<List<FavoriteDocDto>> searchExpertList(String key) throws NetworkException
	{
		String methodName = "SearchExpertList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", key);
		// Search always adds a temporary token, whatever the login state.
		this.addTempTokenParam(params);

		String jsonString = executor.executeMethod(methodName, params);
		ResultDto<List<FavoriteDocDto>> resultDto;
		if(jsonString != null)
		{
			resultDto = ResultDto.parse(jsonString, ResultDto.class);
			// Matches are parsed as FavoriteDocDto objects, the same type queryDeptExpertList
			// returns.
			resultDto.setReturnValue(FavoriteDocDto.parseList(resultDto.getResultString()));
		}
		else
		{
			resultDto = new ResultDto<List<FavoriteDocDto>>();
			resultDto.setRn(-1);
			resultDto.setRd("访问服务器失败");
		}

		return resultDto;
	}


	
}
