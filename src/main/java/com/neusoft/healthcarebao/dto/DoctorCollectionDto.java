/*
 * A saved-doctor record filled from a SOAP object or from JSON, with the paths using different
 * keys. SOAP reads "DoctorId" and "HospitalId", while JSON reads "ExpertRId" and "HisHospitalId".
 * Only JSON sets deptName, and neither path sets deptCode. In both paths "DoctorCollectionId"
 * becomes the inherited id.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 收藏实体
 * 
 * 
 */
public class DoctorCollectionDto extends DtoBase
{

	private String deptCode;
	private String deptName;
	private Date operDate;
	private String operCode;
	private String doctorId;
	private String userId;
	private String hospitalId;

	public String getDeptCode()
	{
		return deptCode;
	}

	public void setDeptCode(String deptCode)
	{
		this.deptCode = deptCode;
	}

	public String getDeptName()
	{
		return deptName;
	}

	public void setDeptName(String deptName)
	{
		this.deptName = deptName;
	}

	public Date getOperDate()
	{
		return operDate;
	}

	public void setOperDate(Date operDate)
	{
		this.operDate = operDate;
	}

	public String getOperCode()
	{
		return operCode;
	}

	public void setOperCode(String operCode)
	{
		this.operCode = operCode;
	}

	public String getDoctorId()
	{
		return doctorId;
	}

	public void setDoctorId(String doctorId)
	{
		this.doctorId = doctorId;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getHospitalId()
	{
		return hospitalId;
	}

	public void setHospitalId(String hospitalId)
	{
		this.hospitalId = hospitalId;
	}

	/**
	 * Every property is optional; a missing one leaves its field null.
	 */
	public static DoctorCollectionDto parse(SoapObject so)
	{
		DoctorCollectionDto dcd = new DoctorCollectionDto();
		if (so.hasProperty("OperDate"))
		{
			// parse with a ParsePosition returns null on text that does not match yyyy-MM-dd
			// HH:mm:ss, so operDate can be null even when the property exists.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition x = new ParsePosition(0);
			Date opDate = sf.parse(so.getProperty("OperDate").toString(), x);
			dcd.setOperDate(opDate);
		}

		if (so.hasProperty("OperCode"))
		{
			dcd.setOperCode(so.getProperty("OperCode").toString());
		}

		if (so.hasProperty("DoctorId"))
		{
			dcd.setDoctorId(so.getProperty("DoctorId").toString());
		}

		if (so.hasProperty("UserId"))
		{
			dcd.setUserId(so.getProperty("UserId").toString());
		}

		if (so.hasProperty("HospitalId"))
		{
			dcd.setHospitalId(so.getProperty("HospitalId").toString());
		}

		// The collection's own key is stored as the inherited id, separate from doctorId.
		if (so.hasProperty("DoctorCollectionId"))
		{
			dcd.setId(so.getProperty("DoctorCollectionId").toString());
		}

		return dcd;
	}

	/**
	 * Each child must be a SoapObject or the cast throws. Order is kept, and an empty parent gives
	 * an empty list.
	 */
	public static List<DoctorCollectionDto> parseList(SoapObject so)
	{
		int soCount = so.getPropertyCount();
		List<DoctorCollectionDto> dcds = new ArrayList<DoctorCollectionDto>();
		for (int i = 0; i < soCount; i++)
		{
			SoapObject soItem = (SoapObject) so.getProperty(i);
			DoctorCollectionDto dcd = DoctorCollectionDto.parse(soItem);
			dcds.add(dcd);
		}
		return dcds;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		// The base fills id from "Id" first. "DoctorCollectionId" below replaces it when present.
		super.getJsonValue(json);
		if (json.has("OperDate"))
		{
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition x = new ParsePosition(0);
			// A mismatched date string yields null here rather than a JSONException.
			Date opDate = sf.parse(json.getString("OperDate").toString(), x);
			this.setOperDate(opDate);
		}

		if (json.has("OperCode"))
		{
			this.setOperCode(json.getString("OperCode").toString());
		}

		// On the JSON path the doctor id arrives under "ExpertRId", not "DoctorId" as in the SOAP
		// path.
		if (json.has("ExpertRId"))
		{
			this.setDoctorId(json.getString("ExpertRId").toString());
		}

		if (json.has("UserId"))
		{
			this.setUserId(json.getString("UserId").toString());
		}

		// The JSON hospital key is "HisHospitalId", unlike "HospitalId" on the SOAP path.
		if (json.has("HisHospitalId"))
		{
			this.setHospitalId(json.getString("HisHospitalId").toString());
		}

		if (json.has("DoctorCollectionId"))
		{
			this.setId(json.getString("DoctorCollectionId").toString());
		}
		// This is the only place deptName is set.
		if (json.has("DepartmentName"))
		{
			this.setDeptName(json.getString("DepartmentName").toString());
		}
	}

	/**
	 * Returns null for input that is not a JSON object.
	 */
	public static DoctorCollectionDto parse(String jsonStr)
	{
		return parse(jsonStr, DoctorCollectionDto.class);
	}

	/**
	 * Returns an empty list for malformed input, or the items before the first failing element.
	 */
	public static List<DoctorCollectionDto> parseList(String jsonStr)
	{
		return parseList(jsonStr, DoctorCollectionDto.class);
	}
}
