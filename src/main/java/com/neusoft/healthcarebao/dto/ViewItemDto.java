/*
 * Turns SOAP nodes into item records. fromSoapObject copies the keys present on one node into
 * fields and parses the four numeric ones as integers. fromRootSoapObject applies it to each child
 * of a root node in order.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 物品信息实体
 * 
 */
public class ViewItemDto extends DtoBase {
	private String specs;
	/**
	 * Stays 0 when ValidFlag is absent, and 0 counts as invalid under the accessor's documented
	 * meaning.
	 */
	private int validFlag;
	private String itemTermTypename;
	private String termName;
	private int termCode;
	private int itemType;
	private int itemTermType;

	/**
	 * @return 项目类型名
	 */
	public String getItemTermTypename() {
		return itemTermTypename;
	}

	/**
	 * @param itemTermTypename
	 *            项目类型名
	 */
	public void setItemTermTypename(String itemTermTypename) {
		this.itemTermTypename = itemTermTypename;
	}

	/**
	 * @return 名称
	 */
	public String getTermName() {
		return termName;
	}

	/**
	 * @param termName
	 *            名称
	 */
	public void setTermName(String termName) {
		this.termName = termName;
	}

	/**
	 * @return 编号
	 */
	public int getTermCode() {
		return termCode;
	}

	/**
	 * @param termCode
	 *            编号
	 */
	public void setTermCode(int termCode) {
		this.termCode = termCode;
	}

	/**
	 * @return 项目类型
	 */
	public int getItemType() {
		return itemType;
	}

	/**
	 * @param itemType
	 *            项目类型
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return 单项代码
	 */
	public int getItemTermType() {
		return itemTermType;
	}

	/**
	 * @param itemTermType
	 *            单项代码
	 */
	public void setItemTermType(int itemTermType) {
		this.itemTermType = itemTermType;
	}

	/**
	 * @return 规格
	 */
	public String getSpecs() {
		return specs;
	}

	/**
	 * @param specs
	 *            规格
	 */
	public void setSpecs(String specs) {
		this.specs = specs;
	}

	/**
	 * @return 是否有效，0：无效 1：有效
	 */
	public int getValidFlag() {
		return validFlag;
	}

	/**
	 * @param validFlag
	 *            是否有效，0：无效 1：有效
	 */
	public void setValidFlag(int validFlag) {
		this.validFlag = validFlag;
	}

	/**
	 * 根据soap序列化节点，生成ViewItemDto实体。
	 * 
	 * @param so
	 *            soap节点对象
	 * @return 实体
	 */
	public static ViewItemDto fromSoapObject(SoapObject so) {
		// Absent keys leave strings null and integers 0. A present but non-integer TermCode,
		// ItemType, ItemTermType or ValidFlag text makes Integer.parseInt throw
		// NumberFormatException, so the whole record is lost rather than only that field.
		ViewItemDto viewItem = new ViewItemDto();

		if (so.hasProperty("ItemTermTypename")) {
			viewItem.setItemTermTypename(so.getProperty("ItemTermTypename")
					.toString());
		}

		if (so.hasProperty("TermName")) {
			viewItem.setTermName(so.getProperty("TermName").toString());
		}

		if (so.hasProperty("TermCode")) {
			viewItem.setTermCode(Integer.parseInt(so.getProperty("TermCode")
					.toString()));
		}

		if (so.hasProperty("ItemType")) {
			viewItem.setItemType(Integer.parseInt(so.getProperty("ItemType")
					.toString()));
		}

		if (so.hasProperty("ItemTermType")) {
			viewItem.setItemTermType(Integer.parseInt(so.getProperty(
					"ItemTermType").toString()));
		}

		if (so.hasProperty("Specs")) {
			viewItem.setSpecs(so.getProperty("Specs").toString());
		}

		if (so.hasProperty("ValidFlag")) {
			viewItem.setValidFlag(Integer.parseInt(so.getProperty("ValidFlag")
					.toString()));
		}

		return viewItem;
	}

	/**
	 * 根据soap序列化根节点，生成ViewItemDto序列实体。
	 * 
	 * @param so
	 *            soap根节点对象
	 * @return 实体序列
	 */
	public static List<ViewItemDto> fromRootSoapObject(SoapObject so) {
		// Produces one record per child, in index order. An empty root yields an empty list, and a
		// child that is not a SoapObject fails the cast with ClassCastException.
		int objCount = so.getPropertyCount();
		SoapObject part;
		List<ViewItemDto> rList = new ArrayList<ViewItemDto>();

		for (int i = 0; i < objCount; i++) {
			part = (SoapObject) so.getProperty(i);
			rList.add(fromSoapObject(part));
		}
		return rList;
	}

}
