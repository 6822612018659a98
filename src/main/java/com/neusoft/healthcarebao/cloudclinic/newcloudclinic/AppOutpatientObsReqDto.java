/*
 * Holds one outpatient application record as a plain data object: Jackson fills it from JSON
 * through its setters, and Java serialization carries the whole object as a unit. Every value
 * except color, zxzxDateVO and moOrders is kept as a String, so counts, amounts and dates are
 * stored unparsed and callers must convert them. The only logic is the writeObject and readObject
 * pair, which writes the org.json array as text after the default fields and rebuilds it on
 * reading. The two methods must stay in step.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid.ZxzxDateVO;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * With ignoreUnknown, Jackson skips any JSON property that has no matching setter here instead of
 * failing. A misspelled or renamed key is therefore dropped without an error, and the target field
 * stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppOutpatientObsReqDto implements Serializable {
    /**
     * The value stays fixed so that streams written before a field was added or removed can still
     * be read. Default serialization fills fields missing from the stream with null or 0 and
     * ignores extra ones. Changing the value makes earlier streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Jackson takes the property name appointChangedSurplusNum from the getter and setter, so the
     * capital letter in the field name does not change the JSON key.
     */
    private String AppointChangedSurplusNum;//改期剩余次数
    private String appointChangedFrequencyNum;//允许改期次数
    private String observationResourceId;//被观察的资源Id
    private String obsType;//类型(OUT_CONFIRM_TO_APPOINT_DATE--确认改期OUT_CHANGE_APPOINT_DATE--申请改期OUT_CHANGE_REGSTATUS--改坐诊状态)
    private String oldAppointDate;//原预约时间

    /**
     * This holds an org.json JSONArray rather than a typed list, so it is not a Jackson-native
     * type and it is not Serializable; writeObject and readObject carry it as its JSON text.
     */
    private transient JSONArray moOrders;//处置项目
    private String confirmToAppoint;//改期状态
    private String applyClassification;//看诊方式  号源分类(1.普通 2.副主任 3.正主任   我的申请看诊方式 null.普通 1.专病)
    private String openFlag;//我的申请转该条数据状态  0.未开始转(第一次进页面初始状态)  1.转换中(转换时状态) 2.转换完成(转换完成时状态)
    private String id;//申请单Id
    private String reqDatetime;//申请时间
    private String registerFlag;//预约转状态
    /**
     * No accessor reads or writes this field. getPriceAmount and setPriceAmount use PriceAmount
     * below, so a JSON priceAmount value lands there and this field stays null.
     */
    private String priceAmount;//费用
    private String appointDate;//预约时间(2006年05月12日 星期五 下午)
    private String combNo;//检验组号
    /**
     * This field is not transient, so defaultWriteObject writes it too. That works only if the
     * referenced object is itself serializable; otherwise writing the whole object fails with
     * NotSerializableException.
     */
    private ZxzxDateVO zxzxDateVO;//号源数据处理类
    /**
     * As an int it defaults to 0 when never set, unlike the String fields, which default to null.
     */
    private int color;//label背景颜色
    private String title;//title(预约/确诊)
    private String time;//日期 (月-日)
    private String recipeNo;//检查医嘱记录组号
    private String clinicCardNo;//就诊卡号
    private String seeNo;//看诊流水号
    /**
     * This is the field behind getPriceAmount and setPriceAmount, which Jackson exposes as the
     * property priceAmount.
     */
    private String PriceAmount;//费用(检验检查)
    private String medicalSerialNo;//病历流水号
    private String allergicHistory;// 过敏史
    private String age; //年龄
    private String assistExamication;//辅助检查结果记录
    private String attention;//注意事项
    private String birthday;//出生日期
    private String chiefComplaint;// 主诉
    private String presentHistory;//现病史
    private String pastIllness;// 既往史
    private String patientName;//名字
    private String sexName;//性别
    private String mailingAddress; //地址
    private String phoneNo; //电话
    private String mainDiagnosis;//诊断
    private String reqDeptName; //请求科室
    private String note; //备注
    private String reqStatus;//申请单状态
    private String reqExecStatus;//执行状态
    private String reqPrintMark;//打印状态
    private String reqGuidePrintMark;//确认单打印单状态
    private String reqStatusName; //申请单状态名称
    private String reqExecStatusName; //执行状态名称
    private String idReqDesc;
    private String idResourceGroup;
    private String currentStateDateTime;//最后修改时间
    private String reqDeptCode;//申请科室代码
    private String requisition;//申请单识别号
    private String physicalExamication;//体格检查记录
    private String moOrder;//开检查ID串
    private String execHisDeptCode;//执行科室代码(HIS)
    private String execHisDeptName;//执行科室名称(HIS)
    private String reqDocCode;//申请人代码
    private String reqDocName;//申请人名字
    private String execDeptCode;//执行科室代码(公卫)

    /**
     * Returns the stored array itself, not a copy, so a caller that changes it also changes the
     * orders held here.
     */
    public JSONArray getMoOrders() {
        return moOrders;
    }

    public void setMoOrders(JSONArray moOrders) {
        this.moOrders = moOrders;
    }

    /**
     * Writes the regular fields first, then the array as a single String object, or a null
     * reference when moOrders is unset. readObject reads in exactly this order, so any extra value
     * written here must be read at the same position there. For example, an array holding two
     * order objects is written as one text value of the form [{...},{...}].
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(moOrders == null ? null : moOrders.toString());
    }

    /**
     * Reads the default fields, then the text that writeObject wrote, and parses it into a new
     * JSONArray. When that text is null, moOrders keeps the null that a transient field gets on
     * deserialization.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast expects the next object in the stream to be the String written by writeObject;
        // any other type throws ClassCastException.
        String orders = (String) in.readObject();
        if (orders != null) {
            try {
                moOrders = new JSONArray(orders);
            } catch (JSONException e) {
                // Text that cannot be parsed is rethrown as InvalidObjectException, an
                // IOException, so ObjectInputStream.readObject fails and returns no half-built
                // object.
                throw new InvalidObjectException(e.getMessage());
            }
        }
    }

    public String getOldAppointDate() {
        return oldAppointDate;
    }

    public void setOldAppointDate(String oldAppointDate) {
        this.oldAppointDate = oldAppointDate;
    }

    public String getAppointChangedSurplusNum() {
        return AppointChangedSurplusNum;
    }

    /**
     * This setter has no this. prefix because the capitalised field name already differs from the
     * parameter name.
     */
    public void setAppointChangedSurplusNum(String appointChangedSurplusNum) {
        AppointChangedSurplusNum = appointChangedSurplusNum;
    }

    public String getAppointChangedFrequencyNum() {
        return appointChangedFrequencyNum;
    }

    public void setAppointChangedFrequencyNum(String appointChangedFrequencyNum) {
        this.appointChangedFrequencyNum = appointChangedFrequencyNum;
    }

    public String getIdReqDesc() {
        return idReqDesc;
    }

    public void setIdReqDesc(String idReqDesc) {
        this.idReqDesc = idReqDesc;
    }

    public String getIdResourceGroup() {
        return idResourceGroup;
    }

    public void setIdResourceGroup(String idResourceGroup) {
        this.idResourceGroup = idResourceGroup;
    }

    public String getMedicalSerialNo() {
        return medicalSerialNo;
    }

    public void setMedicalSerialNo(String medicalSerialNo) {
        this.medicalSerialNo = medicalSerialNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getMainDiagnosis() {
        return mainDiagnosis;
    }

    public void setMainDiagnosis(String mainDiagnosis) {
        this.mainDiagnosis = mainDiagnosis;
    }

    public String getReqDeptName() {
        return reqDeptName;
    }

    public void setReqDeptName(String reqDeptName) {
        this.reqDeptName = reqDeptName;
    }

    public String getReqDatetime() {
        return reqDatetime;
    }

    public void setReqDatetime(String reqDatetime) {
        this.reqDatetime = reqDatetime;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public String getPastIllness() {
        return pastIllness;
    }

    public void setPastIllness(String pastIllness) {
        this.pastIllness = pastIllness;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public String getPhysicalExamication() {
        return physicalExamication;
    }

    public void setPhysicalExamication(String physicalExamication) {
        this.physicalExamication = physicalExamication;
    }

    public String getAssistExamication() {
        return assistExamication;
    }

    public void setAssistExamication(String assistExamication) {
        this.assistExamication = assistExamication;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }

    public String getReqExecStatus() {
        return reqExecStatus;
    }

    public void setReqExecStatus(String reqExecStatus) {
        this.reqExecStatus = reqExecStatus;
    }

    public String getReqPrintMark() {
        return reqPrintMark;
    }

    public void setReqPrintMark(String reqPrintMark) {
        this.reqPrintMark = reqPrintMark;
    }

    public String getReqGuidePrintMark() {
        return reqGuidePrintMark;
    }

    public void setReqGuidePrintMark(String reqGuidePrintMark) {
        this.reqGuidePrintMark = reqGuidePrintMark;
    }

    public String getReqStatusName() {
        return reqStatusName;
    }

    public void setReqStatusName(String reqStatusName) {
        this.reqStatusName = reqStatusName;
    }

    public String getReqExecStatusName() {
        return reqExecStatusName;
    }

    public void setReqExecStatusName(String reqExecStatusName) {
        this.reqExecStatusName = reqExecStatusName;
    }

    public String getCurrentStateDateTime() {
        return currentStateDateTime;
    }

    public void setCurrentStateDateTime(String currentStateDateTime) {
        this.currentStateDateTime = currentStateDateTime;
    }

    public String getCombNo() {
        return combNo;
    }

    public void setCombNo(String combNo) {
        this.combNo = combNo;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public String getSeeNo() {
        return seeNo;
    }

    public void setSeeNo(String seeNo) {
        this.seeNo = seeNo;
    }

    public String getClinicCardNo() {
        return clinicCardNo;
    }

    public void setClinicCardNo(String clinicCardNo) {
        this.clinicCardNo = clinicCardNo;
    }

    public String getObservationResourceId() {
        return observationResourceId;
    }

    public void setObservationResourceId(String observationResourceId) {
        this.observationResourceId = observationResourceId;
    }

    public String getObsType() {
        return obsType;
    }

    public void setObsType(String obsType) {
        this.obsType = obsType;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getConfirmToAppoint() {
        return confirmToAppoint;
    }

    public void setConfirmToAppoint(String confirmToAppoint) {
        this.confirmToAppoint = confirmToAppoint;
    }

    /**
     * This String field is separate from the moOrders array; setting one never updates the other.
     */
    public String getMoOrder() {
        return moOrder;
    }

    public void setMoOrder(String moOrder) {
        this.moOrder = moOrder;
    }

    public String getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(String registerFlag) {
        this.registerFlag = registerFlag;
    }

    public String getRequisition() {
        return requisition;
    }

    public void setRequisition(String requisition) {
        this.requisition = requisition;
    }

    public String getExecHisDeptName() {
        return execHisDeptName;
    }

    public void setExecHisDeptName(String execHisDeptName) {
        this.execHisDeptName = execHisDeptName;
    }

    /**
     * The value is returned exactly as stored; nothing in this class parses or formats the date
     * text.
     */
    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getReqDocCode() {
        return reqDocCode;
    }

    public void setReqDocCode(String reqDocCode) {
        this.reqDocCode = reqDocCode;
    }

    public String getReqDocName() {
        return reqDocName;
    }

    public void setReqDocName(String reqDocName) {
        this.reqDocName = reqDocName;
    }

    public String getReqDeptCode() {
        return reqDeptCode;
    }

    public void setReqDeptCode(String reqDeptCode) {
        this.reqDeptCode = reqDeptCode;
    }

    public String getExecDeptCode() {
        return execDeptCode;
    }

    public void setExecDeptCode(String execDeptCode) {
        this.execDeptCode = execDeptCode;
    }

    public String getExecHisDeptCode() {
        return execHisDeptCode;
    }

    public void setExecHisDeptCode(String execHisDeptCode) {
        this.execHisDeptCode = execHisDeptCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the shared reference, so changes made through it show up in this object and in
     * anything serialized from it later.
     */
    public ZxzxDateVO getZxzxDateVO() {
        return zxzxDateVO;
    }

    public void setZxzxDateVO(ZxzxDateVO zxzxDateVO) {
        this.zxzxDateVO = zxzxDateVO;
    }

    /**
     * Returns 0 unless setColor was called.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads PriceAmount, not the priceAmount field.
     */
    public String getPriceAmount() {
        return PriceAmount;
    }

    /**
     * Writes PriceAmount and leaves the priceAmount field untouched.
     */
    public void setPriceAmount(String priceAmount) {
        PriceAmount = priceAmount;
    }

    public String getApplyClassification() {
        return applyClassification;
    }

    public void setApplyClassification(String applyClassification) {
        this.applyClassification = applyClassification;
    }

}
