/*
 * Pairs a message type string with one MsgContentModel; the getter returns the same content object
 * that was set, so changes to it are shared.
 */
package com.neusoft.sysucc.app.patient.model.im;

import java.io.Serializable;

public class MsgBodyModel implements Serializable {
	private MsgContentModel msgContent;
	private String msgType;

	public MsgContentModel getMsgContent() {
		return msgContent;
	}
	public String getMsgType() {
		return msgType;
	}
	public void setMsgContent(MsgContentModel msgContent) {
		this.msgContent = msgContent;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
