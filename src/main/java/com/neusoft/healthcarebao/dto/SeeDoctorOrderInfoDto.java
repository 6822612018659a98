/*
 * Combines one visit's registration record with its lab, imaging and prescription lists, all read
 * from a single JSON object. getJsonValue first lets the base class read its own fields. It then
 * reads each nested value as a string and hands it to the matching DTO's static parse or
 * parseList. A key missing from the JSON leaves that field null rather than an empty list.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeDoctorOrderInfoDto extends DtoBase 
{
	private ViewJiuzhenInfoDto RegInfo;
	private List<ViewLisDto> Liss;
	private List<ViewPacsDto> Pacss;
	private List<ViewRecipeDto> Recipes;

	public ViewJiuzhenInfoDto getRegInfo() {
		return RegInfo;
	}

	public void setRegInfo(ViewJiuzhenInfoDto regInfo) {
		RegInfo = regInfo;
	}

	public List<ViewLisDto> getLiss() {
		return Liss;
	}

	public void setLiss(List<ViewLisDto> liss) {
		Liss = liss;
	}

	public List<ViewPacsDto> getPacss() {
		return Pacss;
	}

	public void setPacss(List<ViewPacsDto> pacss) {
		Pacss = pacss;
	}

	public List<ViewRecipeDto> getRecipes() {
		return Recipes;
	}

	public void setRecipes(List<ViewRecipeDto> recipes) {
		Recipes = recipes;
	}
	
	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		// Base fields are filled before the nested ones, so a base-class failure stops parsing
		// before any nested list is built.
		super.getJsonValue(json);
		
		if ( json.has("RegInfo") )
		{
			// The nested value is read back as text and parsed again by the child DTO, not used as
			// a JSONObject directly.
			ViewJiuzhenInfoDto vJiuzhens = ViewJiuzhenInfoDto.parse(json.getString("RegInfo"));
			setRegInfo(vJiuzhens);
		}
		
		if ( json.has("Liss") )
		{
			List<ViewLisDto> vLiss = ViewLisDto.parseList(json.getString("Liss"));
			setLiss(vLiss);
		}
		
		if ( json.has("Recipes") )
		{
			List<ViewRecipeDto> vRecipes = ViewRecipeDto.parseList(json.getString("Recipes"));
			setRecipes(vRecipes);
		}
		
		if ( json.has("Pacss") )
		{
			List<ViewPacsDto> vPacss = ViewPacsDto.parseList(json.getString("Pacss"));
			setPacss(vPacss);
		}
	}
	
	public static SeeDoctorOrderInfoDto parse(String jsonString)
	{
		return parse(jsonString, SeeDoctorOrderInfoDto.class);
	}	
}
