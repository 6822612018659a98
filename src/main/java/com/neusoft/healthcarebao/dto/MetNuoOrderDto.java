/*
 * Holds one appointment order record and fills it from a JSON object. getJsonValue first lets the
 * base class read its keys, then copies each known key that is present into a field, and leaves
 * fields whose keys are absent as they were. Strings are stored as-is, dates become Date objects
 * and two counters become ints, so malformed text shows up during this conversion. The static
 * parse and parseList pass this class to the inherited generic helpers, and their return types
 * give one instance or a list.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MetNuoOrderDto extends DtoBase{
	
	/**
	 * Set from either Rid or RegisterResourceRId; when both keys are present, RegisterResourceRId
	 * is checked later and wins.
	 */
	private String id;
	private String cardNo;
	private String noonCode;
	private String orderId;
	private String useFlag;
	private String patientName;
	/**
	 * Holds the display text from ResourceShowText, not a parsed date.
	 */
	private String seeDate;
	private String resourceType;
	private String deptCode;
	private String emplCode;
	/**
	 * Filled from the numeric ResourceDateTime key and cut down to whole minutes.
	 */
	private Date orderDate;
	private String operCode;
	private String chooseFlag ;
	private String validFlag ;
	private Date operDate ;
	private Date chooseDate ;
	private int  seeSequence; 
	private int orderNum;
	private Date regDate;
	
	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getNoonCode() {
		return noonCode;
	}

	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getUseFlag() {
		return useFlag;
	}

	public void setUseFlag(String useFlag) {
		this.useFlag = useFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSeeDate() {
		return seeDate;
	}

	public void setSeeDate(String dateTime) {
		this.seeDate = dateTime;
	}
	
	public String getEmplCode() {
		return emplCode;
	}

	public void setEmplCode(String emplCode) {
		this.emplCode = emplCode;
	}
	
	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date date){
		this.orderDate=date;
		
	}
	
	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	
	public String getChooseFlag() {
		return chooseFlag;
	}

	public void setChooseFlag(String chooseFlag) {
		this.chooseFlag = chooseFlag;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public Date getOperDate() {
		return operDate;
	}

	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	
	public Date getChooseDate() {
		return chooseDate;
	}

	public void setChooseDate(Date chooseDate) {
		this.chooseDate = chooseDate;
	}

	public int getSeeSequence() {
		return seeSequence;
	}

	public void setSeeSequence(int seeSequence) {
		this.seeSequence = seeSequence;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public Date getRegDate() {
		return regDate;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}
	
	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	/**
	 * 重新给dto赋值
	 * @param json 重新给dto赋值的json
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException{
		// Runs before the key checks below, so values set here replace anything the base class
		// assigned through the same setters, such as setId.
		super.getJsonValue(json);
		
		if(json.has("Rid")){
			this.setId(json.getString("Rid").toString());
		}
		if(json.has("CardNo")){
			this.setCardNo(json.getString("CardNo").toString());
		}
		if(json.has("NoonCode")){
			this.setNoonCode(json.getString("NoonCode").toString());
		}
		if(json.has("PatientName")){
			this.setPatientName(json.getString("PatientName").toString());
		}
		if(json.has("UseFlag")){
			this.setUseFlag(json.getString("UseFlag").toString());
		}
		if(json.has("RegisterResourceRId")){
			this.setId(json.getString("RegisterResourceRId").toString());
		}
		if(json.has("ResourceShowText")){
			this.setSeeDate(json.getString("ResourceShowText").toString());
		}
		
		if(json.has("EmplCode")){
			this.setEmplCode(json.getString("EmplCode").toString());
		}
		
		if(json.has("ResourceDateTime")){
			// ResourceDateTime is read as epoch milliseconds in text form; a non-numeric value
			// makes Long.parseLong throw NumberFormatException out of this method.
			String str = json.getString("ResourceDateTime");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.ENGLISH);
			// Formatting to minute precision and parsing back drops seconds and milliseconds:
			// 125000 ms is written with minute 02 and read back as the instant 120000 ms, losing 5
			// seconds. Both steps use the default time zone.
			String timestamp = sdf.format(Long.parseLong(str));  
			Date dt=null;
			try {
				dt = sdf.parse(timestamp);
			} catch (ParseException e) {
				// A parse failure only prints the trace, so dt stays null and orderDate is
				// cleared.
				e.printStackTrace();
			}
			this.setOrderDate(dt);
		}

		if(json.has("OperCode")){
			this.setOperCode(json.getString("OperCode").toString());
		}
		
		if(json.has("ChooseFlag")){
			this.setChooseFlag(json.getString("ChooseFlag").toString());
		}
		
		if(json.has("ValidFlag")){
			this.setValidFlag(json.getString("ValidFlag").toString());
		}
		if(json.has("OperDate")){
	    	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	         ParsePosition pos = new ParsePosition(0);
	         // A T between date and time is replaced by a space to fit the pattern. With a
	         // ParsePosition, a mismatch returns null instead of throwing, so operDate becomes
	         // null.
	         Date date = (Date) sdf.parse(json.getString("OperDate").toString().replace("T", " "), pos);
	         this.setOperDate(date);
		}
		if(json.has("ChooseDate")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// Same conversion as OperDate; text that cannot be parsed sets chooseDate to null.
			Date date = (Date) sdf.parse(json.getString("ChooseDate").toString().replace("T", " "), pos);
			this.setChooseDate(date);
		}
		if(json.has("SeeSequence")){
			// Integer.parseInt throws NumberFormatException for an empty or decimal value, which
			// stops the remaining keys from being read.
			this.setSeeSequence(Integer.parseInt(json.getString("SeeSequence").toString()));
		}
		if(json.has("OrderNum")){
			this.setOrderNum(Integer.parseInt(json.getString("OrderNum").toString()));
		}
		if(json.has("RegDate")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = (Date) sdf.parse(json.getString("RegDate").toString().replace("T", " "), pos);
			this.setRegDate(date);
		}
		if(json.has("DeptCode")){
			this.setDeptCode(json.getString("DeptCode").toString());
		}
	}
	
	/**
	 * 重新给dto赋值
	 * @param jsonString 重新给dto赋值的json
	 */
	public static MetNuoOrderDto parse(String jsonString){
		// Delegates to the inherited generic parser, passing this class as the target type.
		return parse(jsonString,MetNuoOrderDto.class);
	}
	/**
	 * 重新给dto赋值
	 * @param jsonString 重新给dto赋值的json
	 */
	public static List<MetNuoOrderDto> parseList(String jsonString){
		// List counterpart of parse, passing the same class token.
		return parseList(jsonString,MetNuoOrderDto.class);
	}

}
