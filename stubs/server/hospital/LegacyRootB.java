/* Server stand-in (test code): the older app's calls made by the root package's account and hospital
 * screens, added to LegacyApi's routes, in its {msgCode,msg,data} envelope:
 *  - GET /User/FindPassword, sig = MD5(appCode + timeStamp); accountPhone, userName, clientUid (FindPwdByMobileActivity):
 *    gives the account of that phone (hospital.Store) a new password, which goes out by SMS; a
 *    userName, when sent, must be the name of one of the account's patients. The answer's msg says
 *    where the password went; a refusal is msgCode 10010 with the reason. */
package hospital;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

public final class LegacyRootB {
    /** The app's code for "找回密码失败" (FindPwdByMobileActivity). */
    public static final int FIND_FAILED = 10010;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LegacyRootB() {
    }

    public static void register(HospitalServer server, LegacyApi api) {
        api.endpoint("/User/FindPassword", r -> {
            JsonObject answer = new JsonObject();
            try {
                answer.addProperty("msg", findPassword(server.store(), r.query));
                answer.addProperty("msgCode", LegacyApi.OK);
            } catch (HospitalServer.Refusal refusal) {
                answer.addProperty("msg", refusal.getMessage());
                answer.addProperty("msgCode", refusal.status);
            }
            answer.add("data", JsonNull.INSTANCE);
            return new LegacyApi.Whole(answer);
        });
    }

    /** Resets the password of the phone's account; answers the message for the user. */
    private static String findPassword(Store store, Map<String, String> q) throws HospitalServer.Refusal {
        LegacyApi.checkSig(q, q.get("appCode"));
        String phone = q.getOrDefault("accountPhone", "");
        String name = q.getOrDefault("userName", "");
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            throw new HospitalServer.Refusal(FIND_FAILED, "该手机号未注册");
        }
        if (!name.isEmpty() && user.patients.stream().noneMatch(p -> name.equals(p.patientName))) {
            throw new HospitalServer.Refusal(FIND_FAILED, "姓名与手机号不符");
        }
        // 大小写字母与数字，合乎强密码规则
        store.setPassword(user, String.format("Hz%06d", RANDOM.nextInt(1000000)));
        return "新密码已通过短信发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "，请查收";
    }
}
