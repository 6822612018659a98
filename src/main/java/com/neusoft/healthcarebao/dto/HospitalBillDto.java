/*
 * Holds billing data as strings: items, costs, patient, visit, settlement and payment fields.
 * getJsonValue first lets the base class read its own keys. It then copies each key it finds in
 * the JSON object into the field of the same name through its setter, and leaves defaults for keys
 * that are absent. The static parse and parseList pass a JSON string and this class to the
 * inherited generic parsers. Nothing is computed or checked here; amounts and dates stay exactly
 * as the text that was received.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalBillDto extends DtoBase{
	private static final long serialVersionUID = 591068557562826976L;
    /**
     * Unlike the other text fields this one has no initializer, so it stays null, not empty, until
     * a setter or the PaymentTimeText key supplies it.
     */
    private String PaymentTimeText;
	/**
	 * 项目名称
	 */
	private String		ItemName				= "";
	/**
	 * 项目数量
	 */
	private String		Unit		= "";
	public String getPaymentTimeText() {
		return PaymentTimeText;
	}
	public void setPaymentTimeText(String paymentTimeText) {
		PaymentTimeText = paymentTimeText;
	}
	/**
	 * Reads payCost, which is declared further down, starts as an empty string and is filled from
	 * the PayCost key.
	 */
	public String getPayCost() {
		return payCost;
	}
	public void setPayCost(String payCost) {
		this.payCost = payCost;
	}
	/**
	 * 项目单价
	 */
	private String		ItemPrice		= "";	
	/**
	 * 项目总价
	 */
	private String		ItemTotal		= "";
	/**
	 * 总费用
	 */
	private String		TotalCost		= "";
	/**
	 * 患者姓名
	 */
	private String		PatientName		="";
	/**
	 * Filled from the OrderId key. Like the other initialized fields it is an empty string when
	 * the key is absent, and it is null only if a caller passes null to the setter.
	 */
	private String		OrderId		="";
	/**
	 * 患者id
	 */
	private String		VisitId		="";	
	/**
	 * SettleDate through OwnPaymentWayText are each read from a JSON key spelled exactly like the
	 * field. Renaming a field does not change the key, so the key literal in getJsonValue has to
	 * be edited separately.
	 */
	private String		SettleDate		="";
	private String		OwnBalance		="";
	private String		OwnAdvanceFee		="";
	private String		OwnPayCost		="";
	/**
	 * 全部支付费用
	 */
	private String		TotalPayCost		="";
	private String		MedicarePayCost		="";		
	private String		HospitalName		="";
	private String		BillRid		="";
	private String		BillState		="";
	private String		BillStateText		="";	
	private String		CreateDateTime		="";
	private String		DepartmentName		="";	
	/**
	 * Read from its own HosptialName key, independently of HospitalName; the two fields are not
	 * copied into each other anywhere here.
	 */
	private String		HosptialName		="";
	private String		OwnPaymentWay		="";
	private String		OwnPaymentWayText		="";	
	/**
	 * 如果查询到账单，通过账单返回医院ID给缴费首页使用
	 */
	private String HisHospitalId="";
	/**
	 * 返回结算日期
	 */
	private String HisSettleDate="";
	/**
	 * 结算日期对应字符串
	 */
	private String HisSettleDateText="";
	/**
	 * 开启结算日期
	 */
	private String HisStartSettleDate="";
	/**
	 * 看诊流水号
	 */
	private String visitRid ="";
	/**
	 * 看诊就诊ID
	 */
	private String visitUid  ="";		
	
	/**
	 * 本次花费
	 */
	private String payCost  ="";
	public String getVisitRid() {
		return visitRid;
	}
	public void setVisitRid(String visitRid) {
		this.visitRid = visitRid;
	}
	public String getVisitUid() {
		return visitUid;
	}
	public void setVisitUid(String visitUid) {
		this.visitUid = visitUid;
	}
	public String getHisHospitalId() {
		return HisHospitalId;
	}
	public void setHisHospitalId(String hisHospitalId) {
		HisHospitalId = hisHospitalId;
	}
	public String getHisSettleDate() {
		return HisSettleDate;
	}
	public void setHisSettleDate(String hisSettleDate) {
		HisSettleDate = hisSettleDate;
	}
	public String getHisSettleDateText() {
		return HisSettleDateText;
	}
	public void setHisSettleDateText(String hisSettleDateText) {
		HisSettleDateText = hisSettleDateText;
	}
	public String getHisStartSettleDate() {
		return HisStartSettleDate;
	}
	public void setHisStartSettleDate(String hisStartSettleDate) {
		HisStartSettleDate = hisStartSettleDate;
	}
	/**
	 * 项目名称
	 */
	public String getItemName() {
		return ItemName;
	}
	/**
	 * 项目名称
	 */
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	/**
	 * 项目数量
	 */
	public String getUnit() {
		return Unit;
	}
	/**
	 * 项目数量
	 */
	public void setUnit(String unit) {
		Unit = unit;
	}
	public String getItemPrice() {
		return ItemPrice;
	}
	public void setItemPrice(String itemPrice) {
		ItemPrice = itemPrice;
	}
	public String getItemTotal() {
		return ItemTotal;
	}
	public void setItemTotal(String itemTotal) {
		ItemTotal = itemTotal;
	}
	public String getTotalCost() {
		return TotalCost;
	}
	public void setTotalCost(String totalCost) {
		TotalCost = totalCost;
	}
	public String getPatientName() {
		return PatientName;
	}
	public void setPatientName(String patientName) {
		PatientName = patientName;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getVisitId() {
		return VisitId;
	}
	public void setVisitId(String visitId) {
		VisitId = visitId;
	}
	public String getSettleDate() {
		return SettleDate;
	}
	public void setSettleDate(String settleDate) {
		SettleDate = settleDate;
	}
	public String getOwnBalance() {
		return OwnBalance;
	}
	public void setOwnBalance(String ownBalance) {
		OwnBalance = ownBalance;
	}
	public String getOwnAdvanceFee() {
		return OwnAdvanceFee;
	}
	public void setOwnAdvanceFee(String ownAdvanceFee) {
		OwnAdvanceFee = ownAdvanceFee;
	}
	public String getOwnPayCost() {
		return OwnPayCost;
	}
	public void setOwnPayCost(String ownPayCost) {
		OwnPayCost = ownPayCost;
	}
	public String getTotalPayCost() {
		return TotalPayCost;
	}
	public void setTotalPayCost(String totalPayCost) {
		TotalPayCost = totalPayCost;
	}
	public String getMedicarePayCost() {
		return MedicarePayCost;
	}
	public void setMedicarePayCost(String medicarePayCost) {
		MedicarePayCost = medicarePayCost;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getBillRid() {
		return BillRid;
	}
	public void setBillRid(String billRid) {
		BillRid = billRid;
	}
	public String getBillState() {
		return BillState;
	}
	public void setBillState(String billState) {
		BillState = billState;
	}
	public String getBillStateText() {
		return BillStateText;
	}
	public void setBillStateText(String billStateText) {
		BillStateText = billStateText;
	}
	public String getCreateDateTime() {
		return CreateDateTime;
	}
	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getHosptialName() {
		return HosptialName;
	}
	public void setHosptialName(String hosptialName) {
		HosptialName = hosptialName;
	}
	public String getOwnPaymentWay() {
		return OwnPaymentWay;
	}
	public void setOwnPaymentWay(String ownPaymentWay) {
		OwnPaymentWay = ownPaymentWay;
	}
	public String getOwnPaymentWayText() {
		return OwnPaymentWayText;
	}
	public void setOwnPaymentWayText(String ownPaymentWayText) {
		OwnPaymentWayText = ownPaymentWayText;
	}
	/**
	 * Each key is tested with has before getString, so a missing key keeps the field's current
	 * value instead of throwing. If a present key's value cannot be returned as text, the call
	 * throws JSONException, and the fields read before it stay set.
	 */
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// Runs first so the base-class fields are read before this class's keys; without it the
		// inherited fields would not be filled from the JSON at all.
		super.getJsonValue(json);
		if (json.has("ItemName")) {
			setItemName(json.getString("ItemName"));
		}
		if (json.has("Unit")) {
			setUnit(json.getString("Unit"));
		}
		if (json.has("ItemPrice")) {
			setItemPrice(json.getString("ItemPrice"));
		}
		if (json.has("ItemTotal")) {
			setItemTotal(json.getString("ItemTotal"));
		}
		if (json.has("TotalCost")) {
			setTotalCost(json.getString("TotalCost"));
		}
		if (json.has("PatientName")) {
			// The literal text null is replaced by a single space, so a name sent as null shows as
			// blank. Every other value is stored unchanged, including an empty string; for
			// example, abc stays abc while null becomes " ".
			if(json.getString("PatientName").equals("null")){
				setPatientName(" ");
			}
			else{
			setPatientName(json.getString("PatientName"));
			}
		}
		if (json.has("OrderId")) {
			setOrderId(json.getString("OrderId"));
		}
		if (json.has("VisitId")) {
			setVisitId(json.getString("VisitId"));
		}
		if (json.has("SettleDate")) {
			setSettleDate(json.getString("SettleDate"));
		}
		if (json.has("OwnBalance")) {
			setOwnBalance(json.getString("OwnBalance"));
		}
		if (json.has("OwnAdvanceFee")) {
			setOwnAdvanceFee(json.getString("OwnAdvanceFee"));
		}
		if (json.has("OwnPayCost")) {
			setOwnPayCost(json.getString("OwnPayCost"));
		}
		if (json.has("TotalPayCost")) {
			setTotalPayCost(json.getString("TotalPayCost"));
		}
		if (json.has("MedicarePayCost")) {
			setMedicarePayCost(json.getString("MedicarePayCost"));
		}
		if (json.has("HospitalName")) {
			setHospitalName(json.getString("HospitalName"));
		}
		if (json.has("BillRid")) {
			setBillRid(json.getString("BillRid"));
		}
		if (json.has("BillState")) {
			setBillState(json.getString("BillState"));
		}
		if (json.has("BillStateText")) {
			setBillStateText(json.getString("BillStateText"));
		}
		if (json.has("CreateDateTime")) {
			setCreateDateTime(json.getString("CreateDateTime"));
		}
		if (json.has("DepartmentName")) {
			setDepartmentName(json.getString("DepartmentName"));
		}
		if (json.has("HosptialName")) {
			setHosptialName(json.getString("HosptialName"));
		}
		if (json.has("OwnPaymentWay")) {
			setOwnPaymentWay(json.getString("OwnPaymentWay"));
		}
		if (json.has("OwnPaymentWayText")) {
			setOwnPaymentWayText(json.getString("OwnPaymentWayText"));
		}
		if (json.has("HisHospitalId")) {
			setHisHospitalId(json.getString("HisHospitalId"));
		}
		if (json.has("HisSettleDate")) {
			setHisSettleDate(json.getString("HisSettleDate"));
		}
		if (json.has("HisSettleDateText")) {
			setHisSettleDateText(json.getString("HisSettleDateText"));
		}
		if (json.has("HisStartSettleDate")) {
			setHisStartSettleDate(json.getString("HisStartSettleDate"));
		}
		// The keys VisitRid and VisitUid start with a capital letter while the fields visitRid and
		// visitUid do not; matching is by the literal key only.
		if (json.has("VisitRid")) {
			setVisitRid(json.getString("VisitRid"));
		}
		if (json.has("VisitUid")) {
			setVisitUid(json.getString("VisitUid"));
		}
		// Fills payCost, which is separate from OwnPayCost and TotalPayCost; those two come from
		// their own keys.
		if (json.has("PayCost")) {
			setPayCost(json.getString("PayCost"));
		}
		// This is the only place PaymentTimeText gets a value from JSON; if the key is absent the
		// field remains null.
		if (json.has("PaymentTimeText")) {
			setPaymentTimeText(json.getString("PaymentTimeText"));
		}
	}
	/**
	 * Delegates to the inherited parse overload that takes a class, passing HospitalBillDto.class
	 * so the result has this type.
	 */
	public static HospitalBillDto parse(String jsonString) {
		return parse(jsonString, HospitalBillDto.class);
	}
	/**
	 * Same delegation for lists, passing this class to the inherited list parser.
	 */
	public static List<HospitalBillDto> parseList(String jsonString) {
		return parseList(jsonString, HospitalBillDto.class);
	}
}
