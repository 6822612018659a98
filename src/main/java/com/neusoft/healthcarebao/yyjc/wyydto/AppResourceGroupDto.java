/*
 * Read-only Jackson DTO for an exam's resource group; it is Serializable, so it can travel in
 * Intent extras.
 */
package com.neusoft.healthcarebao.yyjc.wyydto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 检查的资源组：科室、执行科室编码与地点（Jackson）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppResourceGroupDto implements Serializable {
    private String deptCode;
    private String execDeptCode;
    private String address;

    public String getDeptCode() {
        return deptCode;
    }

    public String getExecDeptCode() {
        return execDeptCode;
    }

    public String getAddress() {
        return address;
    }
}
