/*
 * Two message kinds; MessageDto maps JSON "0" and "1" to these.
 */
package com.neusoft.healthcarebao.dto;

/**
 * 消息类型
 */
public enum MessageType{
	SystemMessage,
	UserMessage
}
