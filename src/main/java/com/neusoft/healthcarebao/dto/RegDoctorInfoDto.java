/*
 * Describes a doctor's registration slot, with fees, room, registration level and a full flag, on
 * top of the doctor details inherited from ViewDoctorInfoDto. The static parse builds it from a
 * ksoap2 SoapObject, or getJsonValue fills it from JSON after the base class has read its keys.
 * The two paths use different key names for the same fields, and only the JSON path sets
 * registerFull and payTotalCost. Fees are kept as text with a default of "0", and an absent key
 * leaves the current value in place.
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

public class RegDoctorInfoDto extends ViewDoctorInfoDto {
	
	/**
	 * True only when the JSON RemainderRegisterCount is exactly "0" or "-1"; the SOAP path never
	 * sets it.
	 */
	private boolean registerFull = false;
	
	private String diagnoseFee ="0";//诊疗费
	private String registfee ="0";//诊金
	private String inspectFee ="0";//检查费(材料费)
	/**
	 * Public and also behind accessors, so callers can write it directly.
	 */
	public String roomCode = "";//诊室编码 
	private String roomPosition="";//诊室位置
	public String roomName = "";//诊室名称
	public String regLevelCode = "";//号别代码            
	public String regLevelName = "";//号别名称
	private String vipServiceFee="0";//专家服务费
	/**
	 * Schedule code; the SOAP key is SchemaID and the JSON key is Code.
	 */
	private String SchemaID="";//排班编码
	private String payTotalCost="";//总费用

	
	
	public String getPayTotalCost() {
		return payTotalCost;
	}

	public void setPayTotalCost(String payTotalCost) {
		this.payTotalCost = payTotalCost;
	}

	public String getSchemaID() {
		return SchemaID;
	}

	public void setSchemaID(String schemaID) {
		SchemaID = schemaID;
	}

	public String getRoomPosition() {
		return roomPosition;
	}

	public void setRoomPosition(String roomPosition) {
		this.roomPosition = roomPosition;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRegLevelCode() {
		return regLevelCode;
	}

	public void setRegLevelCode(String regLevelCode) {
		this.regLevelCode = regLevelCode;
	}

	public String getRegLevelName() {
		return regLevelName;
	}

	public void setRegLevelName(String regLevelName) {
		this.regLevelName = regLevelName;
	}

	public String getRegistfee() {
		return registfee;
	}

	public void setRegistfee(String registfee) {
		this.registfee = registfee;
	}

	public String getDiagnoseFee() {
		return diagnoseFee;
	}

	public void setDiagnoseFee(String diagnoseFee) {
		this.diagnoseFee = diagnoseFee;
	}

	public String getVipServiceFee() {
		return vipServiceFee;
	}

	public void setVipServiceFee(String vipServiceFee) {
		this.vipServiceFee = vipServiceFee;
	}

	
	public String getInspectFee() {
		return inspectFee;
	}

	public void setInspectFee(String inspectFee) {
		this.inspectFee = inspectFee;
	}
	
	
	
	public boolean isRegisterFull() {
		return registerFull;
	}

	public void setRegisterFull(boolean registerFull) {
		this.registerFull = registerFull;
	}

	public static RegDoctorInfoDto parse(SoapObject so) {
		// Builds a fresh instance from whichever SOAP properties are present, taking each value
		// through toString. This path skips getJsonValue, so registerFull stays false and
		// payTotalCost stays empty.
		RegDoctorInfoDto dto = new RegDoctorInfoDto();
		if (so.hasProperty("SchemaID")) {
			dto.setSchemaID(so.getProperty("SchemaID").toString());
		}
		
		if (so.hasProperty("InspectFee")) {
			dto.setInspectFee(so.getProperty("InspectFee").toString());
		}
		if (so.hasProperty("Sex")) {
			dto.setSex(so.getProperty("Sex").toString());
		}
		if (so.hasProperty("DoctorName")) {
			dto.setDoctorName(so.getProperty("DoctorName").toString());
		}
		if (so.hasProperty("LevlCode")) {
			dto.setLevlCode(so.getProperty("LevlCode").toString());
		}
		if (so.hasProperty("Id")) {
			dto.setId(so.getProperty("Id").toString());
		}
		if (so.hasProperty("DeptCode")) {
			dto.setDeptCode(so.getProperty("DeptCode").toString());
		}
		if (so.hasProperty("Birthday")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// Expects text matching the pattern with no T separator; a mismatch sets birthday to
			// null instead of throwing.
			Date date = (Date) sdf.parse(so.getProperty("Birthday").toString(), pos);
			dto.setBirthday(date);
		}
		if (so.hasProperty("HospitalId")) {
			dto.setHospitalId(so.getProperty("HospitalId").toString());
		}
		if (so.hasProperty("LevlName")) {
			dto.setLevlName(so.getProperty("LevlName").toString());
		}
		if (so.hasProperty("DeptName")) {
			dto.setDeptName(so.getProperty("DeptName").toString());
		}
		if (so.hasProperty("ExpertFlag")) {
			dto.setExpertFlag(so.getProperty("ExpertFlag").toString());
		}
		if (so.hasProperty("DiagnoseFee")) {
			dto.setDiagnoseFee(so.getProperty("DiagnoseFee").toString());
		}
		
		if (so.hasProperty("Registfee")) {
			dto.setRegistfee(so.getProperty("Registfee").toString());
		}
		if (so.hasProperty("VipServiceFee")) {
			dto.setVipServiceFee(so.getProperty("VipServiceFee").toString());
		}
		if (so.hasProperty("RoomCode")) {
			dto.setRoomCode(so.getProperty("RoomCode").toString());
		}
		if (so.hasProperty("RoomName")) {
			dto.setRoomName(so.getProperty("RoomName").toString());
		}
		if (so.hasProperty("RoomPosition")) {
			dto.setRoomPosition(so.getProperty("RoomPosition").toString());
		}
		
		
		if (so.hasProperty("RegLevelCode")) {
			dto.setRegLevelCode(so.getProperty("RegLevelCode").toString());
		}
		if (so.hasProperty("RegLevelName")) {
			dto.setRegLevelName(so.getProperty("RegLevelName").toString());
		}
		
		return dto;
	}

	public static List<RegDoctorInfoDto> parseList2(SoapObject so) {
		// Converts each child of a SOAP list node in index order. Each child must be a SoapObject,
		// or the cast throws ClassCastException, and a node with no children gives an empty list.
		int count = so.getPropertyCount();
		SoapObject tmp;
		List<RegDoctorInfoDto> list = new ArrayList<RegDoctorInfoDto>();
		for (int index = 0; index < count; index++) {
			tmp = (SoapObject) so.getProperty(index);
			list.add(parse(tmp));
		}
		return list;
	}
	public static RegDoctorInfoDto parse(String jsonString){
		return parse(jsonString,RegDoctorInfoDto.class);
	}
	public static List<RegDoctorInfoDto> parseList2(String jsonString){
		// JSON overload with the same name; it hands off to the inherited parseList with this
		// class.
		return parseList(jsonString,RegDoctorInfoDto.class);
	}
	/**
	 * 重新给dto赋值
	 * @param json 重新给dto赋值的json
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException{
		// Base keys are read first, so matching keys below override values set through shared
		// setters such as setId.
		super.getJsonValue(json);
		
		// JSON names differ from SOAP: Code fills SchemaID, Gender fills sex, Name fills doctor
		// name, RankCode fills level code, Hid fills id and DepartmentId fills department code.
		if(json.has("Code")){
			this.setSchemaID(json.getString("Code").toString());
		}
		
		if(json.has("InspectFee")){
			this.setInspectFee(json.getString("InspectFee").toString());
		}
		if(json.has("Gender")){
			this.setSex(json.getString("Gender").toString());
		}
		if(json.has("Name")){
			this.setDoctorName(json.getString("Name").toString());
		}
		if(json.has("RankCode")){
			this.setLevlCode(json.getString("RankCode").toString());
		}
		if(json.has("Hid")){
			this.setId(json.getString("Hid").toString());
		}
		if(json.has("DepartmentId")){
			this.setDeptCode(json.getString("DepartmentId").toString());
		}
		if(json.has("Birthday")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = (Date) sdf.parse(json.getString("Birthday").toString(), pos);
			this.setBirthday(date);
		}
		if(json.has("HospitalId")){
			this.setHospitalId(json.getString("HospitalId").toString());
		}
		if(json.has("RankName")){
			// RankName goes into the registration level name, not into the level name that
			// LevlName fills on the SOAP path. RegisterLevelName is checked later and overwrites
			// it when both keys are present.
			this.setRegLevelName(json.getString("RankName").toString());
		}
		if(json.has("DepartmentName")){
			this.setDeptName(json.getString("DepartmentName").toString());
		}
		if(json.has("ExpertFlag")){
			this.setExpertFlag(json.getString("ExpertFlag").toString());
		}
		if(json.has("DiagnoseFee")){
			this.setDiagnoseFee(json.getString("DiagnoseFee").toString());
		}
		
		if(json.has("RegisterFee")){
			this.setRegistfee(json.getString("RegisterFee").toString());
		}
		if(json.has("OtherFee")){
			// OtherFee maps onto the expert service fee.
			this.setVipServiceFee(json.getString("OtherFee").toString());
		}
		if(json.has("RoomCode")){
			this.setRoomCode(json.getString("RoomCode").toString());
		}
		if(json.has("RoomName")){
			this.setRoomName(json.getString("RoomName").toString());
		}
		if(json.has("RoomPosition")){
			this.setRoomPosition(json.getString("RoomPosition").toString());
		}
		
		
		if(json.has("RegisterLevelCode")){
			this.setRegLevelCode(json.getString("RegisterLevelCode").toString());
		}
		if(json.has("RegisterLevelName")){
			this.setRegLevelName(json.getString("RegisterLevelName").toString());
		}
		
		
		if(json.has("RemainderRegisterCount")){
			// Exact text match: "0" and "-1" mark the slot full, while "3", "00" or " 0" count as
			// not full.
			if(json.getString("RemainderRegisterCount").toString().equals("0")||json.getString("RemainderRegisterCount").toString().equals("-1") ){
				this.setRegisterFull(true);
			}else{
				this.setRegisterFull(false);
			}
		}
		if(json.has("PayTotalCost")){
			this.setPayTotalCost(json.getString("PayTotalCost").toString());
		}
	}
}
