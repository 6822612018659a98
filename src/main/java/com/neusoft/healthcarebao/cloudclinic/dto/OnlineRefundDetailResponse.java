/*
 * Turns a refund-detail JSON reply into a msg, a msgCode and a list of OnlineRefundDetailVO.
 * parseJson reads the two top-level strings and then builds one detail per element of data.
 * Approval state and fee come from the element itself. The id, doctor and department come from a
 * nested request object, and the items come from a nested array, each becoming an
 * AppObsReqItemDtoVO. getDatas is only meaningful after parseJson has run.
 */
package com.neusoft.healthcarebao.cloudclinic.dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 获取退号数据
 */
public class OnlineRefundDetailResponse {
    private String msgCode;

    private String msg;

    /**
     * Null until parseJson runs; each parseJson call replaces it with a new list.
     */
    private List<OnlineRefundDetailVO> datas;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OnlineRefundDetailVO> getDatas() {
        return datas;
    }

    public void parseJson(JSONObject object){
        // The list is created before the try, so even when parsing fails getDatas returns a list,
        // holding only the entries finished before the failure.
        datas = new ArrayList<>();
        try {
            setMsg(object.getString("msg"));
            setMsgCode(object.getString("msgCode"));
            JSONArray array = object.getJSONArray("data");
            for(int i = 0; i < array.length(); i++){
                OnlineRefundDetailVO response = new OnlineRefundDetailVO();
                JSONObject j = array.getJSONObject(i);
                response.setApproveState(j.getString("approveState"));
                response.setTotalFee(j.getString("totalFee"));
                // Request fields live at data[i].appResultDto.appOutpatientObsReqDto; a missing
                // level throws JSONException and stops the whole loop.
                JSONObject appResultDto = j.getJSONObject("appResultDto");
                JSONObject appOutpatientObsReqDto = appResultDto.getJSONObject("appOutpatientObsReqDto");
                response.setId(appOutpatientObsReqDto.getString("id"));
                response.setReqDocName(appOutpatientObsReqDto.getString("reqDocName"));
                response.setExecDeptCode(appOutpatientObsReqDto.getString("execDeptCode"));
                // Items sit beside the request object under the same appResultDto, and an empty
                // array yields an empty list rather than null.
                JSONArray array1 = appResultDto.getJSONArray("appObsReqItemDtoList");
                List<AppObsReqItemDtoVO> appObsReqItemDtoList = new ArrayList<>();
                for(int  a = 0; a < array1.length(); a++){
                    AppObsReqItemDtoVO appObsReqItemDtoVO = new AppObsReqItemDtoVO();
                    JSONObject k = array1.getJSONObject(a);
                    appObsReqItemDtoVO.setMoOrder(k.getString("moOrder"));
                    appObsReqItemDtoVO.setPrice(k.getString("price"));
                    appObsReqItemDtoVO.setObsItemCode(k.getString("obsItemCode"));
                    appObsReqItemDtoVO.setObsItemName(k.getString("obsItemName"));
                    appObsReqItemDtoVO.setObsType(k.getString("obsType"));
                    appObsReqItemDtoList.add(appObsReqItemDtoVO);
                }
                response.setAppObsReqItemDtoList(appObsReqItemDtoList);
                datas.add(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
