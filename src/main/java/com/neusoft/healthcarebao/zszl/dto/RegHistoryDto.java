/*
 * Turns one registration-history record from JSON into this DTO, keeping raw codes alongside
 * display text built by NoonCodeUtil, PayWayUtil, RegisterStateUtil and DateTimeUtil. getJsonValue
 * reads each key only when it is present, and several fields depend on more than one key. The
 * state value can override the pay way, and the visit-time label combines regTime with visitTime
 * or noonCode. parse and parseList hand this class to the inherited DtoBase helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;
import com.neusoft.healthcarebao.util.PayWayUtil;
import com.neusoft.healthcarebao.util.RegisterStateUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号历史</br>
 */
public class RegHistoryDto extends DtoBase {

	/**医生名称*/
	private String docName;

	/**科室名称*/
	private String deptName;

	/**就诊卡号*/
	private String cardNo;

	/**病人名*/
	private String patientName;

	/**就诊时间*/
	private long regTime;

	/**就诊时间*/
	private String regTimeText;

	/**状态*/
	private String state;

	/**就诊Id*/
	private String visitUid;

	/**号点Id*/
	private String regPointId;

	/**证件号*/
	private String idCardNo;
	/**证件类型*/
	private String idCardNoType;

	/**就诊序号*/
	private String visitNo;

	/**病历号*/
	private String patientIndexNo;

	/**诊室名称*/
	private String clinicRoomName;

	/**挂号费*/
	private String regFee;

	/**午别*/
	private String noonCode;

	/**支付方式*/
	private String payWay;

	/**支付的时间* */
	private long payTime;

	/**支付的时间字符*/
	private String payTimeText;


	/** 订单号*/
	private String orderId;

	/**  就诊卡Id*/
	private String cardNoId;

	/**
	 * Display text for noonCode, looked up through NoonCodeUtil when noonCode is read.
	 */
	private String noonCodeText;
	/**
	 * Display text for payWay from PayWayUtil; it is set to an empty string when state is "1".
	 */
	private String payWayText;
	/**
	 * Display text for state, looked up through RegisterStateUtil.
	 */
	private String stateText;

	/**
	 * getJsonValue sets this to 身份证 whenever idCardNo is present.
	 */
	private String idCardNoTypeText;

	
	public String getIdCardNoType() {
		return idCardNoType;
	}
	public void setIdCardNoType(String idCardNoType) {
		this.idCardNoType = idCardNoType;
	}
	
	
	public String getIdCardNoTypeText() {
		return idCardNoTypeText;
	}
	public void setIdCardNoTypeText(String idCardNoTypeText) {
		this.idCardNoTypeText = idCardNoTypeText;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	
	
	/**操作日期*/
	private String operDate;
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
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
	

	public String getVisitUid() {
		return visitUid;
	}
	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}
	
	public String getRegPointId() {
		return regPointId;
	}
	public void setRegPointId(String regPointId) {
		this.regPointId = regPointId;
	}
	

	public String getIdCardNo() {
		return idCardNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	

	public String getVisitNo() {
		return visitNo;
	}
	public void setVisitNo(String visitNo) {
		this.visitNo = visitNo;
	}
	

	public String getPatientIndexNo() {
		return patientIndexNo;
	}
	public void setPatientIndexNo(String patientIndexNo) {
		this.patientIndexNo = patientIndexNo;
	}
	

	public String getClinicRoomName() {
		return clinicRoomName;
	}
	public void setClinicRoomName(String clinicRoomName) {
		this.clinicRoomName = clinicRoomName;
	}
	

	public String getRegFee() {
		return regFee;
	}
	public void setRegFee(String regFee) {
		this.regFee = regFee;
	}
	

	public String getNoonCode() {
		return noonCode;
	}
	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}
	

	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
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
	

	public String getStateText() {
		return stateText;
	}
	public void setStateText(String stateText) {
		this.stateText = stateText;
	}
	
	

	public String getNoonCodeText() {
		return noonCodeText;
	}
	public void setNoonCodeText(String noonCodeText) {
		this.noonCodeText = noonCodeText;
	}
	public String getPayWayText() {
		return payWayText;
	}
	public void setPayWayText(String payWayText) {
		this.payWayText = payWayText;
	}
	
	
	
	public String getCardNoId() {
		return cardNoId;
	}
	public void setCardNoId(String cardNoId) {
		this.cardNoId = cardNoId;
	}

	public String getOperDate() {
		return operDate;
	}
	public void setOperDate(String operDate) {
		this.operDate = operDate;
	}

	/**
	 * Does not call super.getJsonValue, so every field comes from the keys checked below. A
	 * missing key leaves its field as it was.
	 */
	public void getJsonValue(JSONObject ojbJson) throws JSONException {
        if(ojbJson.has("visitUid"))
            setVisitUid(ojbJson.getString("visitUid").toString());
        if(ojbJson.has("regPointId"))
            setRegPointId(ojbJson.getString("regPointId").toString());
        // The presence of idCardNo alone decides the document type. It is tagged as type "0" with
        // the text 身份证, and no type key from the JSON is read.
        if(ojbJson.has("idCardNo")) {
            setIdCardNo(ojbJson.getString("idCardNo").toString());
            setIdCardNoTypeText("身份证");
            setIdCardNoType("0");
        }
        if(ojbJson.has("visitNo")) {
            // The literal text "null" is stored as an empty string, so it is not shown as a visit
            // number.
            setVisitNo(ojbJson.getString("visitNo").toString().equals("null")? "" :ojbJson.getString("visitNo").toString() );
        }
        if(ojbJson.has("patientIndexNo"))
            setPatientIndexNo(ojbJson.getString("patientIndexNo").toString());
        if(ojbJson.has("clinicRoomName"))
            setClinicRoomName(ojbJson.getString("clinicRoomName").toString());
        if(ojbJson.has("regFee"))
            setRegFee(ojbJson.getString("regFee").toString());
        if(ojbJson.has("noonCode")){
            setNoonCode(ojbJson.getString("noonCode").toString());
            // The lookup uses the raw code just stored, so noonCodeText matches noonCode.
            setNoonCodeText(NoonCodeUtil.getText(getNoonCode()));
        }
        if(ojbJson.has("payWay")){
            setPayWay(ojbJson.getString("payWay").toString());
            setPayWayText(PayWayUtil.getText(getPayWay()));
            // State "1" overrides the pay way. For example, {"payWay":"2","state":"1"} gives
            // payWay "-1" and an empty payWayText.
            if(ojbJson.has("state")){
                if(ojbJson.getString("state").equals("1")){
                    setPayWay("-1");
                    setPayWayText("");
                }
            }
        }
        
        // A payTime of 0 keeps payTime at 0 but clears payTimeText, so no formatted time is shown.
        // Non-numeric text throws NumberFormatException.
        if(ojbJson.has("payTime")){
        	setPayTime(Long.parseLong(ojbJson.getString("payTime").toString()));
            long payTime = Long.parseLong(ojbJson.getString("payTime").toString());
            setPayTimeText(DateTimeUtil.getDateTimeText(payTime));
            if(getPayTime()==0){
            	setPayTimeText("");
            }
        }
        if(ojbJson.has("orderId"))
            setOrderId(ojbJson.getString("orderId").toString());
        if(ojbJson.has("deptName"))
            setDeptName(ojbJson.getString("deptName").toString());
        if(ojbJson.has("docName"))
            setDocName(ojbJson.getString("docName").toString());
        if(ojbJson.has("cardNo"))
            setCardNo(ojbJson.getString("cardNo").toString());
        // The JSON key is cardId, while the field and its accessors are named cardNoId.
        if(ojbJson.has("cardId"))
            setCardNoId(ojbJson.getString("cardId").toString());
        if(ojbJson.has("operDate"))
            setOperDate(ojbJson.getString("operDate").toString());
        if(ojbJson.has("patientName"))
            setPatientName(ojbJson.getString("patientName").toString());
        // Only regTimeText is built from regTime; the regTime field itself is not set here.
        if(ojbJson.has("regTime")){
            long regTime = Long.parseLong(ojbJson.getString("regTime").toString());
            String time = "";
            // The suffix is visitTime when that key is present and non-empty. Otherwise it is the
            // raw noonCode value (not its display text), and if that is also absent it is empty.
            if(ojbJson.has("visitTime")){
                if(ojbJson.getString("visitTime")!=null
                        && ojbJson.getString("visitTime").toString().length()>0){
                    time = ojbJson.getString("visitTime");
                }else{
                    time = "";
                    if(ojbJson.has("noonCode"))
                        time = ojbJson.getString("noonCode");
                }
            }else if(ojbJson.has("noonCode"))
                time = ojbJson.getString("noonCode");
            // Example: an empty visitTime with noonCode "1" gives the formatted date, two spaces,
            // then "1".
            setRegTimeText(DateTimeUtil.getDateText(regTime)+"  "+time);
        }
        // Runs after the payWay block, so state "1" sets payWay to "-1" and clears payWayText even
        // when no payWay key was sent.
        if(ojbJson.has("state")){
            setState(ojbJson.getString("state").toString());
            setStateText(RegisterStateUtil.getText(ojbJson.getString("state").toString()));
            if(ojbJson.getString("state").equals("1")){
                setPayWay("-1");
                setPayWayText("");
            }
        }
    }
	
	/** 
	 * <p>描述:挂号历史字符串转为挂号历史对象</p>
	 * @Method: parse
	 * @param json
	 * @return RegHistoryDto
	 */
	public static RegHistoryDto parse(String json){
		// Delegates to the inherited generic parse with this class as the target type.
		return parse(json, RegHistoryDto.class);	
	}
	
    /** 
     * <p>描述:Json字符串转为对象数组</p>
     * @Method: parseList
     * @param jsonlist
     * @return List<RegHistoryDto>
     */
    public static List<RegHistoryDto> parseList(String jsonlist){
    	// Delegates to the inherited generic parseList with this class as the element type.
    	return parseList(jsonlist, RegHistoryDto.class);
    	
    }
}
