/*
 * Parses a JSON reply holding a message code, message text and an array of notifications into a
 * list of NotificationVO objects, one per array element. parseJson sets all the state, and the
 * getters only read what it stored. Errors while parsing are printed, not thrown.
 */
package com.neusoft.healthcarebao.mymsg;

import com.neusoft.healthcarebao.util.DateUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表返回类
 */
public class NotifyResponse {

    /**
     * 返回响应编号
     */
    private String msgCode;

    /**
     * 返回信息
     */
    private String msg;

    /**
     * Null until parseJson runs, then replaced by a fresh list on each call, so a second parse
     * drops the earlier items.
     */
    private ArrayList<NotificationVO> data;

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

    public void parseJson(JSONObject jsonObj) {

        try {
            // The list is reset before any key is read. If a JSONException comes midway, data
            // keeps the elements parsed before the failing one.
            data = new ArrayList<NotificationVO>();
            setMsg(jsonObj.getString("msg"));
            setMsgCode(jsonObj.getString("msgCode"));

            JSONArray jsonArray = jsonObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                NotificationVO mNotificationVO = new NotificationVO();
                JSONObject obj = jsonArray.getJSONObject(i);
                // getString fails on any missing key, which ends the whole loop rather than
                // skipping just that element.
                mNotificationVO.setId(obj.getString("id"));
                mNotificationVO.setContent(obj.getString("content"));
                mNotificationVO.setTitle(obj.getString("title"));
                // The send time arrives as a long millisecond value and is stored as the string
                // DateUtil.formatTime returns.
                long millisecond = obj.getLong("sendDateTime");
                mNotificationVO.setSendDateTime(DateUtil.formatTime(millisecond));
                mNotificationVO.setFrom(obj.getString("from"));
                mNotificationVO.setType(obj.getString("type"));
                mNotificationVO.setTypeName(obj.getString("typeName"));
                mNotificationVO.setSender(obj.getString("sender"));
                mNotificationVO.setReceiver(obj.getString("receiver"));
                mNotificationVO.setPatientIndex(obj.getString("patientIndex"));
                mNotificationVO.setName(obj.getString("name"));
                data.add(mNotificationVO);
            }
        } catch (JSONException e) {
            // Failures are only printed, so callers must inspect msgCode or data themselves to
            // detect them.
            e.printStackTrace();
        }
    }
    
    public ArrayList<NotificationVO> getData() {
      return data;
    }

    
}
