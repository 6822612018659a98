/* Server stand-in (test code): the calls of the older start's frame, home page, menus, reminders and
 * news, added to LegacyApi's routes:
 *  - GET Common/QueryAppModelFinal (home page) and Common/QueryAppModelNew (the in/out-patient menu
 *    screens), sig = MD5(appCode + timeStamp): the menus of hospital/home_old.json by tab (MenuResp).
 *  - GET IMessage/QueryMessageNew (token, sig = MD5(appCode + timestamp), timestamp2): the reminders
 *    of the signed-in account's patients sent after timestamp2, grouped into clinic (notice type 01…),
 *    inpatient (02…) and cloud clinic (03…) reminders, newest first, with the time of this answer as
 *    timestemp. The reminders are the Store's notice messages, the same the current app's notice list
 *    shows, with the department, doctor and fee of the visit or online consultation they are about, or
 *    the balance of the stay's deposits.
 *  - GET IMessage/QueryAdvisoryInfo: the news of home_old.json, of one type when a type is given,
 *    a page (pag, num) when asked; the home page signs it with the appCode, the news screen not.
 *  - GET Register/GetRegingList (token): the account's current visits (Store) as RegModel; regState
 *    "1" with the numbers of its place once it is checked in (LegacyRootA's queue), else "0"; check-in
 *    opens an hour before the visit (reportTime). */
package hospital;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class LegacyHome {

    static final String DATA = "hospital/home_old.json";

    private static final class Seed {
        JsonObject menus;
        List<JsonObject> news;
    }

    private LegacyHome() {
    }

    static void register(HospitalServer server, LegacyApi api) {
        Seed seed = LegacyApi.read(DATA, Seed.class);
        for (String path : List.of("/Common/QueryAppModelFinal", "/Common/QueryAppModelNew")) {
            api.endpoint(path, r -> {
                api.checkAppSig(r);
                return seed.menus.deepCopy();
            });
        }

        api.endpoint("/IMessage/QueryMessageNew", r -> {
            Store.User user = api.appUser(r);
            long since = r.param("timestamp2") == null || r.param("timestamp2").isEmpty() ? 0 : Long.parseLong(r.param("timestamp2"));
            JsonObject data = new JsonObject();
            data.addProperty("timestemp", System.currentTimeMillis());
            String[] groups = {"clinicRemind", "inpatientRemind", "cloudRemind"};
            for (String g : groups) {
                data.add(g, new JsonArray());
            }
            for (Store.Message m : server.store().messages()) {
                int group = m.noticeType.startsWith("01") ? 0 : m.noticeType.startsWith("02") ? 1 : m.noticeType.startsWith("03") ? 2 : -1;
                long sent = Long.parseLong(m.sendDateTime);
                if (group < 0 || sent <= since || user.patients.stream().noneMatch(p -> p.patientId.equals(m.patientId))) {
                    continue;
                }
                Store.Patient p = LegacyApi.patient(user, m.patientId);
                JsonObject item = new JsonObject();
                item.addProperty("subType", m.noticeType.substring(0, 4));
                item.addProperty("subTypeName", m.subTypeName);
                item.addProperty("noticeType", m.noticeType);
                item.addProperty("sendDateTime", sent);
                item.addProperty("content", m.content);
                item.addProperty("seeDate", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(Instant.ofEpochMilli(Long.parseLong(m.regDate)).atZone(LegacyApi.ZONE)));
                item.addProperty("patientName", p.patientName);
                item.addProperty("patientIndex", p.patientId);
                item.addProperty("clinicCode", m.clinicCode);
                item.addProperty("regPointId", m.regPointId);
                for (Store.Visit v : server.store().visits()) {
                    if (v.clinicNo.equals(m.clinicCode)) {
                        about(item, v.deptName, v.doctorName, v.regFee);
                    }
                }
                for (Store.CloudReg c : server.store().cloudRegs()) {
                    if (c.clinicNo.equals(m.clinicCode)) {
                        about(item, c.deptName, c.doctorName, c.regFee);
                    }
                }
                BigDecimal balance = api.stayBalance(m.clinicCode);
                if (balance != null) {
                    item.addProperty("balance", LegacyApi.money(balance));
                }
                data.getAsJsonArray(groups[group]).add(item);
            }
            for (String g : groups) {
                data.add(g, LegacyApi.newestFirst(data.getAsJsonArray(g), "sendDateTime"));
            }
            return data;
        });

        api.endpoint("/IMessage/QueryAdvisoryInfo", r -> {
            if (r.param("sig") != null) {
                api.checkAppSig(r);
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : seed.news) {
                if (r.param("type") == null || r.str("type").equals(n.get("type").getAsString())) {
                    JsonObject item = n.deepCopy();
                    item.addProperty("publishDate", LocalDate.now(LegacyApi.ZONE).plusDays(item.remove("publishDay").getAsInt()).toString());
                    list.add(item);
                }
            }
            if (r.param("pag") == null) {
                return list;
            }
            int num = Integer.parseInt(r.str("num").isEmpty() ? "10" : r.str("num"));
            int from = (Integer.parseInt(r.str("pag")) - 1) * num;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(list.size(), from + num); i++) {
                page.add(list.get(i));
            }
            return page;
        });

        api.endpoint("/Register/GetRegingList", r -> {
            Store.User user = api.userOfToken(r.param("token"));
            JsonArray list = new JsonArray();
            for (Store.Visit v : server.store().currentVisits(user.userId, null)) {
                JsonObject reg = new JsonObject();
                String[] place = LegacyRootA.queuePlace(server, v.clinicNo);
                reg.addProperty("regState", place == null ? "0" : "1");
                reg.addProperty("resNo", place == null ? "" : place[1]);
                reg.addProperty("currentVisitNo", place == null ? "" : place[2]);
                reg.addProperty("reportTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        .format(Instant.ofEpochMilli(Long.parseLong(v.seeTime) - 3600_000).atZone(LegacyApi.ZONE)));
                reg.addProperty("patientID", v.patientId);
                reg.addProperty("appointTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(Instant.ofEpochMilli(Long.parseLong(v.seeTime)).atZone(LegacyApi.ZONE)));
                reg.addProperty("deptName", v.deptName);
                reg.addProperty("roomName", v.deptAddress);
                reg.addProperty("doctName", v.doctorName);
                JsonObject model = new JsonObject();
                model.add("regDto", reg);
                list.add(model);
            }
            return list;
        });
    }

    /** A reminder's department, doctor and fee, as its rows read them. */
    private static void about(JsonObject item, String deptName, String doctName, String fee) {
        item.addProperty("deptName", deptName);
        item.addProperty("doctName", doctName);
        item.addProperty("fee", fee);
    }
}
