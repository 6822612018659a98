/*
 * Holds six string values of a fee result, namely three cost figures, an external order number, an
 * ID and a name, with no logic of its own. It implements Serializable so it can be passed through
 * Java serialization.
 */
package com.neusoft.healthcarebao.zszl.dto;

import java.io.Serializable;

public class SITrialFeeDto implements Serializable {

	/**
	 * 折扣前总费用
	 */
	private String totCost;
	/**
	 * 总费用
	 */
	private String pubCost;
	/**
	 * 自付总费用
	 */
	private String payCost;
	/**
	 * 参保者个人编号
	 */
	private String extOrderNo;

	/**
	 * 参保无卡试算ID
	 */
	private String id;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * Costs are kept as the strings they were set with; nothing here parses or checks them, so
	 * callers must convert before doing arithmetic.
	 */
	public String getTotCost() {
		return totCost;
	}

	public void setTotCost(String totCost) {
		this.totCost = totCost;
	}

	public String getPubCost() {
		return pubCost;
	}

	public void setPubCost(String pubCost) {
		this.pubCost = pubCost;
	}

	public String getPayCost() {
		return payCost;
	}

	public void setPayCost(String payCost) {
		this.payCost = payCost;
	}

	public String getExtOrderNo() {
		return extOrderNo;
	}

	public void setExtOrderNo(String extOrderNo) {
		this.extOrderNo = extOrderNo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
