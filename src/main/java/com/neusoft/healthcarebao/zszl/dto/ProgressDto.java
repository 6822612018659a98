/*
 * Holds one named progress step with its time both as a long and as display text, filling them
 * from a JSON object on top of what DtoBase reads, with parse and parseList forwarding to the
 * inherited generic helpers.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressDto extends DtoBase {

	private String progressName;
	private long progressDateTime;
	private String progressDateTimeText;
	public String getProgressName() {
		return progressName;
	}
	public void setProgressName(String progressName) {
		this.progressName = progressName;
	}
	public long getProgressDateTime() {
		return progressDateTime;
	}
	public void setProgressDateTime(long progressDateTime) {
		this.progressDateTime = progressDateTime;
	}
	public String getProgressDateTimeText() {
		return progressDateTimeText;
	}
	public void setProgressDateTimeText(String progressDateTimeText) {
		this.progressDateTimeText = progressDateTimeText;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);

		// Spaces inside the name are removed, as in PrescriptionItemDto.
		if(json.has("progressName")){
			setProgressName(json.getString("progressName").toString().replace(" ",""));
		  }
		if(json.has("progressDateTime")){
			// The time is sent as a numeric string; Long.parseLong throws NumberFormatException on
			// anything else, which stops parsing before either time field is set.
			long datetime = Long.parseLong(json.getString("progressDateTime").toString());
			setProgressDateTimeText(DateTimeUtil.getTimeText(datetime));
			setProgressDateTime(datetime);
		  }
	  }

	public static ProgressDto parse(String jsonString) {
		return parse(jsonString, ProgressDto.class);
	}

	public static List<ProgressDto> parseList(String jsonString) {
		return parseList(jsonString, ProgressDto.class);
	}
}
