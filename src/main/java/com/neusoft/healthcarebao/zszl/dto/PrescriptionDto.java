/*
 * Fills a prescription from JSON: the order time with derived display text, total cost, ordering
 * department and doctor, visit id, and a list of items parsed by PrescriptionItemDto. getJsonValue
 * runs the base loader first, then fills each field whose key is present. Static parse and
 * parseList return PrescriptionDto values through the inherited helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处方
 * 
 */
public class PrescriptionDto extends BaseDto {

	/**
	 * Filled from the JSON "id" key; there is no key named prescriptionId.
	 */
	private String prescriptionId;

	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String orderGroupId) {
		this.prescriptionId = orderGroupId;
	}

	/**
	 * 总费用
	 */
	private String orderTotalCost;
	/**
	 * 医嘱科室名称
	 */
	private String orderDeptName;
	/**
	 * 医嘱医生名称
	 */
	private String orderDocName;
	/**
	 * 医嘱日期时间
	 */
	private long orderDateTime;
	/**
	 * 医嘱日期时间
	 */
	private String orderDateTimeText;
	/**
	 * 医嘱项目列表
	 */
	private List<PrescriptionItemDto> list;
	/**
	 * 就诊标识
	 */
	private String visitUid;

	public String getOrderTotalCost() {
		return orderTotalCost;
	}

	public void setOrderTotalCost(String orderTotalCost) {
		this.orderTotalCost = orderTotalCost;
	}

	public String getOrderDeptName() {
		return orderDeptName;
	}

	public void setOrderDeptName(String orderDeptName) {
		this.orderDeptName = orderDeptName;
	}

	public String getOrderDocName() {
		return orderDocName;
	}

	public void setOrderDocName(String orderDocName) {
		this.orderDocName = orderDocName;
	}

	public long getOrderDateTime() {
		return orderDateTime;
	}

	public void setOrderDateTime(long orderDateTime) {
		this.orderDateTime = orderDateTime;
	}

	public String getOrderDateTimeText() {
		return orderDateTimeText;
	}

	public void setOrderDateTimeText(String orderDateTimeText) {
		this.orderDateTimeText = orderDateTimeText;
	}

	public List<PrescriptionItemDto> getList() {
		return list;
	}

	public void setList(List<PrescriptionItemDto> list) {
		this.list = list;
	}

	/**
	 * 加载Json字符串到Dto中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("orderDateTime")) {
			// Spaces are removed before Long.parseLong, so "1 600 000 000 000" parses. Any other
			// non-digit text throws NumberFormatException, and the later keys are not read.
			long orderDateTime = Long.parseLong(
					json.getString("orderDateTime").toString()
							.replace(" ", ""));
			setOrderDateTime(orderDateTime);
			// The display text is derived from the same long stored just above, so both fields
			// describe the same moment.
			setOrderDateTimeText(DateTimeUtil
					.getDateTimeText(orderDateTime));
		}
		if (json.has("id")) {
			String prescriptionId = json.getString("id").toString();
			setPrescriptionId(prescriptionId);
		}
		if (json.has("totalCost")) {
			// The total cost stays a string after its spaces are removed, so " 12.50 " becomes
			// "12.50". It is not converted to a number here.
			String orderTotalCost = json.getString("totalCost").toString()
					.replace(" ", "");
			setOrderTotalCost(orderTotalCost);
		}
		if (json.has("orderDeptName")) {
			// The department and doctor names lose every space as well, so a name written with
			// spaces is stored run together.
			String orderDeptName = json.getString("orderDeptName").toString()
					.replace(" ", "");
			setOrderDeptName(orderDeptName);
		}
		if (json.has("orderDocName")) {
			String orderDocName = json.getString("orderDocName").toString()
					.replace(" ", "");
			setOrderDocName(orderDocName);
		}
		if (json.has("list")) {
			// The nested item array is taken as text, and every space in it is removed, including
			// spaces inside item values, before PrescriptionItemDto.parseList builds the list.
			String list = json.getString("list").toString().replace(" ", "");
			setList(PrescriptionItemDto.parseList(list));
		}
		if(json.has("visitUid")){
			// visitUid is stored exactly as read, without space removal.
			String visitUid = json.getString("visitUid").toString();
			setVisitUid(visitUid);
		}
	}

	/**
	 * 将json字符串转换为DTO
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTO对象
	 */
	public static PrescriptionDto parse(String jsonString) {
		// Passes this class so the inherited helper returns a PrescriptionDto; parseList below
		// does the same for lists.
		return parse(jsonString, PrescriptionDto.class);
	}

	/**
	 * 将json字符串转换为DTOList
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return 返回值DTOList
	 * */
	public static List<PrescriptionDto> parseList(String jsonString) {
		return parseList(jsonString, PrescriptionDto.class);
	}

	public String getVisitUid() {
		return visitUid;
	}

	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}
}
