/*
 * Represents the link between a user account and a patient record at a hospital, read either from
 * a SOAP response or from a JSON array. parse(SoapObject) fills one instance, and
 * parseList(SoapObject) applies it to each child property. parseList(String) reads JSON with its
 * own key set: the date comes from RegistedDateTime instead of OperDate, and OperCode is not read.
 * toJsonObject writes a smaller set of fields under different key names, such as UserContactId and
 * VisitId. Id in every direction goes through the inherited setId/getId.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;


public class UserIndexDto extends DtoBase {
	private String userIndexId;
	private String userId;
	private String hospitalId;
	private String patientId;
	/**
	 * Filled from OperDate by the SOAP parser and from RegistedDateTime by the JSON parser, each
	 * with a different pattern.
	 */
	private Date operDate;
	private String isVerify;
	private String patientType;
	private String operCode;
    private String defaultUsedFlag;
    
    private String hospitalName;
    
    /**
     * Neither parser fills it; only setProxyAccountId does, and toJsonObject writes it as
     * ProxyUserAccountId.
     */
    private String proxy_account_id;
    
	public String getProxyAccountId() {
		return proxy_account_id;
	}

	public void setProxyAccountId(String proxy_account_id) {
		this.proxy_account_id = proxy_account_id;
	}

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDefaultUsedFlag() {
        return defaultUsedFlag;
    }

    public void setDefaultUsedFlag(String defaultUsedFlag) {
        this.defaultUsedFlag = defaultUsedFlag;
    }

	public String getPatientId() {
		return patientId;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	public String getIsVerify() {
		return isVerify;
	}
	public void setIsVerify(String isVerify) {
		this.isVerify = isVerify;
	}
	public String getPatientType() {
		return patientType;
	}

	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	
	
	public String getUserIndexId() {
		return userIndexId;
	}
	public void setUserIndexId(String userIndexId) {
		this.userIndexId = userIndexId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	/**
	 * Builds a new instance and copies each SOAP property that is present; absent properties leave
	 * their fields null.
	 */
	public static UserIndexDto parse(SoapObject so){
		
	
		UserIndexDto dto=new UserIndexDto();
		if ( so.hasProperty("PatientId") ) {
			dto.setPatientId(so.getProperty("PatientId").toString()); 
		}
		if (so.hasProperty("OperDate")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// The T between date and time is swapped for a space so the text matches yyyy-MM-dd
			// HH:mm:ss. This overload of parse returns null instead of throwing, so bad text
			// leaves operDate null. It stops after the seconds, so any trailing fraction is
			// ignored.
			Date date=sdf.parse(so.getProperty("OperDate").toString().replace("T"," "), pos);
			dto.setOperDate(date);
		}
		if ( so.hasProperty("IsVerify") ) {
			dto.setIsVerify(so.getProperty("IsVerify").toString());
		}
		if ( so.hasProperty("PatientType") ) {
			dto.setPatientType(so.getProperty("PatientType").toString());
		}
		if ( so.hasProperty("OperCode") ) {
			dto.setOperCode(so.getProperty("OperCode").toString());
		}
		if ( so.hasProperty("Id") ) {
			// Id goes to the inherited identifier, not to userIndexId, which no parser sets.
			dto.setId(so.getProperty("Id").toString());
		}
		if ( so.hasProperty("UserId") ) {
			dto.setUserId(so.getProperty("UserId").toString());
		}
		if ( so.hasProperty("HospitalId") ) {
			dto.setHospitalId(so.getProperty("HospitalId").toString());
		}
		
		if ( so.hasProperty("DefaultUsedFlag") ) {
		    dto.setDefaultUsedFlag(so.getProperty("DefaultUsedFlag").toString());
		}
        
        if ( so.hasProperty("HospitalName") ) {
            dto.setHospitalName(so.getProperty("HospitalName").toString());
        }
		
		
		return dto;
	}
	
	/**
	 * Treats every child property as one record. A child that is not a SoapObject throws
	 * ClassCastException, and zero children give an empty list.
	 */
	public static List<UserIndexDto> parseList(SoapObject so) {
		
		int count = so.getPropertyCount();
		List<UserIndexDto> list=new ArrayList<UserIndexDto>();
		for (int index = 0; index < count; index++) {
			SoapObject item=(SoapObject)so.getProperty(index);
			list.add(UserIndexDto.parse(item));
		}
		return list;
	}
	
	/**
	 * Both catches sit outside the loop, so the first JSONException or ParseException stops
	 * parsing. The records built so far are returned and the rest are dropped. For example, with
	 * three elements and a bad date in the second, only the first comes back. Invalid array text
	 * gives an empty list.
	 */
	public static List<UserIndexDto> parseList(String jsonString) {
        List<UserIndexDto> list=new ArrayList<UserIndexDto>();
        try {
            JSONArray numberList = new JSONArray(jsonString);
            for(int i=0; i<numberList.length(); i++){
            UserIndexDto uid=new UserIndexDto();

            
            if(numberList.getJSONObject(i).has("PatientId")){
                uid.setPatientId(numberList.getJSONObject(i).getString("PatientId"));
            }
            
            // Only the yyyy-MM-dd part is expected, so the time of day is lost, and text that does
            // not start with that pattern throws ParseException.
            if(numberList.getJSONObject(i).has("RegistedDateTime")){
                String sdate=numberList.getJSONObject(i).getString("RegistedDateTime");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                uid.setOperDate(sdf.parse(sdate));   
            }
            
            if(numberList.getJSONObject(i).has("IsVerify")){
                uid.setIsVerify(numberList.getJSONObject(i).getString("IsVerify"));
            }
            
            if(numberList.getJSONObject(i).has("PatientType")){
                uid.setPatientType(numberList.getJSONObject(i).getString("PatientType"));
            }
            
            
            if(numberList.getJSONObject(i).has("Id")){
                uid.setId(numberList.getJSONObject(i).getString("Id"));
            }
            
            if(numberList.getJSONObject(i).has("UserId")){
                uid.setUserId(numberList.getJSONObject(i).getString("UserId"));
            }
            if(numberList.getJSONObject(i).has("HospitalId")){
                uid.setHospitalId(numberList.getJSONObject(i).getString("HospitalId"));
            }
            
            if(numberList.getJSONObject(i).has("DefaultUsedFlag")){
                uid.setDefaultUsedFlag(numberList.getJSONObject(i).getString("DefaultUsedFlag"));
            }
            
            if(numberList.getJSONObject(i).has("HospitalName")){
                uid.setHospitalName(numberList.getJSONObject(i).getString("HospitalName"));
            }
            
                list.add(uid);
            }
        } catch (JSONException e) {
        } catch (ParseException e) {
        }
        
        return list;
    }
	
    /**
     * Writes the inherited Id and six fields under the server's key names. operDate, isVerify,
     * operCode and hospitalName are not written. org.json drops a key whose value is null, and a
     * JSONException returns whatever was put before it.
     */
    @Override
    public JSONObject toJsonObject(){
      JSONObject json = new JSONObject();
      try{
    	  
    	  json.put("Id", getId());
    	  json.put("UserContactId", getUserId());
    	  json.put("VisitId", getPatientId());
    	  json.put("PatientVisitType", getPatientType());
    	  json.put("HospitalCode", getHospitalId());
    	  json.put("ProxyUserAccountId", getProxyAccountId());
    	  json.put("DefaultUsedFlag", getDefaultUsedFlag());
        }catch (JSONException e){
        	
        }
      return json;
    }
}
