/*
 * Holds one patient visit record and converts it between JSON and objects. parseList reads a JSON
 * array and parseOut reads a single JSON object; both copy each key only when it is present, turn
 * CreateDate text into a Date and replace a BindingType of "0" with a display label. toJsonObject
 * writes most fields back, and parse hands the string to the generic DtoBase parser.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserVisitDto extends DtoBase {
	private static final long serialVersionUID = 1L;
	private String PatientName;
	private Date CreateDate;
	private String Rid;
	private String VisitId; //诊次
	/** ID */
	private String orderId;
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPatientName() {
		return PatientName;
	}
	public void setPatientName(String patientName) {
		PatientName = patientName;
	}
	public Date getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}
	public String getRid() {
		return Rid;
	}
	public void setRid(String rid) {
		Rid = rid;
	}
	public String getVisitId() {
		return VisitId;
	}
	public void setVisitId(String visitId) {
		VisitId = visitId;
	}
	
	/**
	 * 类型
	 */
	private String BindingType;
	public void setBindingType(String bindingType) {
		BindingType = bindingType;
	}
	/**
	 * The declared return type is Object, although only String values are ever stored, so callers
	 * must cast or call toString.
	 */
	public Object getBindingType() {
		return BindingType;
	}
	/**
	 * Any JSONException or ParseException ends the loop and returns the elements added so far. For
	 * an array of three where the second element has an unreadable CreateDate, the result holds
	 * only the first element, and the rest are dropped silently.
	 */
	public static List<UserVisitDto> parseList(String jsonString) {
		List<UserVisitDto> list = new ArrayList<UserVisitDto>();
		try {
			JSONArray numberList = new JSONArray(jsonString);
			for (int i = 0; i < numberList.length(); i++) {
				UserVisitDto uid = new UserVisitDto();
				if (numberList.getJSONObject(i).has("PatientName")) {
					uid.setPatientName(numberList.getJSONObject(i).getString("PatientName"));
				}
				if (numberList.getJSONObject(i).has("CreateDate")) {
					String sdate = numberList.getJSONObject(i).getString("CreateDate");
					// A new formatter is made for each element. DateFormat.parse(String) reads
					// only the leading day part, so a value with a trailing time still parses and
					// the time is lost. Text that does not begin in this pattern throws
					// ParseException.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					uid.setCreateDate(sdf.parse(sdate));
				}
				if (numberList.getJSONObject(i).has("Rid")) {
					uid.setRid(numberList.getJSONObject(i).getString("Rid"));
				}
				if (numberList.getJSONObject(i).has("VisitId")) {
					uid.setVisitId(numberList.getJSONObject(i).getString("VisitId"));
				}
				
				if (numberList.getJSONObject(i).has("BindingType")) {
					String type = numberList.getJSONObject(i).getString("BindingType");
					// Only the exact text "0" is relabelled. Any other code, including an empty
					// string, is stored unchanged.
					if (type.equals("0")) {
						type = "自费";
					}
					uid.setBindingType(type);
				}
				if (numberList.getJSONObject(i).has("Id")) {
					uid.setId(numberList.getJSONObject(i).getString("Id"));
				}
				if (numberList.getJSONObject(i).has("orderId")) {
					uid.setOrderId(numberList.getJSONObject(i).getString("orderId"));
				}
				// An element is appended only after all its keys have been read, so a failure part
				// way through never adds a half-filled entry.
				list.add(uid);
			}
		} catch (JSONException e) {
		
		} catch (ParseException e) {
		
		}
		return list;
	}	
	
	
	public static UserVisitDto parse(String jsonString) {
		return parse(jsonString, UserVisitDto.class);
	}
	
	/**
	 * Returns null when the text is not a JSON object. If a later step fails, such as an
	 * unreadable CreateDate, the object already created is returned with only the fields set
	 * before the failure.
	 */
	public static UserVisitDto parseOut(String jsonString) {
		UserVisitDto uid = null;
		try {
			JSONObject numberList = new JSONObject(jsonString);
			
			
				uid = new UserVisitDto();
				if (numberList.has("PatientName")) {
					uid.setPatientName(numberList.getString("PatientName"));
				}
				if (numberList.has("CreateDate")) {
					String sdate = numberList.getString("CreateDate");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					uid.setCreateDate(sdf.parse(sdate));
				}
				if (numberList.has("Rid")) {
					uid.setRid(numberList.getString("Rid"));
				}
				if (numberList.has("VisitId")) {
					uid.setVisitId(numberList.getString("VisitId"));
				}
				
				if (numberList.has("BindingType")) {
					String type = numberList.getString("BindingType");
					if (type.equals("0")) {
						type = "自费";
					}
					uid.setBindingType(type);
				}
				if (numberList.has("Id")) {
					uid.setId(numberList.getString("Id"));
				}
				if (numberList.has("orderId")) {
					uid.setOrderId(numberList.getString("orderId"));
				}
			
		} catch (JSONException e) {
		
		} catch (ParseException e) {
		
		}
		return uid;
	}	
	
	
	@Override
	public JSONObject toJsonObject() {
		// orderId is not written. CreateDate goes in as a Date object, not as text. With org.json,
		// putting a null value removes the key, so unset fields are left out.
		JSONObject json = new JSONObject();
		try {
			json.put("Id", getId());
			json.put("PatientName", getPatientName());
			json.put("CreateDate", getCreateDate());
			json.put("Rid", getRid());
			json.put("VisitId", getVisitId());
			json.put("BindingType", getBindingType());
		} catch (JSONException e) {
		}
		return json;
	}
}
