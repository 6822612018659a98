/*
 * Holds one booking record with patient, doctor, department, room, schedule and payment fields,
 * and builds it from ksoap2 SoapObject responses. fromRootSoapObject walks the children of a
 * response node and hands each to fromSoapObject, which copies every property it finds by name
 * into the matching field through its setter. Text fields take the property's toString value, two
 * fields are parsed as integers, and seven date fields are parsed with one fixed pattern. Nothing
 * is shared between calls; each child yields a new instance.
 */
package com.neusoft.healthcarebao.dto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class FinOprBookingDto extends DtoBase{
	private String  idenno ;
	/**
	 * The Date fields stay null when the response lacks the property or when its text does not
	 * match the pattern fromSoapObject uses.
	 */
	private Date confirmDate ;
	/**
	 * The int fields keep 0 when the property is absent, so a stored 0 cannot be told apart from a
	 * missing value.
	 */
	private int appointmentSource ;
	private String noonCode ;
	private String doctCode ;
	private String address ;
	private Date endTime ;
	private String roomCode ;
	private String relaPhone ;
	private String pactCode ;
	private Date beginTime ;
	private Date bookingDate ;
	private Date birthday ;
	private String schemaNo ;
	private String roomName ;
	private Date hisregdate ;
	private String operCode ;
	private int ordnum ;
	private String reglevlCode ;
	private String cardNo ;
	private Date operDate ;
	private String sexCode ;
	private String paykindCode ;
	private String doctName ;
	private String appFlag ;
	private String clinicCode ;
	private String pactName ;
	private String deptCode ;
	private String deptName ;
	private String hisflag ;
	private String confirmOpcd ;
	private String seeFlag ;
	private String name ;
	public String getIdenno() {
		return idenno;
	}
	public void setIdenno(String idenno) {
		this.idenno = idenno;
	}
	public Date getConfirmDate() {
		return confirmDate;
	}
	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}
	public int getAppointmentSource() {
		return appointmentSource;
	}
	public void setAppointmentSource(int appointmentSource) {
		this.appointmentSource = appointmentSource;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public String getRoomCode() {
		return roomCode;
	}
	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}
	public String getRelaPhone() {
		return relaPhone;
	}
	public void setRelaPhone(String relaPhone) {
		this.relaPhone = relaPhone;
	}
	public String getPactCode() {
		return pactCode;
	}
	public void setPactCode(String pactCode) {
		this.pactCode = pactCode;
	}
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	public Date getBookingDate() {
		return bookingDate;
	}
	public void setBookingDate(Date bookingDate) {
		this.bookingDate = bookingDate;
	}
	public Date getBirthday() {
		return birthday;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public String getSchemaNo() {
		return schemaNo;
	}
	public void setSchemaNo(String schemaNo) {
		this.schemaNo = schemaNo;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public Date getHisregdate() {
		return hisregdate;
	}
	public void setHisregdate(Date hisregdate) {
		this.hisregdate = hisregdate;
	}
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public int getOrdnum() {
		return ordnum;
	}
	public void setOrdnum(int ordnum) {
		this.ordnum = ordnum;
	}
	public String getReglevlCode() {
		return reglevlCode;
	}
	public void setReglevlCode(String reglevlCode) {
		this.reglevlCode = reglevlCode;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getSexCode() {
		return sexCode;
	}
	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}
	public String getPaykindCode() {
		return paykindCode;
	}
	public void setPaykindCode(String paykindCode) {
		this.paykindCode = paykindCode;
	}
	public String getDoctName() {
		return doctName;
	}
	public void setDoctName(String doctName) {
		this.doctName = doctName;
	}
	public String getAppFlag() {
		return appFlag;
	}
	public void setAppFlag(String appFlag) {
		this.appFlag = appFlag;
	}
	public String getClinicCode() {
		return clinicCode;
	}
	public void setClinicCode(String clinicCode) {
		this.clinicCode = clinicCode;
	}
	public String getPactName() {
		return pactName;
	}
	public void setPactName(String pactName) {
		this.pactName = pactName;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getHisflag() {
		return hisflag;
	}
	public void setHisflag(String hisflag) {
		this.hisflag = hisflag;
	}
	public String getConfirmOpcd() {
		return confirmOpcd;
	}
	public void setConfirmOpcd(String confirmOpcd) {
		this.confirmOpcd = confirmOpcd;
	}
	public String getSeeFlag() {
		return seeFlag;
	}
	public void setSeeFlag(String seeFlag) {
		this.seeFlag = seeFlag;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Builds one DTO from a single record node. Each property is optional: a missing name leaves
	 * the field at its default, so a partial node still yields an object rather than an error.
	 */
	public static FinOprBookingDto fromSoapObject(SoapObject so){
		 FinOprBookingDto dto = new FinOprBookingDto();
		 if(so.hasProperty("Idenno")){
			 // toString gives the text of a primitive value; a property that is itself a
			 // structured node would be stored as that node's toString form instead.
			 dto.setIdenno(so.getProperty("Idenno").toString()) ;
		 }
		 if(so.hasProperty("ConfirmDate")){
			 // A new SimpleDateFormat is made for each date field, so no formatter is shared
			 // between calls, and parsing uses the device's default time zone.
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 // The ParsePosition overload returns null instead of throwing when the text does not
			 // fit, so a value with only the date part and no hours, minutes and seconds sets the
			 // field to null. Text after the seconds is not checked, so a trailing fraction or
			 // zone suffix is ignored and the leading part still parses.
			 Date strtodate = formatter.parse(so.getProperty("ConfirmDate").toString(), pos);
			 dto.setConfirmDate(strtodate) ;
		 }
		 if(so.hasProperty("AppointmentSource")){
			 // Integer.parseInt throws NumberFormatException for empty or non-numeric text, which
			 // ends the whole conversion with no DTO returned, unlike the date fields that fall
			 // back to null.
			 dto.setAppointmentSource(Integer.parseInt(so.getProperty("AppointmentSource").toString()));
		 }
		 if(so.hasProperty("NoonCode")){
			 dto.setNoonCode(so.getProperty("NoonCode").toString()) ;
		 }
		 if(so.hasProperty("DoctCode")){
			 dto.setDoctCode(so.getProperty("DoctCode").toString()) ;
		 }
		 if(so.hasProperty("Address")){
			 dto.setAddress(so.getProperty("Address").toString()) ;
		 }
		 // This block and the other date blocks repeat the same pattern and parse, so a change in
		 // the service's date format has to be made in all seven of them.
		 if(so.hasProperty("EndTime")){
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 Date strtodate = formatter.parse(so.getProperty("EndTime").toString(), pos);
			 dto.setEndTime(strtodate) ;
		 }
		 if(so.hasProperty("RoomCode")){
			 dto.setRoomCode(so.getProperty("RoomCode").toString()) ;
		 }
		 if(so.hasProperty("RelaPhone")){
			 dto.setRelaPhone(so.getProperty("RelaPhone").toString()) ;
		 }
		 if(so.hasProperty("PactCode")){
			 dto.setPactCode(so.getProperty("PactCode").toString()) ;
		 }
		 if(so.hasProperty("BeginTime")){
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 Date strtodate = formatter.parse(so.getProperty("BeginTime").toString(), pos);
			 dto.setBeginTime(strtodate) ;
		 }
		 if(so.hasProperty("BookingDate")){
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 Date strtodate = formatter.parse(so.getProperty("BookingDate").toString(), pos);
			 dto.setBookingDate(strtodate) ;
		 }
		 if(so.hasProperty("Birthday")){
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 Date strtodate = formatter.parse(so.getProperty("Birthday").toString(), pos);
			 dto.setBirthday(strtodate) ;
		 }
		 if(so.hasProperty("SchemaNo")){
		 dto.setSchemaNo(so.getProperty("SchemaNo").toString()) ;
		 }
		 if(so.hasProperty("RoomName")){
			 dto.setRoomName(so.getProperty("RoomName").toString()) ;
		 }
		 if(so.hasProperty("Hisregdate")){
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 Date strtodate = formatter.parse(so.getProperty("Hisregdate").toString(), pos);
			 dto.setHisregdate(strtodate) ;
		 }
		 if(so.hasProperty("OperCode")){
			 dto.setOperCode(so.getProperty("OperCode").toString()) ;
		 }
		 if(so.hasProperty("Ordnum")){
			 // Same rule as AppointmentSource: text such as 12 gives 12, while a decimal such as
			 // 12.0 throws.
			 dto.setOrdnum(Integer.parseInt(so.getProperty("Ordnum").toString()));
		 }
		 if(so.hasProperty("ReglevlCode")){
			 dto.setReglevlCode(so.getProperty("ReglevlCode").toString()) ;
		 }
		 if(so.hasProperty("CardNo")){
			 dto.setCardNo(so.getProperty("CardNo").toString()) ;
		 }
		 if(so.hasProperty("OperDate")){
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 java.text.ParsePosition pos = new java.text.ParsePosition(0);
			 Date strtodate = formatter.parse(so.getProperty("OperDate").toString(), pos);
			 dto.setOperDate(strtodate) ;
		 }
		 if(so.hasProperty("SexCode")){
		 dto.setSexCode(so.getProperty("SexCode").toString()) ;
		 }
		 if(so.hasProperty("PaykindCode")){
			 dto.setPaykindCode(so.getProperty("PaykindCode").toString()) ;
		 }
		 if(so.hasProperty("DoctName")){
			 dto.setDoctName(so.getProperty("DoctName").toString()) ;
		 }
		 // Flag and code fields such as this keep the service's raw text; no value is checked
		 // against a known set.
		 if(so.hasProperty("AppFlag")){
			 dto.setAppFlag(so.getProperty("AppFlag").toString()) ;
		 }
		 if(so.hasProperty("ClinicCode")){
			 dto.setClinicCode(so.getProperty("ClinicCode").toString()) ;
		 }
		 if(so.hasProperty("PactName")){
			 dto.setPactName(so.getProperty("PactName").toString()) ;
		 }
		 if(so.hasProperty("DeptCode")){
			 dto.setDeptCode(so.getProperty("DeptCode").toString()) ;
		 }
		 if(so.hasProperty("DeptName")){
			 dto.setDeptName(so.getProperty("DeptName").toString()) ;
		 }
		 if(so.hasProperty("Hisflag")){
		 dto.setHisflag(so.getProperty("Hisflag").toString()) ;
		 }
		 if(so.hasProperty("ConfirmOpcd")){
			 dto.setConfirmOpcd(so.getProperty("ConfirmOpcd").toString()) ;
		 }
		 if(so.hasProperty("SeeFlag")){
			 dto.setSeeFlag(so.getProperty("SeeFlag").toString()) ;
		 }
		 if(so.hasProperty("Name")){
			 dto.setName(so.getProperty("Name").toString()) ;
		 }
		 
		// Returned even when no property matched, in which case every String and Date field is
		// null and both int fields are 0.
		return dto;
	}
	/**
	 * Turns a node whose children are each a booking record into a list in the same order. An
	 * empty node gives an empty list, never null.
	 */
	public static List<FinOprBookingDto> fromRootSoapObject(SoapObject so ){
		int count = so.getPropertyCount();
		List<FinOprBookingDto> result = new ArrayList<FinOprBookingDto>() ;
		for(int index = 0 ; index< count ; index++){
			// Every child must be a SoapObject; a primitive child makes this cast throw
			// ClassCastException and no list is returned.
			SoapObject subItem = (SoapObject) so.getProperty(index);
			FinOprBookingDto dto = FinOprBookingDto.fromSoapObject(subItem) ;
			// Each record is added even if fromSoapObject filled none of its fields.
			result.add(dto) ;
		}
		return result ;
	}
}
