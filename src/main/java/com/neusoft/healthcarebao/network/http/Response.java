/*
 * Abstract base for server replies that holds msgCode and msg. checkStatus treats code "0" as
 * success and turns any other code into an RException. Both parseJson methods do nothing here and
 * are left for subclasses to override.
 */
package com.neusoft.healthcarebao.network.http;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应类
 */
public abstract class Response implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 返回响应编号
     */
    protected String msgCode;
    /**
     * 返回信息
     */
    protected String msg;

   /**
    * Returns true only for code "0". A missing msgCode or msg key is swallowed and yields false
    * without throwing, possibly with msgCode already set.
    */
   public boolean checkStatus(JSONObject jsonObj) throws RException {

        boolean result = false;
        try {

              setMsgCode(jsonObj.getString("msgCode"));
              setMsg(jsonObj.getString("msg"));
              if ("0".equals(msgCode)) {
                result = true;
              }else{
                  throw new RException(msgCode, msg);
              }
        } catch (JSONException e) {
          
        }
        return result;
    }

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

    public void parseJson(JSONObject jsonObj) throws RException {

    }

    public void parseJson(JSONObject jsonObj, String[] mapper) {

    }
}
