/* Server stand-in (test code): the in-memory store of the hospital server stand-in, seeded from
 * hospital/data.json on the class path. Users with their patients, visits (registrations), the home
 * page configuration, and login sessions. Methods are synchronized: the server answers on several
 * threads. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** An app account. Field names are the JSON names of data.json. */
    public static final class User {
        public String userId;
        public String phone;
        public String password;
        public String headImgUrl;
        /** WeChat binding (openId, unionId, nickName), or null. */
        public JsonObject wxUserInfo;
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
    }

    public static final String DATA = "hospital/data.json";

    private final List<User> users;
    private final List<Visit> visits;
    private final JsonObject home;
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    private Store(Seed seed) {
        users = seed.users;
        visits = seed.visits;
        home = seed.home;
        ZoneId zone = ZoneId.systemDefault();
        for (Visit v : visits) {
            if (v.seeTime == null) {
                LocalTime clock = v.seeClock == null ? LocalTime.of(8, 0) : LocalTime.parse(v.seeClock);
                LocalDate day = LocalDate.now(zone).plusDays(v.seeDay == null ? 0 : v.seeDay);
                v.seeTime = String.valueOf(day.atTime(clock).atZone(zone).toInstant().toEpochMilli());
            }
            v.seeDay = null;
            v.seeClock = null;
        }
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
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), u.userId,
                UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.token, s);
        return s;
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

    public synchronized boolean logout(String token) {
        return sessions.remove(token) != null;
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

    /** The user's current visits (from the start of today on), by time; optionally of one patient. */
    public synchronized List<Visit> currentVisits(String userId, String patientId) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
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

    // ---- home page ----

    /** A copy of the home page configuration (banners, notices, menus). */
    public synchronized JsonObject homeInfo() {
        return home.deepCopy();
    }
}
