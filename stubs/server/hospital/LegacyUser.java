/* Server stand-in (test code): the calls of the older account, patient, card, insurance card, ward
 * door, message and help screens, added to LegacyApi's routes, each answered in the form its caller
 * parses. Accounts, their patients and sessions are hospital.Store's, so what these calls add,
 * change or delete is what the current app's user/getMemberList then shows. The rest is seeded from
 * hospital/user.json and kept until the store is reset:
 *  - account: User/GetVerifyCode, SignIn, GetNewPasswordVerifyCode, SetNewPassword, Logout (the SMS
 *    codes are Store's; Logout ends the session, signed with the token or the app's code);
 *  - patients: the hospital's records (people with cards who are nobody's patient yet, and every
 *    account's patients), found by ID number (GetPatientCardInfo, msgCode 64: no card), bound with
 *    the card's password or an SMS code (SendVCForAPP, GetPatientInfoNew, GetHospitalCardQuickNew),
 *    added (AddFamilyMemberNew, AddFamilyMember: a bound card, or a new card and patient), changed
 *    (ModifyFamilyMember(New), ModifyMobilePhoneWithPassword, ModifyMedicalInsuranceInfo), deleted,
 *    made the default; the insurance contract tree (QueryMedicalInsurance2List/3List, CheckMcardNo);
 *  - cards: a patient's cards (GetCardNoList, SetDefaultCardNo, DeleteCardNo), a card's balance
 *    (GetHospitalCard, LegacyApi's card money), temporary cards (GetTemporaryCardNo(New)) and the
 *    cards on file for an ID (QueryEllipsisHospitalCard);
 *  - the medical-insurance platform: the insured, their bound cards and balances (Insurance/*),
 *    the platform's binding and pay-password pages;
 *  - the ward door: current stays (Inpatient/QueryInpatientListByToken), Entrance/OpenDoor;
 *  - hospital messages (IMessage/QueryMessage, over Store's messages), help (Expert/GetHelp),
 *    plus-number applications (Register/QueryAddRegApplyInfo), booked exams (Booking API
 *    /api/Booking/QueryAppointmentReqInspectionRecord and CloudClinic/QueryAppointmentReqInspectionRecord);
 *  - the robot service (/XiaoYiRobotSer/zzjk), a server that cannot be had: it keeps the contact
 *    changes it is told of and answers {code:0}. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LegacyUser {

    static final String DATA = "hospital/user.json";
    /** GetPatientCardInfo: no card is on file for the ID number. */
    static final int NO_CARD_ON_FILE = 64;
    /** A wrong SMS verify code or card password. */
    static final int WRONG_CODE = 15001;
    static final int WRONG_PASSWORD = 15002;
    /** The account already has this patient, or ten of them. */
    static final int PATIENT_EXISTS = 15003;
    static final int TOO_MANY = 15004;
    /** Refused by the hospital: a phone already registered or unknown, the default card deleted... */
    static final int REFUSED = 15005;
    static final int MAX_PATIENTS = 10;

    private static final Object KEY = new Object();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final class Seed {
        String defaultCardPassword;
        Map<String, String> cardPasswords = new LinkedHashMap<>();
        List<Store.Patient> records = new ArrayList<>();
        List<ExtraCard> extraCards = new ArrayList<>();
        List<Medicare> medicare = new ArrayList<>();
        List<JsonObject> mcards = new ArrayList<>();
        List<Insured> insured = new ArrayList<>();
        List<Stay> stays = new ArrayList<>();
        JsonArray helps;
        List<JsonObject> addRegApplies = new ArrayList<>();
        List<JsonObject> inspections = new ArrayList<>();
        /** Robot service: what it was told, one line each. */
        List<String> robotLog = new ArrayList<>();
        /** Door openings: inpatient numbers. */
        List<String> doorOpenings = new ArrayList<>();
    }

    /** A card of a patient besides the default one. */
    private static final class ExtraCard {
        String patientId;
        String cardId;
        String cardNo;
        int createDay;
    }

    /** One contract detail (second level) with its contract units (third level). */
    private static final class Medicare {
        String paykindCode;
        String paykindName;
        String userCode;
        String userName;
        List<JsonObject> pacts = new ArrayList<>();
    }

    /** A person insured by the medical-insurance platform; platformToken once the card is bound. */
    private static final class Insured {
        String idNo;
        String name;
        String accNo;
        String cardIssueDate;
        String platformToken;
        /** In cents. */
        String balance;
    }

    private static final class Stay {
        String inpatientNo;
        String patientId;
        String deptCode;
        String deptName;
    }

    private final HospitalServer server;
    private final LegacyApi api;
    private final Gson gson = new Gson();

    private LegacyUser(HospitalServer server, LegacyApi api) {
        this.server = server;
        this.api = api;
    }

    static void register(HospitalServer server, LegacyApi api) {
        new LegacyUser(server, api).routes();
    }

    private Seed seed() {
        return seed(api);
    }

    private static Seed seed(LegacyApi api) {
        return api.seeded(KEY, () -> LegacyApi.read(DATA, Seed.class));
    }

    /** The plus-number applications the list answers; the booking's Register/AddRegApply adds to them. */
    static List<JsonObject> addRegApplies(LegacyApi api) {
        return seed(api).addRegApplies;
    }

    private Store store() {
        return server.store();
    }

    private void routes() {
        account();
        patients();
        cards();
        insurance();
        others();
    }

    // ---- account ----

    private void account() {
        api.endpoint("/User/GetVerifyCode", r -> {
            api.checkAppSig(r);
            String tel = r.str("tel");
            check(!tel.isEmpty(), LegacyApi.BAD_PARAM, "请输入手机号");
            check(store().userByPhone(tel) == null, REFUSED, "该手机号已注册");
            return store().issueVerifyCode(tel, "0");
        });
        api.endpoint("/User/SignIn", r -> {
            api.checkAppSig(r);
            String tel = r.str("Tel");
            String password = r.str("Password");
            check(store().userByPhone(tel) == null, REFUSED, "该手机号已注册");
            check(!password.isEmpty(), LegacyApi.BAD_PARAM, "请输入密码");
            check(store().useVerifyCode(tel, "0", r.str("VerifyCodeId"), r.str("VerifyCode")), WRONG_CODE, "验证码错误");
            return store().addUser(tel, password).userId;
        });
        api.endpoint("/User/GetNewPasswordVerifyCode", r -> {
            api.checkAppSig(r);
            check(store().userByPhone(r.str("tel")) != null, REFUSED, "该手机号未注册");
            return store().issueVerifyCode(r.str("tel"), "1");
        });
        api.endpoint("/User/SetNewPassword", r -> {
            api.checkAppSig(r);
            Store.User u = store().userByPhone(r.str("tel"));
            check(u != null, REFUSED, "该手机号未注册");
            check(!r.str("password").isEmpty(), LegacyApi.BAD_PARAM, "请输入密码");
            check(store().useVerifyCode(u.phone, "1", r.str("verifyCodeId"), r.str("verifyCode")), WRONG_CODE, "验证码错误");
            store().setPassword(u, r.str("password"));
            return "密码重置成功";
        });
        // CenterActivity signs with the app's code, the service layer (UserCenterActivity) with the token
        api.endpoint("/User/Logout", r -> {
            api.anyUser(r);
            store().logout(r.param("token"));
            return "退出成功";
        });
        api.endpoint("/XiaoYiRobotSer/zzjk", r -> {
            JsonObject answer = new JsonObject();
            if (r.str("Type").isEmpty() || r.str("PLATFORM_USER_ID").isEmpty()) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "缺少参数");
            } else {
                synchronized (this) {
                    seed().robotLog.add(r.str("Type") + "|" + r.str("PLATFORM_USER_ID") + "|" + r.str("PATIENT_ID") + "|" + r.str("EDITTYPE"));
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "成功");
            }
            return new LegacyApi.Whole(answer);
        });
    }

    // ---- patients ----

    private void patients() {
        api.endpoint("/User/GetPatientCardInfo", r -> {
            api.appUser(r);
            String idNo = r.str("IdNo").trim().toUpperCase();
            JsonArray cards = new JsonArray();
            for (Store.Patient p : records()) {
                if (idNo.equalsIgnoreCase(p.idCardNo)) {
                    JsonObject card = new JsonObject();
                    card.addProperty("phoneNo", p.tel);
                    card.addProperty("icCardNo", cardNumber(p));
                    cards.add(card);
                }
            }
            check(cards.size() > 0, NO_CARD_ON_FILE, "未查询到该证件号码关联的就诊卡，请核对证件号码：");
            return cards;
        });
        api.endpoint("/User/SendVCForAPP", r -> {
            api.appUser(r);
            String tel = r.str("tel");
            check(records().stream().anyMatch(p -> tel.equals(p.tel)), REFUSED, "该手机号未关联就诊卡");
            return store().issueVerifyCode(tel, "card");
        });
        // sent with no token nor sig: the card's own password or SMS code is the check
        api.endpoint("/User/GetPatientInfoNew", r -> {
            Store.Patient p = record(r.str("IcCardNo"));
            check(p != null && p.idCardNo.equalsIgnoreCase(r.str("IdNo")), LegacyApi.NO_CARD, "证件号码与就诊卡不符");
            if ("1".equals(r.str("isVerifyCode"))) {
                check(store().useVerifyCode(p.tel, "card", r.str("VCID"), r.str("VerifyCode")), WRONG_CODE, "验证码错误");
            } else {
                checkPassword(p, r.str("pwd"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("idCardNo", p.idCardNo);
            o.addProperty("patientId", p.patientId);
            o.addProperty("name", p.patientName);
            o.addProperty("gender", olderGender(p.gender));
            o.addProperty("dateOfBirth", LocalDate.parse(p.birthday).atStartOfDay(LegacyApi.ZONE).toInstant().toEpochMilli());
            o.addProperty("tel", p.tel);
            o.addProperty("hospitalCardNo", cardNumber(p));
            o.addProperty("medicalRecordNo", p.cardNo);
            o.addProperty("pactName", p.pactName);
            String[] details = {"tel2", p.tel2, "address", p.address, "paykindCode", p.paykindCode, "paykindName", p.paykindName,
                "userCode", p.userCode, "userName", p.userName, "pactCode", p.pactCode, "mcardNo", p.mcardNo};
            for (int i = 0; i < details.length; i += 2) {
                o.addProperty(details[i], details[i + 1] == null ? "" : details[i + 1]);
            }
            return o;
        });
        api.endpoint("/User/AddFamilyMemberNew", r -> {
            Store.User u = api.appUser(r);
            Store.Patient p;
            if (!r.str("PatientId").isEmpty()) {
                p = copy(record(r.str("HospitalCardNo")));
                check(p != null && p.patientId.equals(r.str("PatientId")), LegacyApi.NO_CARD, "未找到该就诊卡");
            } else {
                p = newPatient(r.str("Name"), r.str("IdCardNo"), r.str("IdCardTypeId"), r.str("Gender"), r.str("DateOfBirth"));
            }
            fill(p, r);
            add(u, p);
            return p.patientId;
        });
        api.endpoint("/User/ModifyFamilyMemberNew", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.str("UserId"));
            fill(p, r);
            return "修改成功";
        });
        api.endpoint("/User/DeleteFamilyMember", r -> {
            Store.User u = api.anyUser(r);
            check(store().removePatient(u, LegacyApi.patient(u, r.str("memberId")).patientId), LegacyApi.NO_CARD, "未找到该就诊人");
            return "删除成功";
        });
        api.endpoint("/User/UpdateDefaultPatientInfoForApp", r -> {
            Store.User u = api.appUser(r);
            store().setDefaultPatient(u, LegacyApi.patient(u, r.str("userId")).patientId);
            return "设置成功";
        });
        api.endpoint("/User/QueryMedicalInsurance2List", r -> {
            api.appUser(r);
            JsonArray list = new JsonArray();
            for (Medicare m : seed().medicare) {
                if (m.paykindCode.equals(r.str("PaykindCode"))) {
                    list.add(detail(m, null));
                }
            }
            return list;
        });
        api.endpoint("/User/QueryMedicalInsurance3List", r -> {
            api.appUser(r);
            JsonArray list = new JsonArray();
            for (Medicare m : seed().medicare) {
                if (m.userCode.equals(r.str("UserCode"))) {
                    for (JsonObject pact : m.pacts) {
                        list.add(detail(m, pact));
                    }
                }
            }
            return list;
        });
        api.endpoint("/User/CheckMcardNo", r -> {
            api.appUser(r);
            String no = r.str("McardNo").trim();
            check(!no.isEmpty(), LegacyApi.BAD_PARAM, "请输入公医证号");
            JsonObject o = new JsonObject();
            o.addProperty("paykindCode", "03");
            o.addProperty("paykindName", "公医");
            o.addProperty("mcardNo", no);
            o.addProperty("isExist", "0");
            for (JsonObject card : seed().mcards) {
                if (card.get("mcardNo").getAsString().equalsIgnoreCase(no)) {
                    Medicare m = medicare(card.get("userCode").getAsString());
                    JsonObject pact = pact(m, card.get("pactCode").getAsString());
                    o = detail(m, pact);
                    o.addProperty("mcardNo", no);
                    o.addProperty("isExist", "1");
                    o.addProperty("id", no);
                    o.addProperty("name", card.get("name").getAsString());
                }
            }
            return o;
        });
        api.endpoint("/User/ModifyMobilePhoneWithPassword", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.str("patientIndex"));
            checkPassword(p, r.str("password"));
            check(r.str("phonenumber").matches("1\\d{10}"), LegacyApi.BAD_PARAM, "手机号码格式错误");
            p.tel = r.str("phonenumber");
            return "修改成功";
        });
        api.endpoint("/User/ModifyMedicalInsuranceInfo", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.str("IcCardNo"));
            if ("03".equals(r.str("PaykindCode")) && !"1".equals(r.str("IsExist"))) {
                check(false, REFUSED, "公医证未登记，请到医院办理");
            }
            fill(p, r);
            return "修改成功";
        });
        // the service layer's calls: FamilyMemberDto.toJsonObject bodies, signed with the token
        api.endpoint("/User/AddFamilyMember", r -> {
            Store.User u = api.user(r);
            Store.Patient p = copy(record(r.str("HospitalCardNo")));
            check(p != null, LegacyApi.NO_CARD, "未找到该诊疗卡");
            checkPassword(p, r.str("Password"));
            fill(p, r);
            add(u, p);
            return p.patientId;
        });
        api.endpoint("/User/ModifyFamilyMember", r -> {
            Store.Patient p = LegacyApi.patient(api.user(r), r.str("UserId"));
            fill(p, r);
            return p.patientId;
        });
        api.endpoint("/User/GetHospitalCardQuickNew", r -> {
            api.appUser(r);
            Store.Patient p = record(r.str("icCardno"));
            check(p != null && p.idCardNo.equalsIgnoreCase(r.str("idCardno").trim()), LegacyApi.NO_CARD, "证件号码与诊疗卡不符");
            checkPassword(p, r.str("pwd"));
            JsonObject o = new JsonObject();
            o.addProperty("dateOfBirth", LocalDate.parse(p.birthday).atStartOfDay(LegacyApi.ZONE).toInstant().toEpochMilli());
            o.addProperty("idCardNo", p.idCardNo);
            o.addProperty("phone", p.tel);
            o.addProperty("address", text(p.address));
            o.addProperty("status", "1");
            o.addProperty("name", p.patientName);
            o.addProperty("gender", olderGender(p.gender));
            o.addProperty("hospitalIndexNo", p.patientId);
            o.addProperty("hospitalCardNo", cardNumber(p));
            String[] details = {"paykindCode", p.paykindCode, "paykindName", p.paykindName, "userCode", p.userCode,
                "userName", p.userName, "pactCode", p.pactCode, "pactName", p.pactName, "mcardNo", p.mcardNo};
            for (int i = 0; i < details.length; i += 2) {
                o.addProperty(details[i], text(details[i + 1]));
            }
            return o;
        });
    }

    /** Everyone the hospital has a card for: its records and every account's patients (each once). */
    private List<Store.Patient> records() {
        Map<String, Store.Patient> all = new LinkedHashMap<>();
        for (Store.Patient p : seed().records) {
            all.put(p.patientId, p);
        }
        for (Store.User u : store().users()) {
            for (Store.Patient p : u.patients) {
                all.putIfAbsent(p.patientId, p);
            }
        }
        return new ArrayList<>(all.values());
    }

    /** The record whose card (number, IC number or card id) this is, or null. */
    private Store.Patient record(String card) {
        for (Store.Patient p : records()) {
            if (!card.isEmpty() && (card.equals(p.cardNo) || card.equals(p.icCardNo) || card.equals(p.cardId))) {
                return p;
            }
        }
        return null;
    }

    /** The card number the older screens show: the IC card number, else the card (case) number. */
    private static String cardNumber(Store.Patient p) {
        return p.icCardNo == null || p.icCardNo.isEmpty() ? p.cardNo : p.icCardNo;
    }

    private void checkPassword(Store.Patient p, String password) throws HospitalServer.Refusal {
        String expected = seed().cardPasswords.getOrDefault(p.cardId, seed().defaultCardPassword);
        check(expected.equals(password), WRONG_PASSWORD, "诊疗卡密码错误");
    }

    /** A new hospital patient with a new card, from the details the account holder gives. */
    private Store.Patient newPatient(String name, String idNo, String idType, String gender, String birth) throws HospitalServer.Refusal {
        check(!name.trim().isEmpty() && !idNo.trim().isEmpty(), LegacyApi.BAD_PARAM, "请填写姓名和证件号码");
        check(record(idNo) == null && records().stream().noneMatch(p -> idNo.equalsIgnoreCase(p.idCardNo)), REFUSED,
                "该证件号码已有就诊卡，请绑定已有就诊卡");
        String[] numbers = store().newPatientNumbers();
        Store.Patient p = new Store.Patient();
        p.patientId = numbers[0];
        p.cardNo = numbers[1];
        p.cardId = numbers[2];
        p.icCardNo = "";
        p.patientName = name.trim();
        p.idCardNo = idNo.trim().toUpperCase();
        p.idCardType = idType.isEmpty() ? "0" : idType;
        p.gender = "2".equals(gender) ? "0" : gender;
        p.birthday = birth.isEmpty() ? "" : Instant.ofEpochMilli(Long.parseLong(birth)).atZone(LegacyApi.ZONE).toLocalDate().toString();
        p.blackFlag = "0";
        p.pactName = "自费";
        return p;
    }

    /** A copy of a record, to become an account's patient (the card stays the record's). */
    private Store.Patient copy(Store.Patient record) {
        return record == null ? null : gson.fromJson(gson.toJson(record), Store.Patient.class);
    }

    /** Adds the patient to the account: not twice, and no more than ten. */
    private void add(Store.User u, Store.Patient p) throws HospitalServer.Refusal {
        check(u.patients.size() < MAX_PATIENTS, TOO_MANY, "最多可添加" + MAX_PATIENTS + "位就诊人");
        check(u.patients.stream().noneMatch(q -> q.patientId.equals(p.patientId) || q.idCardNo.equalsIgnoreCase(p.idCardNo)),
                PATIENT_EXISTS, "该就诊人已添加");
        if ("1".equals(p.relationshipCode)) {
            check(u.patients.stream().noneMatch(q -> "1".equals(q.relationshipCode)), PATIENT_EXISTS, "已添加【本人】，无法再添加");
        }
        store().addPatient(u, p);
    }

    /** Takes the details the screens send (any letter case; the phone saved as "phone_T" by the older form). */
    private void fill(Store.Patient p, LegacyApi.Req r) {
        String tel = r.param("Tel");
        if (tel != null && !tel.isEmpty()) {
            p.tel = tel.endsWith("_T") ? tel.substring(0, tel.length() - 2) : tel;
        }
        p.tel2 = orElse(r.param("Tel2"), p.tel2);
        p.address = orElse(r.param("Address"), p.address);
        p.imageId = orElse(r.param("ImageId"), p.imageId);
        p.relationshipCode = orElse(r.param("RelationshipCode"), p.relationshipCode);
        if (r.param("PaykindCode") != null && !r.param("PaykindCode").isEmpty()) {
            p.paykindCode = r.param("PaykindCode");
            p.paykindName = r.str("PaykindName").trim();
            p.userCode = r.str("UserCode");
            p.userName = r.str("UserName");
            p.pactCode = r.str("PactCode");
            p.pactName = r.str("PactName");
            p.mcardNo = r.str("McardNo");
        }
    }

    private Medicare medicare(String userCode) {
        for (Medicare m : seed().medicare) {
            if (m.userCode.equals(userCode)) {
                return m;
            }
        }
        throw new IllegalStateException("no contract detail " + userCode);
    }

    private static JsonObject pact(Medicare m, String pactCode) {
        for (JsonObject pact : m.pacts) {
            if (pact.get("pactCode").getAsString().equals(pactCode)) {
                return pact;
            }
        }
        throw new IllegalStateException("no contract unit " + pactCode);
    }

    /** A contract detail (MedicareDetailVO, McardVO keys), with its unit when given. */
    private static JsonObject detail(Medicare m, JsonObject pact) {
        JsonObject o = new JsonObject();
        o.addProperty("paykindCode", m.paykindCode);
        o.addProperty("paykindName", m.paykindName);
        o.addProperty("userCode", m.userCode);
        o.addProperty("userName", m.userName);
        o.addProperty("pactCode", pact == null ? "" : pact.get("pactCode").getAsString());
        o.addProperty("pactName", pact == null ? "" : pact.get("pactName").getAsString());
        return o;
    }

    // ---- cards ----

    private void cards() {
        // signed with the app's code only (no session): the member is found among all accounts' patients
        api.endpoint("/User/GetCardNoList", r -> {
            api.checkAppSig(r);
            Store.Patient p = null;
            for (Store.Patient q : records()) {
                if (q.patientId.equals(r.str("memberId"))) {
                    p = q;
                }
            }
            check(p != null, LegacyApi.NO_CARD, "未找到该就诊人");
            JsonArray list = new JsonArray();
            list.add(card(p.cardId, p.cardNo, true, null));
            for (ExtraCard c : seed().extraCards) {
                if (c.patientId.equals(p.patientId)) {
                    list.add(card(c.cardId, c.cardNo, false, c.createDay));
                }
            }
            return list;
        });
        api.endpoint("/User/SetDefaultCardNo", r -> {
            Store.Patient p = LegacyApi.patient(api.user(r), r.str("memberId"));
            ExtraCard c = extraCard(p, r.str("cardNoId"));
            if (c != null) {
                String[] was = {p.cardId, p.cardNo};
                for (Store.Patient q : samePatient(p.patientId)) {
                    q.cardId = c.cardId;
                    q.cardNo = c.cardNo;
                }
                c.cardId = was[0];
                c.cardNo = was[1];
            } else {
                check(p.cardId.equals(r.str("cardNoId")), LegacyApi.NO_CARD, "未找到该诊疗卡");
            }
            return "设置成功";
        });
        api.endpoint("/User/DeleteCardNo", r -> {
            Store.Patient p = LegacyApi.patient(api.user(r), r.str("memberId"));
            check(!p.cardId.equals(r.str("cardNoId")), REFUSED, "默认诊疗卡不能删除，请先设置其他默认诊疗卡");
            ExtraCard c = extraCard(p, r.str("cardNoId"));
            check(c != null, LegacyApi.NO_CARD, "未找到该诊疗卡");
            seed().extraCards.remove(c);
            return "删除成功";
        });
        api.endpoint("/User/GetHospitalCard", r -> {
            Store.User u = api.user(r);
            String cardId = r.str("cardId");
            for (Store.Patient p : u.patients) {
                if (p.cardId.equals(cardId) || extraCard(p, cardId) != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", cardId);
                    o.addProperty("name", p.patientName);
                    o.addProperty("hospitalCardNo", p.cardId.equals(cardId) ? p.cardNo : extraCard(p, cardId).cardNo);
                    o.addProperty("hospitalIndexNo", p.patientId);
                    o.addProperty("medicalRecordNo", p.cardNo);
                    o.addProperty("idCardNo", p.idCardNo);
                    o.addProperty("dateOfBirth", LocalDate.parse(p.birthday).atStartOfDay(LegacyApi.ZONE).toInstant().toEpochMilli());
                    o.addProperty("gender", olderGender(p.gender));
                    o.addProperty("status", "1");
                    o.addProperty("balance", api.balance(cardId).setScale(2).toPlainString());
                    return o;
                }
            }
            throw new HospitalServer.Refusal(LegacyApi.NO_CARD, "未找到该诊疗卡");
        });
        // a temporary card for a new patient (not yet anyone's): its card number
        for (String path : new String[]{"/User/GetTemporaryCardNo", "/User/GetTemporaryCardNoNew"}) {
            api.endpoint(path, r -> {
                api.user(r);
                Store.Patient p = newPatient(r.str("Name"), r.str("IdCardNo"), r.str("IdCardTypeId"), r.str("Gender"), r.str("DateOfBirth"));
                fill(p, r);
                seed().records.add(p);
                return p.cardNo;
            });
        }
        // the cards on file for the ID number (CardDto: the card number partly hidden)
        api.endpoint("/User/QueryEllipsisHospitalCard", r -> {
            api.user(r);
            JsonArray list = new JsonArray();
            for (Store.Patient p : records()) {
                if (p.idCardNo.equalsIgnoreCase(r.str("IdCardNo")) && p.patientName.equals(r.str("Name"))) {
                    String no = cardNumber(p);
                    JsonObject o = new JsonObject();
                    o.addProperty("ellipsisHospitalCardNo", no.substring(0, 3) + "****" + no.substring(no.length() - 3));
                    o.addProperty("lastRegDate", LocalDate.now(LegacyApi.ZONE).minusDays(30).atStartOfDay(LegacyApi.ZONE).toInstant().toEpochMilli());
                    o.addProperty("isVirtualCard", "0");
                    list.add(o);
                }
            }
            return list;
        });
    }

    private JsonObject card(String cardId, String number, boolean isDefault, Integer createDay) {
        JsonObject o = new JsonObject();
        o.addProperty("id", cardId);
        o.addProperty("number", number);
        o.addProperty("defaultUsed", isDefault ? "1" : "0");
        if (createDay != null) {
            o.addProperty("createlong", LegacyApi.at(createDay, "09:00"));
        }
        o.addProperty("lastUsedHint", isDefault ? "默认使用" : "");
        o.addProperty("balance", api.balance(cardId).setScale(2).toPlainString());
        return o;
    }

    private ExtraCard extraCard(Store.Patient p, String cardId) {
        for (ExtraCard c : seed().extraCards) {
            if (c.patientId.equals(p.patientId) && c.cardId.equals(cardId)) {
                return c;
            }
        }
        return null;
    }

    /** The patient as every account that has it holds it. */
    private List<Store.Patient> samePatient(String patientId) {
        List<Store.Patient> list = new ArrayList<>();
        for (Store.User u : store().users()) {
            for (Store.Patient p : u.patients) {
                if (p.patientId.equals(patientId)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    // ---- medical-insurance platform ----

    private void insurance() {
        api.endpoint("/Insurance/GetInsuranceCardInfo", r -> {
            Store.User u = api.appUser(r);
            JsonArray list = new JsonArray();
            for (Insured i : seed().insured) {
                if (i.platformToken != null && u.patients.stream().anyMatch(p -> i.idNo.equalsIgnoreCase(p.idCardNo))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", i.name);
                    o.addProperty("idNo", i.idNo);
                    o.addProperty("accNo", i.accNo);
                    o.addProperty("cardIssueDate", i.cardIssueDate);
                    o.addProperty("platformToken", i.platformToken);
                    list.add(o);
                }
            }
            return list;
        });
        api.endpoint("/Insurance/BalanceQuery", r -> {
            api.appUser(r);
            JsonObject o = new JsonObject();
            o.addProperty("balance", insuredOf(r.str("userId")).balance);
            return o;
        });
        // the platform checks the card against its insured and binds it; its page sets the pay password
        api.endpoint("/Insurance/BindInsuranceCard", r -> {
            Insured insured = null;
            for (Insured i : seed().insured) {
                if (i.idNo.equalsIgnoreCase(r.str("idNo")) && i.name.equals(r.str("name"))) {
                    insured = i;
                }
            }
            check(insured != null, REFUSED, "未查询到参保信息");
            check(insured.accNo.equals(r.str("accNo")) && insured.cardIssueDate.equals(r.str("cardIssueDate")), REFUSED,
                    "社保卡号或发卡日期不符");
            if (insured.platformToken == null) {
                insured.platformToken = "PT" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            }
            JsonObject o = new JsonObject();
            o.addProperty("bindCardUrl", page("BindCard", insured.platformToken, r.str("frontCallbackUrl")));
            return o;
        });
        api.endpoint("/Insurance/ModifyPayPassword", r -> {
            Insured insured = insuredOf(r.str("platformToken"));
            JsonObject o = new JsonObject();
            o.addProperty("randomNmKey", "nonce");
            o.addProperty("randomNmValue", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("userModifyPwdUrl", page("PayPassword", insured.platformToken, r.str("frontCallbackUrl")));
            o.addProperty("platformId", "hospital");
            o.addProperty("platformToken", insured.platformToken);
            return o;
        });
        for (String page : new String[]{"/Insurance/Platform/BindCard", "/Insurance/Platform/PayPassword"}) {
            server.route(page, exchange -> {
                String back = LegacyApi.parse(exchange.getRequestURI().getRawQuery()).getOrDefault("frontCallbackUrl", "");
                byte[] html = ("<html><body><form action=\"" + server.url() + "/" + back + "\">支付密码 <input type=\"password\" name=\"pwd\">"
                        + "<button>确定</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
                LegacyApi.send(exchange, 200, "text/html; charset=utf-8", html);
            });
        }
    }

    private String page(String name, String platformToken, String back) {
        return server.url() + "/Insurance/Platform/" + name + "?platformToken=" + platformToken + "&frontCallbackUrl=" + back;
    }

    private Insured insuredOf(String platformToken) throws HospitalServer.Refusal {
        for (Insured i : seed().insured) {
            if (platformToken.equals(i.platformToken)) {
                return i;
            }
        }
        throw new HospitalServer.Refusal(LegacyApi.NO_CARD, "医保卡未绑定");
    }

    // ---- ward door, messages, help, plus-number applications, booked exams ----

    private void others() {
        api.endpoint("/Inpatient/QueryInpatientListByToken", r -> {
            Store.User u = api.appUser(r);
            JsonArray list = new JsonArray();
            for (Stay s : seed().stays) {
                for (Store.Patient p : u.patients) {
                    if (p.patientId.equals(s.patientId)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", s.inpatientNo);
                        o.addProperty("zyNo", s.inpatientNo);
                        o.addProperty("inpatientNO", s.inpatientNo);
                        o.addProperty("dept_Code", s.deptCode);
                        o.addProperty("dept_Name", s.deptName);
                        o.addProperty("patName", p.patientName);
                        o.addProperty("name", p.patientName);
                        o.addProperty("icCardNo", p.cardNo);
                        o.addProperty("tradeStatus", "1");
                        list.add(o);
                    }
                }
            }
            return list;
        });
        api.endpoint("/Entrance/OpenDoor", r -> {
            Store.User u = api.appUser(r);
            for (Stay s : seed().stays) {
                if (s.inpatientNo.equals(r.str("inPatientNo"))
                        && u.patients.stream().anyMatch(p -> p.patientId.equals(s.patientId) && p.cardNo.equals(r.str("icCardNo")))) {
                    synchronized (this) {
                        seed().doorOpenings.add(s.inpatientNo);
                    }
                    return new LegacyApi.Whole(envelope(s.deptName + "门禁已打开，"));
                }
            }
            throw new HospitalServer.Refusal(LegacyApi.NO_CARD, "没有该病区的开门权限");
        });
        api.endpoint("/IMessage/QueryMessage", r -> {
            Store.User u = api.appUser(r);
            List<Store.Message> messages = new ArrayList<>();
            for (Store.Patient p : u.patients) {
                messages.addAll(store().messages(u.userId, p.patientId));
            }
            messages.sort((a, b) -> Long.compare(Long.parseLong(b.sendDateTime), Long.parseLong(a.sendDateTime)));
            JsonArray list = new JsonArray();
            for (Store.Message m : messages) {
                Store.Patient p = LegacyApi.patient(u, m.patientId);
                JsonObject o = new JsonObject();
                o.addProperty("id", m.id);
                o.addProperty("title", m.noticeName + "：" + m.subTypeName);
                o.addProperty("content", m.content);
                o.addProperty("sendDateTime", Long.parseLong(m.sendDateTime));
                o.addProperty("from", "医院");
                o.addProperty("type", m.noticeType);
                o.addProperty("typeName", m.noticeName);
                o.addProperty("sender", "医院");
                o.addProperty("receiver", u.phone);
                o.addProperty("patientIndex", p.patientId);
                o.addProperty("name", p.patientName);
                list.add(o);
            }
            return list;
        });
        api.endpoint("/Expert/GetHelp", r -> {
            api.checkAppSig(r);
            return seed().helps.deepCopy();
        });
        api.endpoint("/Register/QueryAddRegApplyInfo", r -> {
            Store.Patient p = LegacyApi.patient(api.appUser(r), r.str("patientId"));
            JsonArray list = new JsonArray();
            for (JsonObject a : seed().addRegApplies) {
                if (a.get("patientId").getAsString().equals(p.patientId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.get("id").getAsString());
                    o.addProperty("patinet_id", p.patientId);
                    o.addProperty("ic_CardNo", p.cardNo);
                    o.addProperty("name", p.patientName);
                    o.addProperty("doct_Code", a.get("doctCode").getAsString());
                    o.addProperty("doct_Name", a.get("doctName").getAsString());
                    o.addProperty("dept_Code", a.get("deptCode").getAsString());
                    o.addProperty("dept_Name", a.get("deptName").getAsString());
                    o.addProperty("apply_Time", time(LegacyApi.at(a.get("applyDay").getAsInt(), a.get("applyClock").getAsString()), MINUTE));
                    o.addProperty("status", a.get("status").getAsString());
                    o.addProperty("schemaID", a.get("schemaId").getAsString());
                    list.add(o);
                }
            }
            return list;
        });
        // the Booking API's form: msgCode as text and the list in datas
        api.endpoint("/api/Booking/QueryAppointmentReqInspectionRecord", r -> {
            JsonArray datas = new JsonArray();
            for (JsonObject e : inspections(r.str("patientId"))) {
                String day = time(LegacyApi.at(e.get("appointDay").getAsInt(), "00:00"), DAY);
                JsonObject req = new JsonObject();
                req.addProperty("id", e.get("id").getAsString());
                req.addProperty("moOrder", e.get("moOrder").getAsString());
                req.addProperty("reqDocName", e.get("reqDocName").getAsString());
                req.addProperty("appointChangedSurplusNum", e.get("surplusNum").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("obsItemName", e.get("itemName").getAsString());
                item.addProperty("moOrder", e.get("moOrder").getAsString());
                item.addProperty("payState", e.get("payState").getAsString());
                item.addProperty("price", e.get("price").getAsString());
                item.addProperty("idReq", e.get("id").getAsString());
                JsonObject group = new JsonObject();
                group.addProperty("deptCode", e.get("execDeptCode").getAsString());
                group.addProperty("execDeptCode", e.get("execDeptCode").getAsString());
                group.addProperty("address", e.get("address").getAsString());
                JsonObject form = new JsonObject();
                form.addProperty("appointDate", day);
                form.addProperty("startTime", day + " " + e.get("startClock").getAsString());
                form.addProperty("endTime", day + " " + e.get("endClock").getAsString());
                form.addProperty("counter", e.get("counter").getAsString());
                JsonObject vo = new JsonObject();
                vo.add("appOutpatientObsReqDto", req);
                vo.add("appObsReqItems", one(item));
                vo.add("appResourceGroupDtos", one(group));
                vo.add("appResultAppAppointedPrintFormDto", form);
                datas.add(vo);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("msgCode", "0");
            answer.addProperty("msg", "成功");
            answer.add("datas", datas);
            return new LegacyApi.Whole(answer);
        });
        // the same records for the service layer (SbHistoryDto keys)
        api.endpoint("/CloudClinic/QueryAppointmentReqInspectionRecord", r -> {
            LegacyApi.patient(api.user(r), r.str("patientId"));
            JsonArray list = new JsonArray();
            for (JsonObject e : inspections(r.str("patientId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.get("id").getAsString());
                o.addProperty("name", e.get("itemName").getAsString());
                o.addProperty("date", LegacyApi.at(e.get("appointDay").getAsInt(), "00:00"));
                o.addProperty("time", e.get("startClock").getAsString() + "-" + e.get("endClock").getAsString());
                o.addProperty("validFlag", "1");
                o.addProperty("deptName", e.get("execDeptName").getAsString());
                o.addProperty("patientVisitNo", e.get("counter").getAsString());
                list.add(o);
            }
            return list;
        });
    }

    private List<JsonObject> inspections(String patientId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : seed().inspections) {
            if (e.get("patientId").getAsString().equals(patientId)) {
                list.add(e);
            }
        }
        return list;
    }

    // ---- helpers ----

    private static void check(boolean ok, int code, String msg) throws HospitalServer.Refusal {
        if (!ok) {
            throw new HospitalServer.Refusal(code, msg);
        }
    }

    /** The older classes' gender code (1 male, 2 female) of the store's (1 male, 0 female). */
    private static String olderGender(String gender) {
        return "0".equals(gender) ? "2" : gender;
    }

    private static String orElse(String value, String old) {
        return value == null ? old : value;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject envelope(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msgCode", LegacyApi.OK);
        o.addProperty("msg", msg);
        return o;
    }

    private static String time(long millis, DateTimeFormatter format) {
        return Instant.ofEpochMilli(millis).atZone(LegacyApi.ZONE).format(format);
    }
}
