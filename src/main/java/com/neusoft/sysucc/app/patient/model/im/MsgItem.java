/*
 * Describes one message record: who sent it, its group and sequence values, two forms of time, and
 * a list of body parts, each a MsgBodyModel. All members are plain getters and setters with no
 * checks, and the body list is shared by reference with the caller. msgTime is a long that starts
 * at 0; the other fields start as null.
 */
package com.neusoft.sysucc.app.patient.model.im;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgItem implements Serializable {
	private String fromAccount;
	private String groupId;
	private String groupSeq;
	/**
	 * A concrete ArrayList that is null until set; one item can hold several body parts.
	 */
	private ArrayList<MsgBodyModel> msgBody;
	private String msgSeq;
	/**
	 * msgTime and msgTimestamp are separate fields; setting one never updates the other, so the
	 * two can disagree.
	 */
	private long msgTime;
	private String msgTimestamp;
	private String operatorAccount;
	private String random;
	private String type;
	/**
	 * The _id field is declared on the same line as the first getter and is read and written only
	 * through get_id and set_id.
	 */
	private String _id;public String getFromAccount() {
		return fromAccount;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getGroupSeq() {
		return groupSeq;
	}
	/**
	 * Returns the live list, so changes made through it change this item.
	 */
	public ArrayList<MsgBodyModel> getMsgBody() {
		return msgBody;
	}
	public String getMsgSeq() {
		return msgSeq;
	}
	public long getMsgTime() {
		return msgTime;
	}
	public String getMsgTimestamp() {
		return msgTimestamp;
	}
	public String getOperatorAccount() {
		return operatorAccount;
	}
	public String getRandom() {
		return random;
	}
	public String getType() {
		return type;
	}
	public String get_id() {
		return _id;
	}
	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupSeq(String groupSeq) {
		this.groupSeq = groupSeq;
	}
	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setMsgBody(ArrayList<MsgBodyModel> msgBody) {
		this.msgBody = msgBody;
	}
	public void setMsgSeq(String msgSeq) {
		this.msgSeq = msgSeq;
	}
	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}
	public void setMsgTimestamp(String msgTimestamp) {
		this.msgTimestamp = msgTimestamp;
	}
	public void setOperatorAccount(String operatorAccount) {
		this.operatorAccount = operatorAccount;
	}
	public void setRandom(String random) {
		this.random = random;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
}
