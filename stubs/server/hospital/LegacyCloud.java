/* Server stand-in (test code): the calls of the older online consultation, ordered exams, booked exams, outstanding items, refunds and device exam booking screens, added to LegacyApi's routes.
 *  - CloudClinic/*: departments, doctors and their online schedules; whether a patient may book a
 *    follow-up consultation (CheckPatientState: a visit with the doctor in the Store, or the
 *    doctor's own list); booking a slot (OccupyRegPoint, refused when the slot is full), the
 *    patient's bookings, cancelling an unpaid one, withdrawing a paid one (the fee goes back on the
 *    hospital card); the consultation's posts; paid consultation prescriptions and refund
 *    applications; device schedules and booking a device slot.
 *  - WaitingPay/*: the patient's outstanding items (registrations, consultations, offline and
 *    consultation prescriptions).
 *  - ClinicPay/QueryClinicPayItemListWithPrescriptionItem, GetClinicPrescriptionInfo: the
 *    consultation's unpaid prescriptions with their items.
 *  - /api/Booking/*: the exam booking service (raw HttpClient POSTs of JSON with the bearer token,
 *    GETs through the screens' client): requisitions made from ordered items, the slots of their
 *    resource groups, booking, rebooking (each change uses one of the requisition's changes),
 *    cancelling, the booked exams and the booking receipts. A full slot is refused per
 *    requisition (errorCode "1").
 * Answers are the envelope {msgCode, msg, data} in the form each caller parses; QueryAppointmentReq
 * answers {msgCode: "0", datas} (YyyResponse). Seeded from hospital/cloud.json; what a job writes
 * lasts until the store is reset. */
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LegacyCloud {

    /** The slot has no places left. */
    static final int SLOT_FULL = 15001;
    /** No such booking, prescription or requisition of the patient. */
    static final int NOT_FOUND = 15002;
    /** The booking or prescription is not in a state that allows this. */
    static final int WRONG_STATE = 15003;

    private static final String DATA = "hospital/cloud.json";
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final Object KEY = new Object();

    private static final class Seed {
        String notice;
        List<Dept> depts;
        List<Doctor> doctors;
        List<Schedule> schedules;
        List<Reg> regs;
        List<Post> posts;
        List<Prescription> prescriptions;
        List<Group> groups;
        List<Requisition> requisitions;
        List<Machine> machines;
        /** Device bookings made here: order, machine id, and "1" once paid. */
        List<String[]> machineOrders = new ArrayList<>();
        int next = 1;
        /** Whether the consultation prescriptions have joined LegacyRegister's prescriptions. */
        boolean joined;
    }

    private static final class Dept {
        String id, name;
    }

    private static final class Doctor {
        String id, name, deptId, levelName, specialty, onlineState, intro;
        List<String> vip = new ArrayList<>();
    }

    private static final class Schedule {
        String id, docId, noonCode, timeRange, regFee, regLevel, clinicRoom;
        int day, total;
    }

    /** A consultation booking; state is CloudClinicStateUtil's code. */
    static final class Reg {
        String visitUid, patientId, scheduleId, state, payWay, payClock, invoiceType, invoiceNo;
        Integer payDay, regDay;
        Long payTime;
    }

    private static final class Post {
        String visitUid, posterType, content, clock;
        int day;
        boolean read;
        Long time;
    }

    /**
     * A consultation prescription. It is paid as one of LegacyRegister's prescriptions (the same
     * id, cloudClinicFlag 1); the seed may give it as paid (paidDay, paidClock). refund: null, "0"
     * applied for, "2" refunded.
     */
    private static final class Prescription {
        String id, visitUid, patientId, deptCode, deptName, docName, clock, paidClock, webOrderID, invoiceNo, refund;
        int day;
        Integer paidDay;
        List<Item> items;
    }

    private static final class Item {
        String orderItemId, orderItemName, orderType, execDeptId, execDeptName, unit, unitPrice, count, moOrder, isAdditional;
    }

    /** A resource group of the exam booking service and its slots. */
    private static final class Group {
        String id, name, execHisDeptCode, execDeptCode, address, counter, applyClassification;
        List<Slot> slots;
    }

    private static final class Slot {
        String id, period;
        int day, total;
    }

    /** An exam requisition; slotId null: not booked. */
    private static final class Requisition {
        String id, patientId, visitUid, groupId, reqDeptCode, reqDeptName, reqDocCode, reqDocName, slotId;
        int surplus;
        List<ReqItem> items;
    }

    private static final class ReqItem {
        String obsItemName, moOrder, price, payState;
    }

    private static final class Machine {
        String id, deptId, deptName, name, startTime, endTime, fee;
        int day, total;
    }

    private final HospitalServer server;
    private final LegacyApi api;

    private LegacyCloud(HospitalServer server, LegacyApi api) {
        this.server = server;
        this.api = api;
    }

    static void register(HospitalServer server, LegacyApi api) {
        LegacyCloud cloud = new LegacyCloud(server, api);
        cloud.routes();
        LegacyRegister.joinOnData(api, cloud::s);
    }

    /**
     * The area's state for the current store. The consultation prescriptions join LegacyRegister's
     * prescriptions (which the payment screen pays and the outstanding items list) when either
     * area's state is made.
     */
    private Seed s() {
        LegacyRegister.Seed register = LegacyRegister.seed(api);
        Seed s = api.seeded(KEY, () -> LegacyApi.read(DATA, Seed.class));
        synchronized (s) {
            if (!s.joined) {
                s.joined = true;
                for (Prescription x : s.prescriptions) {
                    LegacyRegister.Prescription rx = new LegacyRegister.Prescription();
                    rx.id = x.id;
                    rx.visitUid = x.visitUid;
                    rx.patientId = x.patientId;
                    rx.deptName = x.deptName;
                    rx.docName = x.docName;
                    rx.clock = x.clock;
                    rx.day = x.day;
                    rx.cloudClinicFlag = "1";
                    for (Item i : x.items) {
                        LegacyRegister.Item ri = new LegacyRegister.Item();
                        ri.orderItemId = i.orderItemId;
                        ri.orderItemName = i.orderItemName;
                        ri.specification = "";
                        ri.unit = i.unit;
                        ri.unitPrice = i.unitPrice;
                        ri.count = i.count;
                        ri.orderType = i.orderType;
                        ri.execDeptName = i.execDeptName;
                        rx.items.add(ri);
                    }
                    if (x.paidDay != null) {
                        rx.paid = new LegacyRegister.Paid();
                        rx.paid.day = x.paidDay;
                        rx.paid.clock = x.paidClock;
                        rx.paid.time = LegacyApi.at(x.paidDay, x.paidClock);
                        rx.paid.payWay = "0";
                        rx.paid.invoiceNo = x.invoiceNo;
                        rx.paid.pubCost = "0.00";
                    }
                    register.prescriptions.add(rx);
                }
            }
        }
        return s;
    }

    /**
     * The paid consultations (waiting, seen, finished) of the current store with their fees: the
     * electronic invoice calls (LegacyRegister's) issue and show their invoices as a booking's.
     */
    static Map<Reg, String> paidConsultations(LegacyApi api) throws HospitalServer.Refusal {
        LegacyCloud cloud = new LegacyCloud(null, api);
        Map<Reg, String> paid = new LinkedHashMap<>();
        for (Reg g : cloud.s().regs) {
            if ("1".equals(g.state) || "2".equals(g.state) || "5".equals(g.state)) {
                paid.put(g, cloud.schedule(g.scheduleId).regFee);
            }
        }
        return paid;
    }

    /** The paid record of a consultation prescription (LegacyRegister's), or null while unpaid. */
    private LegacyRegister.Paid paid(Prescription x) {
        for (LegacyRegister.Prescription rx : LegacyRegister.data(api).prescriptions) {
            if (rx.id.equals(x.id)) {
                return rx.paid;
            }
        }
        return null;
    }

    /** The older refund list's payState: null unpaid, "1" paid, "0" refund applied for, "2" refunded. */
    private String payState(Prescription x) {
        return paid(x) == null ? null : x.refund != null ? x.refund : "1";
    }

    private void routes() {
        // ---- departments, doctors, schedules (the service layer, signed with the app's code) ----
        api.endpoint("/CloudClinic/QueryDeptList", r -> {
            api.checkAppSig(r);
            JsonArray list = new JsonArray();
            for (Dept d : s().depts) {
                list.add(obj("id", d.id, "name", d.name));
            }
            return list;
        });
        api.endpoint("/CloudClinic/QueryDoctorList", r -> {
            api.checkAppSig(r);
            JsonArray list = new JsonArray();
            for (Doctor d : s().doctors) {
                if (d.deptId.equals(r.param("deptId"))) {
                    list.add(doctor(d));
                }
            }
            return list;
        });
        api.endpoint("/CloudClinic/SearchDoctorList", r -> {
            api.checkAppSig(r);
            String word = r.str("keyword");
            JsonArray list = new JsonArray();
            for (Doctor d : s().doctors) {
                if (!word.isEmpty() && (d.name.contains(word) || d.specialty.contains(word) || dept(d.deptId).name.contains(word))) {
                    list.add(doctor(d));
                }
            }
            return list;
        });
        api.endpoint("/CloudClinic/QueryDoctorScheduleWithVip", r -> {
            api.checkAppSig(r);
            JsonArray list = new JsonArray();
            for (Schedule c : s().schedules) {
                if (c.docId.equals(r.param("docId")) && c.day >= 0) {
                    JsonObject o = obj("id", c.id, "regRemainder", String.valueOf(remainder(c)), "regFee", c.regFee,
                            "timeRange", c.timeRange, "regLevel", c.regLevel, "noonCode", c.noonCode);
                    o.addProperty("date", start(c));
                    list.add(o);
                }
            }
            return list;
        });
        api.endpoint("/CloudClinic/QueryDeptSchedule", r -> {
            api.user(r);
            JsonArray list = new JsonArray();
            for (int day = 0; day < 7; day++) {
                int left = -1;
                for (Schedule c : s().schedules) {
                    if (c.day == day && doctor(c.docId).deptId.equals(r.param("depId"))) {
                        left = Math.max(left, 0) + remainder(c);
                    }
                }
                if (left >= 0) {
                    JsonObject o = obj("regRemainder", String.valueOf(left), "is4Online", "1");
                    o.addProperty("date", LegacyApi.at(day, "00:00"));
                    list.add(o);
                }
            }
            return list;
        });
        api.endpoint("/CloudClinic/QueryDoctorListByDate", r -> {
            api.checkAppSig(r);
            LocalDate date = Instant.ofEpochMilli(Long.parseLong(r.str("date").isEmpty() ? "0" : r.str("date")))
                    .atZone(LegacyApi.ZONE).toLocalDate();
            JsonArray list = new JsonArray();
            for (Schedule c : s().schedules) {
                Doctor d = doctor(c.docId);
                if (d.deptId.equals(r.param("depId")) && LocalDate.now(LegacyApi.ZONE).plusDays(c.day).equals(date)) {
                    JsonObject o = doctor(d);
                    o.addProperty("regPointId", c.id);
                    o.addProperty("regFee", c.regFee);
                    o.addProperty("regRemainder", String.valueOf(remainder(c)));
                    o.addProperty("regLevelName", c.regLevel);
                    o.addProperty("noonCode", c.noonCode);
                    o.addProperty("clinicRoom", c.clinicRoom);
                    list.add(o);
                }
            }
            return list;
        });
        // The follow-up check: signed with the app's code, no token; hospitalIndex is the patient's id.
        api.endpoint("/CloudClinic/CheckPatientState", r -> {
            api.checkAppSig(r);
            Doctor d = doctor(r.param("docId"));
            String patientId = r.str("hospitalIndex");
            boolean returning = false;
            for (Store.Visit v : server.store().visits()) {
                returning |= v.patientId.equals(patientId) && v.doctorCode.equals(d.id);
            }
            for (Reg g : s().regs) {
                returning |= g.patientId.equals(patientId) && schedule(g.scheduleId).docId.equals(d.id)
                        && ("2".equals(g.state) || "5".equals(g.state));
            }
            return obj("vipMarkId", d.vip.contains(patientId) ? "1" : "0", "patientState", returning ? "1" : "0");
        });

        // ---- bookings ----
        api.endpoint("/CloudClinic/OccupyRegPoint", r -> {
            Store.Patient p = LegacyApi.patient(api.user(r), r.param("cardId"));
            synchronized (s()) {
                Schedule c = schedule(r.param("regPointId"));
                if (remainder(c) <= 0) {
                    throw new HospitalServer.Refusal(SLOT_FULL, "该时段号源已被预约完，请选择其他时段");
                }
                Reg g = new Reg();
                g.visitUid = "CV" + (3100 + s().next++);
                g.patientId = p.patientId;
                g.scheduleId = c.id;
                g.state = "0";
                g.regDay = c.day;
                g.invoiceType = "0";
                g.invoiceNo = "";
                s().regs.add(g);
                return g.visitUid;
            }
        });
        // The payment screen's calls for a consultation (or a device order): the card pays at once.
        api.endpoint("/CloudClinic/PayWithHospitalCard", r -> {
            Store.Patient p = LegacyApi.patient(api.user(r), r.param("cardId"));
            synchronized (s()) {
                for (String[] o : s().machineOrders) {
                    if (o[0].equals(r.param("seeNo")) && "0".equals(o[2])) {
                        for (Machine m : s().machines) {
                            if (m.id.equals(o[1])) {
                                api.charge(p.cardId, "检查预约费", new BigDecimal(m.fee));
                            }
                        }
                        o[2] = "1";
                        return o[0];
                    }
                }
                Reg g = unpaid(p, r.param("seeNo"));
                api.charge(p.cardId, "网上就诊挂号费", new BigDecimal(schedule(g.scheduleId).regFee));
                g.state = "1";
                g.payWay = "0";
                g.payTime = System.currentTimeMillis();
                return g.visitUid;
            }
        });
        // Alipay and WeChat are told nothing here: the order string is issued, the booking stays unpaid.
        api.endpoint("/CloudClinic/GetRegPayParams", r -> {
            Reg g = unpaid(LegacyApi.patient(api.user(r), r.param("cardId")), r.param("seeNo"));
            String trade = g.visitUid + "-" + System.currentTimeMillis();
            // A real Alipay app-payment order string also carries app_id, timestamp, sign_type and
            // an RSA sign over its other fields; this one has none of them, so it only has the
            // string's shape.
            if ("1".equals(r.param("payWay"))) {
                JsonObject biz = obj("out_trade_no", trade, "total_amount", schedule(g.scheduleId).regFee, "subject", "网上就诊挂号费",
                        "product_code", "QUICK_MSECURITY_PAY");
                return "biz_content=" + java.net.URLEncoder.encode(biz.toString(), java.nio.charset.StandardCharsets.UTF_8)
                        + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
            }
            // In WeChat Pay's app payment, the sign is computed over the sorted key=value pairs
            // with the merchant's API key. Here it is only the uppercased MD5 of the trade number
            // followed by the fee, and the appid is not a real one.
            if ("2".equals(r.param("payWay"))) {
                return obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + trade.replace("-", ""),
                        "package", "Sign=WXPay", "noncestr", LegacyApi.md5(trade), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", LegacyApi.md5(trade + schedule(g.scheduleId).regFee).toUpperCase());
            }
            throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "不支持的支付方式");
        });
        api.endpoint("/CloudClinic/QueryRegListNew", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.param("cardId"));
            List<Reg> regs = new ArrayList<>();
            for (Reg g : s().regs) {
                if (g.patientId.equals(p.patientId) && (r.str("status").isEmpty() || r.str("status").equals(g.state))) {
                    regs.add(g);
                }
            }
            regs.sort(Comparator.comparingLong((Reg g) -> regTime(g)).reversed());
            JsonArray list = new JsonArray();
            for (Reg g : regs) {
                list.add(regItem(g, p));
            }
            return list;
        });
        api.endpoint("/CloudClinic/GetRegNoticeDoctors", r -> {
            Store.Patient p = LegacyApi.patient(api.anyUser(r), r.param("cardId"));
            JsonArray doctors = new JsonArray();
            for (Doctor d : s().doctors) {
                for (Store.Visit v : server.store().visits()) {
                    if (v.patientId.equals(p.patientId) && v.doctorCode.equals(d.id)) {
                        doctors.add(obj("id", d.id, "name", d.name, "deptId", d.deptId, "deptName", dept(d.deptId).name,
                                "specialty", d.specialty, "rankName", d.levelName, "imageUrl", ""));
                        break;
                    }
                }
            }
            JsonObject o = obj("notice", s().notice);
            o.add("doctorList", doctors);
            return o;
        });
        api.endpoint("/CloudClinic/CancelReg", r -> {
            Reg g = reg(api.user(r), r.param("visitUid"));
            if (!"0".equals(g.state)) {
                throw new HospitalServer.Refusal(WRONG_STATE, "该预约已支付或已结束，不能取消");
            }
            g.state = "3";
            return "";
        });
        // A paid booking's fee goes back on the card it was paid from.
        api.endpoint("/CloudClinic/WithdrawRegByHospitalCard", r -> {
            Store.User u = api.user(r);
            Reg g = reg(u, r.param("visitUid"));
            if (!"1".equals(g.state) && !"2".equals(g.state)) {
                throw new HospitalServer.Refusal(WRONG_STATE, "该预约当前不能退费");
            }
            g.state = "4";
            api.credit(LegacyApi.patient(u, g.patientId).cardId, "网上就诊退费", new BigDecimal(schedule(g.scheduleId).regFee));
            return "";
        });

        // ---- the consultation's posts ----
        api.endpoint("/CloudClinic/QueryCloudClinicPostList", r -> {
            reg(api.appUser(r), r.param("visitUid"));
            JsonArray items = new JsonArray();
            int i = 0;
            for (Post p : s().posts) {
                i++;
                if (p.visitUid.equals(r.param("visitUid"))) {
                    JsonObject o = obj("id", "PT" + i, "content", p.content, "messageType", "01", "posterType", p.posterType,
                            "voicePlayTime", "", "msgType", "0", "readFlag", p.read ? "1" : "0");
                    o.addProperty("postTime", p.time != null ? p.time : LegacyApi.at(p.day, p.clock));
                    items.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
        api.endpoint("/CloudClinic/UpdatePostReadFlag", r -> {
            reg(api.appUser(r), r.param("visitUid"));
            for (Post p : s().posts) {
                p.read |= p.visitUid.equals(r.param("visitUid")) && "1".equals(p.posterType);
            }
            return "";
        });
        api.endpoint("/CloudClinicItemPost/PostCloudClinicPostItem", r -> {
            Reg g = reg(api.appUser(r), r.param("visitUid"));
            if (!"1".equals(g.state) && !"2".equals(g.state)) {
                throw new HospitalServer.Refusal(WRONG_STATE, "本次网上就诊已结束");
            }
            if (r.str("content").trim().isEmpty()) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "消息不能为空");
            }
            Post p = new Post();
            p.visitUid = g.visitUid;
            p.posterType = "2";
            p.content = r.str("content");
            p.time = System.currentTimeMillis();
            s().posts.add(p);
            return "";
        });

        // ---- outstanding items ----
        api.endpoint("/WaitingPay/QueryWaitingPayItemList", r -> outstanding(r, true));
        api.endpoint("/WaitingPay/QueryClinicWaitingPayItemList", r -> outstanding(r, false));

        // ---- the consultation's prescriptions ----
        api.endpoint("/ClinicPay/QueryClinicPayItemListWithPrescriptionItem", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.param("cardId"));
            JsonArray list = new JsonArray();
            for (Prescription x : s().prescriptions) {
                if (x.patientId.equals(p.patientId) && x.visitUid.equals(r.param("visitUid")) && paid(x) == null) {
                    JsonObject o = new JsonObject();
                    o.add("prescription", obj("id", x.id, "visitUid", x.visitUid, "totalCost", LegacyApi.money(total(x)), "deptCode", x.deptCode,
                            "orderDeptName", x.deptName, "orderDocName", x.docName, "orderDateTime", String.valueOf(LegacyApi.at(x.day, x.clock))));
                    JsonArray items = new JsonArray();
                    for (Item i : x.items) {
                        String cost = LegacyApi.money(cost(i));
                        items.add(obj("orderItemId", i.orderItemId, "orderItemName", i.orderItemName, "orderType", i.orderType,
                                "execDeptId", i.execDeptId, "execDeptName", i.execDeptName, "unit", i.unit, "unitPrice", i.unitPrice,
                                "packQty", "1", "combNo", i.moOrder, "count", i.count, "totalCost", cost, "ownCost", cost, "pubCost", "0.00",
                                "payCost", cost, "specification", "", "appointmentFlag", group(i.execDeptId) == null ? "0" : "1",
                                "clinicCardNo", p.cardNo, "moOrder", i.moOrder, "isAdditional", i.isAdditional));
                    }
                    o.add("prescriptionItemList", items);
                    list.add(o);
                }
            }
            return list;
        });
        api.endpoint("/ClinicPay/GetClinicPrescriptionInfo", r -> {
            api.appUser(r);
            Prescription x = prescription(r.param("prescriptionId"));
            return obj("id", x.id, "totalCost", LegacyApi.money(total(x)), "deptCode", x.deptCode, "orderDeptName", x.deptName,
                    "orderDocName", x.docName, "orderDateTime", String.valueOf(LegacyApi.at(x.day, x.clock)), "cloudClinicFlag", "1",
                    "payFlag", paid(x) == null ? "0" : "1");
        });

        // ---- paid consultation prescriptions and refund applications ----
        api.endpoint("/CloudClinic/QueryCloudPrescriptionList", r -> {
            Store.User u = api.appUser(r);
            Store.Patient p = LegacyApi.patient(u, r.param("patientIndex"));
            JsonArray list = new JsonArray();
            for (Prescription x : s().prescriptions) {
                if (x.patientId.equals(p.patientId) && paid(x) != null) {
                    JsonObject o = obj("payTime", text(paid(x).time), "totalFee", LegacyApi.money(total(x)), "deptName", x.deptName,
                            "doctorName", x.docName, "patientName", p.patientName, "prescriptionId", x.id, "visitUid", x.visitUid,
                            "cardId", p.cardId, "cardNo", p.cardNo, "patientIndex", p.patientId, "webOrderID", x.webOrderID,
                            "invoiceNo", x.invoiceNo, "payState", payState(x));
                    JsonArray orders = new JsonArray();
                    x.items.forEach(i -> orders.add(i.moOrder));
                    o.add("moOrderList", orders);
                    list.add(o);
                }
            }
            return list;
        });
        api.endpoint("/CloudClinic/OutpatientCancelApply", r -> {
            Store.User u = api.appUser(r);
            Prescription x = prescription(r.param("prescriptionId"));
            LegacyApi.patient(u, x.patientId);
            if (!"1".equals(payState(x)) || !x.visitUid.equals(r.param("clinicCode"))) {
                throw new HospitalServer.Refusal(WRONG_STATE, "该处方不能申请退费");
            }
            x.refund = "0";
            return "";
        });
        api.endpoint("/CloudClinic/QueryCloudPrescriptionDetail", r -> {
            LegacyApi.patient(api.appUser(r), r.param("patientIndex"));
            Prescription x = prescription(r.param("prescriptionId"));
            JsonArray list = new JsonArray();
            List<String> depts = new ArrayList<>();
            x.items.forEach(i -> {
                if (!depts.contains(i.execDeptId)) {
                    depts.add(i.execDeptId);
                }
            });
            for (String dept : depts) {
                BigDecimal fee = BigDecimal.ZERO;
                JsonArray items = new JsonArray();
                String name = dept;
                for (Item i : x.items) {
                    if (i.execDeptId.equals(dept)) {
                        fee = fee.add(cost(i));
                        name = i.execDeptName;
                        items.add(obj("moOrder", i.moOrder, "price", LegacyApi.money(cost(i)), "obsItemCode", i.orderItemId,
                                "obsItemName", i.orderItemName, "obsType", i.orderType));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("appOutpatientObsReqDto", obj("id", x.id + "-" + dept, "reqDocName", x.docName, "execDeptCode", name));
                result.add("appObsReqItemDtoList", items);
                JsonObject o = obj("approveState", "0".equals(x.refund) ? "0" : "2".equals(x.refund) ? "1" : "", "totalFee", LegacyApi.money(fee));
                o.add("appResultDto", result);
                list.add(o);
            }
            return list;
        });

        // ---- device schedules ----
        api.endpoint("/CloudClinic/QueryMachineScheduleList", r -> {
            api.user(r);
            JsonArray list = new JsonArray();
            for (Machine m : s().machines) {
                if (r.str("checkName").isEmpty() || r.str("checkName").equals(m.deptId)) {
                    JsonObject o = obj("id", m.id, "name", m.name, "startTime", m.startTime, "endTime", m.endTime,
                            "deptName", m.deptName, "regRemainder", String.valueOf(left(m)),
                            "week", WEEK[LocalDate.now(LegacyApi.ZONE).plusDays(m.day).getDayOfWeek().getValue() - 1]);
                    o.addProperty("date", LegacyApi.at(m.day, m.startTime));
                    list.add(o);
                }
            }
            return list;
        });
        api.endpoint("/CloudClinic/OccupyMachineSchedulePoint", r -> {
            LegacyApi.patient(api.user(r), r.param("cardNoId"));
            synchronized (s()) {
                Machine m = null;
                for (Machine x : s().machines) {
                    m = x.id.equals(r.param("scheduleId")) ? x : m;
                }
                if (m == null) {
                    throw new HospitalServer.Refusal(NOT_FOUND, "未找到该设备排班");
                }
                if (left(m) <= 0) {
                    throw new HospitalServer.Refusal(SLOT_FULL, "该设备时段已约满，请选择其他时段");
                }
                String order = "MO" + (8100 + s().next++);
                s().machineOrders.add(new String[] {order, m.id, "0"});
                return order;
            }
        });

        bookingApi();
    }

    // ---- the exam booking service ----

    private void bookingApi() {
        // Requisitions for the ordered items that need booking, one per resource group; the same
        // items again answer the requisitions already made.
        api.endpoint("/api/Booking/SaveOutpatientRequisition", r -> {
            JsonObject body = r.json == null || !r.json.isJsonObject() ? new JsonObject() : r.json.getAsJsonObject();
            String patientId = r.str("ImageNo");
            JsonArray answer = new JsonArray();
            synchronized (s()) {
                List<Requisition> made = new ArrayList<>();
                JsonArray items = body.has("ObsReqItemsTOs") ? body.getAsJsonArray("ObsReqItemsTOs") : new JsonArray();
                for (JsonElement e : items) {
                    JsonObject i = e.getAsJsonObject();
                    String moOrder = str(i, "MoOrder");
                    Group g = group(str(i, "ExecHisDeptCode"));
                    if (g == null) {
                        continue;
                    }
                    Requisition q = requisitionOf(moOrder);
                    if (q == null) {
                        for (Requisition m : made) {
                            q = m.groupId.equals(g.id) && m.slotId == null && m.visitUid.equals(r.str("MedicalSerialNo")) ? m : q;
                        }
                        if (q == null) {
                            q = new Requisition();
                            q.id = "RQ" + (7100 + s().next++);
                            q.patientId = patientId;
                            q.visitUid = r.str("MedicalSerialNo");
                            q.groupId = g.id;
                            q.reqDeptCode = r.str("ReqDeptCode");
                            q.reqDeptName = r.str("ReqDeptName");
                            q.reqDocCode = r.str("ReqDocCode");
                            q.reqDocName = r.str("ReqDocName");
                            q.surplus = 5;
                            q.items = new ArrayList<>();
                            s().requisitions.add(q);
                        }
                        ReqItem ri = new ReqItem();
                        ri.moOrder = moOrder;
                        ri.price = str(i, "Price");
                        Item ordered = orderedItem(moOrder);
                        ri.obsItemName = ordered == null ? str(i, "ItemCode") : ordered.orderItemName;
                        q.items.add(ri);
                    }
                    if (!made.contains(q)) {
                        made.add(q);
                    }
                }
                for (Requisition q : made) {
                    answer.add(form(q));
                }
            }
            return answer;
        });
        api.endpoint("/api/Booking/QuerySchedul", r -> {
            JsonArray list = new JsonArray();
            for (String id : r.str("idReqStr").split(",")) {
                Requisition q = requisition(id);
                Group g = groupById(q.groupId);
                JsonArray plan = new JsonArray();
                for (Slot t : g.slots) {
                    if (t.day > 0) {
                        int used = used(t);
                        plan.add(obj("id", t.id, "resGroupID", g.id, "appointDate", date(t.day), "appointPeriodName", t.period,
                                "startTime", date(t.day) + " " + t.period.split("-")[0], "endTime", date(t.day) + " " + t.period.split("-")[1],
                                "provideServiceMark", "1", "provideCount", String.valueOf(t.total), "useCount", String.valueOf(used),
                                "counter", g.counter, "endCount", String.valueOf(t.total - used), "isAllocateLimit", "0",
                                "allocateLimitCount", "0", "isRecommend", "0", "isAppointTimeFull", used >= t.total ? "1" : "0",
                                "inAppointCount", String.valueOf(used), "outAppointCount", "0"));
                    }
                }
                JsonObject o = obj("idReq", q.id);
                o.add("appAppointmentPlanItemDtoList", plan);
                list.add(o);
            }
            return list;
        });
        api.endpoint("/api/Booking/Appoint", r -> appoint(r, false));
        api.endpoint("/api/Booking/AppointUpdate", r -> appoint(r, true));
        api.endpoint("/api/Booking/CancelAppoint", r -> {
            synchronized (s()) {
                for (JsonElement e : array(r)) {
                    Requisition q = requisition(str(e.getAsJsonObject(), "ReqId"));
                    if (q.slotId == null) {
                        throw new HospitalServer.Refusal(WRONG_STATE, "该申请单没有预约");
                    }
                    if (q.surplus <= 0) {
                        throw new HospitalServer.Refusal(WRONG_STATE, "该项目已超过规定的变更次数，请到服务台办理");
                    }
                }
                for (JsonElement e : array(r)) {
                    Requisition q = requisition(str(e.getAsJsonObject(), "ReqId"));
                    q.slotId = null;
                    q.surplus--;
                }
            }
            return "";
        });
        api.endpoint("/api/Booking/QueryAppointmentReq", r -> {
            JsonArray datas = new JsonArray();
            for (Requisition q : s().requisitions) {
                if (q.patientId.equals(r.param("patientId")) && q.slotId != null) {
                    Group g = groupById(q.groupId);
                    JsonObject vo = new JsonObject();
                    vo.add("appOutpatientObsReqDto", reqDto(q));
                    vo.add("appObsReqItems", reqItems(q));
                    JsonArray groups = new JsonArray();
                    groups.add(obj("deptCode", g.execDeptCode, "execDeptCode", g.execDeptCode, "address", g.address));
                    vo.add("appResourceGroupDtos", groups);
                    JsonObject print = printItem(q);
                    vo.add("appResultAppAppointedPrintFormDto", obj("appointDate", print.get("appointDate").getAsString(),
                            "startTime", print.get("startTime").getAsString(), "endTime", print.get("endTime").getAsString(),
                            "counter", g.counter));
                    datas.add(vo);
                }
            }
            JsonObject whole = obj("msgCode", "0", "msg", "成功");
            whole.add("datas", datas);
            return new LegacyApi.Whole(whole);
        });
        api.endpoint("/api/Booking/QueryAppointResult", r -> {
            List<String> orders = Arrays.asList(r.str("moOrderMergeStr").split(","));
            JsonArray list = new JsonArray();
            for (Requisition q : s().requisitions) {
                boolean mine = false;
                for (ReqItem i : q.items) {
                    mine |= orders.contains(i.moOrder);
                }
                if (mine && q.slotId != null) {
                    list.add(printItem(q));
                }
            }
            JsonObject data = new JsonObject();
            data.add("appAppointedPrintFormItemList", list);
            return data;
        });
    }

    /** Books (or, for an update, moves) each requisition to the slot asked for; a full slot fails that requisition only. */
    private Object appoint(LegacyApi.Req r, boolean update) throws HospitalServer.Refusal {
        JsonArray results = new JsonArray();
        synchronized (s()) {
            for (JsonElement e : array(r)) {
                JsonObject a = e.getAsJsonObject();
                Requisition q = requisition(str(a, "ReqId"));
                if (!q.patientId.equals(str(a, "PatientId"))) {
                    throw new HospitalServer.Refusal(NOT_FOUND, "申请单与就诊人不符");
                }
                Slot t = null;
                for (Slot x : groupById(q.groupId).slots) {
                    t = x.id.equals(str(a, "Id")) ? x : t;
                }
                boolean change = q.slotId != null && t != null && !q.slotId.equals(t.id);
                if (t == null || (!t.id.equals(q.slotId) && used(t) >= t.total) || (change && q.surplus <= 0)) {
                    results.add(obj("idReq", q.id, "errorCode", "1"));
                    continue;
                }
                if (change || (update && q.slotId == null)) {
                    q.surplus--;
                }
                q.slotId = t.id;
                results.add(printItem(q));
            }
        }
        JsonObject data = new JsonObject();
        data.add("appAppointedPrintFormItemList", results);
        return data;
    }

    /**
     * The patient's outstanding items: unpaid bookings and prescriptions (LegacyRegister's), unpaid
     * consultations; the clinic form lists the prescriptions only.
     */
    private JsonObject outstanding(LegacyApi.Req r, boolean all) throws HospitalServer.Refusal {
        Store.Patient p = LegacyApi.patient(api.appUser(r), r.param("cardId"));
        s();
        LegacyRegister.Seed register = LegacyRegister.data(api);
        JsonArray regs = new JsonArray();
        JsonArray clouds = new JsonArray();
        JsonArray offline = new JsonArray();
        JsonArray online = new JsonArray();
        if (all) {
            for (LegacyRegister.Booking b : register.bookings) {
                if (b.patientId.equals(p.patientId) && "1".equals(b.state) && !b.onSite) {
                    regs.add(booking(register, b, p));
                }
            }
            for (Reg g : s().regs) {
                if (g.patientId.equals(p.patientId) && "0".equals(g.state)) {
                    Schedule c = schedule(g.scheduleId);
                    Doctor d = doctor(c.docId);
                    clouds.add(obj("visitUid", g.visitUid, "orderId", g.visitUid, "regPointId", c.id, "deptName", dept(d.deptId).name,
                            "docName", d.name, "docId", d.id, "cardNo", p.cardNo, "cardId", p.cardId, "patientIndexNo", p.patientId,
                            "patientName", p.patientName, "patientAge", "", "patientGender", p.gender, "clinicRoomName", c.clinicRoom,
                            "regTime", String.valueOf(regTime(g)), "regFee", c.regFee, "state", g.state, "noonCode", c.noonCode,
                            "unreadMessageCout", "0", "latestMessage", "", "deviceID", "", "payWay", "", "orderID", g.visitUid));
                }
            }
        }
        for (LegacyRegister.Prescription x : register.prescriptions) {
            if (x.patientId.equals(p.patientId) && x.paid == null) {
                JsonObject o = obj("isEmployeeRecipe", "0", "id", x.id, "visitUid", x.visitUid, "totalCost",
                        LegacyApi.money(LegacyRegister.total(x)), "orderDeptName", x.deptName, "orderDocName", x.docName,
                        "orderDateTime", String.valueOf(LegacyApi.at(x.day, x.clock)), "cloudClinicFlag", "1".equals(x.cloudClinicFlag) ? "1" : "0",
                        "payCost", LegacyApi.money(LegacyRegister.total(x)), "pubCost", "0.00");
                ("1".equals(x.cloudClinicFlag) ? online : offline).add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("appointmentInfo", list("appointmentInfoList", regs));
        data.add("cloudClinicAppointInfo", list("cloudClinicAppointInfoList", clouds));
        data.add("prescription", list("prescriptionList", offline));
        data.add("cloudClinicPrescription", list("prescriptionList", online));
        return data;
    }

    /** An unpaid booking of LegacyRegister's, as the outstanding list's appointment rows read it. */
    private static JsonObject booking(LegacyRegister.Seed register, LegacyRegister.Booking b, Store.Patient p) {
        int cut = b.regPointId.indexOf('_');
        LegacyRegister.Schema s = null;
        for (LegacyRegister.Schema x : register.schemas) {
            s = x.id.equals(cut < 0 ? b.regPointId : b.regPointId.substring(0, cut)) ? x : s;
        }
        String start = s.start;
        long length = s.interval * 60000L;
        if (s.segments != null) {
            LegacyRegister.Segment g = s.segments.get(0);
            for (LegacyRegister.Segment x : s.segments) {
                g = x.timesCode.equals(b.timesCode) ? x : g;
            }
            start = g.start;
        }
        long time = LegacyApi.at(s.day, start) + (s.segments == null ? (Integer.parseInt(b.regPointId.substring(cut + 1)) - 1) * length : 0);
        String visitTime = clock(time) + (s.segments == null ? "-" + clock(time + length) : "");
        String deptName = "";
        String room = "";
        String docName = "";
        for (LegacyRegister.Dept d : register.depts) {
            if (d.id.equals(s.deptId)) {
                deptName = d.name;
                room = d.room;
            }
        }
        for (LegacyRegister.Doctor d : register.doctors) {
            docName = d.id.equals(s.docId) ? d.name : docName;
        }
        return obj("visitUid", b.visitUid, "orderId", b.visitUid, "regPointId", b.regPointId, "deptName", deptName,
                "doctId", s.docId == null ? "" : s.docId, "docName", docName, "idCardNo", p.idCardNo, "visitNo", b.visitNo,
                "visitTime", visitTime, "cardNo", p.cardNo, "cardId", p.cardId, "patientIndexNo", p.patientId,
                "patientName", p.patientName, "clinicRoomName", room, "regTime", String.valueOf(time), "regFee", s.regFee,
                "state", b.state, "noonCode", s.noonCode, "payWay", b.payWay, "payTime", "0",
                "operDate", LegacyRegister.operDate(b));
    }

    // ---- forms ----

    private JsonObject doctor(Doctor d) throws HospitalServer.Refusal {
        return obj("id", d.id, "name", d.name, "deptId", d.deptId, "deptName", dept(d.deptId).name, "imageUrl", "",
                "specialty", d.specialty, "levelName", d.levelName, "regLevelName", d.levelName, "onlineState", d.onlineState,
                "is4Online", "1");
    }

    /** A booking as QueryRegListNewItem (and so CloudClinicDto) reads it. */
    private JsonObject regItem(Reg g, Store.Patient p) throws HospitalServer.Refusal {
        Schedule c = schedule(g.scheduleId);
        Doctor d = doctor(c.docId);
        JsonObject o = obj("patientName", p.patientName, "cardNo", p.cardNo, "regTime", String.valueOf(regTime(g)),
                "noonCode", c.noonCode, "state", g.state, "deptName", dept(d.deptId).name, "docName", d.name, "visitUid", g.visitUid,
                "regFee", c.regFee, "invoiceType", g.invoiceType, "invoiceNo", g.invoiceNo, "url", "", "deptId", d.deptId,
                "docId", d.id, "payWay", g.payWay, "cardId", p.cardId, "regPointId", c.id, "patientIndexNo", p.patientId);
        Long paid = paid(g.payDay, g.payClock, g.payTime);
        o.add("payTime", paid == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(String.valueOf(paid)));
        return o;
    }

    private JsonObject form(Requisition q) throws HospitalServer.Refusal {
        JsonObject o = new JsonObject();
        o.add("appOutpatientObsReqDto", reqDto(q));
        o.add("appObsReqItemDtoList", reqItems(q));
        if (q.slotId == null) {
            o.add("appAppointedPrintFormDto", JsonNull.INSTANCE);
        } else {
            JsonArray items = new JsonArray();
            items.add(printItem(q));
            o.add("appAppointedPrintFormDto", list("appAppointedPrintFormItemList", items));
        }
        return o;
    }

    private JsonObject reqDto(Requisition q) throws HospitalServer.Refusal {
        Group g = groupById(q.groupId);
        StringBuilder orders = new StringBuilder();
        q.items.forEach(i -> orders.append(orders.length() == 0 ? "" : ",").append(i.moOrder));
        return obj("id", q.id, "execHisDeptCode", g.execHisDeptCode, "execDeptCode", g.execDeptCode, "execHisDeptName", g.name,
                "reqDeptCode", q.reqDeptCode, "reqDeptName", q.reqDeptName, "reqDocCode", q.reqDocCode, "reqDocName", q.reqDocName,
                "appointChangedSurplusNum", String.valueOf(q.surplus), "applyClassification", g.applyClassification,
                "moOrder", orders.toString());
    }

    private JsonArray reqItems(Requisition q) {
        JsonArray items = new JsonArray();
        for (ReqItem i : q.items) {
            Prescription x = prescriptionOf(i.moOrder);
            String payState = i.payState != null ? i.payState : x != null && paid(x) != null ? "2" : "1";
            items.add(obj("obsItemName", i.obsItemName, "moOrder", i.moOrder, "price", i.price, "payState", payState, "idReq", q.id));
        }
        return items;
    }

    /** The booking receipt of a booked requisition. */
    private JsonObject printItem(Requisition q) throws HospitalServer.Refusal {
        Group g = groupById(q.groupId);
        Slot t = null;
        for (Slot x : g.slots) {
            t = x.id.equals(q.slotId) ? x : t;
        }
        String[] clock = t.period.split("-");
        String day = date(t.day);
        return obj("idReq", q.id, "errorCode", "0", "appointDate", day, "periodName", t.period, "startTime", day + " " + clock[0],
                "endTime", day + " " + clock[1], "counter", g.counter, "resGroupName", g.name, "resGroupAddress", g.address,
                "appointResultItemId", q.id + "-" + t.id, "obsType", g.applyClassification);
    }

    // ---- lookups ----

    private Dept dept(String id) throws HospitalServer.Refusal {
        for (Dept d : s().depts) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该科室");
    }

    private Doctor doctor(String id) throws HospitalServer.Refusal {
        for (Doctor d : s().doctors) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该医生");
    }

    private Schedule schedule(String id) throws HospitalServer.Refusal {
        for (Schedule c : s().schedules) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "请选择就诊时段");
    }

    /** One of the account's consultation bookings. */
    private Reg reg(Store.User u, String visitUid) throws HospitalServer.Refusal {
        for (Reg g : s().regs) {
            if (g.visitUid.equals(visitUid)) {
                LegacyApi.patient(u, g.patientId);
                return g;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该网上就诊预约");
    }

    /** The patient's consultation booking waiting for payment. */
    private Reg unpaid(Store.Patient p, String visitUid) throws HospitalServer.Refusal {
        for (Reg g : s().regs) {
            if (g.visitUid.equals(visitUid) && g.patientId.equals(p.patientId)) {
                if (!"0".equals(g.state)) {
                    throw new HospitalServer.Refusal(WRONG_STATE, "该预约无需支付");
                }
                return g;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该网上就诊预约");
    }

    private Prescription prescription(String id) throws HospitalServer.Refusal {
        for (Prescription x : s().prescriptions) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该处方");
    }

    private Prescription prescriptionOf(String moOrder) {
        for (Prescription x : s().prescriptions) {
            for (Item i : x.items) {
                if (i.moOrder.equals(moOrder)) {
                    return x;
                }
            }
        }
        return null;
    }

    private Item orderedItem(String moOrder) {
        Prescription x = prescriptionOf(moOrder);
        if (x != null) {
            for (Item i : x.items) {
                if (i.moOrder.equals(moOrder)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** The resource group that does an executing department's exams, or null (e.g. the lab). */
    private Group group(String execHisDeptCode) {
        for (Group g : s().groups) {
            if (g.execHisDeptCode.equals(execHisDeptCode)) {
                return g;
            }
        }
        return null;
    }

    private Group groupById(String id) throws HospitalServer.Refusal {
        for (Group g : s().groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该资源组");
    }

    private Requisition requisition(String id) throws HospitalServer.Refusal {
        for (Requisition q : s().requisitions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该申请单");
    }

    private Requisition requisitionOf(String moOrder) {
        for (Requisition q : s().requisitions) {
            for (ReqItem i : q.items) {
                if (i.moOrder.equals(moOrder)) {
                    return q;
                }
            }
        }
        return null;
    }

    /** Places left in a consultation slot: cancelled, refunded and withdrawn bookings give theirs back. */
    private int remainder(Schedule c) {
        int left = c.total;
        for (Reg g : s().regs) {
            if (g.scheduleId.equals(c.id) && Arrays.asList("0", "1", "2", "5").contains(g.state)) {
                left--;
            }
        }
        return left;
    }

    private int used(Slot t) {
        int used = 0;
        for (Requisition q : s().requisitions) {
            used += t.id.equals(q.slotId) ? 1 : 0;
        }
        return used;
    }

    private int left(Machine m) {
        int left = m.total;
        for (String[] o : s().machineOrders) {
            left -= o[1].equals(m.id) ? 1 : 0;
        }
        return left;
    }

    private long regTime(Reg g) {
        for (Schedule c : s().schedules) {
            if (c.id.equals(g.scheduleId)) {
                return LegacyApi.at(g.regDay != null ? g.regDay : c.day, c.timeRange.substring(0, 5));
            }
        }
        return 0;
    }

    /** When something was paid: the seed's day and clock, or the time it was paid here; null: unpaid. */
    private static Long paid(Integer day, String clock, Long time) {
        return time != null ? time : day != null ? Long.valueOf(LegacyApi.at(day, clock)) : null;
    }

    private long start(Schedule c) {
        return LegacyApi.at(c.day, c.timeRange.substring(0, 5));
    }

    private static BigDecimal cost(Item i) {
        return new BigDecimal(i.unitPrice).multiply(new BigDecimal(i.count));
    }

    private static BigDecimal total(Prescription x) {
        BigDecimal total = BigDecimal.ZERO;
        for (Item i : x.items) {
            total = total.add(cost(i));
        }
        return total;
    }

    private static JsonArray array(LegacyApi.Req r) throws HospitalServer.Refusal {
        if (r.json == null || !r.json.isJsonArray()) {
            throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "请求格式错误");
        }
        return r.json.getAsJsonArray();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(name, items);
        return o;
    }

    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static String date(int day) {
        return LocalDate.now(LegacyApi.ZONE).plusDays(day).toString();
    }

    private static String clock(long time) {
        return text(time).substring(11);
    }

    private static String text(long time) {
        return Instant.ofEpochMilli(time).atZone(LegacyApi.ZONE).toLocalDateTime().toString().replace('T', ' ').substring(0, 16);
    }
}
