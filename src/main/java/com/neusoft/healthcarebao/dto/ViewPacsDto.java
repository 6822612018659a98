/*
 * Holds one examination record for a patient, filled from SOAP by parse and parseList or from JSON
 * by getJsonValue. The two paths fill different fields. Only SOAP supplies roomCode, orderId,
 * patientSerialNo, patientId and the booked time, while JSON stores the department name through
 * setName and a report id as the id. Both paths skip absent keys and leave those fields null.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 检查
 */
public class ViewPacsDto extends DtoBase {

    // 检查结果获得地点
    private String roomCode;

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    // 检查完成时间
    private Date finishedTime;

    public Date getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(Date finishedTime) {
        this.finishedTime = finishedTime;
    }

    // 检查状态
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    // 检查号
    private String patientSerialNo;

    public String getPatientSerialNo() {
        return patientSerialNo;
    }

    public void setPatientSerialNo(String patientSerialNo) {
        this.patientSerialNo = patientSerialNo;
    }

    // 患者编号
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * 预约时间
     */
    private Date prefinishedTime;

    public Date getPrefinishedTime() {
        return prefinishedTime;
    }

    public void setPrefinishedTime(Date prefinishedTime) {
        this.prefinishedTime = prefinishedTime;
    }

    // 编号+检查指征
    private String itemId;

    private String itemName;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Copies each property that is present. PacsId becomes the inherited id.
     */
    public static ViewPacsDto parse(SoapObject so) {
        ViewPacsDto model = new ViewPacsDto();
        if (so.hasProperty("RoomCode")) {
            model.setRoomCode(so.getProperty("RoomCode").toString());
        }
        if (so.hasProperty("OrderId")) {
            model.setOrderId(so.getProperty("OrderId").toString());
        }
        if (so.hasProperty("FinishedTime")) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            // Replacing "T" with a space turns the ISO form into the "yyyy-MM-dd HH:mm:ss"
            // pattern. A string that does not match gives null instead of an exception, and
            // trailing fractional seconds are ignored.
            Date strtodate = df.parse(so.getProperty("FinishedTime").toString()
                    .replace("T", " "), pos);
            model.setFinishedTime(strtodate);
        }
        if (so.hasProperty("State")) {
            model.setState(so.getProperty("State").toString());
        }
        if (so.hasProperty("PatientSerialNo")) {
            model.setPatientSerialNo(so.getProperty("PatientSerialNo")
                    .toString());
        }
        if (so.hasProperty("PatientId")) {
            model.setPatientId(so.getProperty("PatientId").toString());
        }
        if (so.hasProperty("PrefinishedTime")) {

            // Uses a new format and a new ParsePosition because a parse advances the position.
            // Reusing the earlier one would start reading in the middle of this string.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = df.parse(so.getProperty("PrefinishedTime")
                    .toString().replace("T", " "), pos);
            model.setPrefinishedTime(strtodate);
        }
        if (so.hasProperty("PacsId")) {
            model.setId(so.getProperty("PacsId").toString());
        }
        if (so.hasProperty("ItemId")) {
            model.setItemId(so.getProperty("ItemId").toString());
        }
        if (so.hasProperty("ItemName")) {
            model.setItemName(so.getProperty("ItemName").toString());
        }
        return model;
    }

    /**
     * Converts each child SoapObject in order. A child of any other type makes the cast throw, and
     * an element with no children gives an empty list.
     */
    public static List<ViewPacsDto> parseList(SoapObject so) {
        int cnt = so.getPropertyCount();
        List<ViewPacsDto> list = new ArrayList<ViewPacsDto>();
        for (int i = 0; i < cnt; i++) {
            SoapObject so2 = (SoapObject) so.getProperty(i);
            ViewPacsDto model = parse(so2);
            list.add(model);
        }
        return list;
    }

    /**
     * The base fields are read first. The rest runs only when ItemType is present and equals "1";
     * any other object keeps only what the base call set.
     */
    @Override
    public void getJsonValue(JSONObject object) throws JSONException {
        super.getJsonValue(object);

        // ItemType "1" marks an examination item
        if (object.has("ItemType")
                && object.getString("ItemType").toString().equals("1")) {
            if (object.getString("ItemType").toString().equals("1")) {
                if (object.has("ExecDeptName")) {

                    // The executing department's name goes to the inherited name through setName,
                    // not to roomCode.
                    setName(object.getString("ExecDeptName").toString());
                }
                if (object.has("ItemReportId")) {

                    // This runs after the base call, so ItemReportId replaces any id that call
                    // set.
                    setId(object.getString("ItemReportId"));
                }
                if (object.has("ItemId")) {
                    setItemId(object.getString("ItemId").toString());
                }
                if (object.has("ItemName")) {
                    setItemName(object.getString("ItemName").toString());
                }
                if (object.has("ExecState")) {
                    if (object.getString("ExecState").equals("1")) {
                        // Only "1" maps to "检查完成". That label differs from the lab record's "完成",
                        // so code that compares state text must handle both.
                        setState("检查完成");
                    } else {
                        setState("未完成");
                    }
                }
                if (object.has("PlaceDate")) {
                    SimpleDateFormat df = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    ParsePosition pos = new ParsePosition(0);
                    // PlaceDate must already use a space separator; a string that does not match
                    // gives null. The result goes to finishedTime, and prefinishedTime is never
                    // set on this path.
                    Date strtodate = df.parse(object.getString("PlaceDate")
                            .toString(), pos);
                    setFinishedTime(strtodate);
                }
            }
        }

    }

    /**
     * Passes the JSON text to the inherited generic parse together with this class, so the result
     * is typed as ViewPacsDto.
     */
    public static ViewPacsDto parse(String content) {
        return parse(content, ViewPacsDto.class);
    }

    public static List<ViewPacsDto> parseList(String content) {
        return parseList(content, ViewPacsDto.class);
    }

}
