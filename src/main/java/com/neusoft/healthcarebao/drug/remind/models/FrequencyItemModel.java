/*
 * Serializable holder for one frequency choice: name, content and code strings with plain getters
 * and setters. No serialVersionUID is declared, so changing the fields changes the computed one.
 */
package com.neusoft.healthcarebao.drug.remind.models;

import java.io.Serializable;

public class FrequencyItemModel implements Serializable{
	private String countName;
	private String countContent;
	private String countCode;
	
	
	public String getCountName() {
		return countName;
	}
	public void setCountName(String countName) {
		this.countName = countName;
	}
	public String getCountContent() {
		return countContent;
	}
	public void setCountContent(String countContent) {
		this.countContent = countContent;
	}
	public String getCountCode() {
		return countCode;
	}
	public void setCountCode(String countCode) {
		this.countCode = countCode;
	}
}
