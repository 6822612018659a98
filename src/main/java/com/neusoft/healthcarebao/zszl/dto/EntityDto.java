/*
 * One kind of registration entity whose display name is kept in its own field, read from the same
 * "name" key the base class could use.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号方式中的一类（实体/病种）；名称来自键 "name"。
 */
public class EntityDto extends DtoBase {
	private String entityName;

	public String getEntityName() {
		return entityName;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// An exception thrown by the base read propagates, so entityName is not read in that case.
		super.getJsonValue(json);
		if (json.has("name")) {
			entityName = json.getString("name");
		}
	}

	public static List<EntityDto> parseList(String jsonStr) {
		// Builds EntityDto items by handing the class to the base parser.
		return parseList(jsonStr, EntityDto.class);
	}
}
