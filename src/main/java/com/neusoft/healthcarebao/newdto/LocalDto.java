/*
 * Holds a flat set of client text values: nineteen string fields and two string lists, each with
 * its own getter and setter. No method parses, checks or formats anything. Every field starts as
 * null and changes only through its setter, so callers supply the raw strings and read them back
 * unchanged. The class adds nothing to BaseDto beyond these properties and a serialization version
 * number. The Chinese notes on a few fields are the only hint of what those strings mean.
 */
package com.neusoft.healthcarebao.newdto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.List;

public class LocalDto extends BaseDto {
	/**
	 * When instances go through Java serialization, this number is compared on reading a stored
	 * object back, so changing it makes previously written data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String paymentUnionPay;
	private String registerNoPayCancelTime;// 未缴费取消预约时间范围
	private String registerPayFeeHint;// 缴费提示信息
	private String allowRegisterTimeHorizon;// 允许约号的时间
	private String regNotice;// 说明信息
	private String aboutApp;// 关于APP
	private String appClientName;
	/**
	 * The setters store the caller's list itself, not a copy, so later edits to that list show
	 * through getAnswer and getQuestion, and the getters hand out that same mutable list.
	 */
	private List<String> answer;
	private List<String> question;
	private String adviceContent;
	/**
	 * Capitalised unlike every other field; its accessors are still getHospitalName and
	 * setHospitalName, and the setter can omit this. because the parameter name differs in case.
	 */
	private String HospitalName;
	private String bus;
	/**
	 * Spelled adrress in the field and in both accessors, so any caller must use that spelling.
	 */
	private String adrress;
	private String hospitalIntroduce;
	private String appHospitalWeb;
	private String appAdTitles;
	private String appName;
	private String codeValidTimeInfo;
	private String protectControlContent;
	private String protectControlName;
	private String signHint;

	public String getPaymentUnionPay() {
		return paymentUnionPay;
	}

	public void setPaymentUnionPay(String paymentUnionPay) {
		this.paymentUnionPay = paymentUnionPay;
	}

	public String getRegisterNoPayCancelTime() {
		return registerNoPayCancelTime;
	}

	public void setRegisterNoPayCancelTime(String registerNoPayCancelTime) {
		this.registerNoPayCancelTime = registerNoPayCancelTime;
	}

	public String getRegisterPayFeeHint() {
		return registerPayFeeHint;
	}

	public void setRegisterPayFeeHint(String registerPayFeeHint) {
		this.registerPayFeeHint = registerPayFeeHint;
	}

	public String getAllowRegisterTimeHorizon() {
		return allowRegisterTimeHorizon;
	}

	public void setAllowRegisterTimeHorizon(String allowRegisterTimeHorizon) {
		this.allowRegisterTimeHorizon = allowRegisterTimeHorizon;
	}

	public String getRegNotice() {
		return regNotice;
	}

	public void setRegNotice(String regNotice) {
		this.regNotice = regNotice;
	}

	public String getAboutApp() {
		return aboutApp;
	}

	public void setAboutApp(String aboutApp) {
		this.aboutApp = aboutApp;
	}

	public String getAppClientName() {
		return appClientName;
	}

	public void setAppClientName(String appClientName) {
		this.appClientName = appClientName;
	}

	public List<String> getAnswer() {
		return answer;
	}

	public void setAnswer(List<String> answer) {
		this.answer = answer;
	}

	public List<String> getQuestion() {
		return question;
	}

	public void setQuestion(List<String> question) {
		this.question = question;
	}

	public String getAdviceContent() {
		return adviceContent;
	}

	public void setAdviceContent(String adviceContent) {
		this.adviceContent = adviceContent;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getBus() {
		return bus;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public String getAdrress() {
		return adrress;
	}

	public void setAdrress(String adrress) {
		this.adrress = adrress;
	}

	public String getHospitalIntroduce() {
		return hospitalIntroduce;
	}

	public void setHospitalIntroduce(String hospitalIntroduce) {
		this.hospitalIntroduce = hospitalIntroduce;
	}

	public String getAppHospitalWeb() {
		return appHospitalWeb;
	}

	public void setAppHospitalWeb(String appHospitalWeb) {
		this.appHospitalWeb = appHospitalWeb;
	}

	public String getAppAdTitles() {
		return appAdTitles;
	}

	public void setAppAdTitles(String appAdTitles) {
		this.appAdTitles = appAdTitles;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getCodeValidTimeInfo() {
		return codeValidTimeInfo;
	}

	public void setCodeValidTimeInfo(String codeValidTimeInfo) {
		this.codeValidTimeInfo = codeValidTimeInfo;
	}

	public String getProtectControlContent() {
		return protectControlContent;
	}

	public void setProtectControlContent(String protectControlContent) {
		this.protectControlContent = protectControlContent;
	}

	public String getProtectControlName() {
		return protectControlName;
	}

	public void setProtectControlName(String protectControlName) {
		this.protectControlName = protectControlName;
	}

	public String getSignHint() {
		return signHint;
	}

	public void setSignHint(String signHint) {
		this.signHint = signHint;
	}
}
