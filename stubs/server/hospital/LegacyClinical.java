/* Server stand-in (test code): the calls of the older medicine reminder, medicine, report, visit guide, check-in, queue, surgery and doctor screens, added to LegacyApi's routes.
 *  - Pharmacy/*: reminder plans (AddPPRInfo, QueryPPRInfo, DeletePPRInfo) and the doses they give
 *    day by day (QueryPPRInfoForCalendar, AddPPRInfoStatus marks one taken); the drugs prescribed at
 *    the patient's visits and stays (QueryRegisterInfoListNew, QueryDrugDetialList, QueryPillListTOP)
 *    and the pharmacy windows of today's paid prescriptions (GetRecipeRemind).
 *  - PacsLisReport/QueryReportListNew, Register/GetPatient*PDFDetail: a patient's reports and the
 *    address of each one's PDF, served here (/PacsLisReport/Pdf/<id>.pdf); GetPasListFeeItemList.
 *  - Register/GetOutPatientGuideLines: one visit's registration, queue place, prescriptions, items
 *    and reports. Waiting/SelfQueueUpNew checks the patient's visits of today in (a place in
 *    LegacyRootA's queue); Waiting/GetWaitingInfo shows those places. Surgery/GetSurgeryProgress.
 *  - Expert/*: departments, experts and the account's favourites (LegacyRootA's favourites).
 * Screens' own calls sign sig = MD5(appCode + timeStamp), the service layer's MD5(token + timeStamp);
 * both are taken where both kinds of caller call. Seeded from hospital/clinical.json; patients and
 * visits are hospital.Store's. The state goes back to the seed whenever the store is reset. */
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers a set of hospital endpoints on LegacyApi and answers each one from a single shared
 * Seed, which seed() loads once per seeding through api.seeded under KEY. When it loads, each
 * plan's beginDay and endDay offsets become yyyy-MM-dd dates counted from today, so every other
 * method reads only beginTime and endTime. Most handlers first resolve the patient through
 * LegacyApi.patient for the calling account, then filter the seed lists or the store's visits
 * (newest first by seeTime) by patient or clinic number. Queue places and followed experts are
 * read and changed through LegacyRootA. Reminder doses are expanded on each call by doses(), which
 * crosses every day of a plan with its alertTime entries. PDF routes are chosen at startup from a
 * fresh read of the data file but look up the report by id in the current seed when served.
 */
final class LegacyClinical {

    static final String DATA = "hospital/clinical.json";
    private static final Object KEY = new Object();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");

    private static final class Seed {
        List<Prescription> prescriptions;
        List<Stay> stays;
        List<Plan> plans;
        List<Report> reports;
        List<JsonObject> examItems;
        List<JsonObject> surgeries;
        List<JsonObject> depts;
        List<JsonObject> experts;
        List<Room> rooms;
        JsonObject notices;
    }

    private static final class Prescription {
        String clinicNo;
        String recipeSeq;
        String totCost;
        boolean paid;
        String invoice;
        String pharmacy;
        String window;
        String number;
        String state;
        List<JsonObject> drugs = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
    }

    private static final class Stay {
        String registerId;
        String patientId;
        int inDay;
        Integer outDay;
        String deptName;
        List<JsonObject> drugs = new ArrayList<>();
    }

    /** A reminder plan as the app saves it; the seed gives its dates as beginDay/endDay. */
    private static final class Plan {
        String patientId;
        String pillCode;
        String pillName;
        String frequencyName;
        String beginTime;
        String endTime;
        Integer beginDay;
        Integer endDay;
        String alertTime;
        String notes;
        /** The doses taken, "yyyy-MM-dd HH:mm". */
        Set<String> taken = new HashSet<>();
    }

    private static final class Report {
        String id;
        String patientId;
        String name;
        String visitType;
        String checkType;
        String reportType;
        String deptName;
        int day;
        String clock;
        String state;
        String detailUrl;
        List<String> pdf;
    }

    private static final class Room {
        String deptCode;
        String room;
        int current;
    }

    private final HospitalServer server;
    private final LegacyApi api;

    private LegacyClinical(HospitalServer server, LegacyApi api) {
        this.server = server;
        this.api = api;
    }

    static void register(HospitalServer server, LegacyApi api) {
        LegacyClinical c = new LegacyClinical(server, api);
        c.reminders();
        c.medicines();
        c.reports();
        c.visits();
        c.doctors();
    }

    private synchronized Seed seed() {
        return api.seeded(KEY, () -> {
            Seed seed = LegacyApi.read(DATA, Seed.class);
            for (Plan p : seed.plans) {
                p.beginTime = day(p.beginDay);
                p.endTime = day(p.endDay);
                p.beginDay = p.endDay = null;
            }
            return seed;
        });
    }

    // ---- medicine reminders ----

    private void reminders() {
        api.endpoint("/Pharmacy/QueryPPRInfo", r -> {
            JsonArray list = new JsonArray();
            for (Plan p : plans(r)) {
                list.add(plan(p));
            }
            return list;
        });

        api.endpoint("/Pharmacy/QueryPPRInfoForCalendar", r -> {
            JsonArray list = new JsonArray();
            for (Plan p : plans(r)) {
                for (Map.Entry<LocalDateTime, String> dose : doses(p).entrySet()) {
                    JsonObject o = plan(p);
                    String time = dose.getKey().format(MINUTE);
                    o.addProperty("cDate", dose.getKey().format(DAY));
                    o.addProperty("subTime", dose.getKey().format(CLOCK));
                    o.addProperty("tAlertTime", dose.getValue());
                    o.addProperty("week", String.valueOf(dose.getKey().getDayOfWeek().getValue()));
                    o.addProperty("isTaken", p.taken.contains(time) ? "1" : "0");
                    list.add(o);
                }
            }
            return list;
        });

        api.endpoint("/Pharmacy/AddPPRInfo", r -> {
            Store.Patient patient = LegacyApi.patient(api.appUser(r), r.param("PatientId"));
            Plan p = new Plan();
            p.patientId = patient.patientId;
            p.pillName = r.str("PillName").trim();
            p.pillCode = r.str("PillCode").isEmpty() ? p.pillName : r.param("PillCode");
            p.frequencyName = r.str("FrequencyName");
            p.beginTime = r.str("BeginTime");
            p.endTime = r.str("EndTime");
            p.alertTime = r.str("AlertTime");
            p.notes = r.str("Notes");
            if (p.pillName.isEmpty()) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "请选择药品");
            }
            if (!p.alertTime.matches("[1-7](_[1-7])* ([01]?\\d|2[0-3]):[0-5]?\\d(,[1-7](_[1-7])* ([01]?\\d|2[0-3]):[0-5]?\\d)*")) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "请设置服药时间");
            }
            try {
                if (LocalDate.parse(p.endTime).isBefore(LocalDate.parse(p.beginTime))) {
                    throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "结束日期不能早于开始日期");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "请设置服药周期");
            }
            List<Plan> plans = seed().plans;
            synchronized (plans) {
                plans.removeIf(old -> old.patientId.equals(p.patientId) && old.pillCode.equals(p.pillCode));
                plans.add(p);
            }
            return null;
        });

        api.endpoint("/Pharmacy/DeletePPRInfo", r -> {
            Plan p = plan(r);
            if (!p.beginTime.startsWith(r.str("BeginTime"))) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该服药提醒");
            }
            seed().plans.remove(p);
            return null;
        });

        api.endpoint("/Pharmacy/AddPPRInfoStatus", r -> {
            Plan p = plan(r);
            String time = r.str("TDate") + " " + r.str("AlertTime");
            boolean due = false;
            for (LocalDateTime dose : doses(p).keySet()) {
                due |= dose.format(MINUTE).equals(time);
            }
            if (!due) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "该时间没有服药提醒");
            }
            if ("1".equals(r.param("IsTaken"))) {
                p.taken.add(time);
            } else {
                p.taken.remove(time);
            }
            return null;
        });
    }

    /** The plans of the patient asked for (patientId), of the signed-in account. */
    private List<Plan> plans(LegacyApi.Req r) throws HospitalServer.Refusal {
        Store.Patient patient = LegacyApi.patient(api.appUser(r), r.param("patientId"));
        List<Plan> list = new ArrayList<>();
        for (Plan p : seed().plans) {
            if (p.patientId.equals(patient.patientId)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The plan of a form's PatientId and PillCode. */
    private Plan plan(LegacyApi.Req r) throws HospitalServer.Refusal {
        String patientId = LegacyApi.patient(api.appUser(r), r.param("PatientId")).patientId;
        for (Plan p : seed().plans) {
            if (p.patientId.equals(patientId) && p.pillCode.equals(r.str("PillCode"))) {
                return p;
            }
        }
        throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该服药提醒");
    }

    private static JsonObject plan(Plan p) {
        JsonObject o = new JsonObject();
        o.addProperty("patientId", p.patientId);
        o.addProperty("pillCode", p.pillCode);
        o.addProperty("pillName", p.pillName);
        o.addProperty("frequencyCode", "");
        o.addProperty("frequencyName", p.frequencyName);
        o.addProperty("beginTime", p.beginTime);
        o.addProperty("endTime", p.endTime);
        o.addProperty("days", String.valueOf(LocalDate.parse(p.beginTime).until(LocalDate.parse(p.endTime)).getDays() + 1));
        o.addProperty("alertTime", p.alertTime);
        o.addProperty("notes", p.notes);
        return o;
    }

    /** The plan's doses from its first day to its last, each with the entry of alertTime it comes from. */
    private static Map<LocalDateTime, String> doses(Plan p) {
        Map<LocalDateTime, String> doses = new LinkedHashMap<>();
        for (LocalDate d = LocalDate.parse(p.beginTime); !d.isAfter(LocalDate.parse(p.endTime)); d = d.plusDays(1)) {
            for (String entry : p.alertTime.split(",")) {
                String[] parts = entry.split(" ");
                if (Arrays.asList(parts[0].split("_")).contains(String.valueOf(d.getDayOfWeek().getValue()))) {
                    String[] clock = parts[1].split(":");
                    doses.put(d.atTime(Integer.parseInt(clock[0]), Integer.parseInt(clock[1])), entry);
                }
            }
        }
        return doses;
    }

    // ---- medicines ----

    private void medicines() {
        // the caller sends no token: the patient alone names the list
        api.endpoint("/Pharmacy/QueryRegisterInfoListNew", r -> {
            String patientId = r.str("patientId");
            List<JsonObject> list = new ArrayList<>();
            if ("ZY".equals(r.param("type"))) {
                for (Stay s : seed().stays) {
                    if (s.patientId.equals(patientId)) {
                        list.add(register(s.registerId, day(s.inDay), s.outDay == null ? "" : day(s.outDay), s.deptName));
                    }
                }
            } else {
                for (Store.Visit v : visits(patientId)) {
                    if (!drugs(v.clinicNo).isEmpty()) {
                        list.add(register(v.clinicNo, seen(v).format(DAY), "", v.deptName));
                    }
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> o.get("inDate").getAsString()).reversed());
            int size = Math.max(1, Integer.parseInt(r.param("pageRowCount") == null ? "10" : r.param("pageRowCount")));
            int from = Math.min(list.size(), Math.max(0, Integer.parseInt(r.str("pageIndex").isEmpty() ? "1" : r.str("pageIndex")) - 1) * size);
            JsonArray page = new JsonArray();
            list.subList(from, Math.min(list.size(), from + size)).forEach(page::add);
            return page;
        });

        api.endpoint("/Pharmacy/QueryDrugDetialList", r -> {
            List<JsonObject> drugs = new ArrayList<>();
            if ("ZY".equals(r.param("type"))) {
                for (Stay s : seed().stays) {
                    if (s.registerId.equals(r.param("RegisterId"))) {
                        drugs.addAll(s.drugs);
                    }
                }
            } else {
                drugs.addAll(drugs(r.str("RegisterId")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : drugs) {
                JsonObject o = new JsonObject();
                o.addProperty("drugName", d.get("name").getAsString());
                for (String key : List.of("usage", "doseOnce", "doseUnit", "frequencyName", "notes")) {
                    o.add(key, d.get(key));
                }
                o.addProperty("isShow", "0");
                list.add(o);
            }
            return list;
        });

        api.endpoint("/Pharmacy/QueryPillListTOP", r -> {
            Store.Patient patient = LegacyApi.patient(api.appUser(r), r.param("patientId"));
            Map<String, Integer> times = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            List<JsonObject> drugs = new ArrayList<>();
            for (Store.Visit v : visits(patient.patientId)) {
                drugs.addAll(drugs(v.clinicNo));
            }
            for (Stay s : seed().stays) {
                if (s.patientId.equals(patient.patientId)) {
                    drugs.addAll(s.drugs);
                }
            }
            for (JsonObject d : drugs) {
                times.merge(d.get("code").getAsString(), 1, Integer::sum);
                names.put(d.get("code").getAsString(), d.get("name").getAsString());
            }
            List<String> codes = new ArrayList<>(times.keySet());
            codes.sort(Comparator.comparing((String c) -> times.get(c)).reversed());
            int top = r.param("Num") == null ? 10 : Integer.parseInt(r.param("Num"));
            JsonArray list = new JsonArray();
            for (String code : codes.subList(0, Math.min(top, codes.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("drugCode", code);
                o.addProperty("drugName", names.get(code));
                list.add(o);
            }
            return list;
        });

        api.endpoint("/Pharmacy/GetRecipeRemind", r -> {
            Store.Patient patient = LegacyApi.patient(api.appUser(r), r.param("patientId"));
            JsonArray list = new JsonArray();
            for (Store.Visit v : visits(patient.patientId)) {
                for (Prescription p : seed().prescriptions) {
                    if (p.clinicNo.equals(v.clinicNo) && p.paid && seen(v).toLocalDate().equals(LocalDate.now(LegacyApi.ZONE))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("pharmacy", p.pharmacy);
                        o.addProperty("window", p.window);
                        o.addProperty("number", p.number);
                        o.addProperty("state_Explain", p.state);
                        list.add(o);
                    }
                }
            }
            return list;
        });
    }

    private static JsonObject register(String id, String in, String out, String deptName) {
        JsonObject o = new JsonObject();
        o.addProperty("registerID", id);
        o.addProperty("inDate", in);
        o.addProperty("outDate", out);
        o.addProperty("deptName", deptName);
        return o;
    }

    /** The drugs prescribed at a visit. */
    private List<JsonObject> drugs(String clinicNo) {
        List<JsonObject> drugs = new ArrayList<>();
        for (Prescription p : seed().prescriptions) {
            if (p.clinicNo.equals(clinicNo)) {
                drugs.addAll(p.drugs);
            }
        }
        return drugs;
    }

    /** All the visits of a patient (past ones too), newest first. */
    private List<Store.Visit> visits(String patientId) {
        List<Store.Visit> list = new ArrayList<>();
        for (Store.Visit v : server.store().visits()) {
            if (v.patientId.equals(patientId)) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing(LegacyClinical::seen).reversed());
        return list;
    }

    private static LocalDateTime seen(Store.Visit v) {
        return Instant.ofEpochMilli(Long.parseLong(v.seeTime)).atZone(LegacyApi.ZONE).toLocalDateTime();
    }

    // ---- reports ----

    private void reports() {
        api.endpoint("/PacsLisReport/QueryReportListNew", r -> {
            Store.Patient patient = LegacyApi.patient(signed(r), r.param("cardId"));
            JsonArray list = new JsonArray();
            for (Report rep : seed().reports) {
                if (rep.patientId.equals(patient.patientId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", rep.id);
                    o.addProperty("checkId", rep.id);
                    o.addProperty("name", rep.name);
                    o.addProperty("visitType", rep.visitType);
                    o.addProperty("checkType", rep.checkType);
                    o.addProperty("reportType", rep.reportType);
                    o.addProperty("deptName", rep.deptName);
                    o.addProperty("state", rep.state);
                    o.addProperty("checkDate", LegacyApi.at(rep.day, rep.clock));
                    o.addProperty("reportDetailUrl", rep.detailUrl == null ? "" : rep.detailUrl);
                    list.add(o);
                }
            }
            return list;
        });
        document("/Register/GetPatientTestLisPDFDetail", "reportNo", "1");
        document("/Register/GetPatientTestPDFDetail", "pacsReportCode", "2");
        document("/Register/GetPatientCommonPDFDetail", "localId", "3");
        for (Report rep : LegacyApi.read(DATA, Seed.class).reports) {
            if (rep.pdf != null) {
                server.route("/PacsLisReport/Pdf/" + rep.id + ".pdf", exchange -> {
                    Report now = report(rep.id);
                    LegacyApi.send(exchange, 200, "application/pdf", Media.pdf(now.name, now.pdf));
                });
            }
        }

        api.endpoint("/PacsLisReport/GetPasListFeeItemList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : seed().examItems) {
                if (item.get("patientId").getAsString().equals(r.param("patientId"))) {
                    JsonObject o = item.deepCopy();
                    o.remove("patientId");
                    boolean booked = o.has("appointDay");
                    o.addProperty("appointTime", booked ? LocalDate.now(LegacyApi.ZONE).plusDays(o.remove("appointDay").getAsInt())
                            + " " + o.remove("appointClock").getAsString() : "");
                    o.addProperty("beginTime", booked ? o.get("appointTime").getAsString() : "0");
                    list.add(o);
                }
            }
            return list;
        });
    }

    /** A report's document: its number, name and the address of its PDF ("" while it has none). */
    private void document(String path, String idParam, String checkType) {
        api.endpoint(path, r -> {
            Store.User u = api.appUser(r);
            Report rep = report(r.param(idParam));
            if (rep == null || !checkType.equals(rep.checkType) || LegacyApi.patient(u, rep.patientId) == null) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该报告");
            }
            JsonObject o = new JsonObject();
            o.addProperty("documentNo", rep.id);
            o.addProperty("documentName", rep.id + ".pdf");
            o.addProperty("pdfUrl", rep.pdf == null ? "" : server.url() + "/PacsLisReport/Pdf/" + rep.id + ".pdf");
            return o;
        });
    }

    private Report report(String id) {
        for (Report rep : seed().reports) {
            if (rep.id.equals(id)) {
                return rep;
            }
        }
        return null;
    }

    // ---- visit guide, check-in, queue, surgery ----

    private void visits() {
        // the caller sends no token: the patient and the visit name the guide
        api.endpoint("/Register/GetOutPatientGuideLines", r -> {
            Store.Visit visit = null;
            for (Store.Visit v : visits(r.str("patientId"))) {
                if (v.clinicNo.equals(r.param("clinicNo"))) {
                    visit = v;
                }
            }
            if (visit == null) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该次就诊");
            }
            String[] place = LegacyRootA.queuePlace(server, visit.clinicNo);
            LocalDateTime seen = seen(visit);
            JsonObject reg = new JsonObject();
            reg.addProperty("cardNo", visit.cardNo);
            reg.addProperty("schemaId", visit.clinicNo);
            reg.addProperty("name", visit.patientName);
            reg.addProperty("roomName", place == null ? room(visit).room : place[0]);
            reg.addProperty("deptName", visit.deptName);
            reg.addProperty("doctName", visit.doctorName);
            String[] period = visit.appointPierod.split("-");
            reg.addProperty("beginTime", millis(seen.toLocalDate().atTime(LocalTime.parse(period[0]))));
            reg.addProperty("endTime", millis(seen.toLocalDate().atTime(LocalTime.parse(period[1]))));
            reg.addProperty("regDate", visit.seeTime);
            reg.addProperty("regState", place == null ? "0" : "1");
            reg.addProperty("resNo", place == null ? "" : place[1]);
            reg.addProperty("currentVisitNo", place == null ? "" : place[2]);
            JsonArray recipes = new JsonArray();
            JsonArray drugs = new JsonArray();
            JsonArray items = new JsonArray();
            for (Prescription p : seed().prescriptions) {
                if (p.clinicNo.equals(visit.clinicNo)) {
                    JsonObject recipe = new JsonObject();
                    recipe.addProperty("stateRecipe", p.paid ? "1" : "0");
                    recipe.addProperty("recipeSeq", p.recipeSeq);
                    recipe.addProperty("invoice", p.invoice);
                    recipe.addProperty("totCost", p.totCost);
                    recipes.add(recipe);
                    if (p.paid) {
                        JsonObject drug = new JsonObject();
                        drug.addProperty("name", p.pharmacy);
                        drug.addProperty("sendState", p.state);
                        drug.addProperty("windowName", p.window);
                        JsonArray collection = new JsonArray();
                        for (JsonObject d : p.drugs) {
                            JsonObject one = new JsonObject();
                            one.add("drugName", d.get("name"));
                            one.add("qty", d.get("qty"));
                            collection.add(one);
                        }
                        drug.add("drugCollection", collection);
                        drugs.add(drug);
                    }
                    for (JsonObject i : p.items) {
                        JsonObject item = new JsonObject();
                        item.addProperty("feeName", i.get("name").getAsString());
                        JsonArray one = new JsonArray();
                        JsonObject state = new JsonObject();
                        state.add("unDrugName", i.get("name"));
                        state.add("confirmState", i.get("state"));
                        one.add(state);
                        item.add("unDrugCollection", one);
                        items.add(item);
                    }
                }
            }
            JsonArray reports = new JsonArray();
            for (Report rep : seed().reports) {
                if (rep.patientId.equals(visit.patientId) && LegacyApi.at(rep.day, rep.clock) >= millis(seen.toLocalDate().atStartOfDay())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", rep.name);
                    o.addProperty("state", rep.state);
                    reports.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("regInfo", reg);
            data.add("recipeList", recipes);
            data.add("reportList", reports);
            data.add("drugList", drugs);
            data.add("unDrugList", items);
            data.add("noticeList", seed().notices.deepCopy());
            return data;
        });

        api.endpoint("/Waiting/SelfQueueUpNew", r -> {
            Store.Patient patient = LegacyApi.patient(api.appUser(r), r.param("patientId"));
            JsonArray queues = new JsonArray();
            for (Store.Visit v : today(patient)) {
                if (LegacyRootA.queuePlace(server, v.clinicNo) == null) {
                    Room room = room(v);
                    LegacyRootA.queueUp(server, v.clinicNo, room.room, room.current);
                }
                queues.add(v.clinicNo);
            }
            if (queues.size() == 0) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "今天没有可报到的挂号");
            }
            JsonObject o = new JsonObject();
            o.addProperty("patientIndex", patient.patientId);
            o.addProperty("patientName", patient.patientName);
            o.addProperty("sysTime", LocalDateTime.now(LegacyApi.ZONE).format(MINUTE));
            o.addProperty("queueStatus", 1);
            o.addProperty("errorMsg", "");
            o.addProperty("queues", queues.toString());
            JsonArray data = new JsonArray();
            data.add(o);
            return data;
        });

        api.endpoint("/Waiting/GetWaitingInfo", r -> {
            Store.Patient patient = LegacyApi.patient(api.user(r), r.param("cardId"));
            JsonArray list = new JsonArray();
            for (Store.Visit v : today(patient)) {
                String[] place = LegacyRootA.queuePlace(server, v.clinicNo);
                if (place != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("clinicRoomName", place[0]);
                    o.addProperty("deptName", v.deptName);
                    o.addProperty("doctorName", v.doctorName);
                    o.addProperty("visitTime", v.appointPierod);
                    o.addProperty("patientName", v.patientName);
                    o.addProperty("patientVisitNo", place[1]);
                    o.addProperty("visitDate", v.seeTime);
                    o.addProperty("currentVisitNo", place[2]);
                    list.add(o);
                }
            }
            return list;
        });

        api.endpoint("/Surgery/GetSurgeryProgress", r -> {
            Store.Patient patient = LegacyApi.patient(api.user(r), r.param("cardId"));
            JsonArray list = new JsonArray();
            for (JsonObject s : seed().surgeries) {
                if (s.get("patientId").getAsString().equals(patient.patientId)) {
                    JsonObject o = s.deepCopy();
                    o.remove("patientId");
                    int day = o.remove("day").getAsInt();
                    o.addProperty("startDateTime", LegacyApi.at(day, o.remove("clock").getAsString()));
                    // the latest step first
                    List<JsonObject> steps = new ArrayList<>();
                    for (com.google.gson.JsonElement e : o.remove("progress").getAsJsonArray()) {
                        JsonObject step = new JsonObject();
                        step.add("progressName", e.getAsJsonObject().get("name"));
                        step.addProperty("progressDateTime", LegacyApi.at(day, e.getAsJsonObject().get("clock").getAsString()));
                        steps.add(0, step);
                    }
                    o.addProperty("list", steps.toString());
                    list.add(o);
                }
            }
            return list;
        });
    }

    /** The patient's visits of today. */
    private List<Store.Visit> today(Store.Patient patient) {
        List<Store.Visit> list = new ArrayList<>();
        for (Store.Visit v : visits(patient.patientId)) {
            if (seen(v).toLocalDate().equals(LocalDate.now(LegacyApi.ZONE))) {
                list.add(v);
            }
        }
        return list;
    }

    private Room room(Store.Visit v) throws HospitalServer.Refusal {
        for (Room room : seed().rooms) {
            if (room.deptCode.equals(v.deptCode)) {
                return room;
            }
        }
        throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "该科室不支持自助报到");
    }

    // ---- doctors ----

    private void doctors() {
        api.endpoint("/Expert/QueryDeptList", r -> {
            api.checkAppSig(r);
            JsonArray list = new JsonArray();
            String parent = r.str("parentCode");
            seed().depts.stream().filter(d -> parent.isEmpty() || parent.equals(d.get("parentCode").getAsString()))
                    .forEach(d -> list.add(d.deepCopy()));
            return list;
        });

        api.endpoint("/Expert/QueryFavoriteExpertList", r -> {
            Store.User u = signed(r);
            JsonArray list = new JsonArray();
            for (String[] f : LegacyRootA.favorites(server, u.phone)) {
                JsonObject e = expert(f[1]);
                if (e != null) {
                    list.add(expert(e, "1"));
                }
            }
            return list;
        });

        api.endpoint("/Expert/AddFavoriteExpert", r -> {
            Store.User u = signed(r);
            JsonObject e = expert(r.param("docId"));
            if (e == null) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该医生");
            }
            if (!LegacyRootA.setFavorite(server, u.phone, e.get("hospitalId").getAsString(), r.param("docId"), true)) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "已关注该医生");
            }
            return null;
        });

        api.endpoint("/Expert/RemoveFavoriteExpert", r -> {
            Store.User u = signed(r);
            if (!LegacyRootA.setFavorite(server, u.phone, null, r.str("docId"), false)) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未关注该医生");
            }
            return null;
        });

        api.endpoint("/Expert/SearchExpertList", r -> {
            api.checkAppSig(r);
            String key = r.str("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonObject e : seed().experts) {
                if (!key.isEmpty() && (e.get("name").getAsString().contains(key) || e.get("speciality").getAsString().contains(key)
                        || e.get("deptName").getAsString().contains(key))) {
                    list.add(expert(e, "0"));
                }
            }
            return list;
        });

        experts("/Expert/QueryExpertList", false);
        experts("/Expert/QueryExpertListLogin", true);
        profile("/Expert/GetExpertInfo", false);
        profile("/Expert/GetExpertInfoLogin", true);
    }

    /** A department's experts; signed in, each with whether the account follows it. */
    private void experts(String path, boolean login) {
        api.endpoint(path, r -> {
            Set<String> followed = followed(r, login);
            JsonArray list = new JsonArray();
            for (JsonObject e : seed().experts) {
                if (e.get("deptId").getAsString().equals(r.param("deptId"))) {
                    list.add(expert(e, followed.contains(e.get("id").getAsString()) ? "1" : "0"));
                }
            }
            return list;
        });
    }

    /** An expert's profile; signed in, with whether the account follows it. */
    private void profile(String path, boolean login) {
        api.endpoint(path, r -> {
            Set<String> followed = followed(r, login);
            JsonObject e = expert(r.param("doctorId"));
            if (e == null) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该医生");
            }
            JsonObject o = expert(e, followed.contains(e.get("id").getAsString()) ? "1" : "0");
            o.add("isConsulted", e.get("isConsulted"));
            o.addProperty("appointableFlag", "1");
            return o;
        });
    }

    /** The experts the signed-in account follows (signed with the token), or none (appCode sig). */
    private Set<String> followed(LegacyApi.Req r, boolean login) throws HospitalServer.Refusal {
        Set<String> ids = new HashSet<>();
        if (!login) {
            api.checkAppSig(r);
            return ids;
        }
        for (String[] f : LegacyRootA.favorites(server, signed(r).phone)) {
            ids.add(f[1]);
        }
        return ids;
    }

    private JsonObject expert(String id) {
        for (JsonObject e : seed().experts) {
            if (e.get("id").getAsString().equals(id)) {
                return e;
            }
        }
        return null;
    }

    /** An expert in the form of FavoriteDoctor, FavoriteDocDto and DocProfileDto. */
    private static JsonObject expert(JsonObject e, String favoriteFlag) {
        JsonObject o = new JsonObject();
        for (String key : List.of("id", "deptId", "deptName", "name", "title", "speciality", "intro")) {
            o.add(key, e.get(key));
        }
        o.addProperty("imageUrl", "");
        o.addProperty("favoriteFlag", favoriteFlag);
        return o;
    }

    // ---- plumbing ----

    /** The signed-in account of a call that either screens (appCode sig) or the service layer (token sig) make. */
    private Store.User signed(LegacyApi.Req r) throws HospitalServer.Refusal {
        String sig = r.param("sig");
        if (sig != null && sig.equalsIgnoreCase(LegacyApi.md5(r.str("token") + r.str("timeStamp")))) {
            return api.userOfToken(r.param("token"));
        }
        return api.appUser(r);
    }

    private static String day(Integer offset) {
        return LocalDate.now(LegacyApi.ZONE).plusDays(offset == null ? 0 : offset).format(DAY);
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(LegacyApi.ZONE).toInstant().toEpochMilli();
    }
}
