/*
 * Parses a reply with msg, msgCode and one data object into a DocumentVO holding the document
 * number, URL and name. Failures are printed, not thrown.
 */
package com.neusoft.healthcarebao.network.http.response;

import com.neusoft.healthcarebao.PacsLisReport.dto.DocumentVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档返回类
 */
public class DocumentResponse {

   /**
    * 返回响应编号
    */
   private String msgCode;

   /**
    * 返回信息
    */
   private String msg;

   private DocumentVO data;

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

   public DocumentVO getData() {
      return data;
   }

   public void parseJson(JSONObject jsonObj) {

      // data is replaced before parsing, so after any call getData is non-null. On a missing key,
      // the object keeps only the fields set before it.
      data = new DocumentVO();

      try {
         setMsg(jsonObj.getString("msg"));
         setMsgCode(jsonObj.getString("msgCode"));
         JSONObject obj = jsonObj.getJSONObject("data");
         data.setDocumentNO(obj.getString("documentNo"));
         // The document URL is read from the pdfUrl key.
         data.setDocumentUrl(obj.getString("pdfUrl"));
         data.setDocumentName(obj.getString("documentName"));

      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

}
