/*
 * Counts how often each activity class is used, storing the counts in a FeedbackDto's map. It also
 * posts the whole DTO to the "Common" controller's SaveActionFeedback method along with the
 * account token. The static counter changes only the DTO's map and makes no network call, so the
 * counts go out only when insertFeedback posts that same DTO.
 */
package com.neusoft.healthcarebao.httpservice;

import android.content.Context;

import com.neusoft.healthcarebao.dto.FeedbackDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFeedbackService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 反馈信息服务
 * 
 */
public class FeedbackService extends HttpServiceBase implements
		IFeedbackService {
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            应用程序上下文
	 */
	public FeedbackService(Context context) {
		super(context);
	}

	@Override
	protected String getControllerName() {
		return "Common";
	}

	public static void addActivityUseTimes(FeedbackDto feedbackDto,
			Class<?> clazz) {
		// Strips the package prefix. For example, com.a.ui.LoginActivity in package com.a.ui
		// becomes LoginActivity, and a nested class keeps its $ part.
		String activityName = clazz.getName().replace(
				clazz.getPackage().getName() + ".", "");

		// A name seen for the first time starts at 1; otherwise the stored count goes up by one,
		// so 3 becomes 4.
		int useTimes = 1;
		if (feedbackDto.getActivityUsedTimes().containsKey(activityName)) {
			useTimes = (Integer) feedbackDto.getActivityUsedTimes().get(activityName) + 1;
		}

		feedbackDto.getActivityUsedTimes().put(activityName, useTimes);
	}

	@Override
	public void insertFeedback(FeedbackDto feedbackDto)
			throws NetworkException {
		String methodName = "SaveActionFeedback";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addTokenParam(params);
		// Unlike the map-based calls, this posts the DTO itself as the body, and the token travels
		// separately as name-value pairs.
		executor.postObject(methodName, feedbackDto, params);
	}
}
