/*
 * Carries one instant message. It is filled from an XML payload by parseFromXml or from JSON by
 * getJsonValue, and written to JSON by toJsonObject. XML parsing takes the first child of the
 * document element as the message node, that node's first child value as the content, and
 * fromUser, toUser and sendTime from its attributes. The JSON writer emits all eight fields under
 * capitalized keys. The reader takes only four lower-camel keys and leaves messageType, appId,
 * HospitalId and contentHead untouched.
 */
package com.neusoft.healthcarebao.im;

import com.neusoft.healthcarebao.dto.DtoBase;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class Message2Dto extends DtoBase {

    private static final long serialVersionUID = 1L;

    private String fromUser;
    private String toUser;
    private int messageType;
    private String content;
    private String sendTime;
    private String HospitalId;
    private String appId;
    private String contentHead;

    public String getFromUser() {
	return fromUser;
    }

    public void setFromUser(String fromUser) {
	this.fromUser = fromUser;
    }

    public String getToUser() {
	return toUser;
    }

    public void setToUser(String toUser) {
	this.toUser = toUser;
    }

    public int getMessageType() {
	return messageType;
    }

    public void setMessageType(int messageType) {
	this.messageType = messageType;
    }

    public String getContent() {
	return content;
    }

    public void setContent(String content) {
	this.content = content;
    }

    public String getSendTime() {
	return sendTime;
    }

    public void setSendTime(String sendTime) {
	this.sendTime = sendTime;
    }

    public static Message2Dto parseFromXml(String xml) {

	Message2Dto dto = new Message2Dto();
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	// 禁止DOCTYPE，防止外部实体注入；不支持该特性时至少不展开实体引用
	try {
	    factory.setFeature(
		    "http://apache.org/xml/features/disallow-doctype-decl", true);
	} catch (ParserConfigurationException e) {
	    factory.setExpandEntityReferences(false);
	}
	DocumentBuilder builder;
	try {
	    builder = factory.newDocumentBuilder();
	    ByteArrayInputStream stream = new ByteArrayInputStream(
		    xml.getBytes());
	    // Nodes are picked by position, not by name. item(0) at each level means the first child
	    // must be the message node, and its first child the text holding the content.
	    Document dom = builder.parse(stream);
	    // 得到message2 节点
	    Node root = dom.getDocumentElement().getChildNodes().item(0);
	    // 得到message2的content节点值
	    dto.setContent(root.getChildNodes().item(0).getNodeValue());
	    // The sender, recipient and send time come from attributes of the message node, not from
	    // child elements.
	    dto.setFromUser(root.getAttributes().getNamedItem("fromUser")
		    .getNodeValue());
	    dto.setToUser(root.getAttributes().getNamedItem("toUser")
		    .getNodeValue());
	    dto.setSendTime(root.getAttributes().getNamedItem("sendTime")
		    .getNodeValue());

	} catch (ParserConfigurationException e) {
	    // Parse, configuration and I/O failures are only printed, and the dto is still returned
	    // with whatever fields were set before the failure, none if parsing itself failed.
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}

	return dto;

    }

    @Override
    public JSONObject toJsonObject() {
	// Starts from the base class's JSON and adds this class's fields. A JSONException is
	// swallowed, so json comes back holding the keys put before the failure.
	JSONObject json = super.toJsonObject();
	try {
	    json.put("FromUser", this.getFromUser());
	    json.put("ToUser", this.getToUser());
	    json.put("Content", this.getContent());
	    json.put("SendTime", this.getSendTime());

	    json.put("AppId", this.getAppId());
	    json.put("HospitalId", this.getHospitalId());
	    json.put("ContentHead", this.getContentHead());
	    json.put("MessageType", this.getMessageType());

	} catch (JSONException e) {
	}
	return json;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {

	// Base fields are read first. Each own field is overwritten only when its key is present, so
	// an absent key keeps the current value.
	super.getJsonValue(json);
	if (json.has("fromUser")) {
	    this.setFromUser(json.getString("fromUser").toString());
	}
	if (json.has("toUser")) {
	    this.setToUser(json.getString("toUser").toString());
	}
	if (json.has("content")) {
	    this.setContent(json.getString("content").toString());
	}
	if (json.has("sendTime")) {
	    this.setSendTime(json.getString("sendTime").toString());
	}
    }

    public String getHospitalId() {
	return HospitalId;
    }

    public void setHospitalId(String hospitalId) {
	HospitalId = hospitalId;
    }

    public String getAppId() {
	return appId;
    }

    public void setAppId(String appId) {
	this.appId = appId;
    }

    public String getContentHead() {
	return contentHead;
    }

    public void setContentHead(String contentHead) {
	this.contentHead = contentHead;
    }
}
