/*
 * Holds one order line for a patient and builds it only from SOAP; this class has no JSON path.
 * fromRootSoapObject walks the children of a response element and hands each one to
 * fromSoapObject, which copies the properties that exist. The price is kept as a float, the
 * placement date as a Date read in a fixed UTC+8 zone, and every other field as text.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.ksoap2.serialization.SoapObject;

public class ViewOrderDto extends DtoBase {

	private String isPay;
	private String patientSerialNo;
	private String patientId;
	private String itemType;
	private String itemName;
	private String execDeptcode;
	private String itemId;
	/**
	 * Stays 0.0 when the response has no ItemPrice.
	 */
	private float itemPrice;
	private Date placeOrderDate;
	private String execDeptname;

	public Date getPlaceOrderDate() {
		return placeOrderDate;
	}

	public void setPlaceOrderDate(Date placeOrderDate) {
		this.placeOrderDate = placeOrderDate;
	}

	public String getExecDeptname() {
		return execDeptname;
	}

	public void setExecDeptname(String execDeptname) {
		this.execDeptname = execDeptname;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getPatientSerialNo() {
		return patientSerialNo;
	}

	public void setPatientSerialNo(String patientSerialNo) {
		this.patientSerialNo = patientSerialNo;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getExecDeptcode() {
		return execDeptcode;
	}

	public void setExecDeptcode(String execDeptcode) {
		this.execDeptcode = execDeptcode;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public float getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(float itemPrice) {
		this.itemPrice = itemPrice;
	}

	public static ViewOrderDto fromSoapObject(SoapObject object) {
		ViewOrderDto dto = new ViewOrderDto();
		if (object.hasProperty("PlaceOrderDate")) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Fixing the zone to GMT+08:00 makes the text be read as UTC+8 wall-clock time, so the
			// same string gives the same instant whatever the device's default zone is. The
			// pattern needs a space between date and time; no "T" is replaced here, and a string
			// that does not match makes parse return null.
			TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
			formatter.setTimeZone(timeZone);
			ParsePosition pos = new ParsePosition(0);
			Date strtodate = formatter.parse(object.getProperty(
					"PlaceOrderDate").toString(), pos);
			dto.setPlaceOrderDate(strtodate);
		}
		if (object.hasProperty("ExecDeptname")) {
			dto.setExecDeptname(object.getProperty("ExecDeptname").toString());
		}
		// The service's OrderId becomes this object's inherited id rather than a field of its own.
		if (object.hasProperty("OrderId")) {
			dto.setId(object.getProperty("OrderId").toString());
		}
		if (object.hasProperty("IsPay")) {
			dto.setIsPay((object.getProperty("IsPay").toString()));
		}
		if (object.hasProperty("PatientSerialNo")) {
			dto.setPatientSerialNo((object.getProperty("PatientSerialNo")
					.toString()));
		}
		if (object.hasProperty("PatientId")) {
			dto.setPatientId((object.getProperty("PatientId").toString()));
		}
		if (object.hasProperty("ItemType")) {
			dto.setItemType((object.getProperty("ItemType").toString()));
		}
		if (object.hasProperty("ItemName")) {
			dto.setItemName((object.getProperty("ItemName").toString()));
		}
		if (object.hasProperty("ExecDeptcode")) {
			dto.setExecDeptcode((object.getProperty("ExecDeptcode").toString()));
		}
		if (object.hasProperty("ItemId")) {
			dto.setItemId((object.getProperty("ItemId").toString()));
		}
		// Float.parseFloat turns "12.5" into 12.5f. Non-numeric text such as "" throws
		// NumberFormatException, which aborts the whole record.
		if (object.hasProperty("ItemPrice")) {
			dto.setItemPrice(Float.parseFloat(object.getProperty("ItemPrice")
					.toString()));
		}
		return dto;
	}

	/**
	 * Converts each child of the element in order. Every child must be a SoapObject, and an
	 * element with no children gives an empty list.
	 */
	public static List<ViewOrderDto> fromRootSoapObject(SoapObject object) {
		int cnt = object.getPropertyCount();
		List<ViewOrderDto> list = new ArrayList<ViewOrderDto>();
		for (int i = 0; i < cnt; i++) {
			SoapObject so = (SoapObject) object.getProperty(i);
			ViewOrderDto orderDto = fromSoapObject(so);
			list.add(orderDto);
		}
		return list;
	}

}
