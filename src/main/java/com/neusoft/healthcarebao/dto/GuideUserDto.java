/*
 * Carries one guide entry for a patient: the patient, user, order, item and detail ids, the
 * executing department, price, payment and done status, shape data, and the operation and
 * completion times. fromSoapObject copies each property present in a ksoap2 response into the
 * matching field, converting the text to int, float, boolean or Date where the field needs it.
 * fromRootSoapObject applies it to every child of a container. Absent properties leave fields at
 * their defaults: null for objects, 0 for numbers and false for isDone. Id, Name and Memo go
 * through setters inherited from DtoBase.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class GuideUserDto extends DtoBase{
	private String patientId;
	private int guideType;
	private boolean isDone;
	private String patientType;
	private String hisClinicCode;
	private String guideItemDetailName;
	private Date operDate;
	private String itemId;
	private String guideItemId;
	private String userId;
	private String operCode;
	private float itemPrice;
	private String execDeptname;
	private String execDeptcode;
	private int shapeType;
	private Date doneDate;
	private String shapeId;
	private String orderId;
	private String isPay;
	private String guideItemDetailId;
	public String pacsExecNo;
	
	public String getPacsExecNo() {
		return pacsExecNo;
	}
	public void setPacsExecNo(String pacsExecNo) {
		this.pacsExecNo = pacsExecNo;
	}
	public String getIsPay() {
		return isPay;
	}
	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getShapeId() {
		return shapeId;
	}
	public void setShapeId(String shapeId) {
		this.shapeId = shapeId;
	}
	public boolean getIsDone() {
		return isDone;
	}
	public void setIsDone(boolean isDone) {
		this.isDone = isDone;
	}
	public String getGuideItemDetailName() {
		return guideItemDetailName;
	}
	public void setGuideItemDetailName(String guideItemDetailName) {
		this.guideItemDetailName = guideItemDetailName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public float getItemPrice() {
		return itemPrice;
	}
	public void setItemPrice(float itemPrice) {
		this.itemPrice = itemPrice;
	}
	public String getExecDeptname() {
		return execDeptname;
	}
	public void setExecDeptname(String execDeptname) {
		this.execDeptname = execDeptname;
	}

	public String getGuideItemId() {
		return guideItemId;
	}
	public void setGuideItemId(String guideItemId) {
		this.guideItemId = guideItemId;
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

	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public int getGuideType() {
		return guideType;
	}
	public void setGuideType(int guideType) {
		this.guideType = guideType;
	}

	public String getHisClinicCode() {
		return hisClinicCode;
	}
	public void setHisClinicCode(String hisClinicCode) {
		this.hisClinicCode = hisClinicCode;
	}
	public String getPatientType() {
		return patientType;
	}
	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}
	public Date getDoneDate() {
		return doneDate;
	}
	public void setDoneDate(Date doneDate) {
		this.doneDate = doneDate;
	}
	public String getGuideItemDetailId() {
		return guideItemDetailId;
	}
	public void setGuideItemDetailId(String guideItemDetailId) {
		this.guideItemDetailId = guideItemDetailId;
	}
	public int getShapeType() {
		return shapeType;
	}
	
	public String getPatientId() {
		return patientId;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}
	/**
	 * Properties are read in a fixed order onto a fresh object. Any NumberFormatException from the
	 * numeric fields escapes this method, so one bad number discards the whole record rather than
	 * just that field.
	 */
	public static GuideUserDto fromSoapObject(SoapObject so) {
		GuideUserDto npdto = new GuideUserDto();
		if(so.hasProperty("IsPay")){
			npdto.setIsPay(so.getProperty("IsPay").toString());
		}
		if(so.hasProperty("OrderId")){
			npdto.setOrderId(so.getProperty("OrderId").toString());
		}
		if(so.hasProperty("ShapeId")){
			npdto.setShapeId(so.getProperty("ShapeId").toString());
		}
		if(so.hasProperty("Id")){
			npdto.setId(so.getProperty("Id").toString());
		}
		if(so.hasProperty("IsDone")){
			if(so.getProperty("IsDone").toString()==null){
				npdto.setIsDone(false);
			}
			else if(so.getProperty("IsDone").toString().equals("未完成")){
				npdto.setIsDone(false);
			}
			else {
				npdto.setIsDone(true);
			}
		}
		if(so.hasProperty("GuideItemDetailName")){
			npdto.setGuideItemDetailName(so.getProperty("GuideItemDetailName").toString());
		}
		if(so.hasProperty("UserId")){
			npdto.setUserId(so.getProperty("UserId").toString());
		}
		if(so.hasProperty("OperCode")){
			npdto.setOperCode(so.getProperty("OperCode").toString());
		}
		if(so.hasProperty("ItemPrice")){
			// ItemPrice must be plain decimal text such as "12.5". Float.parseFloat throws on
			// empty or non-numeric text.
			npdto.setItemPrice(Float.parseFloat(so.getProperty("ItemPrice").toString()));
		}
		if(so.hasProperty("ExecDeptName")){
			npdto.setExecDeptname(so.getProperty("ExecDeptName").toString());
		}
		
		if(so.hasProperty("GuideItemId")){
			npdto.setGuideItemId(so.getProperty("GuideItemId").toString());
		}
		if(so.hasProperty("ExecDeptCode")){
			npdto.setExecDeptcode(so.getProperty("ExecDeptCode").toString());
		}
		if(so.hasProperty("ItemId")){
			npdto.setItemId(so.getProperty("ItemId").toString());
		}
		
		if(so.hasProperty("OperDate")){
			// The pattern is read in the device's default time zone. On a mismatch the
			// ParsePosition overload returns null instead of throwing, so operDate may be null
			// even when the property exists.
			SimpleDateFormat  sdf=new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");  
			ParsePosition pos=new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("OperDate").toString(),pos);
			npdto.setOperDate(date);
		}
		if(so.hasProperty("GuideType")){
			// GuideType and ShapeType must be whole-number text. A value such as "1.0" makes
			// Integer.parseInt throw.
			npdto.setGuideType(Integer.parseInt(so.getProperty("GuideType").toString()));
		}
		if(so.hasProperty("HisClinicCode")){
			npdto.setHisClinicCode(so.getProperty("HisClinicCode").toString());
		}
		if(so.hasProperty("PatientId")){
			npdto.setPatientId(so.getProperty("PatientId").toString());
		}
		if(so.hasProperty("PatientType")){
			npdto.setPatientType(so.getProperty("PatientType").toString());
		}
		if(so.hasProperty("PacsExecNo")){
			npdto.setPacsExecNo(so.getProperty("PacsExecNo").toString());
		}
		if(so.hasProperty("DoneDate")){
			// DoneDate uses the same pattern, time zone and null-on-mismatch behaviour as
			// OperDate.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("DoneDate").toString(),pos);
			npdto.setDoneDate(date);
		}
		if(so.hasProperty("GuideItemDetailId")){
			npdto.setGuideItemDetailId(so.getProperty("GuideItemDetailId").toString());
		}
		if(so.hasProperty("ShapeType")){
			npdto.setShapeType(Integer.parseInt(so.getProperty("ShapeType").toString()));
		}
		if(so.hasProperty("Name")){
			npdto.setName(so.getProperty("Name").toString());
		}
		if(so.hasProperty("Memo")){
			npdto.setMemo(so.getProperty("Memo").toString());
		}
		
		return npdto;
	}
	public static List<GuideUserDto> fromRootSoapObject(SoapObject so) {
		int len = so.getPropertyCount();
		List<GuideUserDto> list = new ArrayList<GuideUserDto>();
		for (int i = 0; i < len; i++) {
			// Every child of the container must be a complex SoapObject, or the cast throws
			// ClassCastException. The resulting list keeps the children's order.
			SoapObject _so = (SoapObject) so.getProperty(i);
			GuideUserDto npdto = new GuideUserDto().fromSoapObject(_so);
			list.add(npdto);
		}
		return list;
	}
	
}
