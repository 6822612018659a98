/*
 * A plain holder for a patient's registration identifiers, card and ID numbers and registration
 * time. It has no parsing of its own, so every field stays null until a caller sets it.
 */
package com.neusoft.healthcarebao.dto;

import java.util.Date;

public class ViewPatientSerialNoDto extends DtoBase {

	// 患者编号
	private String patientSerialNoId;

	public String getPatientSerialNoId() {
		return patientSerialNoId;
	}

	public void setPatientSerialNoId(String patientSerialNoId) {
		this.patientSerialNoId = patientSerialNoId;
	}

	// 卡号
	private String cardNo;

	// 身份证号
	private String idenNo;

	// 患者住院号
	private String patientSerialNo;

	// 病人号码（表id)
	private String patientId;

	// order id
	private String ordeRid;

	// 挂号时间
	private Date registDate;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIdenNo() {
		return idenNo;
	}

	public void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}

	public String getPatientSerialNo() {
		return patientSerialNo;
	}

	public void setPatientSerialNo(String patientSerialNo) {
		this.patientSerialNo = patientSerialNo;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	/**
	 * The accessors follow the field's spelling, so bean-style property lookups see "ordeRid", not
	 * "orderId".
	 */
	public String getOrdeRid() {
		return ordeRid;
	}

	public void setOrdeRid(String ordeRid) {
		this.ordeRid = ordeRid;
	}

	public Date getRegistDate() {
		return registDate;
	}

	public void setRegistDate(Date registDate) {
		this.registDate = registDate;
	}

}
