/* Server stand-in (test code): the in-memory store of the hospital server stand-in, seeded from
 * hospital/data.json on the class path. Users with their patients, visits (registrations), the home
 * page configuration, login sessions and the verify codes issued, the dictionary, app versions,
 * WeChat identities, notices, reports, patients' messages, online-consultation registrations with
 * their chat groups. Methods are synchronized: the server answers on several threads. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /** An app account. Field names are the JSON names of data.json. */
    public static final class User {
        public String userId;
        public String phone;
        public String password;
        public String headImgUrl;
        /** WeChat binding (openId, unionId, nickName), or null. */
        public JsonObject wxUserInfo;
        /** The push device id sent with the last login or sign-in. */
        public String deviceId;
        public List<Patient> patients = new ArrayList<>();
    }

    /** A patient of a user; the fields are those of the app's PatientModel. */
    public static final class Patient {
        public String patientId;
        public String patientName;
        public String cardNo;
        public String icCardNo;
        public String idCardNo;
        public String idCardType;
        public String tel;
        public String gender;
        public String birthday;
        public String defaultFlag;
        public String blackFlag;
        public String pactName;
        /** The hospital card's id in the older classes' API (defaultHospitalCardId). */
        public String cardId;
        /** The older classes' details: relation to the account holder, head picture, address, second phone, insurance contract. */
        public String relationshipCode;
        public String imageId;
        public String address;
        public String tel2;
        public String paykindCode;
        public String paykindName;
        public String userCode;
        public String userName;
        public String pactCode;
        public String mcardNo;
    }

    /**
     * A registration (visit); the fields are those of the app's RegingModel. In data.json the
     * visit time is given as seeDay (days from today) and seeClock (HH:mm); on loading they become
     * seeTime (epoch milliseconds as text) and are cleared, so answers carry seeTime only.
     */
    public static final class Visit {
        public String clinicNo;
        public String patientId;
        public String patientName;
        public String cardNo;
        public String deptCode;
        public String deptName;
        public String deptAddress;
        public String doctorCode;
        public String doctorName;
        public String regLevel;
        public String regFee;
        public String noonName;
        public String appointPierod;
        public String regState;
        public String seeTime;
        Integer seeDay;
        String seeClock;
    }

    /** A version of the app; the fields are those of the app's AppVersionModel. */
    public static final class Version {
        public String id;
        public String versionCode;
        public String versionName;
        public String versionDetail;
        public String forceFlag;
        public String url;
        public String createTime;
    }

    /** A report of a patient, served as a PDF made from its title and lines. */
    public static final class Report {
        public String reportNo;
        public String reportType;
        public String checkType;
        public String patientId;
        public String reportDate;
        public String title;
        public List<String> lines = new ArrayList<>();

        byte[] pdf() {
            List<String> text = new ArrayList<>(List.of("Report No: " + reportNo, "Patient ID: " + patientId,
                    "Type: " + reportType + " / " + checkType, "Date: " + reportDate, ""));
            text.addAll(lines);
            return Media.pdf(title, text);
        }
    }

    /**
     * A notice message to a patient; the fields are those of the app's DynamicItemModel. In
     * data.json the times are given as sendDay/sendClock and regDay/regClock (days from today,
     * HH:mm); on loading they become sendDateTime and regDate (epoch milliseconds as text).
     */
    public static final class Message {
        public String id;
        public String patientId;
        public String noticeType;
        public String noticeName;
        public String subType;
        public String subTypeName;
        public String content;
        public String clinicCode;
        public String regPointId;
        public String linkedUrl;
        public String readFlag;
        public String regDate;
        public String sendDateTime;
        Integer sendDay;
        String sendClock;
        Integer regDay;
        String regClock;
    }

    /**
     * An online-consultation registration; the fields are those of the app's CloudRegModel. In
     * data.json remainMinutes is how long the consultation still runs; countDown is answered as the
     * milliseconds left from then on ("0" when over or not given).
     */
    public static final class CloudReg {
        public String clinicNo;
        public String patientId;
        public String patientName;
        public String cardNo;
        public String deptCode;
        public String deptName;
        public String doctorCode;
        public String doctorName;
        public String regLevel;
        public String regFee;
        public String regState;
        public String groupId;
        public String countDown;
        public JsonObject doctUserConfigInfo;
        Integer remainMinutes;
        transient long endTime;
    }

    /**
     * An IM group of a consultation: its members' accounts and its recorded messages (the app's
     * MsgItem). In data.json each record gives its time as day/clock; on loading it becomes msgTime
     * (epoch seconds) and the record gets groupId and msgSeq. "{server}" in a record stands for the
     * server's own address (files it serves).
     */
    public static final class Group {
        public String groupId;
        public String ownerAccount;
        public List<String> memberList = new ArrayList<>();
        public List<JsonObject> records = new ArrayList<>();
    }

    /** A login session. */
    public static final class Session {
        public final String token;
        public final String userId;
        public final String sig;

        Session(String token, String userId, String sig) {
            this.token = token;
            this.userId = userId;
            this.sig = sig;
        }
    }

    private static final class Seed {
        List<User> users;
        List<Visit> visits;
        JsonObject home;
        List<JsonObject> dictionary;
        List<Version> versions;
        String wxAppId;
        Map<String, JsonObject> wechat;
        List<JsonObject> notices;
        List<Report> reports;
        List<Message> messages;
        List<CloudReg> cloudRegs;
        List<Group> groups;
    }

    /** An SMS verify code issued for a phone: its id, the code and its type ("0" sign-in, "1" login/reset). */
    private static final class VerifyCode {
        final String id;
        final String code;
        final String type;

        VerifyCode(String id, String code, String type) {
            this.id = id;
            this.code = code;
            this.type = type;
        }
    }

    public static final String DATA = "hospital/data.json";
    /** The hospital's time zone, in which the seed's relative days and clock times are meant. */
    public static final ZoneId ZONE = ZoneId.of("GMT+08:00");

    private final List<User> users;
    private final List<Visit> visits;
    private final JsonObject home;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Seed seed;
    /** Phone -> the image verify code last issued for it (until it is guessed). */
    private final Map<String, String> imgCodes = new HashMap<>();
    /** Phone -> the SMS verify code last issued for it (until it is used). */
    private final Map<String, VerifyCode> verifyCodes = new HashMap<>();
    /** userId -> IM user signature. */
    private final Map<String, String> imSigs = new HashMap<>();
    private final Random random = new Random();

    private Store(Seed seed) {
        this.seed = seed;
        users = seed.users;
        visits = seed.visits;
        home = seed.home;
        for (Visit v : visits) {
            if (v.seeTime == null) {
                v.seeTime = String.valueOf(millis(v.seeDay, v.seeClock));
            }
            v.seeDay = null;
            v.seeClock = null;
        }
        for (Message m : seed.messages) {
            m.sendDateTime = String.valueOf(millis(m.sendDay, m.sendClock));
            m.regDate = m.regDay == null ? m.sendDateTime : String.valueOf(millis(m.regDay, m.regClock));
            m.sendDay = m.regDay = null;
            m.sendClock = m.regClock = null;
        }
        for (CloudReg r : seed.cloudRegs) {
            r.endTime = r.remainMinutes == null ? 0 : System.currentTimeMillis() + r.remainMinutes * 60_000L;
            r.remainMinutes = null;
        }
        for (Group g : seed.groups) {
            for (int i = 0; i < g.records.size(); i++) {
                JsonObject m = g.records.get(i);
                Integer day = m.has("day") ? m.remove("day").getAsInt() : null;
                String clock = m.has("clock") ? m.remove("clock").getAsString() : null;
                m.addProperty("msgTime", millis(day, clock) / 1000);
                m.addProperty("groupId", g.groupId);
                m.addProperty("msgSeq", String.valueOf(i + 1));
                for (JsonElement body : m.getAsJsonArray("msgBody")) {
                    JsonObject content = body.getAsJsonObject().getAsJsonObject("msgContent");
                    if (content.has("fileSize") && content.has("localUrl")) {
                        content.addProperty("fileSize", file(content.get("localUrl").getAsString().replace("{server}", "")).length);
                    }
                }
            }
        }
    }

    /** Epoch milliseconds of a day relative to today (0 when null) at HH:mm (08:00 when null). */
    private static long millis(Integer day, String clock) {
        ZoneId zone = ZONE;
        LocalTime time = clock == null ? LocalTime.of(8, 0) : LocalTime.parse(clock);
        LocalDate date = LocalDate.now(zone).plusDays(day == null ? 0 : day);
        return date.atTime(time).atZone(zone).toInstant().toEpochMilli();
    }

    /** A fresh store from the seed data on the class path. */
    public static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IllegalStateException(DATA + " is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Store(new Gson().fromJson(reader, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }

    // ---- users and sessions ----

    /** The accounts (a copy of the list). */
    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** Checks the password and opens a session; null when the phone is unknown or the password wrong. */
    public synchronized Session openSession(String phone, String password) {
        User u = userByPhone(phone);
        if (u == null || !u.password.equals(password)) {
            return null;
        }
        return openSession(u, null);
    }

    /** Opens a session of the user, remembering the push device id when one is given. */
    public synchronized Session openSession(User u, String deviceId) {
        if (deviceId != null && !deviceId.isEmpty()) {
            u.deviceId = deviceId;
        }
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), u.userId,
                UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.token, s);
        return s;
    }

    /** Creates the account of a new phone (no patients yet). */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        int n = 1001 + users.size();
        while (user("U2024" + n) != null) {
            n++;
        }
        u.userId = "U2024" + n;
        u.phone = phone;
        u.password = password;
        u.headImgUrl = "";
        users.add(u);
        return u;
    }

    public synchronized void setPassword(User u, String password) {
        u.password = password;
    }

    /** For tests: logs in and returns the token (null on a wrong phone or password). */
    public String login(String phone, String password) {
        Session s = openSession(phone, password);
        return s == null ? null : s.token;
    }

    /** The session of this token if it belongs to this user, else null. */
    public synchronized Session session(String token, String userId) {
        Session s = token == null ? null : sessions.get(token);
        return s != null && s.userId.equals(userId) ? s : null;
    }

    /** The user of the live session with this token, or null. */
    public synchronized User sessionUser(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : user(s.userId);
    }

    public synchronized boolean logout(String token) {
        return sessions.remove(token) != null;
    }

    // ---- verify codes ----

    /** Issues a new 4-digit image verify code for the phone (replacing any earlier one). */
    public synchronized String issueImgCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        imgCodes.put(phone, code);
        return code;
    }

    /** True when the input matches the image code pending for the phone; a code serves one guess. */
    public synchronized boolean checkImgCode(String phone, String input) {
        String code = imgCodes.remove(phone);
        return code != null && code.equalsIgnoreCase(input == null ? "" : input.trim());
    }

    /** Issues a 6-digit SMS verify code of the type for the phone; answers its id. */
    public synchronized String issueVerifyCode(String phone, String type) {
        VerifyCode v = new VerifyCode(UUID.randomUUID().toString().replace("-", ""),
                String.format("%06d", random.nextInt(1000000)), type);
        verifyCodes.put(phone, v);
        return v.id;
    }

    /** True when id and code are those last issued for the phone with this type; the code is then used up. */
    public synchronized boolean useVerifyCode(String phone, String type, String id, String code) {
        VerifyCode v = verifyCodes.get(phone);
        if (v == null || !v.type.equals(type) || !v.id.equals(id) || !v.code.equals(code)) {
            return false;
        }
        verifyCodes.remove(phone);
        return true;
    }

    /** For tests (the code goes out by SMS in reality): the SMS code last issued for the phone, or null. */
    public synchronized String lastVerifyCode(String phone) {
        VerifyCode v = verifyCodes.get(phone);
        return v == null ? null : v.code;
    }

    /** For tests (the code is drawn in the image): the image code pending for the phone, or null. */
    public synchronized String lastImgCode(String phone) {
        return imgCodes.get(phone);
    }

    // ---- dictionary, versions, notices ----

    /** The dictionary types asked for (all when none is named), as DictTypeModel objects. */
    public synchronized List<JsonObject> dictionary(List<String> dictTypes) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : seed.dictionary) {
            if (dictTypes.isEmpty() || dictTypes.contains(t.get("dictType").getAsString())) {
                list.add(t.deepCopy());
            }
        }
        return list;
    }

    /** Whether the dictionary entry of this code is switched on (isCommon 1). */
    public synchronized boolean dictOn(String code) {
        JsonObject d = dictData(code);
        return d != null && d.get("isCommon").getAsInt() == 1;
    }

    /** For tests: switches a dictionary entry (code "1": login verify code, "2": strong passwords). */
    public synchronized void setDictFlag(String code, int isCommon) {
        dictData(code).addProperty("isCommon", isCommon);
    }

    private JsonObject dictData(String code) {
        for (JsonObject t : seed.dictionary) {
            for (JsonElement d : t.getAsJsonArray("dictData")) {
                if (code.equals(d.getAsJsonObject().get("code").getAsString())) {
                    return d.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The app's versions, newest (highest versionCode) first; only the newest when latestOnly. */
    public synchronized List<Version> versions(boolean latestOnly) {
        List<Version> list = new ArrayList<>(seed.versions);
        list.sort(Comparator.comparingInt((Version v) -> Integer.parseInt(v.versionCode)).reversed());
        return latestOnly && !list.isEmpty() ? list.subList(0, 1) : list;
    }

    /** The live list of versions (tests may change it). */
    public synchronized List<Version> versions() {
        return seed.versions;
    }

    /** Notices of the types asked for (all when none is named). */
    public synchronized List<JsonObject> notices(List<String> types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : seed.notices) {
            if (types.isEmpty() || types.contains(n.get("type").getAsString())) {
                list.add(n.deepCopy());
            }
        }
        return list;
    }

    // ---- WeChat ----

    public synchronized String wxAppId() {
        return seed.wxAppId;
    }

    /** The WeChat identity an authorisation code stands for (openId, unionId, nickName, headImgUrl), or null. */
    public synchronized JsonObject wechat(String code) {
        JsonObject wx = code == null ? null : seed.wechat.get(code);
        return wx == null ? null : wx.deepCopy();
    }

    public synchronized boolean wechatKnown(String openId) {
        for (JsonObject wx : seed.wechat.values()) {
            if (wx.get("openId").getAsString().equals(openId)) {
                return true;
            }
        }
        return false;
    }

    /** The user bound to this WeChat openId, or null. */
    public synchronized User userByOpenId(String openId) {
        for (User u : users) {
            if (u.wxUserInfo != null && u.wxUserInfo.get("openId").getAsString().equals(openId)) {
                return u;
            }
        }
        return null;
    }

    /** The user's WeChat binding as WxUserInfoModel, or null when not bound. */
    public synchronized JsonObject wxUserInfo(String userId) {
        User u = user(userId);
        if (u.wxUserInfo == null) {
            return null;
        }
        JsonObject wx = u.wxUserInfo.deepCopy();
        if (!wx.has("headImgUrl")) {
            wx.addProperty("headImgUrl", u.headImgUrl);
        }
        return wx;
    }

    public synchronized void bindWx(User u, String openId, String unionId, String nickName, String headImgUrl) {
        JsonObject wx = new JsonObject();
        wx.addProperty("openId", openId);
        wx.addProperty("unionId", unionId);
        wx.addProperty("nickName", nickName);
        wx.addProperty("headImgUrl", headImgUrl);
        u.wxUserInfo = wx;
        if (headImgUrl != null && !headImgUrl.isEmpty()) {
            u.headImgUrl = headImgUrl;
        }
    }

    public synchronized void unbindWx(User u) {
        u.wxUserInfo = null;
    }

    // ---- patients and visits ----

    /** The user's patients; with a patientId only that one (an empty list if it is not the user's). */
    public synchronized List<Patient> patients(String userId, String patientId) {
        List<Patient> list = new ArrayList<>();
        User u = user(userId);
        if (u != null) {
            for (Patient p : u.patients) {
                if (patientId == null || patientId.isEmpty() || p.patientId.equals(patientId)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** Adds a patient to the user's list; the first patient is the default one. */
    public synchronized void addPatient(User u, Patient p) {
        p.defaultFlag = u.patients.isEmpty() ? "1" : "0";
        u.patients.add(p);
    }

    /** Removes the user's patient; the first patient left takes over a removed default. */
    public synchronized boolean removePatient(User u, String patientId) {
        Patient removed = null;
        for (Patient p : u.patients) {
            if (p.patientId.equals(patientId)) {
                removed = p;
            }
        }
        if (removed == null || !u.patients.remove(removed)) {
            return false;
        }
        if ("1".equals(removed.defaultFlag) && !u.patients.isEmpty()) {
            u.patients.get(0).defaultFlag = "1";
        }
        return true;
    }

    /** Makes the user's patient the default one (the others not). */
    public synchronized void setDefaultPatient(User u, String patientId) {
        for (Patient p : u.patients) {
            p.defaultFlag = p.patientId.equals(patientId) ? "1" : "0";
        }
    }

    private int issuedPatients;

    /** For a new hospital patient: a patient id, case number and card id (P3001, 0030001, K3001, then on). */
    public synchronized String[] newPatientNumbers() {
        int n = 3001 + issuedPatients++;
        return new String[]{"P" + n, String.format("003%04d", n - 3000), "K" + n};
    }

    /** The user's current visits (from the start of today on), by time; optionally of one patient. */
    public synchronized List<Visit> currentVisits(String userId, String patientId) {
        long today = LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
        List<Visit> list = new ArrayList<>();
        for (Patient p : patients(userId, patientId)) {
            for (Visit v : visits) {
                if (v.patientId.equals(p.patientId) && Long.parseLong(v.seeTime) >= today) {
                    list.add(v);
                }
            }
        }
        list.sort(Comparator.comparingLong(v -> Long.parseLong(v.seeTime)));
        return list;
    }

    public synchronized List<Visit> visits() {
        return visits;
    }

    /** The report of one of the user's patients with this number (and type and checkType when given), or null. */
    public synchronized Report report(String userId, String reportNo, String reportType, String checkType) {
        for (Report r : seed.reports) {
            if (r.reportNo.equals(reportNo) && matches(r.reportType, reportType) && matches(r.checkType, checkType)
                    && !patients(userId, r.patientId).isEmpty()) {
                return r;
            }
        }
        return null;
    }

    private static boolean matches(String value, String asked) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    /** The messages of one of the user's patients, newest first (none for another user's patient). */
    public synchronized List<Message> messages(String userId, String patientId) {
        List<Message> list = new ArrayList<>();
        if (patientId != null && !patients(userId, patientId).isEmpty()) {
            for (Message m : seed.messages) {
                if (m.patientId.equals(patientId)) {
                    list.add(m);
                }
            }
        }
        list.sort(Comparator.comparingLong((Message m) -> Long.parseLong(m.sendDateTime)).reversed());
        return list;
    }

    /** The live list of messages (tests may change it). */
    public synchronized List<Message> messages() {
        return seed.messages;
    }

    // ---- online consultation ----

    /** The user's consultation registrations with this clinicNo (all of them when none is given). */
    public synchronized List<CloudReg> cloudRegs(String userId, String clinicNo) {
        List<CloudReg> list = new ArrayList<>();
        for (CloudReg r : seed.cloudRegs) {
            if ((clinicNo == null || clinicNo.isEmpty() || r.clinicNo.equals(clinicNo)) && !patients(userId, r.patientId).isEmpty()) {
                r.countDown = String.valueOf(Math.max(0, r.endTime - System.currentTimeMillis()));
                list.add(r);
            }
        }
        return list;
    }

    /** The live list of consultation registrations (tests may change a regState). */
    public synchronized List<CloudReg> cloudRegs() {
        return seed.cloudRegs;
    }

    public synchronized Group group(String groupId) {
        for (Group g : seed.groups) {
            if (g.groupId.equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    /** Whether one of the user's consultation registrations has this group. */
    public synchronized boolean groupOfUser(String userId, String groupId) {
        for (CloudReg r : cloudRegs(userId, null)) {
            if (groupId != null && groupId.equals(r.groupId)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the accounts to the group's members (once each); answers the members. */
    public synchronized List<String> addGroupMembers(Group g, List<String> accounts) {
        for (String a : accounts) {
            if (!g.memberList.contains(a)) {
                g.memberList.add(a);
            }
        }
        return new ArrayList<>(g.memberList);
    }

    /** Copies of the recorded messages of those of the groups that are the user's, by time (ascending or not). */
    public synchronized List<JsonObject> chatRecords(String userId, List<String> groupIds, boolean ascending) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : groupIds) {
            if (groupOfUser(userId, id)) {
                for (JsonObject m : group(id).records) {
                    list.add(m.deepCopy());
                }
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(m -> m.get("msgTime").getAsLong());
        list.sort(ascending ? byTime : byTime.reversed());
        return list;
    }

    /** The group's text and custom records as the IM service's messages (the chat shows no others), oldest first. */
    public synchronized List<V2TIMMessage> imMessages(String groupId) {
        List<V2TIMMessage> list = new ArrayList<>();
        Group g = group(groupId);
        for (JsonObject m : g == null ? new ArrayList<JsonObject>() : g.records) {
            JsonObject body = m.getAsJsonArray("msgBody").get(0).getAsJsonObject();
            JsonObject content = body.getAsJsonObject("msgContent");
            String type = body.get("msgType").getAsString();
            if (type.equals("TIMTextElem") || type.equals("TIMCustomElem")) {
                list.add(new V2TIMMessage(m.get("msgSeq").getAsString(), groupId, m.get("fromAccount").getAsString(),
                        m.get("msgTime").getAsLong(), type.equals("TIMTextElem") ? new V2TIMTextElem(content.get("text").getAsString()) : null,
                        type.equals("TIMCustomElem") ? new V2TIMCustomElem(content.get("data").getAsString().getBytes(StandardCharsets.UTF_8)) : null));
            }
        }
        return list;
    }

    /** Records a message sent to a group through the IM service, as the chat history returns it. */
    public synchronized void addImMessage(V2TIMMessage message) {
        Group g = group(message.getGroupID());
        if (g == null) {
            return;
        }
        boolean text = message.getTextElem() != null;
        JsonObject content = new JsonObject();
        content.addProperty(text ? "text" : "data", text ? message.getTextElem().getText()
                : new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        JsonObject body = new JsonObject();
        body.addProperty("msgType", text ? "TIMTextElem" : "TIMCustomElem");
        body.add("msgContent", content);
        JsonArray bodies = new JsonArray();
        bodies.add(body);
        JsonObject m = new JsonObject();
        m.addProperty("fromAccount", message.getSender());
        m.add("msgBody", bodies);
        m.addProperty("msgTime", message.getTimestamp());
        m.addProperty("groupId", g.groupId);
        m.addProperty("msgSeq", String.valueOf(g.records.size() + 1));
        g.records.add(m);
    }

    /** The IM user signature of the user (one per user, made on first request). */
    public synchronized String imSig(String userId) {
        // The signature is random text with no secret-key signing or expiry inside, unlike a
        // UserSig made for the Tencent IM service, which that service checks and would reject this
        // one.
        return imSigs.computeIfAbsent(userId, k -> "usersig-" + UUID.randomUUID().toString().replace("-", ""));
    }

    // ---- files ----

    private static final Pattern SERVER_PATH = Pattern.compile("\\{server\\}(/[^\"]*)");

    /** The paths of the files the server serves: each version's installer and the files in chat records. */
    public synchronized List<String> filePaths() {
        List<String> paths = new ArrayList<>();
        for (Version v : seed.versions) {
            paths.add(URI.create(v.url).getPath());
        }
        for (Group g : seed.groups) {
            Matcher m = SERVER_PATH.matcher(g.records.toString());
            while (m.find()) {
                if (!paths.contains(m.group(1))) {
                    paths.add(m.group(1));
                }
            }
        }
        return paths;
    }

    /**
     * The bytes of a served file, made from its name: a version's installer (a zip naming the
     * version), "-WxH.png" a picture of that size, "-Ns.wav" N seconds of sound, ".pdf" a document.
     */
    public synchronized byte[] file(String path) {
        for (Version v : seed.versions) {
            if (URI.create(v.url).getPath().equals(path)) {
                // The bytes served here are a zip with only a version properties entry, so unlike
                // a real APK they carry no manifest, code or signature, and Android's package
                // installer would refuse to install them.
                return Media.zip(Map.of("META-INF/version.properties",
                        "versionCode=" + v.versionCode + "\nversionName=" + v.versionName + "\n"));
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Matcher size = Pattern.compile("-(\\d+)x(\\d+)\\.png$").matcher(name);
        Matcher seconds = Pattern.compile("-(\\d+)s\\.wav$").matcher(name);
        if (size.find()) {
            return Media.solidImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)), 0x5B8FD6);
        } else if (seconds.find()) {
            return Media.wav(Integer.parseInt(seconds.group(1)));
        }
        return Media.pdf(name, List.of("File " + name + " of the consultation."));
    }

    // ---- home page ----

    /** A copy of the home page configuration (banners, notices, menus). */
    public synchronized JsonObject homeInfo() {
        return home.deepCopy();
    }
}
