/* Server stand-in (test code): the older app's calls of its root-package screens, added to
 * LegacyApi's routes with its sig rules:
 *  - GET /DoctorIntroduce/GetDoctorInfo (hospitalId, doctorId) and /Hospital/GetAllHospitals, signed
 *    with sig = MD5(appCode + timeStamp): a doctor's introduction, the hospitals. Their callers parse
 *    the answer itself, not an envelope's data: the record, or the list of records, each with
 *    msgCode, msg and data beside its own keys (HttpExecutor passes on no answer without them); a
 *    refusal is the bare envelope.
 * The others answer in LegacyApi's envelope {"msgCode","msg","data"}:
 *  - GET /Expert/CancelFavorite (hospitalId, expertRId): removes the expert from the favourites of
 *    the account whose live session the token is; signed with sig = MD5(token + timeStamp).
 *  - GET /Waiting/GetOutpatientQueue (userRId): the queue places of the user's visits of today that
 *    are checked in; the token must be a live session of that user.
 *  - GET /Common/SubmitAdvice (mobileNumber, appVerNo, content): stores the advice (appCode sig).
 * Seeded from hospital/root_a.json; users, patients and visits are hospital.Store's. The state goes
 * back to the seed whenever the server's store is reset. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LegacyRootA {

    public static final String DATA = "hospital/root_a.json";

    private static final Map<HospitalServer, LegacyRootA> BY_SERVER = new ConcurrentHashMap<>();

    private static final class Seed {
        List<JsonObject> hospitals;
        List<JsonObject> doctors;
        List<Favorite> favorites;
        List<Queue> queues;
        /** Advice submitted since the last reset. */
        List<JsonObject> advices = new ArrayList<>();
    }

    private static final class Favorite {
        /** The account, by its phone. */
        String phone;
        String hospitalId;
        String expertRId;
    }

    private static final class Queue {
        String clinicNo;
        String clinicRoomName;
        int patientNumber;
        int sequenceNumber;
    }

    private final HospitalServer server;
    /** The store the seed state belongs to; a reset store brings the seed back. */
    private Store store;
    private Seed seed;

    private LegacyRootA(HospitalServer server) {
        this.server = server;
    }

    /** Adds the endpoints to the server, through the older API's envelope. */
    public static void register(HospitalServer server, LegacyApi api) {
        LegacyRootA root = new LegacyRootA(server);
        BY_SERVER.put(server, root);

        bare(api, "/DoctorIntroduce/GetDoctorInfo", q -> {
            LegacyApi.checkSig(q, q.get("appCode"));
            for (JsonObject d : root.seed().doctors) {
                if (d.get("HospitalId").getAsString().equals(q.get("hospitalId"))
                        && d.get("DoctorInfoId").getAsString().equals(q.get("doctorId"))) {
                    return withStatus(d);
                }
            }
            throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未找到该医生");
        });

        bare(api, "/Hospital/GetAllHospitals", q -> {
            LegacyApi.checkSig(q, q.get("appCode"));
            JsonArray list = new JsonArray();
            root.seed().hospitals.forEach(h -> list.add(withStatus(h)));
            return list;
        });

        api.get("/Expert/CancelFavorite", q -> {
            String token = root.token(q);
            Seed seed = root.seed();
            for (Favorite f : seed.favorites) {
                Store.User owner = server.store().userByPhone(f.phone);
                if (f.hospitalId.equals(q.get("hospitalId")) && f.expertRId.equals(q.get("expertRId"))
                        && owner != null && server.store().session(token, owner.userId) != null) {
                    seed.favorites.remove(f);
                    return null;
                }
            }
            throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "未收藏该专家");
        });

        api.get("/Waiting/GetOutpatientQueue", q -> {
            String token = root.token(q);
            String userId = q.get("userRId");
            if (userId == null || server.store().session(token, userId) == null) {
                throw new HospitalServer.Refusal(LegacyApi.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            JsonArray list = new JsonArray();
            for (Store.Visit v : server.store().currentVisits(userId, null)) {
                LocalDateTime see = Instant.ofEpochMilli(Long.parseLong(v.seeTime)).atZone(LegacyApi.ZONE).toLocalDateTime();
                for (Queue place : root.seed().queues) {
                    if (see.toLocalDate().equals(LocalDate.now(LegacyApi.ZONE)) && place.clinicNo.equals(v.clinicNo)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("RId", v.clinicNo);
                        o.addProperty("PatientId", v.patientId);
                        o.addProperty("DoctorCode", v.doctorCode);
                        o.addProperty("doctorName", v.doctorName);
                        o.addProperty("deptName", v.deptName);
                        o.addProperty("clinicRoomName", place.clinicRoomName);
                        o.addProperty("seeDatetime", see.format(format));
                        o.addProperty("sequenceNumber", place.sequenceNumber);
                        o.addProperty("patientNumber", String.valueOf(place.patientNumber));
                        o.addProperty("patientName", v.patientName);
                        o.addProperty("cardNo", v.cardNo);
                        list.add(o);
                    }
                }
            }
            return list;
        });

        api.get("/Common/SubmitAdvice", q -> {
            LegacyApi.checkSig(q, q.get("appCode"));
            String content = q.get("content");
            if (content == null || content.isEmpty()) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "请填写意见内容");
            }
            JsonObject advice = new JsonObject();
            advice.addProperty("mobileNumber", q.get("mobileNumber"));
            advice.addProperty("appVerNo", q.get("appVerNo"));
            advice.addProperty("content", content);
            root.seed().advices.add(advice);
            return null;
        });
    }

    /** A GET path that answers the endpoint's JSON itself; a refusal is the bare envelope. */
    private static void bare(LegacyApi api, String path, LegacyApi.Endpoint endpoint) {
        api.endpoint(path, r -> new LegacyApi.Whole((JsonElement) endpoint.answer(r.query)));
    }

    /** A copy of the record with the status keys that HttpExecutor requires of an answer. */
    static JsonObject withStatus(JsonObject record) {
        JsonObject o = record.deepCopy();
        o.addProperty("msgCode", LegacyApi.OK);
        o.addProperty("msg", "成功");
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** The advice stored on this server since its store was last reset. */
    public static List<JsonObject> advices(HospitalServer server) {
        return new ArrayList<>(BY_SERVER.get(server).seed().advices);
    }

    /** The favourites of the account with this phone, each as {hospitalId, expertRId}. */
    static List<String[]> favorites(HospitalServer server, String phone) {
        List<String[]> list = new ArrayList<>();
        for (Favorite f : BY_SERVER.get(server).seed().favorites) {
            if (f.phone.equals(phone)) {
                list.add(new String[] {f.hospitalId, f.expertRId});
            }
        }
        return list;
    }

    /** Adds the expert to the account's favourites, or removes it; false when it was already so. */
    static synchronized boolean setFavorite(HospitalServer server, String phone, String hospitalId, String expertRId, boolean add) {
        List<Favorite> favorites = BY_SERVER.get(server).seed().favorites;
        for (Favorite f : favorites) {
            if (f.phone.equals(phone) && f.expertRId.equals(expertRId)) {
                return !add && favorites.remove(f);
            }
        }
        if (add) {
            Favorite f = new Favorite();
            f.phone = phone;
            f.hospitalId = hospitalId;
            f.expertRId = expertRId;
            favorites.add(f);
        }
        return add;
    }

    /** A visit's place in the queue as {clinicRoomName, patientNumber, sequenceNumber}; null: not checked in. */
    static String[] queuePlace(HospitalServer server, String clinicNo) {
        for (Queue q : BY_SERVER.get(server).seed().queues) {
            if (q.clinicNo.equals(clinicNo)) {
                return new String[] {q.clinicRoomName, String.valueOf(q.patientNumber), String.valueOf(q.sequenceNumber)};
            }
        }
        return null;
    }

    /** Checks a visit in: the room's next number, after those taken and the one called now. */
    static synchronized void queueUp(HospitalServer server, String clinicNo, String room, int sequenceNumber) {
        List<Queue> queues = BY_SERVER.get(server).seed().queues;
        Queue place = new Queue();
        place.clinicNo = clinicNo;
        place.clinicRoomName = room;
        place.sequenceNumber = sequenceNumber;
        place.patientNumber = sequenceNumber + 1;
        for (Queue q : queues) {
            if (q.clinicRoomName.equals(room)) {
                place.sequenceNumber = q.sequenceNumber;
                place.patientNumber = Math.max(place.patientNumber, q.patientNumber + 1);
            }
        }
        queues.add(place);
    }

    /** The token, after checking the sig with it; an empty one is not logged in. */
    private String token(Map<String, String> q) throws HospitalServer.Refusal {
        String token = q.get("token");
        LegacyApi.checkSig(q, token);
        if (token == null || token.isEmpty()) {
            throw new HospitalServer.Refusal(LegacyApi.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return token;
    }

    private synchronized Seed seed() {
        if (seed == null || store != server.store()) {
            store = server.store();
            try (InputStream in = LegacyRootA.class.getClassLoader().getResourceAsStream(DATA)) {
                if (in == null) {
                    throw new IllegalStateException(DATA + " is not on the class path");
                }
                seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + DATA, e);
            }
        }
        return seed;
    }
}
