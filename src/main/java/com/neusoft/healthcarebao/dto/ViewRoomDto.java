/*
 * Carries one clinic room record and builds it, or a list of them, from ksoap2 responses.
 * fromRootSoapObject passes each child element to fromSoapObject, which copies the properties that
 * are present and stores RoomId as the inherited id.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ViewRoomDto extends DtoBase {
	private String deptCode;// 所属科室编码
	private String inputCode;// 拼音缩写
	private int sortId;// 排序编号
	private String roomName;// 诊室名称
	private String validFlag;// 是否启用

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getInputCode() {
		return inputCode;
	}

	public void setInputCode(String inputCode) {
		this.inputCode = inputCode;
	}

	public int getSortId() {
		return sortId;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	/**
	 * Values keep any anyType{} marker, since nothing here strips it. SortId goes through
	 * Integer.parseInt, which throws NumberFormatException on empty or non-numeric text.
	 */
	public static ViewRoomDto fromSoapObject(SoapObject so)
	{
		ViewRoomDto dto = new ViewRoomDto();
		
		if (so.hasProperty("DeptCode"))
			dto.setDeptCode(so.getProperty("DeptCode").toString());
		
		if (so.hasProperty("InputCode"))
			dto.setInputCode(so.getProperty("InputCode").toString());
		
		if (so.hasProperty("SortId"))
			dto.setSortId(Integer.parseInt(so.getProperty("SortId").toString()));
		
		if (so.hasProperty("RoomName"))
			dto.setRoomName(so.getProperty("RoomName").toString());
		
		if (so.hasProperty("ValidFlag"))
			dto.setValidFlag(so.getProperty("ValidFlag").toString());
		
		if (so.hasProperty("RoomId"))
			dto.setId(so.getProperty("RoomId").toString());
		
		return dto;
	}
	
	/**
	 * Each child is cast to SoapObject, so a primitive child throws ClassCastException. A
	 * container with no children yields an empty list.
	 */
	public static List<ViewRoomDto> fromRootSoapObject(SoapObject so)
	{
		int count = so.getPropertyCount();
		List<ViewRoomDto> list = new ArrayList<ViewRoomDto>();
		for (int index = 0; index < count; index++)
		{
			SoapObject _so = (SoapObject)so.getProperty(index);
			list.add(fromSoapObject(_so));
		}
		
		return list;
	}
}
