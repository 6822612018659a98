/*
 * Bundles two lists taken from one JSON object, after the base class reads its own fields:
 * department entries through DeptDto.parseList and registration-way entries through
 * EntityDto.parseList. parse passes this class to the inherited DtoBase helper.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号方式DTO类。</br>
 * @ClassName: RegisiterWayDto
 */
public class RegisiterWayDto extends DtoBase {

	/** 科室字典*/
	public  List<DeptDto> dept;

	/** 挂号方式class*/
	public List<EntityDto> entity;

	public List<DeptDto> getDept() {
		return dept;
	}
	public void setDept(List<DeptDto> dept) {
		this.dept = dept;
	}
	public List<EntityDto> getEntity() {
		return entity;
	}
	public void setEntity(List<EntityDto> entity) {
		this.entity = entity;
	}

	public void getJsonValue(JSONObject ojbJson) throws JSONException{
		super.getJsonValue(ojbJson);
		if(ojbJson.has("dept")){
			// Each list is read as a string and parsed again. An absent key leaves its list null
			// on a fresh object.
			this.setDept(DeptDto.parseList(ojbJson.getString("dept").toString()));
		}

		if(ojbJson.has("entity")){
			this.setEntity(EntityDto.parseList(ojbJson.getString("entity").toString()));
		}
	}	

	/** 
	 * <p>描述:挂号Class类字符串转为挂号Class对象</p>
	 * @Method: parse
	 * @param json
	 * @return RegisiterWayDto
	 */
	public static RegisiterWayDto parse(String json){
		return parse(json, RegisiterWayDto.class);
	}
}
