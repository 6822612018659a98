/*
 * Reads an outpatient serial number and visit time from JSON into a String and a Calendar. Unlike
 * the other DTOs here, getJsonValue fills its own fields first and calls the base class last, and
 * it reuses one ParsePosition field across calls.
 */
package com.neusoft.healthcarebao.dto;

import android.annotation.SuppressLint;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class OutpatientSerialNoDto extends BaseDto {

    @Override
    public void getJsonValue(JSONObject json) throws JSONException {
        if (json.has("OutpatientSerialNo")) {
            this.setOutpatientSerialNo(json.getString("OutpatientSerialNo").toString());
        }

        if (json.has("OutpatientDateTime")) {
            String str = json.getString("OutpatientDateTime").toString();
            // The pattern expects two spaces between the date and the time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // pos is a shared field, so it is reset before each parse to start at the beginning.
            pos.setIndex(0);
            // On a mismatch parse returns null, and Calendar.setTime then throws
            // NullPointerException. An unreadable OutpatientDateTime therefore stops this method
            // before the base call.
            Date date = (Date) sdf.parse(str, pos);
            Calendar clr = Calendar.getInstance();
            clr.setTime(date);
            this.setOutpatientDateTime(clr);
        }
        // Runs after the local keys, so base-class handling comes last.
        super.getJsonValue(json);
    }

    public static List<OutpatientSerialNoDto> parseList(String jsonString) {
        return parseList(jsonString, OutpatientSerialNoDto.class);
    }

    public static OutpatientSerialNoDto parse(String jsonString) {
        return parse(jsonString, OutpatientSerialNoDto.class);
    }

    /**
     * Belongs to each instance; every successful parse moves its index past the text it consumed.
     */
    private ParsePosition pos = new ParsePosition(0);

    // 门诊流水号
    private String outpatientSerialNo = "";
    // 门诊时间
    private Calendar outpatientDateTime = null;

    public String getOutpatientSerialNo() {
        return outpatientSerialNo;
    }

    public void setOutpatientSerialNo(String outpatientSerialNo) {
        this.outpatientSerialNo = outpatientSerialNo;
    }

    public Calendar getOutpatientDateTime() {
        return outpatientDateTime;
    }

    public void setOutpatientDateTime(Calendar outpatientDateTime) {
        this.outpatientDateTime = outpatientDateTime;
    }
}
