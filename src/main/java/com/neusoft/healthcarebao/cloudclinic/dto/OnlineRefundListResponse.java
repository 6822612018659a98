/*
 * Turns a refund-list JSON reply into a msg, a msgCode and a list of OnlineRefundListVO. parseJson
 * reads the two top-level strings. For each element of data it then copies thirteen flat string
 * fields and the moOrderList array into one OnlineRefundListVO, appending it to datas in the
 * reply's order. getDatas is null until parseJson has run.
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
public class OnlineRefundListResponse{
    private String msgCode;

    private String msg;

    private List<OnlineRefundListVO> datas;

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

    public List<OnlineRefundListVO> getDatas() {
        return datas;
    }

    public void parseJson(JSONObject object){
        // This list is replaced on every call, so a second parseJson drops earlier results. It is
        // created before the try, so a failed parse still leaves a non-null, possibly partial,
        // list.
        datas = new ArrayList<>();
        try {
            setMsg(object.getString("msg"));
            setMsgCode(object.getString("msgCode"));
            JSONArray array = object.getJSONArray("data");
            for(int i = 0; i < array.length(); i++){
                OnlineRefundListVO response = new OnlineRefundListVO();
                JSONObject j = array.getJSONObject(i);
                response.setPayTime(j.getString("payTime"));
                response.setTotalFee(j.getString("totalFee"));
                response.setDeptName(j.getString("deptName"));
                response.setDoctorName(j.getString("doctorName"));
                response.setPatientName(j.getString("patientName"));
                response.setPrescriptionId(j.getString("prescriptionId"));
                response.setVisitUid(j.getString("visitUid"));
                response.setCardId(j.getString("cardId"));
                response.setCardNo(j.getString("cardNo"));
                response.setPatientIndex(j.getString("patientIndex"));
                response.setWebOrderID(j.getString("webOrderID"));
                response.setInvoiceNo(j.getString("invoiceNo"));
                response.setPayState(j.getString("payState"));
                JSONArray array1 = j.getJSONArray("moOrderList");
                List<String> string = new ArrayList<>();
                for(int a = 0; a < array1.length(); a++){
                    // Elements are turned into text whatever their JSON type; for example, [101,
                    // "A2"] becomes "101" and "A2".
                    String moOrder = array1.get(a).toString();
                    string.add(moOrder);
                }
                response.setMoOrderList(string);
                datas.add(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
