/*
 * Fills a help entry (image, title and link) from JSON, and builds its child entries by passing
 * the SubList value back through this class's parseList. A nested help tree is therefore loaded
 * level by level with the same code. The JSON keys here are capitalised, unlike the camel-case
 * keys read by the other DTOs.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助Dto
 */
public class HelpDto extends DtoBase {

	/**
	 * 图片路径
	 */
	private String imageUrl;
	/**
	 * 显示标题
	 */
	private String title;
	/**
	 * 链接路径
	 */
	private String url;
	/**
	 * 子项列表
	 */
	private List<HelpDto> SubList;
	

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<HelpDto> getSubList() {
		return SubList;
	}

	public void setSubList(List<HelpDto> subList) {
		SubList = subList;
	}
	
	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		// Spaces are removed from the image path, so "a b.png" becomes "ab.png". The URL below is
		// treated the same way, while the title keeps its spaces.
		if (json.has("ImageUrl")) {
			String imageUrl = json.getString("ImageUrl").toString()
					.replace(" ", "");
			setImageUrl(imageUrl);
		}
		if (json.has("Title")) {
			String title = json.getString("Title").toString();
			setTitle(title);
		}
		if (json.has("Url")) {
			String url = json.getString("Url").toString().replace(" ", "");
			setUrl(url);
		}
		if(json.has("SubList")){
			// The nested array is taken as text and parsed by this class's parseList, so the
			// children are HelpDto objects that may carry their own SubList. A child without that
			// key leaves its list null.
			String subList=json.getString("SubList").toString();
			setSubList(parseList(subList));
		}
	}
	
	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static HelpDto parse(String jsonString) {
		return parse(jsonString, HelpDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<HelpDto> parseList(String jsonString) {
		return parseList(jsonString, HelpDto.class);
	}
}
