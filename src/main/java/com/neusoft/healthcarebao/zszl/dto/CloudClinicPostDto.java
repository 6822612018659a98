/*
 * Holds one latest-activity post for the cloud clinic, filled from JSON by getJsonValue after the
 * base class reads its own fields. The post timestamp is kept both as a number and as date-only
 * text from DateTimeUtil.getDateText. The other three fields are copied as strings when their keys
 * exist.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;
import com.neusoft.healthcarebao.util.DateTimeUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云门诊DTO：最新动态信息
 */
public class CloudClinicPostDto extends DtoBase {
    private long postTime;
    private String postTimeText;
    private String content;
    private String messageType;
    private String posterType;

    public String getPosterType() {
        return posterType;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getPostTimeText() {
        return postTimeText;
    }

    public void setPostTimeText(String postTimeText) {
        this.postTimeText = postTimeText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        // The base class reads first; the keys below are applied afterwards.
        super.getJsonValue(json);
        if (json.has("postTime")) {
            // Parsed from its string form, so a non-numeric postTime throws NumberFormatException.
            // postTime and postTimeText are always set together.
            long date = Long.parseLong(json.getString("postTime")
                    .toString());
            setPostTime(date);
            setPostTimeText(DateTimeUtil.getDateText(date));
        }
        if (json.has("content"))
            setContent(json.getString("content").toString());
        if (json.has("messageType"))
            setMessageType(json.getString("messageType").toString());
        if (json.has("posterType"))
            setPosterType(json.getString("posterType").toString());
    }

    /**
     * Entry point for one JSON object string, delegating to the base parser with this class.
     */
    public static CloudClinicPostDto parse(String jsonString) {
        return parse(jsonString, CloudClinicPostDto.class);
    }

    public static List<CloudClinicPostDto> parseList(String jsonString) {
        return parseList(jsonString, CloudClinicPostDto.class);
    }
}
