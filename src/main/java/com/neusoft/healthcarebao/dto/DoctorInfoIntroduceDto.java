/*
 * A doctor introduction read from SOAP through fromSoapObject and fromRootSoapObject, or from JSON
 * through getJsonValue and DtoBase's helpers. Both paths read the same keys: OperDate, Picture,
 * Introduce, DoctorIinfoIntroduceId, DoctorInfoId, OperCode and HospitalId.
 * "DoctorIinfoIntroduceId" becomes the inherited id, while DoctorInfoId is kept in its own field.
 * Neither path sets gender or rankName, so they stay null unless the setters are called.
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
 * 医生介绍dto
 * 
 * 
 */
public class DoctorInfoIntroduceDto extends DtoBase
{

	private String gender; // 性别
	private String rankName; // 职称
	private Date operDate;
	private String picture;
	private String introduce;
	private String doctorInfoId;
	private String operCode;
	private String hospitalId;

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getRankName()
	{
		return rankName;
	}

	public void setRankName(String rankName)
	{
		this.rankName = rankName;
	}

	public Date getOperDate()
	{
		return operDate;
	}

	public void setOperDate(Date operDate)
	{
		this.operDate = operDate;
	}

	public String getPicture()
	{
		return picture;
	}

	public void setPicture(String picture)
	{
		this.picture = picture;
	}

	public String getIntroduce()
	{
		return introduce;
	}

	public void setIntroduce(String introduce)
	{
		this.introduce = introduce;
	}

	public String getDoctorInfoId()
	{
		return doctorInfoId;
	}

	public void setDoctorInfoId(String doctorInfoId)
	{
		this.doctorInfoId = doctorInfoId;
	}

	public String getOperCode()
	{
		return operCode;
	}

	public void setOperCode(String operCode)
	{
		this.operCode = operCode;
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
	 * Each property is optional, and an absent one leaves its field null.
	 */
	public static DoctorInfoIntroduceDto fromSoapObject(SoapObject so)
	{
		DoctorInfoIntroduceDto doctorInfoIntroduceDto = new DoctorInfoIntroduceDto();
		if (so.hasProperty("OperDate"))
		{
			// parse returns null instead of throwing when the text does not match yyyy-MM-dd
			// HH:mm:ss, so operDate may be null.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition x = new ParsePosition(0);
			Date opDate = sf.parse(so.getProperty("OperDate").toString(), x);
			doctorInfoIntroduceDto.setOperDate(opDate);
		}

		if (so.hasProperty("Picture"))
		{
			doctorInfoIntroduceDto.setPicture(so.getProperty("Picture")
					.toString());
		}

		if (so.hasProperty("Introduce"))
		{
			doctorInfoIntroduceDto.setIntroduce(so.getProperty("Introduce")
					.toString());
		}

		// The key is matched exactly as written; its value becomes the inherited id.
		if (so.hasProperty("DoctorIinfoIntroduceId"))
		{
			doctorInfoIntroduceDto.setId(so.getProperty(
					"DoctorIinfoIntroduceId").toString());
		}

		// Kept in doctorInfoId, separate from the record's own id set above.
		if (so.hasProperty("DoctorInfoId"))
		{
			doctorInfoIntroduceDto.setDoctorInfoId(so
					.getProperty("DoctorInfoId").toString());
		}

		if (so.hasProperty("OperCode"))
		{
			doctorInfoIntroduceDto
					.setOperCode(so.getProperty("OperCode").toString());
		}

		if (so.hasProperty("HospitalId"))
		{
			doctorInfoIntroduceDto.setHospitalId(so.getProperty("HospitalId")
					.toString());
		}

		return doctorInfoIntroduceDto;
	}

	/**
	 * Each child of so must be a SoapObject or the cast throws ClassCastException. Results keep
	 * the child order, and no children give an empty list.
	 */
	public static List<DoctorInfoIntroduceDto> fromRootSoapObject(SoapObject so)
	{
		int soCount = so.getPropertyCount();
		List<DoctorInfoIntroduceDto> doctorInfoIntroduceDtos = new ArrayList<DoctorInfoIntroduceDto>();
		for (int i = 0; i < soCount; i++)
		{
			SoapObject soItem = (SoapObject) so.getProperty(i);
			DoctorInfoIntroduceDto items = DoctorInfoIntroduceDto
					.fromSoapObject(soItem);
			doctorInfoIntroduceDtos.add(items);
		}
		return doctorInfoIntroduceDtos;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		// Called first so that "DoctorIinfoIntroduceId" below overrides an id the base read from
		// "Id".
		super.getJsonValue(json);
		if (json.has("OperDate"))
		{
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition x = new ParsePosition(0);
			// A date string that does not match the pattern yields null here, not a JSONException.
			Date opDate = sf.parse(json.getString("OperDate").toString(), x);
			this.setOperDate(opDate);
		}

		if (json.has("Picture"))
		{
			this.setPicture(json.getString("Picture").toString());
		}

		if (json.has("Introduce"))
		{
			this.setIntroduce(json.getString("Introduce").toString());
		}

		// The same exact key as the SOAP path, stored as id.
		if (json.has("DoctorIinfoIntroduceId"))
		{
			this.setId(json.getString("DoctorIinfoIntroduceId").toString());
		}

		if (json.has("DoctorInfoId"))
		{
			this.setDoctorInfoId(json.getString("DoctorInfoId").toString());
		}

		if (json.has("OperCode"))
		{
			this.setOperCode(json.getString("OperCode").toString());
		}

		if (json.has("HospitalId"))
		{
			this.setHospitalId(json.getString("HospitalId").toString());
		}
	}

	/**
	 * Returns null when jsonStr is not a JSON object.
	 */
	public static DoctorInfoIntroduceDto parse(String jsonStr)
	{
		return parse(jsonStr, DoctorInfoIntroduceDto.class);
	}

	/**
	 * Malformed input gives an empty list; a failing element keeps only the earlier items.
	 */
	public static List<DoctorInfoIntroduceDto> parseList(String jsonStr)
	{
		return parseList(jsonStr, DoctorInfoIntroduceDto.class);
	}
}
