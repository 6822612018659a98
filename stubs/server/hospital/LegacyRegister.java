/* Server stand-in (test code): the calls of the older booking, extra number, booking records, prescription payment and payment records screens, and the payment screen they open, added to LegacyApi's routes.
 *  - Register/* schedules (GetRegNotice(Doctors), GetRegDepartmentByCollentionDocotrIdHospitalId, QueryRegisiterWayList, GetNotices, QueryDoctorList,
 *    SearchDocList, QueryEntityItemList, QueryDeptScheduleDateForWX, QueryOneDayScheduleList,
 *    QueryOneDayRegPointList, CanReservation, QueryRegDeptSchedule, QueryDeptRegPointNew and the
 *    older flow's QueryExpertDeptSchedule, QueryOneDayDoctorList, QueryDoctorSchedule,
 *    queryDocRegPoint, QueryDocRegPointBySchemaID), Expert/QueryDoctorTimeBaseList: each answer
 *    carries the keys of every caller's form at once. Doctor schemas have points <schemaId>_<n>, one
 *    patient each; ordinary schemas have time segments with a capacity. Departments and doctors
 *    given by id alone are the clinical part's (clinical.json, whose Expert/GetExpertInfo serves
 *    their profiles).
 *  - Booking: OccupyRegPoint (37: the point is held by another booking; 38: the patient holds this
 *    schedule already), AddRegApply (into the plus-number applications LegacyUser lists), GetRegRealFee, QueryAppoitment(Receipt)Info/List,
 *    QueryOtherAppoitmentList (made at the window), CancelReg, WithdrawReg (refund to the card).
 *    States: 1 unpaid, 2 paid, 3 cancelled, 4 refunded.
 *  - Prescriptions: ClinicPay/QueryClinicPayItemList, queryPrescriptionItemList, SubmitClinicPay,
 *    Insurance/QuerySIRecipeState, SITrialFee (the insured part), Common/QueryMedInsuranceTips;
 *    payment records ClinicPay/GetInvoiceListNew (one invoice a paid prescription) and the
 *    electronic invoices ApplicationEinvoice / GetEinvoice of paid bookings, prescriptions and
 *    consultations (LegacyCloud's), each a page of this server's.
 *  - Payment: Register/ and ClinicPay/PayWithHospitalCard take the fee from the card (LegacyApi
 *    charge, refused when short); GetRegPayParams / GetClinicPayParams only issue an Alipay order
 *    string or WeChat pay parameters: Alipay and WeChat tell this server nothing, so the order stays
 *    unpaid.
 * Seeded from hospital/register.json, kept until the store is reset (LegacyApi.seeded); the other
 * parts read and add to the same lists through data(api). People and cards are the Store's. */
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
    /** The date is not open for booking (CanReservation), or no extra number can be asked for. */
    static final int NOT_OPEN = 15006;
    /** SITrialFee for a patient without insurance. */
    static final int NOT_INSURED = 15007;
    /** The stand-in's page of an issued electronic invoice. */
    static final String EINVOICE = "/einvoice";
    /** The pathology notice PDF's path (OrderNoticeActivity's URL on this server) and the materials mailing page. */
    static final String PATHOLOGY_NOTICE = "/S3/NoticeForPathology/NoticeForPathology.pdf";
    static final String MAILING = "/mailing";
    private static final DateTimeFormatter FEE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The pathology consultation's department: its bookings get the materials mailing page. */
    static final String PATHOLOGY = "51C1";
    /** Bookings open this many days ahead. */
    static final int BOOKING_DAYS = 7;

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

    /** The departments and doctors of the clinical part's seed: the same hospital's, given there once. */
    static final class Clinical {
        List<Dept> depts = new ArrayList<>();
        List<Expert> experts = new ArrayList<>();
    }

    static final class Expert {
        String id, deptId, name, title, speciality, intro;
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
        /** A registration made at the hospital's window (the other list). */
        boolean onSite;
    }

    static final class Prescription {
        String id, visitUid, patientId, deptName, docName, clock, cloudClinicFlag;
        int day;
        List<Item> items = new ArrayList<>();
        /** null while unpaid. */
        Paid paid;
        /** Stored by this server: the insurance settlement, while unpaid. */
        Trial trial;
    }

    static final class Item {
        String orderItemId, orderItemName, specification, unit, unitPrice, count, orderType, execDeptName;
    }

    /** The insurance settlement tried for an unpaid prescription (SITrialFee). */
    static final class Trial {
        String pubCost, extOrderNo;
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
        Seed s = seed(api);
        Runnable join = JOINS.get(api);
        if (join != null) {
            join.run();
        }
        return s;
    }

    /** Parts whose records join this area's as soon as its state is made (the consultation's prescriptions). */
    private static final Map<LegacyApi, Runnable> JOINS = new ConcurrentHashMap<>();

    static void joinOnData(LegacyApi api, Runnable join) {
        JOINS.put(api, join);
    }

    /** The state without the records other parts join to it (for the part that joins them). */
    static Seed seed(LegacyApi api) {
        return api.seeded(KEY, () -> {
            Seed s = LegacyApi.read(DATA, Seed.class);
            Clinical clinical = LegacyApi.read(LegacyClinical.DATA, Clinical.class);
            for (Dept d : s.depts) {
                for (Dept c : clinical.depts) {
                    if (c.id.equals(d.id)) {
                        d.name = c.name;
                        d.profile = c.profile;
                    }
                }
            }
            for (Doctor d : s.doctors) {
                for (Expert e : clinical.experts) {
                    if (e.id.equals(d.id)) {
                        d.name = e.name;
                        d.deptId = e.deptId;
                        d.title = e.title;
                        d.specialty = e.speciality;
                        d.intro = e.intro;
                    }
                }
            }
            long now = System.currentTimeMillis();
            for (Booking b : s.bookings) {
                b.operTime = now - b.minutesAgo * 60000L;
                b.payTime = "2".equals(b.state) || "4".equals(b.state) ? b.operTime + 60000L : 0;
            }
            for (Prescription p : s.prescriptions) {
                if (p.paid != null) {
                    p.paid.time = LegacyApi.at(p.paid.day, p.paid.clock);
                }
            }
            return s;
        });
    }

    private void routes() {
        // ---- departments, doctors and schedules (the booking screens of both generations) ----
        api.endpoint("/Register/GetRegNotice", r -> {
            api.checkAppSig(r);
            return data().regNotice;
        });

        api.endpoint("/Register/GetRegNoticeDoctors", r -> {
            Store.User u = api.anyUser(r);
            JsonArray doctors = new JsonArray();
            List<String> seen = new ArrayList<>();
            List<Booking> mine = new ArrayList<>();
            for (Booking b : data().bookings) {
                if (mine(u, b.patientId) != null && !b.onSite) {
                    mine.add(b);
                }
            }
            mine.sort(Comparator.comparingLong((Booking b) -> b.operTime).reversed());
            for (Booking b : mine) {
                Doctor d = doctor(schema(b.regPointId).docId);
                if (d != null && !seen.contains(d.id)) {
                    seen.add(d.id);
                    doctors.add(doctorJson(d));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("notice", data().regNotice);
            o.add("doctorList", doctors);
            return o;
        });

        // the department of a favourite doctor: records with the status keys, as HttpExecutor
        // takes a list
        api.endpoint("/Register/GetRegDepartmentByCollentionDocotrIdHospitalId", r -> {
            api.user(r);
            JsonArray depts = new JsonArray();
            Doctor d = doctor(r.param("doctorId"));
            if (d != null) {
                JsonObject o = new JsonObject();
                o.addProperty("Rid", d.deptId);
                o.addProperty("Name", dept(d.deptId).name);
                o.addProperty("IsAllowRegistered", "1");
                o.addProperty("HospitalCode", r.param("hospitalId"));
                depts.add(LegacyRootA.withStatus(o));
            }
            return new LegacyApi.Whole(depts);
        });

        api.endpoint("/Register/QueryRegisiterWayList", r -> {
            api.checkAppSig(r);
            JsonArray depts = new JsonArray();
            for (Dept d : data().depts) {
                JsonObject o = new JsonObject();
                o.addProperty("id", d.id);
                o.addProperty("name", d.name);
                o.addProperty("isBold", d.isBold);
                o.addProperty("profile", d.profile);
                o.addProperty("normalNoticeFlag", d.normalNoticeFlag == null ? "0" : d.normalNoticeFlag);
                o.addProperty("normalNoticeText", d.normalNoticeText == null ? "" : d.normalNoticeText);
                depts.add(o);
            }
            JsonArray entities = new JsonArray();
            for (String e : data().entities) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e);
                entities.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("dept", depts);
            o.add("entity", entities);
            return o;
        });

        api.endpoint("/Register/GetNotices", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("authInfoForPathology", data().pathologyAuth);
            o.addProperty("noticeForPathology", data().pathologyNotice);
            return o;
        });

        api.endpoint("/Register/QueryDoctorList", r -> {
            api.checkAppSig(r);
            return doctors(d -> d.deptId.equals(r.str("depId")));
        });
        api.endpoint("/Register/SearchDocList", r -> {
            api.checkAppSig(r);
            return doctors(d -> !r.str("name").isEmpty() && d.name.contains(r.str("name")));
        });
        api.endpoint("/Register/QueryEntityItemList", r -> {
            api.checkAppSig(r);
            return doctors(d -> d.entities.contains(r.str("entityName")));
        });

        api.endpoint("/Register/QueryDeptScheduleDateForWX", r -> {
            api.checkAppSig(r);
            java.util.TreeSet<String> dates = new java.util.TreeSet<>();
            for (Schema s : upcoming(r.str("depId"))) {
                dates.add(LocalDate.now(LegacyApi.ZONE).plusDays(s.day).toString());
            }
            JsonArray list = new JsonArray();
            dates.forEach(list::add);
            return list;
        });

        api.endpoint("/Register/QueryOneDayScheduleList", r -> {
            api.checkAppSig(r);
            int day = day(r.str("date"));
            JsonArray doctors = new JsonArray();
            JsonObject ordinary = null;
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.day != day) {
                    continue;
                }
                if (s.segments != null) {
                    ordinary = deptSchedule(s);
                } else {
                    Doctor d = doctor(s.docId);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", d.id);
                    o.addProperty("deptId", s.deptId);
                    o.addProperty("is4Online", "1");
                    o.addProperty("imageUrl", "");
                    o.addProperty("name", d.name);
                    o.addProperty("regLevel", s.regLevel);
                    o.addProperty("specialty", d.specialty);
                    o.addProperty("regFee", s.regFee);
                    o.addProperty("regRemainder", String.valueOf(remainder(s)));
                    o.addProperty("scheduleHint", "");
                    o.addProperty("tk", "0");
                    o.addProperty("isAddRegPoint", s.isAddRegPoint);
                    o.addProperty("noonCode", s.noonCode);
                    doctors.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("doctSchedule", doctors);
            o.add("deptSchedule", ordinary);
            return o;
        });

        api.endpoint("/Expert/QueryDoctorTimeBaseList", r -> {
            api.checkAppSig(r);
            Doctor d = doctor(r.str("doctorId"));
            if (d == null) {
                throw new HospitalServer.Refusal(NOT_FOUND, "未找到该医生");
            }
            java.util.TreeSet<Integer> days = new java.util.TreeSet<>();
            for (Schema s : upcoming(d.deptId)) {
                if (d.id.equals(s.docId)) {
                    days.add(s.day);
                }
            }
            JsonArray dates = new JsonArray();
            days.forEach(day -> dates.add(String.valueOf(LegacyApi.at(day, "00:00"))));
            JsonObject o = new JsonObject();
            o.add("scheduleDateList", dates);
            o.addProperty("imageUrl", "");
            o.addProperty("deptName", dept(d.deptId).name);
            o.addProperty("doctorName", d.name);
            o.addProperty("speciality", d.specialty);
            o.addProperty("doctorId", d.id);
            return o;
        });

        api.endpoint("/Register/QueryOneDayRegPointList", r -> {
            api.checkAppSig(r);
            int day = day(r.str("date"));
            JsonArray groups = new JsonArray();
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.day == day && r.str("docId").equals(s.docId)) {
                    JsonObject g = new JsonObject();
                    g.addProperty("isAddRegPoint", s.isAddRegPoint);
                    g.addProperty("schemaId", s.id);
                    g.addProperty("regLevel", s.regLevel);
                    g.addProperty("stopFlag", "0");
                    g.add("regPointList", points(s));
                    groups.add(g);
                }
            }
            return groups;
        });

        api.endpoint("/Register/CanReservation", r -> {
            int day = day(r.str("date"));
            if (day < 0) {
                throw new HospitalServer.Refusal(NOT_OPEN, "该日期已过，请选择其他日期");
            }
            if (day > BOOKING_DAYS) {
                throw new HospitalServer.Refusal(NOT_OPEN, "号源尚未开放，可预约" + BOOKING_DAYS + "天内的号");
            }
            return "可预约";
        });

        api.endpoint("/Register/QueryRegDeptSchedule", r -> {
            api.checkAppSig(r);
            JsonArray list = new JsonArray();
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.segments != null) {
                    list.add(deptSchedule(s));
                }
            }
            return list;
        });

        api.endpoint("/Register/QueryDeptRegPointNew", r -> {
            api.checkAppSig(r);
            int day = day(r.str("date"));
            JsonArray list = new JsonArray();
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.day == day && s.segments != null) {
                    for (Segment g : s.segments) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", s.id + "_" + g.timesCode);
                        o.addProperty("name", g.name);
                        o.addProperty("remainder", String.valueOf(remainder(s, g)));
                        o.addProperty("timestemp", g.name);
                        o.addProperty("timesCode", g.timesCode);
                        o.addProperty("schemaId", s.id);
                        list.add(o);
                    }
                }
            }
            return list;
        });

        // the older flow's (register.appointment) forms of the same schedules
        api.endpoint("/Register/QueryExpertDeptSchedule", r -> {
            api.checkAppSig(r);
            java.util.TreeMap<Integer, Integer> days = new java.util.TreeMap<>();
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.segments == null) {
                    days.merge(s.day, remainder(s), Integer::sum);
                }
            }
            JsonArray list = new JsonArray();
            days.forEach((day, left) -> {
                JsonObject o = new JsonObject();
                o.addProperty("date", String.valueOf(LegacyApi.at(day, "00:00")));
                o.addProperty("regRemainder", String.valueOf(left));
                o.addProperty("scheduleHint", "");
                list.add(o);
            });
            return list;
        });

        api.endpoint("/Register/QueryOneDayDoctorList", r -> {
            api.checkAppSig(r);
            int day = day(r.str("date"));
            JsonArray list = new JsonArray();
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.day == day && s.segments == null) {
                    Doctor d = doctor(s.docId);
                    JsonObject o = doctorJson(d);
                    o.addProperty("clinicRoom", dept(s.deptId).room);
                    o.addProperty("regPointId", s.id);
                    o.addProperty("regFee", s.regFee);
                    o.addProperty("regLevelName", s.regLevel);
                    o.addProperty("levelName", s.regLevel);
                    o.addProperty("regRemainder", String.valueOf(remainder(s)));
                    o.addProperty("noonCode", s.noonCode);
                    o.addProperty("isAddRegPoint", s.isAddRegPoint);
                    list.add(o);
                }
            }
            return list;
        });

        api.endpoint("/Register/QueryDoctorSchedule", r -> {
            api.checkAppSig(r);
            JsonArray list = new JsonArray();
            for (Schema s : upcoming(r.str("depId"))) {
                if (r.str("docId").equals(s.docId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.id);
                    o.addProperty("date", String.valueOf(LegacyApi.at(s.day, "00:00")));
                    o.addProperty("noonCode", s.noonCode);
                    o.addProperty("regFee", s.regFee);
                    o.addProperty("regLevel", s.regLevel);
                    o.addProperty("regRemainder", String.valueOf(remainder(s)));
                    o.addProperty("isAddRegPoint", s.isAddRegPoint);
                    o.addProperty("stopFlag", "0");
                    list.add(o);
                }
            }
            return list;
        });

        api.endpoint("/Register/queryDocRegPoint", r -> {
            api.checkAppSig(r);
            int day = day(r.str("date"));
            JsonArray list = new JsonArray();
            for (Schema s : upcoming(r.str("depId"))) {
                if (s.day == day && r.str("docId").equals(s.docId)) {
                    list.addAll(points(s));
                }
            }
            return list;
        });
        api.endpoint("/Register/QueryDocRegPointBySchemaID", r -> {
            api.checkAppSig(r);
            Schema s = schema(r.str("schemaId"));
            if (s == null || s.segments != null) {
                throw new HospitalServer.Refusal(NOT_FOUND, "未找到该排班");
            }
            return points(s);
        });

        // ---- booking ----
        api.endpoint("/Register/OccupyRegPoint", r -> {
            Store.User u = api.anyUser(r);
            Store.Patient p = card(u, r.param("cardId"));
            Schema s = schema(r.str("regPointId"));
            if (s == null || s.day < 0 || s.day > BOOKING_DAYS || !s.deptId.equals(r.str("deptId"))) {
                throw new HospitalServer.Refusal(NOT_FOUND, "该号源不存在或已停诊");
            }
            for (Booking b : data().bookings) {
                if (active(b) && b.patientId.equals(p.patientId) && schemaOf(b.regPointId).equals(s.id)) {
                    throw new HospitalServer.Refusal(BOOKED, "您已预约该医生本次出诊，请勿重复预约，可在预约挂号记录中查看");
                }
            }
            Booking b = new Booking();
            if (s.segments != null) {
                Segment g = segment(s, r.str("timesCode"));
                if (remainder(s, g) <= 0) {
                    throw new HospitalServer.Refusal(TAKEN, "该时段的号已约满，请选择其他时段");
                }
                int next = 0;
                for (Booking other : data().bookings) {
                    if (schemaOf(other.regPointId).equals(s.id)) {
                        next = Math.max(next, Integer.parseInt(other.visitNo));
                    }
                }
                b.regPointId = s.id;
                b.timesCode = g.timesCode;
                b.visitNo = String.valueOf(next + 1);
            } else {
                String point = r.str("regPointId");
                if (point.indexOf('_') < 0 || point(point) < 1 || point(point) > s.slots) {
                    throw new HospitalServer.Refusal(NOT_FOUND, "该号源不存在或已停诊");
                }
                if (taken(point)) {
                    throw new HospitalServer.Refusal(TAKEN, "该号源已被他人预约，请选择其他时段");
                }
                b.regPointId = point;
                b.visitNo = String.valueOf(point(point));
            }
            b.visitUid = "V" + System.nanoTime();
            b.patientId = p.patientId;
            b.state = "1";
            b.payWay = "-1";
            b.operTime = System.currentTimeMillis();
            data().bookings.add(b);
            return b.visitNo;
        });

        api.endpoint("/Register/AddRegApply", r -> {
            Schema s = schema(r.str("schemaId"));
            if (s == null || !"1".equals(s.isAddRegPoint) || remainder(s) > 0) {
                throw new HospitalServer.Refusal(NOT_OPEN, "该排班不能申请加号");
            }
            Store.Patient p = anyPatient(r.str("patientId"));
            List<JsonObject> applies = LegacyUser.addRegApplies(api);
            for (JsonObject a : applies) {
                if (a.get("patientId").getAsString().equals(p.patientId) && a.get("schemaId").getAsString().equals(s.id)) {
                    throw new HospitalServer.Refusal(BOOKED, "您已申请过该医生本次出诊的加号");
                }
            }
            Doctor d = doctor(s.docId);
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now(LegacyApi.ZONE);
            JsonObject a = new JsonObject();
            a.addProperty("id", "JH" + System.nanoTime() % 100000000L);
            a.addProperty("patientId", p.patientId);
            a.addProperty("doctCode", d.id);
            a.addProperty("doctName", d.name);
            a.addProperty("deptCode", s.deptId);
            a.addProperty("deptName", dept(s.deptId).name);
            a.addProperty("applyDay", 0);
            a.addProperty("applyClock", now.format(DateTimeFormatter.ofPattern("HH:mm")));
            a.addProperty("status", "待审批");
            a.addProperty("schemaId", s.id);
            applies.add(a);
            return data().addPointNotice;
        });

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
            Booking b = booking(api.anyUser(r), r.param("cardId"), r.str("visitUid"));
            if (!"1".equals(b.state)) {
                throw new HospitalServer.Refusal(NOT_CANCELLABLE, "该预约不能取消");
            }
            b.state = "3";
            return null;
        });

        api.endpoint("/Register/WithdrawReg", r -> {
            Store.User u = api.anyUser(r);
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

        // ---- prescriptions: the unpaid ones, their items, the insurance settlement and the payment ----
        api.endpoint("/ClinicPay/QueryClinicPayItemList", r -> {
            Store.Patient p = card(api.user(r), r.param("cardId"));
            JsonArray list = new JsonArray();
            for (Prescription rx : data().prescriptions) {
                if (rx.patientId.equals(p.patientId) && rx.paid == null
                        && (r.param("visitUid") == null || r.str("visitUid").equals(rx.visitUid))) {
                    list.add(prescriptionJson(rx));
                }
            }
            return list;
        });

        api.endpoint("/ClinicPay/queryPrescriptionItemList", r -> {
            Prescription rx = prescription(LegacyApi.patient(api.user(r), r.param("cardId")), r.str("prescriptionId"));
            JsonArray list = new JsonArray();
            for (Item i : rx.items) {
                JsonObject o = new JsonObject();
                o.addProperty("orderItemId", i.orderItemId);
                o.addProperty("orderItemName", i.orderItemName);
                o.addProperty("orderType", i.orderType);
                o.addProperty("execDeptName", i.execDeptName);
                o.addProperty("unit", i.unit);
                o.addProperty("unitPrice", i.unitPrice);
                o.addProperty("count", i.count);
                o.addProperty("specification", i.specification);
                o.addProperty("totalCost", LegacyApi.money(new BigDecimal(i.unitPrice).multiply(new BigDecimal(i.count))));
                list.add(o);
            }
            return list;
        });

        api.endpoint("/Insurance/QuerySIRecipeState", r -> {
            Store.User u = api.appUser(r);
            Prescription rx = null;
            for (Store.Patient p : u.patients) {
                for (Prescription each : data().prescriptions) {
                    if (each.id.equals(r.str("recipeNo")) && each.patientId.equals(p.patientId)) {
                        rx = each;
                    }
                }
            }
            if (rx == null) {
                throw new HospitalServer.Refusal(NOT_FOUND, "未找到该处方");
            }
            JsonObject o = new JsonObject();
            o.addProperty("isPay", rx.paid == null ? "1" : "0");
            o.addProperty("isPayMsg", rx.paid == null ? "" : "该处方已缴费");
            o.addProperty("patienttype", insured(LegacyApi.patient(u, rx.patientId)) ? "2" : "1");
            o.addProperty("state", rx.trial == null ? "0" : "1");
            o.addProperty("totCost", LegacyApi.money(total(rx)));
            o.addProperty("pubCost", rx.trial == null ? "0.00" : rx.trial.pubCost);
            o.addProperty("payCost", LegacyApi.money(owed(rx)));
            o.addProperty("extOrderNo", rx.trial == null ? "" : rx.trial.extOrderNo);
            o.addProperty("illType", "");
            o.addProperty("message", "");
            return o;
        });

        api.endpoint("/Common/QueryMedInsuranceTips", r -> "2".equals(r.param("patienttypeid")) ? data().insuranceTips : "");

        api.endpoint("/Insurance/SITrialFee", r -> {
            Store.User u = api.appUser(r);
            Prescription rx = null;
            for (Store.Patient p : u.patients) {
                for (Prescription each : data().prescriptions) {
                    if (each.id.equals(r.str("RecipeNo")) && each.patientId.equals(p.patientId) && each.paid == null) {
                        rx = each;
                    }
                }
            }
            if (rx == null) {
                throw new HospitalServer.Refusal(NOT_FOUND, "未找到待缴费的处方");
            }
            if (!insured(LegacyApi.patient(u, rx.patientId))) {
                throw new HospitalServer.Refusal(NOT_INSURED, "该就诊人不是医保患者，请选择自费结算");
            }
            BigDecimal total = total(rx);
            BigDecimal pub = total.multiply(new BigDecimal("201".equals(r.str("PactCode")) ? "0.9"
                    : "4".equals(r.str("PactCode")) ? "0.8" : "0.7")).setScale(2, RoundingMode.HALF_UP);
            rx.trial = new Trial();
            rx.trial.pubCost = LegacyApi.money(pub);
            rx.trial.extOrderNo = "SI" + rx.id;
            JsonObject o = new JsonObject();
            o.addProperty("totCost", LegacyApi.money(total));
            o.addProperty("pubCost", LegacyApi.money(pub));
            o.addProperty("payCost", LegacyApi.money(total.subtract(pub)));
            o.addProperty("extOrderNo", rx.trial.extOrderNo);
            o.addProperty("id", rx.trial.extOrderNo);
            o.addProperty("name", LegacyApi.patient(u, rx.patientId).patientName);
            return o;
        });

        api.endpoint("/ClinicPay/SubmitClinicPay", r -> {
            Store.Patient p = card(api.user(r), r.param("cardNoId"));
            return unpaidPrescription(p, r.str("orderGroupId"), "").id;
        });

        api.endpoint("/ClinicPay/PayWithHospitalCard", r -> {
            Store.Patient p = card(api.user(r), r.param("cardId"));
            Prescription rx = unpaidPrescription(p, r.str("prescriptionId"), r.str("payCost"));
            api.charge(p.cardId, "门诊缴费", owed(rx));
            paid(rx, "0");
            return rx.visitUid;
        });

        api.endpoint("/ClinicPay/GetClinicPayParams", r -> {
            Store.Patient p = card(api.user(r), r.param("cardId"));
            Prescription rx = unpaidPrescription(p, r.str("prescriptionId"), r.str("payCost"));
            return payParams(r.str("payWay"), rx.id, owed(rx), "门诊缴费-" + rx.deptName);
        });

        // ---- payment records (one invoice a paid prescription) and electronic invoices ----
        api.endpoint("/ClinicPay/GetInvoiceListNew", r -> {
            api.checkAppSig(r);
            List<Prescription> paid = new ArrayList<>();
            for (Prescription rx : data().prescriptions) {
                if (rx.paid != null && rx.patientId.equals(r.str("patientId"))) {
                    paid.add(rx);
                }
            }
            paid.sort(Comparator.comparingLong((Prescription rx) -> rx.paid.time).reversed());
            int size = Math.max(1, Integer.parseInt(r.param("pageSize") == null ? "10" : r.str("pageSize")));
            int page = Math.max(1, Integer.parseInt(r.param("page") == null ? "1" : r.str("page")));
            JsonArray list = new JsonArray();
            for (Prescription rx : paid.subList(Math.min(paid.size(), (page - 1) * size), Math.min(paid.size(), page * size))) {
                Store.Patient p = anyPatient(rx.patientId);
                BigDecimal pub = new BigDecimal(rx.paid.pubCost);
                JsonObject item = new JsonObject();
                item.addProperty("patientIndex", p.patientId);
                item.addProperty("visitUid", rx.visitUid);
                item.addProperty("prescriptionId", rx.id);
                item.addProperty("cardId", p.cardId);
                item.addProperty("totalFee", LegacyApi.money(total(rx)));
                item.addProperty("payTime", String.valueOf(rx.paid.time));
                item.addProperty("deptName", rx.deptName);
                item.addProperty("doctorName", rx.docName);
                item.addProperty("patientName", p.patientName);
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject o = new JsonObject();
                o.addProperty("feeDate", FEE_DATE.format(Instant.ofEpochMilli(rx.paid.time).atZone(LegacyApi.ZONE)));
                String invoiceNo = rx.paid.invoiceNo == null ? "" : rx.paid.invoiceNo;
                o.addProperty("invoiceNO", invoiceNo);
                o.addProperty("invoiceType", invoiceNo.isEmpty() ? "0" : "1");
                o.addProperty("totCost", LegacyApi.money(total(rx)));
                o.addProperty("pubCost", LegacyApi.money(pub));
                // total = pubCost (insurance) + ownCost (自付) + payCost (自费); the screen shows 自付 + 自费
                o.addProperty("ownCost", LegacyApi.money(total(rx).subtract(pub)));
                o.addProperty("payCost", "0.00");
                o.addProperty("clinicCode", rx.visitUid);
                o.add("clinicPayList", items);
                list.add(o);
            }
            return list;
        });

        api.endpoint("/ClinicPay/ApplicationEinvoice", r -> {
            String code = r.str("clinicCode");
            for (Booking b : data().bookings) {
                if (b.visitUid.equals(code) && "2".equals(b.state) && cardNoOf(b.patientId).equals(r.str("cardNo"))) {
                    amount(fee(b), r.str("amtCost"));
                    b.invoiceNo = issued(b.invoiceNo);
                    return b.invoiceNo;
                }
            }
            // a consultation's fee and its prescriptions share the visit's number: the amount tells them apart
            for (Map.Entry<LegacyCloud.Reg, String> g : LegacyCloud.paidConsultations(api).entrySet()) {
                if (g.getKey().visitUid.equals(code) && g.getValue().equals(r.str("amtCost")) && cardNoOf(g.getKey().patientId).equals(r.str("cardNo"))) {
                    g.getKey().invoiceType = "1";
                    g.getKey().invoiceNo = issued(g.getKey().invoiceNo);
                    return g.getKey().invoiceNo;
                }
            }
            for (Prescription rx : data().prescriptions) {
                if (rx.visitUid.equals(code) && rx.paid != null && cardNoOf(rx.patientId).equals(r.str("cardNo"))) {
                    amount(LegacyApi.money(total(rx)), r.str("amtCost"));
                    rx.paid.invoiceNo = issued(rx.paid.invoiceNo);
                    return rx.paid.invoiceNo;
                }
            }
            throw new HospitalServer.Refusal(NOT_FOUND, "未找到可开票的缴费记录");
        });

        api.endpoint("/ClinicPay/GetEinvoice", r -> {
            String bill = r.str("billNo");
            for (Booking b : data().bookings) {
                if (bill.equals(b.invoiceNo) && !bill.isEmpty() && cardNoOf(b.patientId).equals(r.str("cardNo"))) {
                    return server.url() + EINVOICE + "?billNo=" + bill;
                }
            }
            for (Prescription rx : data().prescriptions) {
                if (rx.paid != null && bill.equals(rx.paid.invoiceNo) && !bill.isEmpty() && cardNoOf(rx.patientId).equals(r.str("cardNo"))) {
                    return server.url() + EINVOICE + "?billNo=" + bill;
                }
            }
            for (LegacyCloud.Reg g : LegacyCloud.paidConsultations(api).keySet()) {
                if (bill.equals(g.invoiceNo) && !bill.isEmpty() && cardNoOf(g.patientId).equals(r.str("cardNo"))) {
                    return server.url() + EINVOICE + "?billNo=" + bill;
                }
            }
            throw new HospitalServer.Refusal(NOT_FOUND, "未找到该电子票据");
        });

        // the pathology consultation's booking notice (OrderNoticeActivity) and materials mailing page
        server.route(PATHOLOGY_NOTICE, exchange -> {
            byte[] pdf = Media.pdf("Pathology consultation: booking notice", List.of(
                    "Please post the pathology slides and reports within 7 days of booking.",
                    "Bring your ID card and hospital card on the day of the consultation."));
            LegacyApi.send(exchange, 200, "application/pdf", pdf);
        });
        server.route(MAILING, exchange -> page(exchange, "病理会诊资料邮寄", "请将病理切片及报告邮寄至病理科一楼会诊中心。"));

        server.route(EINVOICE, exchange -> {
            String bill = LegacyApi.parse(exchange.getRequestURI().getRawQuery()).getOrDefault("billNo", "");
            page(exchange, "医疗收费电子票据", "票据号码：" + bill.replaceAll("[^A-Za-z0-9]", ""));
        });
    }

    /** A plain page of the stand-in's own (electronic invoice, mailing). */
    private static void page(com.sun.net.httpserver.HttpExchange exchange, String title, String text) throws java.io.IOException {
        byte[] page = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        LegacyApi.send(exchange, 200, "text/html; charset=utf-8", page);
    }

    // ---- schedules ----

    /** A department's schemas from today on (the window the app books in and beyond it). */
    private List<Schema> upcoming(String deptId) {
        List<Schema> list = new ArrayList<>();
        for (Schema s : data().schemas) {
            if (s.deptId.equals(deptId) && s.day >= 0) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt((Schema s) -> s.day).thenComparing(s -> s.noonCode));
        return list;
    }

    /** Days from today of a date the app sends (epoch ms of any time that day). */
    private static int day(String ms) throws HospitalServer.Refusal {
        try {
            LocalDate date = Instant.ofEpochMilli(Long.parseLong(ms.trim())).atZone(LegacyApi.ZONE).toLocalDate();
            return (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(LegacyApi.ZONE), date);
        } catch (RuntimeException e) {
            throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "日期格式错误");
        }
    }

    private static boolean active(Booking b) {
        return "1".equals(b.state) || "2".equals(b.state);
    }

    private boolean taken(String pointId) {
        for (Booking b : data().bookings) {
            if (active(b) && b.regPointId.equals(pointId)) {
                return true;
            }
        }
        return false;
    }

    /** The points (doctor schema) or places (ordinary schema) still free. */
    private int remainder(Schema s) {
        int left = 0;
        if (s.segments != null) {
            for (Segment g : s.segments) {
                left += remainder(s, g);
            }
            return left;
        }
        for (int n = 1; n <= s.slots; n++) {
            left += taken(s.id + "_" + n) ? 0 : 1;
        }
        return left;
    }

    private int remainder(Schema s, Segment g) {
        int left = g.capacity;
        for (Booking b : data().bookings) {
            if (active(b) && b.regPointId.equals(s.id) && g.timesCode.equals(b.timesCode)) {
                left--;
            }
        }
        return left;
    }

    /** A doctor schema's points, in the keys of RegPointModel and RegPointDto. */
    private JsonArray points(Schema s) {
        JsonArray list = new JsonArray();
        for (int n = 1; n <= s.slots; n++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id + "_" + n);
            o.addProperty("regFee", s.regFee);
            o.addProperty("regRemainder", taken(s.id + "_" + n) ? "0" : "1");
            o.addProperty("startTime", String.valueOf(LegacyApi.at(s.day, s.start) + (n - 1) * s.interval * 60000L));
            o.addProperty("interval", String.valueOf(s.interval));
            o.addProperty("deptId", s.deptId);
            o.addProperty("deptName", dept(s.deptId).name);
            o.addProperty("noonCode", s.noonCode);
            o.addProperty("type", "0");
            list.add(o);
        }
        return list;
    }

    /** An ordinary schema in the keys of DeptScheduleModel, ComScheduleModel and RegDeptScheduleDto. */
    private JsonObject deptSchedule(Schema s) {
        Dept d = dept(s.deptId);
        LocalDate date = LocalDate.now(LegacyApi.ZONE).plusDays(s.day);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("date", String.valueOf(LegacyApi.at(s.day, "00:00")));
        o.addProperty("date2", date.toString());
        o.addProperty("name", d.name);
        o.addProperty("week", String.valueOf(date.getDayOfWeek().getValue()));
        o.addProperty("regRemainder", String.valueOf(remainder(s)));
        o.addProperty("regFee", s.regFee);
        o.addProperty("noonCode", s.noonCode);
        o.addProperty("scheduleHint", "");
        o.addProperty("is4Online", "1");
        o.addProperty("normalNoticeFlag", d.normalNoticeFlag == null ? "0" : d.normalNoticeFlag);
        o.addProperty("normalNoticeText", d.normalNoticeText == null ? "" : d.normalNoticeText);
        o.addProperty("clinickRoom", d.room);
        return o;
    }

    /** Doctors in the keys of SearchDocModel, EntityDocModel, RecommendDocModel and DocDto at once. */
    private JsonArray doctors(java.util.function.Predicate<Doctor> which) {
        JsonArray list = new JsonArray();
        for (Doctor d : data().doctors) {
            if (which.test(d)) {
                list.add(doctorJson(d));
            }
        }
        return list;
    }

    private JsonObject doctorJson(Doctor d) {
        Dept dept = dept(d.deptId);
        List<Schema> schemas = new ArrayList<>();
        for (Schema s : upcoming(d.deptId)) {
            if (d.id.equals(s.docId)) {
                schemas.add(s);
            }
        }
        int left = 0;
        JsonArray infos = new JsonArray();
        for (Schema s : schemas) {
            left += remainder(s);
            JsonObject i = new JsonObject();
            i.addProperty("regLevel", s.regLevel);
            i.addProperty("regRemainder", String.valueOf(remainder(s)));
            i.addProperty("regFee", s.regFee);
            infos.add(i);
        }
        Schema first = schemas.isEmpty() ? null : schemas.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("doctorId", d.id);
        o.addProperty("name", d.name);
        o.addProperty("doctorName", d.name);
        o.addProperty("specialty", d.specialty);
        o.addProperty("deptId", d.deptId);
        o.addProperty("deptName", dept.name);
        o.addProperty("title", d.title);
        o.addProperty("rankName", d.title);
        o.addProperty("imageUrl", "");
        o.addProperty("url", "");
        o.addProperty("intro", d.intro);
        o.addProperty("regRemainder", String.valueOf(left));
        o.addProperty("regFee", first == null ? "" : first.regFee);
        o.addProperty("regLevel", first == null ? "" : first.regLevel);
        o.addProperty("noonCode", first == null ? "" : first.noonCode);
        o.addProperty("regPointID", first == null ? "" : first.id);
        o.addProperty("isAddRegPoint", first == null ? "0" : first.isAddRegPoint);
        o.addProperty("scheduleHint", schemas.isEmpty() ? "暂无排班" : "");
        o.addProperty("is4Online", "1");
        o.addProperty("onlineState", "1");
        o.addProperty("tk", "0");
        o.addProperty("kt", "0");
        o.add("regInfos", infos);
        return o;
    }

    // ---- bookings ----

    private JsonArray bookingList(Store.User u, boolean onSite) {
        List<Booking> list = new ArrayList<>();
        for (Booking b : data().bookings) {
            if (b.onSite == onSite && mine(u, b.patientId) != null) {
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
        Schema s = schema(b.regPointId);
        Doctor d = doctor(s.docId);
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
        o.addProperty("noonCode", s.noonCode);
        o.addProperty("regFee", fee(b));
        o.addProperty("payTime", String.valueOf(b.payTime));
        o.addProperty("payWay", b.payWay);
        o.addProperty("orderId", b.visitUid);
        o.addProperty("visitNo", b.visitNo);
        o.addProperty("visitUid", b.visitUid);
        o.addProperty("regPointId", b.regPointId);
        o.addProperty("patientIndexNo", p.patientId);
        o.addProperty("operDate", operDate(b));
        o.addProperty("eMailUrl", PATHOLOGY.equals(s.deptId) ? server.url() + MAILING + "?visitUid=" + b.visitUid : "");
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
        Schema s = schema(b.regPointId);
        if (s.segments != null) {
            return LegacyApi.at(s.day, segment(s, b.timesCode).start);
        }
        return LegacyApi.at(s.day, s.start) + (point(b.regPointId) - 1) * s.interval * 60000L;
    }

    private String visitTime(Booking b) {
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
        return schema(b.regPointId).regFee;
    }

    private String deptId(Booking b) {
        return schema(b.regPointId).deptId;
    }

    private String deptName(Booking b) {
        return dept(deptId(b)).name;
    }

    // ---- prescriptions ----

    /** The unpaid prescription of the card's patient; the amount asked, when sent, must be what is owed (after insurance). */
    private Prescription unpaidPrescription(Store.Patient p, String id, String payCost) throws HospitalServer.Refusal {
        for (Prescription rx : data().prescriptions) {
            if (rx.id.equals(id) && rx.patientId.equals(p.patientId)) {
                if (rx.paid != null) {
                    throw new HospitalServer.Refusal(NOT_PAYABLE, "该处方已缴费");
                }
                if (!payCost.isEmpty() && (!payCost.matches("\\d+(\\.\\d+)?") || new BigDecimal(payCost).compareTo(owed(rx)) != 0)) {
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
        rx.paid.pubCost = rx.trial == null ? "0.00" : rx.trial.pubCost;
        rx.trial = null;
    }

    /** What the patient pays: the total, less the insurance part once settled. */
    static BigDecimal owed(Prescription rx) {
        return rx.trial == null ? total(rx) : total(rx).subtract(new BigDecimal(rx.trial.pubCost));
    }

    /** One of the patient's prescriptions, paid or not. */
    private Prescription prescription(Store.Patient p, String id) throws HospitalServer.Refusal {
        for (Prescription rx : data().prescriptions) {
            if (rx.id.equals(id) && rx.patientId.equals(p.patientId)) {
                return rx;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该处方");
    }

    /** A prescription in the keys of PrescriptionDto. */
    private static JsonObject prescriptionJson(Prescription rx) {
        JsonObject o = new JsonObject();
        o.addProperty("id", rx.id);
        o.addProperty("visitUid", rx.visitUid);
        o.addProperty("totalCost", LegacyApi.money(total(rx)));
        o.addProperty("orderDeptName", rx.deptName);
        o.addProperty("orderDocName", rx.docName);
        o.addProperty("orderDateTime", String.valueOf(LegacyApi.at(rx.day, rx.clock)));
        o.addProperty("cloudClinicFlag", rx.cloudClinicFlag == null ? "0" : rx.cloudClinicFlag);
        return o;
    }

    private static boolean insured(Store.Patient p) {
        return p.pactName != null && p.pactName.contains("医保");
    }

    /**
     * A patient of any account, for the calls that carry no user token (the invoice list signs
     * with the app's code, the electronic invoice calls not at all): the store's accounts are
     * U2024<n> from 1001 on (Store's seed and addUser).
     */
    private Store.Patient anyPatient(String patientId) throws HospitalServer.Refusal {
        for (int n = 1001; server.store().user("U2024" + n) != null; n++) {
            List<Store.Patient> found = server.store().patients("U2024" + n, patientId);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该就诊人");
    }

    private String cardNoOf(String patientId) throws HospitalServer.Refusal {
        return anyPatient(patientId).cardNo;
    }

    /** The amount an invoice is asked for must be what was paid. */
    private static void amount(String paid, String asked) throws HospitalServer.Refusal {
        if (!asked.matches("\\d+(\\.\\d+)?") || new BigDecimal(asked).compareTo(new BigDecimal(paid)) != 0) {
            throw new HospitalServer.Refusal(BAD_AMOUNT, "开票金额与缴费金额不符");
        }
    }

    /** The invoice's number: the one issued before, or a new one. */
    private static String issued(String number) {
        return number == null || number.isEmpty() ? "E" + (System.nanoTime() % 10000000000L) : number;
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

    /** When a booking was made, as its records write it (operDate: local time, no zone). */
    static String operDate(Booking b) {
        return OPER_DATE.format(Instant.ofEpochMilli(b.operTime).atZone(LegacyApi.ZONE));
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
            biz.addProperty("total_amount", LegacyApi.money(amount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // Besides the missing signature, the string also carries no app_id, timestamp or
            // sign_type, which Alipay's app pay requires among its common parameters, so the
            // Alipay SDK cannot complete a payment with it.
            return "biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        }
        if ("2".equals(payWay)) {
            JsonObject o = new JsonObject();
            o.addProperty("appid", "YOUR_WECHAT_APP_ID");
            o.addProperty("partnerid", "1900000109");
            // With WeChat's app pay, the prepayid is the one WeChat returns when the merchant
            // creates the order; here it is built locally from the trade number, so WeChat holds
            // no order under it.
            o.addProperty("prepayid", "wx" + tradeNo.replace("-", ""));
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat's app pay signs appid, partnerid, prepayid, package, noncestr and timestamp
            // together with the merchant's API key; this value is only an uppercase MD5 of the
            // trade number and amount, so WeChat would reject it.
            o.addProperty("sign", LegacyApi.md5(tradeNo + LegacyApi.money(amount)).toUpperCase());
            return o;
        }
        throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "不支持的支付方式");
    }
}
