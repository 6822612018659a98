/* Server stand-in (test code): the older app's registration payment and bill calls of its root
 * package (registration history, refund, registration payment, outpatient and inpatient bills),
 * added to LegacyApi's routes: GET, the envelope {msgCode, msg, data}, sig = MD5(token + timeStamp)
 * with the token a live session (hospital.Store) of the account whose records are asked for.
 *  - Register/GetRegisterRecords, RefundRegister, PaymentSubsequentTreatment, GetPaymentInfo,
 *    PaymentSuccessSyncSubsequentTreatment: the account's registration orders (RegPayDto keys); a
 *    refund or a payment is stored on the order.
 *  - Common/GetConfigs: the configuration entries of a group (refund reasons, payment types).
 *  - OutpatientCost/GetPaidBillByAccountRid, GetBillItemByBillRid, GetPaymentInfo,
 *    PaymentSuccessSyncSubsequentTreatment and InpatientCost/GetPaidBillByAccountRid: the account's
 *    bills (HospitalBillDto keys).
 * An Alipay order is only issued here; the payment itself is Alipay's, which tells this server
 * nothing, so a paid-sync for an unpaid order answers data null (still being reconciled).
 * Seeded from hospital/root_c.json; the records go back to the seed whenever the store is reset. */
package hospital;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LegacyRootC {

    public static final String DATA = "hospital/root_c.json";
    /** No such order or bill of the signed-in account. */
    public static final int NOT_FOUND = 14001;
    /** Nothing paid to refund (unpaid, cancelled or already refunded). */
    public static final int NOT_REFUNDABLE = 14011;
    /** Refusals the refund screen words itself: the patient has seen the doctor; has taken the number. */
    public static final int VISITED = 14012;
    public static final int NUMBER_TAKEN = 14013;
    /** The order or bill is not waiting for payment. */
    public static final int NOT_PAYABLE = 14021;

    private static final String[] WAY_TEXTS = {"银联", "医保", "支付宝", "财付通", "省医保", "铁路医保", "支付宝"};

    private static final class Seed {
        String hospitalCode;
        String hospitalName;
        List<JsonObject> configs;
        List<Booking> bookings;
        List<Bill> outpatientBills;
        List<Bill> inpatientBills;
    }

    /** A registration order; state is the app's registProcessState code. */
    private static final class Booking {
        String orderId, metNuoOrderId, phone, patientId, state, isFirst, paymentWay;
        String deptCode, deptName, doctorCode, doctorName, roomCode, roomName, roomPosition;
        String regFee, diagFee;
        int day;
        String clock;
        /** Stored by this server: the refund reason's key, the last Alipay order issued. */
        String refundReason, tradeNo;
    }

    private static final class Bill {
        String billRid, phone, patientId, deptName, paymentWay, clock, payCost, tradeNo;
        boolean paid;
        int day;
        List<Item> items = new ArrayList<>();
    }

    private static final class Item {
        String itemName, unit, itemPrice, count;
    }

    private final HospitalServer server;
    private Store seededFor;
    private Seed seed;

    private LegacyRootC(HospitalServer server) {
        this.server = server;
    }

    public static void register(HospitalServer server, LegacyApi api) {
        new LegacyRootC(server).routes(api);
    }

    private void routes(LegacyApi api) {
        api.get("/Common/GetConfigs", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : data().configs) {
                if (c.get("Group").getAsString().equals(q.get("groupId"))) {
                    list.add(c);
                }
            }
            return list;
        });

        api.get("/Register/GetRegisterRecords", q -> {
            String phone = account(q);
            List<Booking> mine = new ArrayList<>();
            for (Booking b : data().bookings) {
                if (b.phone.equals(phone)) {
                    mine.add(b);
                }
            }
            mine.sort(Comparator.comparingLong((Booking b) -> LegacyApi.at(b.day, b.clock)).reversed());
            JsonArray list = new JsonArray();
            for (Booking b : mine) {
                Store.Patient p = patient(phone, b.patientId);
                JsonObject o = new JsonObject();
                o.addProperty("Id", data().hospitalCode);
                o.addProperty("HospitalName", data().hospitalName);
                o.addProperty("Orderid", b.orderId);
                o.addProperty("MetNouOrderId", b.metNuoOrderId);
                o.addProperty("RegistProcessState", b.state);
                o.addProperty("PatientName", p.patientName);
                o.addProperty("VisitId", p.cardNo);
                o.addProperty("DeptCode", b.deptCode);
                o.addProperty("DeptName", b.deptName);
                o.addProperty("DoctorCode", b.doctorCode);
                o.addProperty("DoctorName", b.doctorName);
                o.addProperty("RoomCode", b.roomCode);
                o.addProperty("RoomName", b.roomName);
                o.addProperty("RoomPosition", b.roomPosition);
                o.addProperty("RegFee", b.regFee);
                o.addProperty("DiagFee", b.diagFee);
                o.addProperty("TotalCost", LegacyApi.money(fee(b)));
                o.addProperty("OrderPoint", String.valueOf(LegacyApi.at(b.day, b.clock)));
                o.addProperty("RegisterResourceTime", LegacyApi.at(b.day, b.clock));
                if (b.isFirst != null) {
                    o.addProperty("Isfirst", b.isFirst);
                }
                if (b.paymentWay != null) {
                    o.addProperty("Paymode", b.paymentWay);
                }
                list.add(o);
            }
            return list;
        });

        api.get("/Register/RefundRegister", q -> {
            Booking b = booking(q, "registerOrderId");
            if (!isConfig("register_return_reason", q.get("reasonRId"))) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "请选择退费理由");
            }
            switch (b.state) {
                case "1":
                    b.state = "4";
                    b.refundReason = q.get("reasonRId");
                    return true;
                case "2":
                    throw new HospitalServer.Refusal(VISITED, "已就诊，不能退号");
                case "5":
                    throw new HospitalServer.Refusal(NUMBER_TAKEN, "已在窗口取号，请先到窗口退号");
                default:
                    throw new HospitalServer.Refusal(NOT_REFUNDABLE, "该挂号没有可退的费用");
            }
        });

        api.get("/Register/GetPaymentInfo", q -> {
            Booking b = booking(q, "orderId");
            payable(b.state.equals("0") || b.state.equals("6"));
            b.tradeNo = tradeNo();
            return alipayOrder(b.tradeNo, fee(b), "挂号费-" + b.deptName);
        });

        api.get("/Register/PaymentSubsequentTreatment", q -> {
            Booking b = booking(q, "registerOrderId");
            payable(b.state.equals("0") || b.state.equals("6"));
            if (!"1".equals(q.get("paymentReslut"))) {
                b.state = "6";
                return "交费失败";
            }
            String cost = q.getOrDefault("cost", "");
            if (!cost.matches("\\d+(\\.\\d+)?") || new BigDecimal(cost).compareTo(fee(b)) != 0) {
                throw new HospitalServer.Refusal(LegacyApi.BAD_PARAM, "交费金额与挂号费用不符");
            }
            b.state = "1";
            b.paymentWay = q.get("paymentWay");
            b.isFirst = q.get("isFist");
            return "挂号成功";
        });

        api.get("/Register/PaymentSuccessSyncSubsequentTreatment", q -> {
            Booking b = booking(q, "orderId");
            return b.state.equals("1") ? "挂号成功" : JsonNull.INSTANCE;
        });

        api.get("/OutpatientCost/GetPaidBillByAccountRid", q -> {
            String phone = account(q);
            JsonArray list = new JsonArray();
            for (Bill b : data().outpatientBills) {
                if (b.phone.equals(phone) && b.paid) {
                    JsonObject o = billHead(phone, b);
                    o.addProperty("CreateDateTime", String.valueOf(LegacyApi.at(b.day, b.clock)));
                    o.addProperty("OwnPaymentWay", b.paymentWay);
                    o.addProperty("OwnPaymentWayText", WAY_TEXTS[Integer.parseInt(b.paymentWay)]);
                    o.addProperty("BillState", "1");
                    o.addProperty("BillStateText", "已缴费");
                    o.addProperty("TotalPayCost", LegacyApi.money(total(b)));
                    o.addProperty("OwnPayCost", LegacyApi.money(total(b)));
                    list.add(o);
                }
            }
            return list;
        });

        api.get("/OutpatientCost/GetBillItemByBillRid", q -> {
            JsonArray list = new JsonArray();
            for (Item i : bill(q).items) {
                JsonObject o = new JsonObject();
                o.addProperty("ItemName", i.itemName);
                o.addProperty("Unit", i.unit);
                o.addProperty("ItemPrice", i.itemPrice);
                o.addProperty("ItemTotal", i.count);
                o.addProperty("TotalCost", LegacyApi.money(new BigDecimal(i.itemPrice).multiply(new BigDecimal(i.count))));
                list.add(o);
            }
            return list;
        });

        api.get("/OutpatientCost/GetPaymentInfo", q -> {
            Bill b = bill(q);
            payable(!b.paid);
            b.tradeNo = tradeNo();
            return alipayOrder(b.tradeNo, total(b), "门诊缴费-" + b.deptName);
        });

        api.get("/OutpatientCost/PaymentSuccessSyncSubsequentTreatment", q -> bill(q).paid ? "支付成功" : JsonNull.INSTANCE);

        api.get("/InpatientCost/GetPaidBillByAccountRid", q -> {
            String phone = account(q);
            JsonArray list = new JsonArray();
            for (Bill b : data().inpatientBills) {
                if (b.phone.equals(phone) && b.paid) {
                    JsonObject o = billHead(phone, b);
                    o.addProperty("PayCost", b.payCost);
                    o.addProperty("HisHospitalId", data().hospitalCode);
                    o.addProperty("HisSettleDate", String.valueOf(LegacyApi.at(b.day, b.clock)));
                    o.addProperty("PaymentTimeText", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                            .format(Instant.ofEpochMilli(LegacyApi.at(b.day, b.clock)).atZone(LegacyApi.ZONE)));
                    list.add(o);
                }
            }
            return list;
        });
    }

    /** The records, back to the seed when the server's store has been reset. */
    private synchronized Seed data() {
        if (seededFor != server.store()) {
            seededFor = server.store();
            try (InputStream in = LegacyRootC.class.getClassLoader().getResourceAsStream(DATA)) {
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

    /** The phone of the account whose live session the token is, after checking the sig. */
    private String account(Map<String, String> q) throws HospitalServer.Refusal {
        String token = q.get("token");
        LegacyApi.checkSig(q, token);
        List<String> phones = new ArrayList<>();
        data().bookings.forEach(b -> phones.add(b.phone));
        data().outpatientBills.forEach(b -> phones.add(b.phone));
        data().inpatientBills.forEach(b -> phones.add(b.phone));
        for (String phone : phones) {
            Store.User u = server.store().userByPhone(phone);
            if (u != null && server.store().session(token, u.userId) != null) {
                return phone;
            }
        }
        throw new HospitalServer.Refusal(LegacyApi.NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    private Booking booking(Map<String, String> q, String key) throws HospitalServer.Refusal {
        String phone = account(q);
        for (Booking b : data().bookings) {
            if (b.phone.equals(phone) && b.orderId.equals(q.get(key))) {
                return b;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该挂号");
    }

    private Bill bill(Map<String, String> q) throws HospitalServer.Refusal {
        String phone = account(q);
        for (Bill b : data().outpatientBills) {
            if (b.phone.equals(phone) && b.billRid.equals(q.get("billRid"))) {
                return b;
            }
        }
        throw new HospitalServer.Refusal(NOT_FOUND, "未找到该处方单");
    }

    private JsonObject billHead(String phone, Bill b) {
        Store.Patient p = patient(phone, b.patientId);
        JsonObject o = new JsonObject();
        o.addProperty("BillRid", b.billRid);
        o.addProperty("PatientName", p.patientName);
        o.addProperty("VisitId", p.cardNo);
        o.addProperty("DepartmentName", b.deptName);
        o.addProperty("HospitalName", data().hospitalName);
        return o;
    }

    private Store.Patient patient(String phone, String patientId) {
        return server.store().patients(server.store().userByPhone(phone).userId, patientId).get(0);
    }

    private boolean isConfig(String group, String name) {
        for (JsonObject c : data().configs) {
            if (c.get("Group").getAsString().equals(group) && c.get("name").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void payable(boolean payable) throws HospitalServer.Refusal {
        if (!payable) {
            throw new HospitalServer.Refusal(NOT_PAYABLE, "该订单无需交费");
        }
    }

    private static BigDecimal fee(Booking b) {
        return new BigDecimal(b.regFee).add(new BigDecimal(b.diagFee));
    }

    private static BigDecimal total(Bill b) {
        BigDecimal total = BigDecimal.ZERO;
        for (Item i : b.items) {
            total = total.add(new BigDecimal(i.itemPrice).multiply(new BigDecimal(i.count)));
        }
        return total;
    }

    private static String tradeNo() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An Alipay app-pay order string (unsigned: no merchant key here). */
    private static String alipayOrder(String tradeNo, BigDecimal amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", LegacyApi.money(amount));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // Besides the signature, the string also has no app_id, sign_type or timestamp, all of
        // which Alipay's app payment requires, so a real Alipay SDK would refuse to pay this
        // order.
        return "biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
    }
}
