/*
 * A system constant record filled from either a SOAP object or JSON, using the same keys in both
 * paths. The one difference is OperCode, which only the SOAP path reads. "AntConstantId" becomes
 * the inherited id, and "OperDate" is parsed with the pattern yyyy-MM-dd HH:mm:ss into a Date that
 * may end up null.
 */
package com.neusoft.healthcarebao.dto;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 系统常量
 * 
 * 
 */
public class ConstantDto extends DtoBase
{
	private Date operDate;
	private String conCode;
	private String conValue;
	private String conName;
	private String operCode;
	private String antConstantPid;
	private String conType;

	public Date getOperDate()
	{
		return operDate;
	}

	public void setOperDate(Date operDate)
	{
		this.operDate = operDate;
	}

	public String getConCode()
	{
		return conCode;
	}

	public void setConCode(String conCode)
	{
		this.conCode = conCode;
	}

	public String getConValue()
	{
		return conValue;
	}

	public void setConValue(String conValue)
	{
		this.conValue = conValue;
	}

	public String getConName()
	{
		return conName;
	}

	public void setConName(String conName)
	{
		this.conName = conName;
	}

	public String getOperCode()
	{
		return operCode;
	}

	public void setOperCode(String operCode)
	{
		this.operCode = operCode;
	}

	public String getAntConstantPid()
	{
		return antConstantPid;
	}

	public void setAntConstantPid(String antConstantPid)
	{
		this.antConstantPid = antConstantPid;
	}

	public String getConType()
	{
		return conType;
	}

	public void setConType(String conType)
	{
		this.conType = conType;
	}

	/**
	 * Silences the Android lint warning about building a SimpleDateFormat without an explicit
	 * Locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public static ConstantDto parse(SoapObject so)
	{
		ConstantDto res = new ConstantDto();
		if (so.hasProperty("OperDate"))
		{
			// A fresh formatter is built per call. With a ParsePosition, parse returns null
			// instead of throwing when the text does not match. For example, a value holding only
			// the date part fails at the missing space and leaves operDate null. Text after a full
			// match is ignored.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition x = new ParsePosition(0);
			Date opDate = sf.parse(so.getProperty("OperDate").toString(), x);
			res.setOperDate(opDate);
		}
		if (so.hasProperty("ConCode"))
		{
			res.setConCode(so.getProperty("ConCode").toString());
		}

		if (so.hasProperty("ConValue"))
		{
			res.setConValue(so.getProperty("ConValue").toString());
		}

		if (so.hasProperty("ConName"))
		{
			res.setConName(so.getProperty("ConName").toString());
		}

		if (so.hasProperty("OperCode"))
		{
			res.setOperCode(so.getProperty("OperCode").toString());
		}

		// "AntConstantId" maps to the inherited id, so getId returns the constant's own key.
		if (so.hasProperty("AntConstantId"))
		{
			res.setId(so.getProperty("AntConstantId").toString());
		}

		if (so.hasProperty("AntConstantPid"))
		{
			res.setAntConstantPid(so.getProperty("AntConstantPid").toString());
		}

		if (so.hasProperty("ConType"))
		{
			res.setConType(so.getProperty("ConType").toString());
		}

		return res;
	}

	/**
	 * Each child of so must be a SoapObject, otherwise the cast throws. Zero children give an
	 * empty list.
	 */
	public static List<ConstantDto> parseList(SoapObject so)
	{
		int soCount = so.getPropertyCount();
		List<ConstantDto> constants = new ArrayList<ConstantDto>();
		for (int i = 0; i < soCount; i++)
		{
			SoapObject soItem = (SoapObject) so.getProperty(i);
			ConstantDto constant = ConstantDto.parse(soItem);
			constants.add(constant);
		}
		return constants;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Runs first so that "AntConstantId" below overwrites any id the base took from "Id" when
		// both keys are present.
		super.getJsonValue(json);
		if (json.has("OperDate"))
		{
			// Same parsing rule as the SOAP path: a mismatch gives a null operDate rather than an
			// exception.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition x = new ParsePosition(0);
			Date opDate = sf.parse(json.getString("OperDate").toString(), x);
			this.setOperDate(opDate);
		}
		if (json.has("ConCode"))
		{
			this.setConCode(json.getString("ConCode").toString());
		}

		if (json.has("ConValue"))
		{
			this.setConValue(json.getString("ConValue").toString());
		}

		if (json.has("ConName"))
		{
			this.setConName(json.getString("ConName").toString());
		}

		// Set after the base call, so this value wins over the base's "Id".
		if (json.has("AntConstantId"))
		{
			this.setId(json.getString("AntConstantId").toString());
		}

		if (json.has("AntConstantPid"))
		{
			this.setAntConstantPid(json.getString("AntConstantPid").toString());
		}

		if (json.has("ConType"))
		{
			this.setConType(json.getString("ConType").toString());
		}
	}
	/**
	 * Returns null when jsonStr is not a valid JSON object.
	 */
	public static ConstantDto parse(String jsonStr)
	{
		return parse(jsonStr, ConstantDto.class);
	}
	/**
	 * Malformed input gives an empty list; a bad element keeps only the items before it.
	 */
	public static List<ConstantDto> parseList(String jsonStr)
	{
		return parseList(jsonStr, ConstantDto.class);
	}
}
