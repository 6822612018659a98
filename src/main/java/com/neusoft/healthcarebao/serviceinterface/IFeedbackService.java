package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.FeedbackDto;
import com.neusoft.healthcarebao.service.NetworkException;

/**
 * 意见反馈service
 */
public interface IFeedbackService{
	
	/**
	 * 插入意见反馈内容
	 * 
	 * @param feedbackDto
	 */
	public void insertFeedback(FeedbackDto feedbackDto) throws NetworkException;

}
