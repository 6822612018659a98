/*
 * Holds one cloud-clinic consultation registration record and turns raw server values into display
 * text while parsing. getJsonValue copies each present key into its field. For the timestamp,
 * session code, state and payment-method keys it also fills a companion text field, through
 * DateTimeUtil, NoonCodeUtil, CloudClinicStateUtil or a local mapping. Callers normally build
 * instances through parse or parseList, which pass this class to the base parsers. The text fields
 * stay null unless their source key was present.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;
import com.neusoft.healthcarebao.util.CloudClinicStateUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.NoonCodeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云门诊-图文问诊DTO：就诊卡信息
 */
public class CloudClinicDto extends BaseDto {
    private String url;
    private String docId;
    private String patientIndexNo;
    private String cardId;
    private String regPointId;
    private String deptId;
    private String deptName;
    private String docName;
    private String cardNo;
    private String patientName;
    /**
     * Numeric registration timestamp; regTimeText is its date-only rendering from
     * DateTimeUtil.getDateText.
     */
    private long regTime;
    private String regTimeText;
    /**
     * Raw session code; noonText holds the label that NoonCodeUtil.getText returns for it.
     */
    private String noonCode;
    private String noonText;
    private String visitUid;
    /**
     * Raw state code; stateText and refundFeeReason are both derived from it during parsing.
     */
    private String state;
    private String stateText;
    private String refundFeeReason;//退费原因，根据STATE来判断。6：医生退号。8：患者申请。其它：""

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getPatientIndexNo() {
        return patientIndexNo;
    }

    public void setPatientIndexNo(String patientIndexNo) {
        this.patientIndexNo = patientIndexNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRegPointId() {
        return regPointId;
    }

    public void setRegPointId(String regPointId) {
        this.regPointId = regPointId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public String getRegTimeText() {
        return regTimeText;
    }

    public void setRegTimeText(String regTimeText) {
        this.regTimeText = regTimeText;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String payWay;//支付方式
    /**
     * Filled from the JSON key regFee, not from a key named payFee.
     */
    private String payFee;

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPayTimeText() {
        return payTimeText;
    }

    public void setPayTimeText(String payTimeText) {
        this.payTimeText = payTimeText;
    }

    /**
     * Payment timestamp. payTimeText uses getDateTimeText, so it carries a time as well as a date,
     * unlike regTimeText.
     */
    private long payTime;
    private String payTimeText;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getVisitUid() {
        return visitUid;
    }

    public void setVisitUid(String visitUid) {
        this.visitUid = visitUid;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public String getRefundFeeReason() {
        return refundFeeReason;
    }

    public void setRefundFeeReason(String refundFeeReason) {
        this.refundFeeReason = refundFeeReason;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        if (json.has("url"))
            setUrl(json.getString("url").toString());
        if (json.has("deptId"))
            setDeptId(json.getString("deptId").toString());
        if (json.has("docId"))
            setDocId(json.getString("docId").toString());
        if (json.has("deptName"))
            setDeptName(json.getString("deptName").toString());
        if (json.has("docName"))
            setDocName(json.getString("docName").toString());
        if (json.has("cardNo"))
            setCardNo(json.getString("cardNo").toString());
        if (json.has("patientName"))
            setPatientName(json.getString("patientName").toString());
        if (json.has("regTime")) {
            // The value is read as a string and then parsed, so a non-numeric value such as "abc"
            // throws NumberFormatException out of this method rather than JSONException.
            long date = Long.parseLong(json.getString("regTime")
                    .toString());
            setRegTime(date);
            setRegTimeText(DateTimeUtil.getDateText(date));
        }
        if (json.has("noonCode")) {
            String noonCode = json.getString("noonCode")
                    .toString();
            setNoonCode(noonCode);
            setNoonText(NoonCodeUtil.getText(noonCode));
        }
        if (json.has("state")) {
            setState(json.getString("state")
                    .toString());
            // The state string is re-read from the JSON for each use; all three derived values
            // come from the same key.
            setStateText(CloudClinicStateUtil.getText(json.getString("state").toString()));
            // Example: state "3" matches neither branch and sets refundFeeReason to an empty
            // string, never null, so the reason is always set once a state key is seen.
            if (json.getString("state").toString().equals("6"))
                setRefundFeeReason("医生退号");
            else if (json.getString("state").toString().equals("8"))
                setRefundFeeReason("患者申请");
            else
                setRefundFeeReason("");
        }
        if (json.has("payTime")) {
            long payTime = Long.parseLong(json.getString("payTime")
                    .toString());
            setPayTime(payTime);
            setPayTimeText(DateTimeUtil.getDateTimeText(payTime));
        }
        // Code "0" maps to the treatment-card label and "1" to the Alipay label. Any other code
        // leaves payWay as it was, while a missing key defaults to the treatment-card label.
        // Example: payWay "2" on a fresh instance leaves the field null.
        if (json.has("payWay")) {
            String payWayTemp = json.getString("payWay")
                    .toString();
            if(payWayTemp.equals("0"))
                setPayWay("诊疗卡");
            else if(payWayTemp.equals("1"))
                setPayWay("支付宝");
        }else setPayWay("诊疗卡");
        if (json.has("regFee"))
            setPayFee(json.getString("regFee").toString());
        if (json.has("visitUid")) {
            setVisitUid(json.getString("visitUid").toString());
        }
        if (json.has("cardId"))
            setCardId(json.getString("cardId").toString());
        if (json.has("regPointId"))
            setRegPointId(json.getString("regPointId").toString());
        if (json.has("patientIndexNo"))
            setPatientIndexNo(json.getString("patientIndexNo").toString());
    }


    /**
     * Builds one instance from a JSON object string via the inherited generic parser.
     */
    public static CloudClinicDto parse(String jsonString) {
        return parse(jsonString, CloudClinicDto.class);
    }

    /**
     * List counterpart of parse, delegating to the base class in the same way.
     */
    public static List<CloudClinicDto> parseList(String jsonString) {
        return parseList(jsonString, CloudClinicDto.class);
    }

    public String getNoonCode() {
        return noonCode;
    }

    public void setNoonCode(String noonCode) {
        this.noonCode = noonCode;
    }

    public String getNoonText() {
        return noonText;
    }

    public void setNoonText(String noonText) {
        this.noonText = noonText;
    }
}
