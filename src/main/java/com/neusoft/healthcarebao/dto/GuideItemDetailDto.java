/*
 * Holds one guide item detail from a SOAP service: a name, an int guide type and an int shape
 * type, a shape id, an operator code, an operation time and the owning guide item id.
 * fromSoapObject fills a new instance from the properties present on a node. fromRootSoapObject
 * applies it to each child of a response node, in order. The detail's own id comes from
 * GuideItemDetailId through the inherited setId, while GuideItemId is stored in its own field.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class GuideItemDetailDto extends DtoBase {
	
	/**
	 * Integer code from GuideType; 0 when the property is absent, and non-numeric text throws
	 * NumberFormatException during conversion.
	 */
	private int guideType;
	private String detailName;
	private String operCode;
	private String shapeId;
	private String guideItemId;
	private Date operDate;
	private int shapeType;
	public int getGuideType() {
		return guideType;
	}
	public void setGuideType(int guideType) {
		this.guideType = guideType;
	}
	public String getDetailName() {
		return detailName;
	}
	public void setDetailName(String detailName) {
		this.detailName = detailName;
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
	public String getGuideItemId() {
		return guideItemId;
	}
	public void setGuideItemId(String guideItemId) {
		this.guideItemId = guideItemId;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public int getShapeType() {
		return shapeType;
	}
	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}
	/**
	 * Every block first checks hasProperty, so an absent property leaves that value at null or 0.
	 * The int fields can throw NumberFormatException and abort the whole conversion.
	 */
	public static GuideItemDetailDto fromSoapObject(SoapObject so) {
		GuideItemDetailDto m = new GuideItemDetailDto();

		// GuideItemDetailId becomes the DTO's own id, while GuideItemId below goes into
		// guideItemId.
		if (so.hasProperty("GuideItemDetailId")) {
			m.setId(so.getProperty("GuideItemDetailId")
					.toString());
		}
		if (so.hasProperty("GuideType")) {
			m.setGuideType(Integer.parseInt(so.getProperty("GuideType").toString()));
		}
		if (so.hasProperty("DetailName")) {
			m.setDetailName(so.getProperty("DetailName").toString());
		}
		if (so.hasProperty("OperCode")) {
			m.setOperCode(so.getProperty("OperCode")
					.toString());
		}
		if (so.hasProperty("ShapeId")) {
			m.setShapeId(so.getProperty("ShapeId")
					.toString());
		}
		if (so.hasProperty("GuideItemId")) {
			m.setGuideItemId(so.getProperty("GuideItemId")
					.toString());
		}
		// Parsed in the default time zone with no T replacement; a mismatching value yields null
		// instead of an exception.
		if (so.hasProperty("OperDate")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date finishDate = format.parse(
					so.getProperty("OperDate").toString(), pos);
			m.setOperDate(finishDate);
		}
		if (so.hasProperty("ShapeType")) {
			m.setShapeType(Integer.parseInt(so.getProperty("ShapeType").toString()));
		}
		// Memo goes through the inherited setMemo; this class declares no field for it.
		if (so.hasProperty("Memo")) {
			m.setMemo(so.getProperty("Memo").toString());
		}
		return m;
	}

	/**
	 * Walks the children in index order; an empty node gives an empty list, and a child that is
	 * not a SoapObject throws ClassCastException.
	 */
	public static List<GuideItemDetailDto> fromRootSoapObject(SoapObject so) {
		int count = so.getPropertyCount();
		List<GuideItemDetailDto> ar = new ArrayList<GuideItemDetailDto>();
		SoapObject task;
		for (int i = 0; i < count; i++) {
			task = (SoapObject) so.getProperty(i);
			ar.add(fromSoapObject(task));
		}
		return ar;
	}
}
