/*
 * Represents one step of a patient guide, with a name, a memo, a done flag and a shape id, and
 * reads it from two wire formats. The SOAP path reads XML attributes rather than child properties,
 * and the JSON path reads object keys. Both paths skip missing keys, leaving the field at its
 * default of null or false. parse(String) and parseList wrap the org.json parser and turn any
 * JSONException into a null result instead of throwing.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class GuidePatientItemDto{
	private String name;
	private String memo;
	private boolean isDone;
	private String shapeId;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public boolean isDone() {
		return isDone;
	}
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
	public String getShapeId() {
		return shapeId;
	}
	public void setShapeId(String shapeId) {
		this.shapeId = shapeId;
	}

	public static GuidePatientItemDto fromSoapObject(SoapObject so) {
		GuidePatientItemDto npdto = new GuidePatientItemDto();
		if(so.hasAttribute("Name")){
			npdto.setName(so.getAttributeAsString("Name"));
		}
		if(so.hasAttribute("IsDone")){
			if(so.getAttributeAsString("IsDone").toString()==null){
				npdto.setDone(false);
			}
			else if(so.getAttributeAsString("IsDone").equals("false")){
				npdto.setDone(false);
			}
			else {
				npdto.setDone(true);
			}
		}
		if(so.hasAttribute("ShapeId")){
			npdto.setShapeId(so.getAttributeAsString("ShapeId"));
		}
		if(so.hasAttribute("Memo")){
			npdto.setMemo(so.getAttributeAsString("Memo"));
		}
		
		return npdto;
	}
	public static List<GuidePatientItemDto> fromRootSoapObject(SoapObject so) {
		int len = so.getPropertyCount();
		List<GuidePatientItemDto> list = new ArrayList<GuidePatientItemDto>();
		// Each child is cast to SoapObject, so a primitive child throws ClassCastException and no
		// list is returned.
		for (int i = 0; i < len; i++) {
			SoapObject _so = (SoapObject) so.getProperty(i);
			GuidePatientItemDto npdto = new GuidePatientItemDto().fromSoapObject(_so);
			list.add(npdto);
		}
		return list;
	}
	
	public static GuidePatientItemDto parse(String jsonString) {
		GuidePatientItemDto dto = null;

		try {
			JSONObject jsonObject=new JSONObject(jsonString);
			dto=parse(jsonObject);
		} catch (JSONException e) {
			return null;
		}

		return dto;
	}
	
	public static GuidePatientItemDto parse(JSONObject jsonObject) {
		GuidePatientItemDto dto = null;

		try {
			
			dto= new GuidePatientItemDto();
			if(jsonObject.has("Name")){
				dto.setName(jsonObject.getString("Name"));
			}
			if(jsonObject.has("Memo")){
				dto.setMemo(jsonObject.getString("Memo"));
			}
			
			if(jsonObject.has("IsDone")){
				// Unlike the SOAP path, Boolean.parseBoolean gives true only for "true" in any
				// letter case, so "1" or "yes" becomes false here.
				dto.setDone(Boolean.parseBoolean(jsonObject.getString("IsDone")));
			}
			
			if(jsonObject.has("ShapeId")){
				dto.setShapeId(jsonObject.getString("ShapeId"));
			}
		
		} catch (JSONException e) {
			return null;
		}

		return dto;
	}
	
	
	public static List<GuidePatientItemDto> parseList(String jsonString) {
		List<GuidePatientItemDto> dtoList = null;

		try {
			dtoList = new ArrayList<GuidePatientItemDto>();
			JSONArray jsonArry = new JSONArray(jsonString);
			int len = jsonArry.length();
			for (int i = 0; i < len; i++) {
				// getJSONObject throws for an element that is not an object, which turns the whole
				// result into null. A null returned by parse(JSONObject) is instead added to the
				// list as a null entry.
				JSONObject jsonObject = jsonArry.getJSONObject(i);
				GuidePatientItemDto dto = GuidePatientItemDto.parse(jsonObject);
				dtoList.add(dto);
			}
		} catch (JSONException e) {
			return null;
		}

		return dtoList;
	}
	
}
