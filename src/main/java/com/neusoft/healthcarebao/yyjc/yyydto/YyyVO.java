/*
 * One booked examination that Jackson fills from the list reply and that travels between screens
 * as a Serializable object. Everything except select comes from the server. select is changed only
 * through setSelect, to track what the list UI has chosen.
 */
package com.neusoft.healthcarebao.yyjc.yyydto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.AppOutpatientObsReqDto;
import com.neusoft.healthcarebao.yyjc.wyydto.AppObsReqItemDto;
import com.neusoft.healthcarebao.yyjc.wyydto.AppResourceGroupDto;

import java.io.Serializable;
import java.util.List;

/**
 * 一条已预约的检查（Jackson，经 Intent 传递）：申请单、项目、资源组与预约回执；select 为界面上的选中状态。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YyyVO implements Serializable {
    /**
     * Java serialization of this object needs every referenced DTO and every list element to be
     * Serializable as well, or writing it throws NotSerializableException.
     */
    private AppOutpatientObsReqDto appOutpatientObsReqDto;
    private List<AppObsReqItemDto> appObsReqItems;
    private List<AppResourceGroupDto> appResourceGroupDtos;
    private AppResultAppAppointedPrintFormDto appResultAppAppointedPrintFormDto;
    private boolean select;

    public AppOutpatientObsReqDto getAppOutpatientObsReqDto() {
        return appOutpatientObsReqDto;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in this object.
     */
    public List<AppObsReqItemDto> getAppObsReqItems() {
        return appObsReqItems;
    }

    public List<AppResourceGroupDto> getAppResourceGroupDtos() {
        return appResourceGroupDtos;
    }

    public AppResultAppAppointedPrintFormDto getAppResultAppAppointedPrintFormDto() {
        return appResultAppAppointedPrintFormDto;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
