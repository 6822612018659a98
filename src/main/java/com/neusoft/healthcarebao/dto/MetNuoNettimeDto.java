/*
 * Holds a record of doctor, noon code, validity flag and begin/end time fields built from ksoap2
 * SoapObject data. fromSoapObject copies each present property into its field and parses OperDate,
 * EndTime and BeginTime as UTC+8 wall-clock text. fromRootSoapObject maps every child of a root
 * object through it into a list. Fields whose property is absent stay null.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.ksoap2.serialization.SoapObject;

public class MetNuoNettimeDto extends DtoBase {
	// 操作日期
	private Date operDate;
	// 医生名称
	private String doctName;
	// 结束时间
	private Date endTime;
	// 开始时间
	private Date beginTime;
	// 有效标志
	private String validFalg;
	// 操作代码
	private String operCode;
	// 午别代码
	private String noonCode;
	// 医生代码
	private String doctCode;
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getDoctName() {
		return doctName;
	}
	public void setDoctName(String doctName) {
		this.doctName = doctName;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	public String getValidFalg() {
		return validFalg;
	}
	public void setValidFalg(String validFalg) {
		this.validFalg = validFalg;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public String getNoonCode() {
		return noonCode;
	}
	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}
	public String getDoctCode() {
		return doctCode;
	}
	public void setDoctCode(String doctCode) {
		this.doctCode = doctCode;
	}

	public static MetNuoNettimeDto fromSoapObject(SoapObject so){
		MetNuoNettimeDto result =new MetNuoNettimeDto();
		if(so.hasProperty("OperDate"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Fixing the zone at GMT+08:00 makes the text mean the same instant on any device:
		// "08:00:00" in the text becomes 00:00:00 UTC. The other record classes here parse in the
		// default zone, so equal strings can give different Dates across classes.
		f1.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		ParsePosition pos1= new ParsePosition(0);
		// A mismatch, such as 'T' between date and time or a missing time part, returns null
		// instead of throwing and leaves the field null.
		Date d1 = f1.parse(so.getProperty("OperDate").toString(),pos1);
		result.setOperDate(d1);
		}
		if(so.hasProperty("DoctName"))
		result.setDoctName(so.getProperty("DoctName").toString());
		// EndTime and BeginTime use the same fixed zone and null-on-mismatch rule. Nothing checks
		// that BeginTime comes before EndTime.
		if(so.hasProperty("EndTime"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f1.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("EndTime").toString(),pos1);
		result.setEndTime(d1);
		}
		if(so.hasProperty("BeginTime"))
		{SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f1.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		ParsePosition pos1= new ParsePosition(0);
		Date d1 = f1.parse(so.getProperty("BeginTime").toString(),pos1);
		result.setBeginTime(d1);
		}
		if(so.hasProperty("ValidFalg"))
		result.setValidFalg(so.getProperty("ValidFalg").toString());
		if(so.hasProperty("OperCode"))
		result.setOperCode(so.getProperty("OperCode").toString());
		if(so.hasProperty("NoonCode"))
		result.setNoonCode(so.getProperty("NoonCode").toString());
		if(so.hasProperty("DoctCode"))
		result.setDoctCode(so.getProperty("DoctCode").toString());
		return result;
	}
	/**
	 * Casts each child to SoapObject in index order. An empty root gives an empty list, and a
	 * non-SoapObject child throws ClassCastException.
	 */
	public static List<MetNuoNettimeDto> fromRootSoapObject(SoapObject so){
		int length = so.getPropertyCount();
		List<MetNuoNettimeDto> result = new ArrayList<MetNuoNettimeDto>();
		for(int i =0;i< length ;i++){
			SoapObject obj =(SoapObject) so.getProperty(i);
			MetNuoNettimeDto dto = fromSoapObject(obj);
			result.add(dto);
		}
		return result;
	}
}
