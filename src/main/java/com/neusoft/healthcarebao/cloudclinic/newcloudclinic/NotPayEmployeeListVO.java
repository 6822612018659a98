/*
 * Groups unpaid prescriptions under one visit card. The adapter shows visitUid in the header,
 * makes one child per notPayVO entry, and draws the chosen circle when isChoose is "1". notPayVO
 * must not be null once the group is shown.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import java.util.ArrayList;

/**
 * <pre>
 * 説明：未配药处方信息vo类(员工代配将处方按人群分类)
 * </pre>
 * 
 */
public class NotPayEmployeeListVO {

	private String visitUid;
	private ArrayList<NotPayPrescriptionListVO> notPayVO;
	private String isChoose;// 是否选择

	public String getVisitUid() {
		return visitUid;
	}

	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}

	public ArrayList<NotPayPrescriptionListVO> getNotPayVO() {
		return notPayVO;
	}

	public void setNotPayVO(ArrayList<NotPayPrescriptionListVO> notPayVO) {
		this.notPayVO = notPayVO;
	}

	public String getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(String isChoose) {
		this.isChoose = isChoose;
	}

}
