/*
 * Holds one add-point application row as the query service returns it: patient, card, doctor,
 * department, application time and status text, plus the application id and schedule id.
 * AddPointListActivity parses the JSON with a default Gson, which matches JSON keys to these field
 * names. The field names, including the spelling patinet_id, are therefore part of the wire
 * format, and renaming one leaves that value null.
 */
package com.neusoft.healthcarebao.appuser;

public class AddPointItem {
    /**
     * 病历号
     */
    private String patinet_id;
    /**
     * 就诊卡号
     */
    private String ic_CardNo;
    /**
     * 患者姓名
     */
    private String name;
    /**
     * 医生编码
     */
    private String doct_Code;
    /**
     * 医生姓名
     */
    private String doct_Name;
    /**
     * 科室编码
     */
    private String dept_Code;
    /**
     * 科室名称
     */
    private String dept_Name;
    /**
     * 申请时间
     */
    private String apply_Time;
    /**
     *状态
     */
    private String status;

    /**
     * 加号申请编号
     */
    private String id;

    /**
     * 安排ID
     */
    private String schemaID;
    public String getPatinet_id() {
        return patinet_id;
    }

    public void setPatinet_id(String patinet_id) {
        this.patinet_id = patinet_id;
    }

    public String getIc_CardNo() {
        return ic_CardNo;
    }

    public void setIc_CardNo(String ic_CardNo) {
        this.ic_CardNo = ic_CardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoct_Code() {
        return doct_Code;
    }

    public void setDoct_Code(String doct_Code) {
        this.doct_Code = doct_Code;
    }

    public String getDoct_Name() {
        return doct_Name;
    }

    public void setDoct_Name(String doct_Name) {
        this.doct_Name = doct_Name;
    }

    public String getDept_Code() {
        return dept_Code;
    }

    public void setDept_Code(String dept_Code) {
        this.dept_Code = dept_Code;
    }

    public String getDept_Name() {
        return dept_Name;
    }

    public void setDept_Name(String dept_Name) {
        this.dept_Name = dept_Name;
    }

    public String getApply_Time() {
        return apply_Time;
    }

    public void setApply_Time(String apply_Time) {
        this.apply_Time = apply_Time;
    }

    /**
     * The list screen treats a status that contains 已审批 as approved and only then opens the
     * registration detail. Any other status is only displayed.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Passed as the "schemaId" extra to RegisterDetailActivity when an approved row is tapped.
     */
    public String getSchemaID() {
        return schemaID;
    }

    public void setSchemaID(String schemaID) {
        this.schemaID = schemaID;
    }
}
