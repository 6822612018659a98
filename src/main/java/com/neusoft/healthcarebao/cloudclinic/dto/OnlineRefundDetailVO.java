/*
 * Carries one refund detail: the request id, requesting doctor, executing department, approval
 * state, total fee and the list of requested items. OnlineRefundDetailResponse.parseJson builds
 * one instance from each data element, and every scalar field stays as the raw JSON string.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * @see 获取退号列表明细接口
 */
public class OnlineRefundDetailVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String execDeptCode;

    private String reqDocName;

    private String totalFee;

    private String id;

    private String approveState;

    /**
     * parseJson sets a new list for each detail. The setter stores the given list itself, so later
     * changes to that list show here.
     */
    private List<AppObsReqItemDtoVO> appObsReqItemDtoList;

    public String getExecDeptCode() {
        return execDeptCode;
    }

    public void setExecDeptCode(String execDeptCode) {
        this.execDeptCode = execDeptCode;
    }

    public String getApproveState() {
        return approveState;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReqDocName() {
        return reqDocName;
    }

    public void setReqDocName(String reqDocName) {
        this.reqDocName = reqDocName;
    }

    public List<AppObsReqItemDtoVO> getAppObsReqItemDtoList() {
        return appObsReqItemDtoList;
    }

    public void setAppObsReqItemDtoList(List<AppObsReqItemDtoVO> appObsReqItemDtoList) {
        this.appObsReqItemDtoList = appObsReqItemDtoList;
    }
}
