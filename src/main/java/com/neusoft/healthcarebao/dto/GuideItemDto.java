/*
 * Holds one guide item from a SOAP service: its name, an operator code and an operation time.
 * fromRootSoapObject passes each child of a response node to fromSoapObject. fromSoapObject copies
 * whichever properties are present, and the id comes from GuideItemId.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class GuideItemDto extends DtoBase {
	
	private String guideItemName;
	private String operCode;
	private Date operDate;
	public String getGuideItemName() {
		return guideItemName;
	}
	public void setGuideItemName(String guideItemName) {
		this.guideItemName = guideItemName;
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
	 * Absent properties leave null, because this class has no int fields to default to 0.
	 */
	public static GuideItemDto fromSoapObject(SoapObject so) {
		GuideItemDto m = new GuideItemDto();

		if (so.hasProperty("GuideItemName")) {
			m.setGuideItemName(so.getProperty("GuideItemName")
					.toString());
		}
		if (so.hasProperty("GuideItemId")) {
			m.setId(so.getProperty("GuideItemId")
					.toString());
		}
		if (so.hasProperty("OperCode")) {
			m.setOperCode(so.getProperty("OperCode")
					.toString());
		}
		// Parsed in the default zone with the ParsePosition overload, so text that does not match
		// the pattern, such as one with a T separator, stores null.
		if (so.hasProperty("OperDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("OperDate").toString(), pos);
			m.setOperDate(finishDate);
		}
		return m;
	}

	/**
	 * Returns one DTO per child, in order, or an empty list when the node has no children.
	 */
	public static List<GuideItemDto> fromRootSoapObject(SoapObject so) {
		int count = so.getPropertyCount();
		List<GuideItemDto> ar = new ArrayList<GuideItemDto>();
		SoapObject task;
		for (int i = 0; i < count; i++) {
			task = (SoapObject) so.getProperty(i);
			ar.add(fromSoapObject(task));
		}
		return ar;
	}

}
