/*
 * Plain bean for one menu function entry, with getters and setters only; it is the element type of
 * the tab lists in MenuVO and does no parsing itself.
 */
package com.neusoft.healthcarebao.dto;

public class MenuModel {
//	* 功能代码 
	private String funCode;
//	* 功能名称 
	private String funcName;
//	* 功能顺序 
	private int funOrder;
//	* 功能状态 
	private int funStatus;
//	* 功能Tab 
	private String funTab;
//	* 功能说明 
	private String funNotes;
//	* 功能URL 
	private String url;
//	* 是否推荐 
	private String isRecommend;
//	* 功能图片 
	private String funImg;
	public String getFunCode() {
		return funCode;
	}
	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}
	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	/**
	 * Returns an int, so it reads 0 when never set; nothing in this class sorts by it.
	 */
	public int getFunOrder() {
		return funOrder;
	}
	public void setFunOrder(int funOrder) {
		this.funOrder = funOrder;
	}
	/**
	 * Also an int that defaults to 0; its values are not checked here.
	 */
	public int getFunStatus() {
		return funStatus;
	}
	public void setFunStatus(int funStatus) {
		this.funStatus = funStatus;
	}
	public String getFunTab() {
		return funTab;
	}
	public void setFunTab(String funTab) {
		this.funTab = funTab;
	}
	public String getFunNotes() {
		return funNotes;
	}
	public void setFunNotes(String funNotes) {
		this.funNotes = funNotes;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Kept as a String, not a boolean, so callers compare its text themselves.
	 */
	public String getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getFunImg() {
		return funImg;
	}
	public void setFunImg(String funImg) {
		this.funImg = funImg;
	}
}
