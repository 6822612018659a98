/*
 * Holds one chat message of a cloud-clinic text consultation and fills it from JSON in two ways.
 * getJsonValue fills an existing instance from a single message object and sets only the fields
 * whose keys are present. getJsonValue1 walks a whole response envelope and builds a new instance
 * per item with all seven fields set. parse and parseList hand the raw string to the base class's
 * generic parsers, with this class as the target type.
 */
package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.BaseDto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云门诊-图文问诊聊天DTO：记录聊天内容
 */
public class CloudClinicChatDto extends BaseDto {
    private String id;
    private String posterType;
    private String content;
    private String messageType;
    private long postTime;
    private String voicePlayTime;
    private String msgType;

    public String getVoicePlayTime() {
        return voicePlayTime;
    }

    public void setVoicePlayTime(String voicePlayTime) {
        this.voicePlayTime = voicePlayTime;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getPosterType() {
        return posterType;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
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

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        super.getJsonValue(json);

        if (json.has("id"))
            setId(json.getString("id").toString());
        if (json.has("posterType"))
            setPosterType(json.getString("posterType").toString());
        if (json.has("messageType"))
            setMessageType(json.getString("messageType").toString());
        if (json.has("content"))
            setContent(json.getString("content").toString());
        if (json.has("postTime")) {
            setPostTime(json.getLong("postTime"));
        }
    }

    static ArrayList<CloudClinicChatDto> array = new ArrayList<CloudClinicChatDto>();

    /**
     * Expects the list under data.items. A missing data or items key, or any item lacking one of
     * the seven keys, makes org.json throw JSONException, and no partial list is returned. Each
     * call builds a fresh list in the same order as the JSON array.
     */
    public static ArrayList<CloudClinicChatDto> getJsonValue1(JSONObject json) throws JSONException {
        ArrayList<CloudClinicChatDto> array = new ArrayList<CloudClinicChatDto>();
        JSONArray jsonObjs = json.getJSONObject("data").getJSONArray("items");
        for (int i = 0; i < jsonObjs.length(); i++) {
            CloudClinicChatDto dto = new CloudClinicChatDto();
            // The cast throws ClassCastException if an item is not a JSON object.
            JSONObject jsonObj = (JSONObject) jsonObjs.get(i);
            String id = jsonObj.getString("id");
            String content = jsonObj.getString("content");
            String messageType = jsonObj.getString("messageType");
            String posterType = jsonObj.getString("posterType");
            long postTime = jsonObj.getLong("postTime");
            String voicePlayTime = jsonObj.getString("voicePlayTime");
            String msgType = jsonObj.getString("msgType");
            dto.setContent(content);
            dto.setId(id);
            dto.setMessageType(messageType);
            dto.setPosterType(posterType);
            dto.setPostTime(postTime);
            dto.setVoicePlayTime(voicePlayTime);
            dto.setMsgType(msgType);
            array.add(dto);
        }
        return array;
    }

    /**
     * Delegates to the inherited generic parser with this class as the type.
     */
    public static CloudClinicChatDto parse(String jsonString) {
        return parse(jsonString, CloudClinicChatDto.class);
    }

    public static List<CloudClinicChatDto> parseList(String jsonString) {
        return parseList(jsonString, CloudClinicChatDto.class);
    }
}
