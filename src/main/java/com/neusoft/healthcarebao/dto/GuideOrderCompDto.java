/*
 * Holds one completion record that ties a guide item, a terminal id and an operator code to the
 * time of the operation, and builds such records from ksoap2 responses. fromRootSoapObject walks
 * each child of a response container and hands it to fromSoapObject. fromSoapObject copies only
 * the properties that are present and leaves absent ones null. The record id is stored through the
 * inherited setId.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class GuideOrderCompDto extends DtoBase{
	private String guideItemId;
	private String termId;
	private String operCode;
	private Date operDate;
	
	public String getGuideItemId() {
		return guideItemId;
	}
	public void setGuideItemId(String guideItemId) {
		this.guideItemId = guideItemId;
	}
	public String getTermId() {
		return termId;
	}
	public void setTermId(String termId) {
		this.termId = termId;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	/**
	 * Each present property is stored as its toString() text, so every field holds the SOAP text
	 * form of the value rather than a typed object.
	 */
	public static GuideOrderCompDto fromSoapObject(SoapObject so) {
		GuideOrderCompDto npdto = new GuideOrderCompDto();
		if(so.hasProperty("AntGuideOrderCompId")){
			npdto.setId(so.getProperty("AntGuideOrderCompId").toString());
		}
		
		if(so.hasProperty("GuideItemId")){
			npdto.setGuideItemId(so.getProperty("GuideItemId").toString());
		}
		
		if(so.hasProperty("TermId")){
			npdto.setTermId(so.getProperty("TermId").toString());
		}
		
		if(so.hasProperty("OperCode")){
			npdto.setOperCode(so.getProperty("OperCode").toString());
		}
		
		if(so.hasProperty("OperDate")){
			// The ParsePosition overload returns null instead of throwing when the text does not
			// match the pattern, so operDate can be null even when the property exists. Any text
			// after the seconds is ignored.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos=new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("OperDate").toString(),pos);
			npdto.setOperDate(date);
		}
		
		return npdto;
	}
	public static List<GuideOrderCompDto> fromRootSoapObject(SoapObject so) {
		int len = so.getPropertyCount();
		List<GuideOrderCompDto> list = new ArrayList<GuideOrderCompDto>();
		for (int i = 0; i < len; i++) {
			// Every child must be a complex SoapObject. A primitive child makes this cast throw
			// ClassCastException, and no list is returned.
			SoapObject _so = (SoapObject) so.getProperty(i);
			GuideOrderCompDto npdto = GuideOrderCompDto.fromSoapObject(_so);
			list.add(npdto);
		}
		return list;
	}
	
}
