/*
 * Maps one registration-information record from JSON onto this DTO: department, doctor, patient
 * and card identifiers, registration and payment times, pay way, fee and order id. getJsonValue
 * copies each key only when it is present and derives the two time texts with
 * DateTimeUtil.getDateTimeText. It does not call super.getJsonValue, so all fields come from the
 * keys checked here. parse and parseList pass this class to the inherited DtoBase helpers for a
 * single object or an array.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号信息</br>
 */
public class RegInfoDto extends DtoBase {
	/** 科室编码 */
	private String deptId;

	/** 科室名称 */
	private String deptName;

	/** 序号	 */
	private String sequenceNumber;

	/** 医生名称 */
	private String docName;

	/** 就诊卡号 */
	private String cardNo;

	/** 病人名 */
	private String patientName;

	/** 就诊时间 */
	private long regTime;

	/** 就诊时间 */
	private String regTimeText;

	/** 状态 */
	private String state;
	/** 卡ID */
	private String cardNoId;

	/** 证件类型名称 */
	private String idCardTypeName;

	/** 身份证号 */
	private String idCardNumber;

	/** 诊区 */
	private String deptLocation;

	/** 支付方式 */
	private String payWay;

	/** 支付时间 */
	private long payTime;

	/** 支付时间 */
	private String payTimeText;

	/** 金额*/
	private String payFee;


	/**
	 * Copied unchanged from the JSON key orderId; this class does not interpret it.
	 */
	private String orderId;

	/** 卡ID */
	public String getCardNoId() {
		return cardNoId;
	}

	public void setCardNoId(String cardNoId) {
		this.cardNoId = cardNoId;
	}

	/** 科室编码 */
	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	
	/** 科室名称 */
	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	
	/** 序号 */
	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}


	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public long getRegTime() {
		return regTime;
	}

	public void setRegTime(long regTime) {
		this.regTime = regTime;
	}

	public String getRegTimeText() {
		return regTimeText;
	}

	public void setRegTimeText(String regTimeText) {
		this.regTimeText = regTimeText;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}


	public String getIdCardTypeName() {
		return idCardTypeName;
	}

	public void setIdCardTypeName(String idCardTypeName) {
		this.idCardTypeName = idCardTypeName;
	}

	public String getIdCardNumber() {
		return idCardNumber;
	}

	public void setIdCardNumber(String idCardNumber) {
		this.idCardNumber = idCardNumber;
	}

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}


	public String getPayTimeText() {
		return payTimeText;
	}

	public void setPayTimeText(String payTimeText) {
		this.payTimeText = payTimeText;
	}


	public String getDeptLocation() {
		return deptLocation;
	}

	public void setDeptLocation(String deptLocation) {
		this.deptLocation = deptLocation;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public String getPayFee() {
		return payFee;
	}

	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Each present key overwrites its field, and an absent key leaves the field unchanged. On a
	 * fresh object, the strings stay null and both times stay 0.
	 */
	public void getJsonValue(JSONObject ojbJson) throws JSONException {
		
		if(ojbJson.has("deptId"))
			setDeptId(ojbJson.getString("deptId").toString());
		if(ojbJson.has("deptName"))
			setDeptName(ojbJson.getString("deptName").toString());
		// From here down, each key maps onto the field of the same name, except the two time keys,
		// which also fill a text field.
		if(ojbJson.has("sequenceNumber"))
			setSequenceNumber(ojbJson.getString("sequenceNumber").toString());
		if(ojbJson.has("docName"))
			setDocName(ojbJson.getString("docName").toString());
		if(ojbJson.has("cardNo"))
			setCardNo(ojbJson.getString("cardNo").toString());
		if(ojbJson.has("patientName"))
			setPatientName(ojbJson.getString("patientName").toString());
		// regTime is stored into regTime and regTimeText.
		if(ojbJson.has("regTime")){
			// A non-numeric regTime makes Long.parseLong throw NumberFormatException, which
			// escapes as an unchecked exception rather than a JSONException.
			long regTime = Long.parseLong(ojbJson.getString("regTime").toString());
			setRegTime(regTime);
			// Formatted with both date and time, unlike RegHistoryDto, which shows only the date
			// plus a visit-time suffix.
			setRegTimeText(DateTimeUtil.getDateTimeText(regTime));
		}
		if(ojbJson.has("state"))
			setState(ojbJson.getString("state").toString());
		if(ojbJson.has("idCardTypeName"))
			setIdCardTypeName(ojbJson.getString("idCardTypeName").toString());
		if(ojbJson.has("idCardNumber"))
			setIdCardNumber(ojbJson.getString("idCardNumber").toString());

		// payTime fills both pay fields; when it is absent they stay at their defaults.
		if(ojbJson.has("payTime")){
			// A payTime of 0 is still formatted, unlike RegHistoryDto, which blanks the text for
			// 0. Non-numeric text throws NumberFormatException.
			long payTime = Long.parseLong(ojbJson.getString("payTime").toString());
			setPayTime(payTime);
			setPayTimeText(DateTimeUtil.getDateTimeText(payTime));
		}

		if(ojbJson.has("deptLocation"))
			setDeptLocation(ojbJson.getString("deptLocation").toString());

		// The pay way is stored as the raw code: no display text is derived, and unlike
		// RegHistoryDto no state value overrides it.
		if(ojbJson.has("payWay"))
			setPayWay(ojbJson.getString("payWay").toString());

		if(ojbJson.has("payFee"))
			setPayFee(ojbJson.getString("payFee").toString());

		if(ojbJson.has("orderId"))
			setOrderId(ojbJson.getString("orderId").toString());

		// Read from the key cardNoId, whereas RegHistoryDto reads the same field from the key
		// cardId.
		if(ojbJson.has("cardNoId"))
			setCardNoId(ojbJson.getString("cardNoId").toString());
	}

	/**
	 * <p>
	 * 描述:挂号信息字符串转为对象
	 * </p>
	 * 
	 * @Method: parse
	 * @param json
	 * @return RegInfoDto
	 */
	public static RegInfoDto parse(String json) {
		// Delegates to the inherited generic parse with this class as the target type.
		return parse(json, RegInfoDto.class);
	}

	/**
	 * <p>
	 * 描述:挂号信息字符串转为对象数组
	 * </p>
	 * 
	 * @Method: parseList
	 * @param jsonlist
	 * @return List<RegInfoDto>
	 */
	public static List<RegInfoDto> parseList(String jsonlist) {
		// Delegates to the inherited generic parseList with this class as the element type.
		return parseList(jsonlist, RegInfoDto.class);

	}
}
