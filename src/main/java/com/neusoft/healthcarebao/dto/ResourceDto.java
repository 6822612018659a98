/*
 * Plain holder for a resource entry's id, noon code, date-time, display text and type. It has no
 * JSON or SOAP parsing of its own and does not extend the DTO base class.
 */
package com.neusoft.healthcarebao.dto;

import java.util.Date;

public class ResourceDto {
	

	/**
	 * Field names mirror the JSON keys Rid, NoonCode, ResourceDateTime and ResourceShowText that
	 * MetNuoOrderDto reads. Here ResourceDateTime is kept as a Date, not as epoch milliseconds in
	 * text.
	 */
	private String Rid;
	private String NoonCode;
	private Date ResourceDateTime;
	private String ResourceShowText;
	private String ResourceType;
	public String getRid() {
		return Rid;
	}
	public void setRid(String rid) {
		Rid = rid;
	}
	public String getNoonCode() {
		return NoonCode;
	}
	public void setNoonCode(String noonCode) {
		NoonCode = noonCode;
	}
	
	
	public Date getResourceDateTime() {
		return ResourceDateTime;
	}
	public void setResourceDateTime(Date resourceDateTime) {
		ResourceDateTime = resourceDateTime;
	}
	public String getResourceShowText() {
		return ResourceShowText;
	}
	public void setResourceShowText(String resourceShowText) {
		ResourceShowText = resourceShowText;
	}
	public String getResourceType() {
		return ResourceType;
	}
	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

}
