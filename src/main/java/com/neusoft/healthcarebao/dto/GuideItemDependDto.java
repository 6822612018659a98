/*
 * Holds a dependency record from a SOAP service: two guide item detail ids, an operator code, a
 * shape id and an operation time. fromRootSoapObject hands each child of a response node to
 * fromSoapObject, which fills a new instance from the properties that are present. The record's
 * own id is read from GuideItemDependId and stored through the inherited setId.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.ksoap2.serialization.SoapObject;

public class GuideItemDependDto extends DtoBase {

	private String guideItemDetailId;
	private String guideItemDetailDpid;
	private Date operDate;
	private String operCode;
	private String shapeId;

	public String getGuideItemDetailId() {
		return guideItemDetailId;
	}

	public void setGuideItemDetailId(String guideItemDetailId) {
		this.guideItemDetailId = guideItemDetailId;
	}

	public String getGuideItemDetailDpid() {
		return guideItemDetailDpid;
	}

	public void setGuideItemDetailDpid(String guideItemDetailDpid) {
		this.guideItemDetailDpid = guideItemDetailDpid;
	}

	public Date getOperDate() {
		return operDate;
	}

	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public String getShapeId() {
		return shapeId;
	}

	public void setShapeId(String shapeId) {
		this.shapeId = shapeId;
	}
	
	public static GuideItemDependDto fromSoapObject(SoapObject so) {
		GuideItemDependDto m = new GuideItemDependDto();

		if (so.hasProperty("GuideItemDetailId")) {
			m.setGuideItemDetailId(so.getProperty("GuideItemDetailId")
					.toString());
		}
		if (so.hasProperty("GuideItemDetailDpid")) {
			m.setGuideItemDetailDpid(so.getProperty("GuideItemDetailDpid").toString());
		}
		if (so.hasProperty("OperDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Pins the zone to UTC+8, so the wall-clock text is read that way whatever the device
			// zone is: 08:00:00 in the text becomes 00:00:00 UTC in the Date. The other DTOs shown
			// parse in the default zone.
			format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			ParsePosition pos = new ParsePosition(0);
			// There is no T-to-space step here, so text with a T separator makes this
			// ParsePosition overload return null.
			Date finishDate = format.parse(
					so.getProperty("OperDate").toString(), pos);
			m.setOperDate(finishDate);
		}
		if (so.hasProperty("OperCode")) {
			m.setOperCode(so.getProperty("OperCode")
					.toString());
		}
		if (so.hasProperty("ShapeId")) {
			m.setShapeId(so.getProperty("ShapeId")
					.toString());
		}
		// The id comes from GuideItemDependId, not from GuideItemDetailId, which is kept in its
		// own field above.
		if (so.hasProperty("GuideItemDependId")) {
			m.setId(so.getProperty("GuideItemDependId")
					.toString());
		}
		return m;
	}

	/**
	 * Gives one DTO per child, in order; an empty node gives an empty list, and a non-SoapObject
	 * child throws ClassCastException.
	 */
	public static List<GuideItemDependDto> fromRootSoapObject(SoapObject so) {
		int count = so.getPropertyCount();
		List<GuideItemDependDto> ar = new ArrayList<GuideItemDependDto>();
		SoapObject task;
		for (int i = 0; i < count; i++) {
			task = (SoapObject) so.getProperty(i);
			ar.add(fromSoapObject(task));
		}
		return ar;
	}
}
