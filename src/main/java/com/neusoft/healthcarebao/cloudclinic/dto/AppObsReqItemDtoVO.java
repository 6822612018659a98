/*
 * Holds one requested examination item as plain string fields with getters and setters.
 * OnlineRefundDetailResponse.parseJson fills one instance per element of appObsReqItemDtoList, and
 * OnlineRefundDetailVO keeps the resulting list.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

import java.io.Serializable;

/**
 * 申请检查项目信息数据
 */
public class AppObsReqItemDtoVO implements Serializable {

	/*
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;

	private String obsItemCode;
	
	private String obsItemName;
	
	private String obsType;
	
	private String moOrder;
	
	/**
	 * Price stays the raw string from the JSON, so any arithmetic needs the caller to parse it
	 * first.
	 */
	private String price;
	
	public String getObsItemCode() {
		return obsItemCode;
	}
	public void setObsItemCode(String obsItemCode) {
		this.obsItemCode = obsItemCode;
	}
	public String getObsItemName() {
		return obsItemName;
	}
	public void setObsItemName(String obsItemName) {
		this.obsItemName = obsItemName;
	}
	public String getObsType() {
		return obsType;
	}
	public void setObsType(String obsType) {
		this.obsType = obsType;
	}
	public String getMoOrder() {
		return moOrder;
	}
	public void setMoOrder(String moOrder) {
		this.moOrder = moOrder;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}	
	
	
}
