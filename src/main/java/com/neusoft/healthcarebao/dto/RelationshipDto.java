/*
 * Holds a relationship code entry and builds it from either a ksoap2 SoapObject or JSON. On the
 * SOAP path, fromSoapObject and fromRootSoapObject create new instances. On the JSON path,
 * parseJsonString and parseJsonStringList fill an instance in getJsonValue after the base class
 * has read its keys. Both paths use the same key names, except that JSON supplies the code and
 * name as Code and Name.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/** 
 * 关系对象 
 */
public class RelationshipDto extends DtoBase{
	
	private String relationshipCode;//关系代码
	private Date operDate;//操作时间
	private String belongtosex;//所属性别
	private String operCode;//操作者代码
	private String relationshipId;//关系编码
	private String relationship;//关系名称
	private String meno;//关系描述 
	
	public String getRelationshipCode() {
		return relationshipCode;
	}
	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}
	
	
	public Date getOperDate() {
		return operDate;
	}
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	
	
	public String getBelongtosex() {
		return belongtosex;
	}
	public void setBelongtosex(String belongtosex) {
		this.belongtosex = belongtosex;
	}
	
	
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	
	
	public String getRelationshipId() {
		return relationshipId;
	}
	public void setRelationshipId(String relationshipId) {
		this.relationshipId = relationshipId;
	}
	
	
	public String getRelationship() {
		return relationship;
	}
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	
	
	public String getMeno() {
		return meno;
	}
	public void setMeno(String memo) {
		this.meno = memo;
	}
	/**
	 * 从SoapObject生成dto
	 */
	public static RelationshipDto fromSoapObject(SoapObject so){
		
		RelationshipDto relationshipDto = new RelationshipDto();
		if (so.hasProperty("OperDate")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// The text must match the pattern from its start with no T separator; otherwise parse
			// returns null and operDate is null.
			Date date = (Date) sdf.parse(so.getProperty("OperDate").toString(), pos);
			relationshipDto.setOperDate(date);
		}
		if (so.hasProperty("Belongtosex")) {
			relationshipDto.setBelongtosex(so.getProperty("Belongtosex").toString());
		}
		if (so.hasProperty("OperCode")) {
			relationshipDto.setOperCode(so.getProperty("OperCode").toString());
		}
		if (so.hasProperty("RelationshipId")) {
			relationshipDto.setRelationshipId(so.getProperty("RelationshipId").toString());
		}
		if (so.hasProperty("RelationshipCode")) {
			relationshipDto.setRelationshipCode(so.getProperty("RelationshipCode").toString());
		}
		if (so.hasProperty("Relationship")) {
			relationshipDto.setRelationship(so.getProperty("Relationship").toString());
		}
		if (so.hasProperty("Meno")) {
			relationshipDto.setMeno(so.getProperty("Meno").toString());
		}
		return relationshipDto;
	}
	/**
	 * 从SoapObject的子节点生成dto列表
	 */
	public static List<RelationshipDto> fromRootSoapObject(SoapObject so) {
		// Each child of the root becomes one dto, in index order. A child that is not a SoapObject
		// makes the cast throw ClassCastException, and a root with no children gives an empty
		// list.
		int count = so.getPropertyCount();
		SoapObject tmp;
		List<RelationshipDto> list = new ArrayList<RelationshipDto>();
		for (int index = 0; index < count; index++) {
			tmp = (SoapObject) so.getProperty(index);
			list.add(fromSoapObject(tmp));
		}
		return list;
	}

	/**
	 * 重新给dto赋值
	 * @param json 重新给dto赋值的json
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException{
		// Base keys are read first, and then each key below is copied only when present.
		super.getJsonValue(json);

		if(json.has("OperDate")){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			// Same null-on-mismatch parsing as the SOAP path.
			Date date = (Date) sdf.parse(json.getString("OperDate").toString(), pos);
			this.setOperDate(date);
		}
		if(json.has("Belongtosex")){
			this.setBelongtosex(json.getString("Belongtosex").toString());
		}
		if(json.has("OperCode")){
			this.setOperCode(json.getString("OperCode").toString());
		}
		if(json.has("RelationshipId")){
			this.setRelationshipId(json.getString("RelationshipId").toString());
		}
		// JSON uses Code and Name where the SOAP path reads RelationshipCode and Relationship.
		if(json.has("Code")){
			this.setRelationshipCode(json.getString("Code").toString());
		}
		if(json.has("Name")){
			this.setRelationship(json.getString("Name").toString());
		}
		if(json.has("Meno")){
			this.setMeno(json.getString("Meno").toString());
		}
	}
	/**
	 * 从json生成dto
	 * @param jsonString json字符串
	 */
	public static RelationshipDto parseJsonString(String jsonString){
		// Delegates to the inherited generic parse, passing this class.
		return parse(jsonString,RelationshipDto.class);
	}
	/**
	 * 从json生成dto列表
	 * @param jsonString json字符串
	 */
	public static List<RelationshipDto> parseJsonStringList(String jsonString){
		return parseList(jsonString,RelationshipDto.class);
	}
}
