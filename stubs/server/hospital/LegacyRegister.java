/* Server stand-in (test code): the calls of the older booking, extra number, booking records, prescription payment and payment records screens, and the payment screen they open, added to LegacyApi's routes.
 * Over hospital/register.json, kept until the store is reset (LegacyApi.seeded): departments,
 * doctors and their schemas (doctor schemas have points <schemaId>_<n>, one patient each; ordinary
 * schemas have time segments with a capacity), bookings (state 1 unpaid, 2 paid, 3 cancelled,
 * 4 refunded) and prescriptions (unpaid, or paid with their invoice). People and cards are the
 * Store's. Paying with the hospital card (PayWithHospitalCard) takes the fee from the card
 * (LegacyApi.charge); GetRegPayParams / GetClinicPayParams only issue an Alipay order string or
 * WeChat pay parameters: Alipay and WeChat tell this server nothing, so the order stays unpaid.
 * A refund of a card payment goes back to the card (LegacyApi.credit). */
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class LegacyRegister {

    static final String DATA = "hospital/register.json";
    /** OccupyRegPoint: the point is held by another booking (the screen shows the message and closes). */
    static final int TAKEN = 37;
    /** OccupyRegPoint: the patient already holds a booking of this schedule (the screen offers the records). */
    static final int BOOKED = 38;
    static final int NOT_FOUND = 15001;
    /** The booking or prescription is not waiting for payment. */
    static final int NOT_PAYABLE = 15002;
    static final int NOT_CANCELLABLE = 15003;
    static final int NOT_REFUNDABLE = 15004;
    static final int BAD_AMOUNT = 15005;

    private static final Object KEY = new Object();
    private static final DateTimeFormatter OPER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static final class Seed {
        String regNotice, feeTips, addPointNotice, pathologyAuth, pathologyNotice, insuranceTips;
        List<Dept> depts = new ArrayList<>();
        List<String> entities = new ArrayList<>();
        List<Doctor> doctors = new ArrayList<>();
        List<Schema> schemas = new ArrayList<>();
        List<Booking> bookings = new ArrayList<>();
        List<Prescription> prescriptions = new ArrayList<>();
    }

    static final class Dept {
        String id, name, isBold, room, profile, normalNoticeFlag, normalNoticeText;
    }

    static final class Doctor {
        String id, name, deptId, title, specialty, intro;
        List<String> entities = new ArrayList<>();
    }

    static final class Schema {
        String id, deptId, docId, noonCode, regLevel, regFee, start, isAddRegPoint;
        int day, interval, slots;
        List<Segment> segments;
    }

    static final class Segment {
        String timesCode, name, start;
        int capacity;
    }

    static final class Booking {
        String visitUid, patientId, regPointId, timesCode, visitNo, state, payWay, invoiceNo;
        /** Seed only: how long ago it was booked. */
        int minutesAgo;
        long operTime, payTime;
        /** A registration made at the window (the other list), with what it was for. */
        OnSite onSite;
    }

    static final class OnSite {
        String deptId, clock, regLevel, regFee;
        int day;
    }

    static final class Prescription {
        String id, visitUid, patientId, deptName, docName, clock, cloudClinicFlag;
        int day;
        List<Item> items = new ArrayList<>();
        /** null while unpaid. */
        Paid paid;
    }

    static final class Item {
        String orderItemId, orderItemName, specification, unit, unitPrice, count, orderType, execDeptName;
    }

    static final class Paid {
        String clock, payWay, invoiceNo, pubCost;
        int day;
        long time;
    }

    private final HospitalServer server;
    private final LegacyApi api;

    private LegacyRegister(HospitalServer server, LegacyApi api) {
        this.server = server;
        this.api = api;
    }

    static void register(HospitalServer server, LegacyApi api) {
        new LegacyRegister(server, api).routes();
    }

    /** The area's state for the current store: the seed, with the bookings' and payments' times set from now. */
    Seed data() {
        return data(api);
    }

    /**
     * The same for the other parts of the stand-in (package hospital), e.g. the outstanding items
     * (unpaid bookings and prescriptions) or an exam's prescription that the payment screen pays:
     * the lists are the live ones, what is added or changed is what this area's calls read.
     */
    static Seed data(LegacyApi api) {
        return api.seeded(KEY, () -> {
            Seed s = LegacyApi.read(DATA, Seed.class);
            long now = System.currentTimeMillis();
            for (Booking b : s.bookings) {
                b.operTime = now - b.minutesAgo * 60000L;
                b.payTime = "2".equals(b.state) || "4".equals(b.state) ? b.operTime + 60000L : 0;
            }
            for (Prescription p : s.prescriptions) {
                if (p.paid != null) {
                    p.paid.time = at(p.paid.day, p.paid.clock);
                }
            }
            return s;
        });
    }

    private void routes() {
        // ---- booking records and the payment of a booking ----
        api.endpoint("/Register/QueryAppoitmentList", r -> bookingList(api.appUser(r), false));
        api.endpoint("/Register/QueryOtherAppoitmentList", r -> bookingList(api.appUser(r), true));

        api.endpoint("/Register/GetRegRealFee", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.param("patientId"));
            Schema s = schema(r.str("schemaId"));
            if (s == null || p == null) {
                throw new HospitalServer.Refusal(NOT_FOUND, "未找到该排班");
            }
            JsonObject data = new JsonObject();
            data.addProperty("regFee", s.regFee);
            data.addProperty("tips", data().feeTips);
            return data;
        });

        api.endpoint("/Register/QueryAppoitmentReceiptInfo", r -> {
            Store.User u = api.appUser(r);
            Store.Patient p = LegacyApi.patient(u, r.param("patientId"));
            Booking found = null;
            for (Booking b : data().bookings) {
                if (b.patientId.equals(p.patientId) && schemaOf(b.regPointId).equals(schemaOf(r.str("schemaId")))
                        && (found == null || b.operTime >= found.operTime)) {
                    found = b;
                }
            }
            if (found == null) {
                throw new HospitalServer.Refusal(NOT_FOUND, "未找到该预约");
            }
            return item(p, found);
        });

        api.endpoint("/Register/PayWithHospitalCard", r -> {
            Store.User u = api.user(r);
            Store.Patient p = card(u, r.param("cardId"));
            Booking b = unpaid(p, r.str("regPointId"), r.str("seeNo"));
            api.charge(p.cardId, "挂号费", new BigDecimal(fee(b)));
            b.state = "2";
            b.payWay = "0";
            b.payTime = System.currentTimeMillis();
            b.invoiceNo = "";
            return b.visitUid;
        });

        api.endpoint("/Register/GetRegPayParams", r -> {
            Store.Patient p = card(api.user(r), r.param("cardId"));
            Booking b = unpaid(p, r.str("regPointId"), r.str("seeNo"));
            return payParams(r.str("payWay"), b.visitUid, new BigDecimal(fee(b)), "挂号费-" + deptName(b));
        });

        api.endpoint("/Register/CancelReg", r -> {
            Booking b = booking(api.appUser(r), r.param("cardId"), r.str("visitUid"));
            if (!"1".equals(b.state)) {
                throw new HospitalServer.Refusal(NOT_CANCELLABLE, "该预约不能取消");
            }
            b.state = "3";
            return null;
        });

        api.endpoint("/Register/WithdrawReg", r -> {
            Store.User u = api.appUser(r);
            Booking b = booking(u, r.param("cardId"), r.str("visitUid"));
            if (!"2".equals(b.state) || "6".equals(b.payWay)) {
                throw new HospitalServer.Refusal(NOT_REFUNDABLE, "该预约没有可退的费用");
            }
            if (!LocalDate.now(LegacyApi.ZONE).isBefore(Instant.ofEpochMilli(regTime(b)).atZone(LegacyApi.ZONE).toLocalDate())) {
                throw new HospitalServer.Refusal(NOT_REFUNDABLE, "当天号不支持在线退费，请到窗口办理");
            }
            if ("0".equals(b.payWay)) {
                api.credit(LegacyApi.patient(u, b.patientId).cardId, "挂号退费", new BigDecimal(fee(b)));
            }
            b.state = "4";
            return null;
        });

        // ---- the payment of a prescription ----
        api.endpoint("/ClinicPay/PayWithHospitalCard", r -> {
            Store.Patient p = card(api.user(r), r.param("cardId"));
            Prescription rx = unpaidPrescription(p, r.str("prescriptionId"), r.str("payCost"));
            api.charge(p.cardId, "门诊缴费", total(rx));
            paid(rx, "0");
            return rx.visitUid;
        });

        api.endpoint("/ClinicPay/GetClinicPayParams", r -> {
            Store.Patient p = card(api.user(r), r.param("cardId"));
            Prescription rx = unpaidPrescription(p, r.str("prescriptionId"), r.str("payCost"));
            return payParams(r.str("payWay"), rx.id, total(rx), "门诊缴费-" + rx.deptName);
        });
    }

    // ---- bookings ----

    private JsonArray bookingList(Store.User u, boolean onSite) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : data().bookings) {
            if ((b.onSite != null) == onSite && mine(u, b.patientId) != null) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparingLong(this::regTime).reversed());
        JsonArray out = new JsonArray();
        for (Booking b : list) {
            out.add(item(mine(u, b.patientId), b));
        }
        return out;
    }

    /** A booking in the form of RegisterInfoItem. */
    private JsonObject item(Store.Patient p, Booking b) {
        Schema s = b.onSite == null ? schema(b.regPointId) : null;
        Doctor d = s == null ? null : doctor(s.docId);
        JsonObject o = new JsonObject();
        o.addProperty("state", b.state);
        o.addProperty("deptId", deptId(b));
        o.addProperty("deptName", deptName(b));
        o.addProperty("docName", d == null ? "" : d.name);
        o.addProperty("doctId", d == null ? "" : d.id);
        o.addProperty("patientName", p.patientName);
        o.addProperty("cardNo", p.cardNo);
        o.addProperty("cardId", p.cardId);
        o.addProperty("cardPatNo", p.cardNo);
        o.addProperty("clinicRoomName", dept(deptId(b)).room);
        o.addProperty("regTime", String.valueOf(regTime(b)));
        o.addProperty("visitTime", visitTime(b));
        o.addProperty("noonCode", s == null ? "1" : s.noonCode);
        o.addProperty("regFee", fee(b));
        o.addProperty("payTime", String.valueOf(b.payTime));
        o.addProperty("payWay", b.payWay);
        o.addProperty("orderId", b.visitUid);
        o.addProperty("visitNo", b.visitNo);
        o.addProperty("visitUid", b.visitUid);
        o.addProperty("regPointId", b.regPointId);
        o.addProperty("patientIndexNo", p.patientId);
        o.addProperty("operDate", OPER_DATE.format(Instant.ofEpochMilli(b.operTime).atZone(LegacyApi.ZONE)));
        if ("2".equals(b.state) && !"6".equals(b.payWay)) {
            o.addProperty("invoiceType", b.invoiceNo == null || b.invoiceNo.isEmpty() ? "0" : "1");
            o.addProperty("invoiceNo", b.invoiceNo == null ? "" : b.invoiceNo);
        }
        return o;
    }

    /** The unpaid booking of the card's patient for this point and number. */
    private Booking unpaid(Store.Patient p, String regPointId, String seeNo) throws HospitalServer.Refusal {
        Booking found = null;
        for (Booking b : data().bookings) {
            if (b.patientId.equals(p.patientId) && b.visitNo.equals(seeNo) && schemaOf(b.regPointId).equals(schemaOf(regPointId))
                    && (found == null || b.operTime >= found.operTime)) {
                found = b;
            }
        }
        if (found == null) {
            throw new HospitalServer.Refusal(NOT_FOUND, "未找到该预约");
        }
        if (!"1".equals(found.state)) {
            throw new HospitalServer.Refusal(NOT_PAYABLE, "该预约无需支付");
        }
        return found;
    }

    /** One of the account's bookings, by its visit, for the card given. */
    private Booking booking(Store.User u, String cardId, String visitUid) throws HospitalServer.Refusal {
        Store.Patient p = card(u, cardId);
        for (Booking b : data().bookings) {
            if (b.visitUid.equals(visitUid) && b.patientId.equals(p.patientId)) {
                return b;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该预约");
    }

    private long regTime(Booking b) {
        if (b.onSite != null) {
            return at(b.onSite.day, b.onSite.clock);
        }
        Schema s = schema(b.regPointId);
        if (s.segments != null) {
            return at(s.day, segment(s, b.timesCode).start);
        }
        return at(s.day, s.start) + (point(b.regPointId) - 1) * s.interval * 60000L;
    }

    private String visitTime(Booking b) {
        if (b.onSite != null) {
            return b.onSite.clock;
        }
        Schema s = schema(b.regPointId);
        if (s.segments != null) {
            return segment(s, b.timesCode).name;
        }
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        long start = regTime(b);
        return hm.format(Instant.ofEpochMilli(start).atZone(LegacyApi.ZONE))
                + "-" + hm.format(Instant.ofEpochMilli(start + s.interval * 60000L).atZone(LegacyApi.ZONE));
    }

    private String fee(Booking b) {
        return b.onSite != null ? b.onSite.regFee : schema(b.regPointId).regFee;
    }

    private String deptId(Booking b) {
        return b.onSite != null ? b.onSite.deptId : schema(b.regPointId).deptId;
    }

    private String deptName(Booking b) {
        return dept(deptId(b)).name;
    }

    // ---- prescriptions ----

    /** The unpaid prescription of the card's patient; the amount asked, when sent, must be what is owed. */
    private Prescription unpaidPrescription(Store.Patient p, String id, String payCost) throws HospitalServer.Refusal {
        for (Prescription rx : data().prescriptions) {
            if (rx.id.equals(id) && rx.patientId.equals(p.patientId)) {
                if (rx.paid != null) {
                    throw new HospitalServer.Refusal(NOT_PAYABLE, "该处方已缴费");
                }
                if (!payCost.isEmpty() && (!payCost.matches("\\d+(\\.\\d+)?") || new BigDecimal(payCost).compareTo(total(rx)) != 0)) {
                    throw new HospitalServer.Refusal(BAD_AMOUNT, "缴费金额与处方金额不符");
                }
                return rx;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该处方");
    }

    private void paid(Prescription rx, String payWay) {
        rx.paid = new Paid();
        rx.paid.time = System.currentTimeMillis();
        rx.paid.payWay = payWay;
        rx.paid.invoiceNo = "";
        rx.paid.pubCost = "0.00";
    }

    static BigDecimal total(Prescription rx) {
        BigDecimal total = BigDecimal.ZERO;
        for (Item i : rx.items) {
            total = total.add(new BigDecimal(i.unitPrice).multiply(new BigDecimal(i.count)));
        }
        return total;
    }

    // ---- look-ups ----

    /** The account's patient whose hospital card this is. */
    private static Store.Patient card(Store.User u, String cardId) throws HospitalServer.Refusal {
        for (Store.Patient p : u.patients) {
            if (p.cardId.equals(cardId)) {
                return p;
            }
        }
        throw new HospitalServer.Refusal(LegacyApi.NO_CARD, "未找到该就诊卡");
    }

    private static Store.Patient mine(Store.User u, String patientId) {
        for (Store.Patient p : u.patients) {
            if (p.patientId.equals(patientId)) {
                return p;
            }
        }
        return null;
    }

    /** The schema of a point (<schemaId>_<n>) or a schema id. */
    Schema schema(String id) {
        for (Schema s : data().schemas) {
            if (s.id.equals(schemaOf(id))) {
                return s;
            }
        }
        return null;
    }

    private static String schemaOf(String pointId) {
        int cut = pointId.indexOf('_');
        return cut < 0 ? pointId : pointId.substring(0, cut);
    }

    private static int point(String pointId) {
        return Integer.parseInt(pointId.substring(pointId.indexOf('_') + 1));
    }

    private static Segment segment(Schema s, String timesCode) {
        for (Segment g : s.segments) {
            if (g.timesCode.equals(timesCode)) {
                return g;
            }
        }
        return s.segments.get(0);
    }

    Dept dept(String id) {
        for (Dept d : data().depts) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    Doctor doctor(String id) {
        for (Doctor d : data().doctors) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    // ---- third-party pay orders ----

    /**
     * The pay parameters of an order: an Alipay order string (payWay 1, unsigned: no merchant key
     * here) or WeChat pay parameters (payWay 2, WxPayParamsModel's keys).
     */
    private static Object payParams(String payWay, String orderId, BigDecimal amount, String subject) throws HospitalServer.Refusal {
        String tradeNo = orderId + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        if ("1".equals(payWay)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.addProperty("total_amount", money(amount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            return "biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        }
        if ("2".equals(payWay)) {
            JsonObject o = new JsonObject();
            o.addProperty("appid", "YOUR_WECHAT_APP_ID");
            o.addProperty("partnerid", "1900000109");
            o.addProperty("prepayid", "wx" + tradeNo.replace("-", ""));
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sign", LegacyApi.md5(tradeNo + money(amount)).toUpperCase());
            return o;
        }
        throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "不支持的支付方式");
    }

    /** Epoch ms of (today + day) at clock (HH:mm), in the hospital's zone. */
    static long at(int day, String clock) {
        return LocalDate.now(LegacyApi.ZONE).plusDays(day).atTime(LocalTime.parse(clock)).atZone(LegacyApi.ZONE).toInstant().toEpochMilli();
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
