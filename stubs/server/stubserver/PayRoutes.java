/*
 * Stand-in for the app's backend server: purchases (VIP, phone products, ad tasks) and the ad task
 * routes. Payment is billing, which is not rebuilt: every order stays unpaid (payStatus 1) until a
 * test calls StubServer.markOrderPaid; only then is a balance order debited and the purchase applied.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.Store.bad;
import static stubserver.Store.money;
import static stubserver.Store.obj;
import static stubserver.Store.require;

final class PayRoutes {
    private static final int BIZ_VIP = 21, BIZ_PHONE = 22, BIZ_TASK = 23;
    static final String PAY_SMS_TEMPLATE = "PAY_VERIFY";

    private PayRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("user/buy/paytype", r -> {
            int biz = r.i(0, "bizType");
            if (biz != BIZ_VIP && biz != BIZ_PHONE && biz != BIZ_TASK) throw bad("Unknown business type");
            return st.seed.get("payTypes");
        });
        s.on("finance/assetRecharge/thirdpayconfigs", r -> st.seed.get("payChannels"));
        s.on("user/vip/price", r -> st.seed.get("members"));
        s.on("user/vip/buy", r -> {
            Store.User me = st.me(r);
            int vipType = r.i(0, "vipType"), quantity = quantity(r);
            JsonObject member = null;
            for (JsonObject m : Store.list(st.seed.getAsJsonArray("members"))) if (m.get("vipType").getAsInt() == vipType) member = m;
            if (member == null) throw bad("Unknown membership");
            int days = member.get("period").getAsInt() * quantity;
            BigDecimal amount = member.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity));
            return order(st, r, me, BIZ_VIP, amount, () -> st.grantVip(me, vipType, days));
        });
        s.on("user/assemblePay", r -> {
            Store.User me = st.me(r);
            Store.Order o = st.orders.get(r.s("orderNo"));
            if (o == null || !o.userId.equals(me.id) || !o.bank) throw bad("The order does not exist");
            if (!o.systemOrderNo.equals(r.s("systemOrderNo")) || !o.requestId.equals(r.s("requestId"))) throw bad("The order does not match");
            if (o.confirmed) throw bad("The order is already confirmed");
            st.checkSms(o.phone, PAY_SMS_TEMPLATE, r.s("validateCode"));
            o.confirmed = true;
            return obj("orderNo", o.orderNo, "systemOrderNo", o.systemOrderNo, "requestId", o.requestId);
        });
        s.on("user/vip/detail", r -> {
            Store.Order o = st.orders.get(r.s("orderNo"));
            if (o == null || !o.userId.equals(st.me(r).id)) throw bad("The order does not exist");
            return obj("orderNo", o.orderNo, "payStatus", o.payStatus);
        });

        s.on("shop/mProduct/page", r -> Store.page(Store.list(st.seed.getAsJsonArray("products")), r, 10));
        s.on("shop/mobile/buy", r -> {
            Store.User me = st.me(r);
            int quantity = quantity(r);
            JsonObject product = null;
            for (JsonObject p : Store.list(st.seed.getAsJsonArray("products"))) if (p.get("id").getAsString().equals(r.s("productId"))) product = p;
            if (product == null || product.get("status").getAsInt() != 1) throw bad("The product does not exist");
            if (product.get("remainStock").getAsInt() < quantity) throw bad("Out of stock");
            AccountRoutes.own(st.addresses, me, r.s("addrId"), "Please choose a delivery address");
            BigDecimal amount = product.get("sellPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity))
                    .add(product.get("postalFees").getAsBigDecimal());
            JsonObject bought = product;
            return order(st, r, me, BIZ_PHONE, amount, () -> {
                bought.addProperty("remainStock", bought.get("remainStock").getAsInt() - quantity);
                bought.addProperty("buyNumber", bought.get("buyNumber").getAsInt() + quantity);
            });
        });

        s.on("task/ad/publishcfg", r -> st.seed.get("taskConfig"));
        s.on("task/types", r -> obj("types", st.seed.get("taskTypes")));
        s.on("task/ad/publish", r -> {
            Store.User me = st.me(r);
            JsonObject cfg = st.seed.getAsJsonObject("taskConfig");
            String name = require(r.s("name"), "Please enter the task name"), comment = r.s("comment");
            BigDecimal fee = Store.amount(r.s("singleAdFee"));
            int number = r.i(0, "publishNumber");
            if (fee.compareTo(cfg.get("minSingleFee").getAsBigDecimal()) < 0) throw bad("The fee per ad is below the minimum");
            if (number < cfg.get("minPubNumber").getAsInt()) throw bad("The number of ads is below the minimum");
            List<String> images = new ArrayList<>();
            if (r.p.has("images") && r.p.get("images").isJsonArray()) {
                for (JsonElement e : r.p.getAsJsonArray("images")) images.add(e.getAsString());
            }
            if (images.isEmpty()) throw bad("Please upload the ad images");
            return order(st, r, me, BIZ_TASK, fee.multiply(BigDecimal.valueOf(number)), () -> {
                String id = String.valueOf(++st.seq);
                st.tasks.add(obj("id", id, "taskId", id, "name", name, "comment", comment, "images", String.join(",", images),
                        "bonus", money(fee), "taskType", 1, "taskStatus", 1, "userId", me.id, "remain", number));
            });
        });
        s.on("task/type/tasks", r -> {
            Store.User me = st.optMe(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.tasks) {
                if (t.get("remain").getAsInt() <= 0 || me != null && t.get("userId").getAsString().equals(me.id)) continue;
                JsonObject row = t.deepCopy();
                row.addProperty("receiveStatus", me != null && receipt(st, me, t.get("id").getAsString()) != null ? 1 : 0);
                out.add(row);
            }
            JsonObject n = st.seed.getAsJsonObject("taskNumbers");
            return obj("vipTaskNumber", n.get("vipTaskNumber"), "svipTaskNumber", n.get("svipTaskNumber"), "tasks", out);
        });
        s.on("task/receive", r -> {
            Store.User me = st.me(r);
            JsonObject task = null;
            for (JsonObject t : st.tasks) if (t.get("id").getAsString().equals(r.s("taskId"))) task = t;
            if (task == null || task.get("remain").getAsInt() <= 0) throw bad("The task is not available");
            if (me.vipType == 0) throw bad("Only VIP members can take tasks");
            if (task.get("userId").getAsString().equals(me.id)) throw bad("You cannot take your own task");
            if (receipt(st, me, task.get("id").getAsString()) != null) throw bad("You have already taken this task");
            int taken = 0, limit = st.seed.getAsJsonObject("taskNumbers").get(me.vipType >= 2 ? "svipTaskNumber" : "vipTaskNumber").getAsInt();
            for (JsonObject x : st.receipts) if (x.get("userId").getAsString().equals(me.id) && x.get("day").getAsString().equals(Store.now().substring(0, 10))) taken++;
            if (taken >= limit) throw bad("You have taken today's tasks");
            task.addProperty("remain", task.get("remain").getAsInt() - 1);
            st.receipts.add(obj("id", String.valueOf(++st.seq), "taskId", task.get("id").getAsString(), "userId", me.id,
                    "status", 1, "day", Store.now().substring(0, 10)));
            return obj("status", 1);
        });
        s.on("task/type/waitsubmit", r -> receipts(st, st.me(r), 1));
        s.on("task/type/onqueue", r -> receipts(st, st.me(r), 2));
        s.on("task/submit", r -> {
            Store.User me = st.me(r);
            JsonObject x = null;
            for (JsonObject y : st.receipts) if (y.get("id").getAsString().equals(r.s("id")) && y.get("userId").getAsString().equals(me.id)) x = y;
            if (x == null || x.get("status").getAsInt() != 1) throw bad("The task cannot be submitted");
            JsonElement images = r.p.get("images");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) throw bad("Please upload the proof images");
            x.addProperty("status", 2);
            x.add("proof", images);
            return null;
        });
    }

    private static int quantity(StubServer.Req r) {
        int q = r.i(1, "quantity");
        if (q < 1 || q > 99) throw bad("Invalid quantity");
        return q;
    }

    /**
     * Creates an unpaid order. Balance mode checks the pay password and the LZ balance; bank mode
     * checks the channel and card fields and sends the payment SMS code to the given phone.
     */
    private static JsonObject order(Store st, StubServer.Req r, Store.User me, int biz, BigDecimal amount, Runnable onPaid) {
        String payType = require(r.s("payType"), "Please choose a pay type");
        JsonObject value = null;
        for (JsonObject t : Store.list(st.seed.getAsJsonArray("payTypes"))) {
            JsonObject v = Store.GSON.fromJson(t.get("value").getAsString(), JsonObject.class);
            if (v.get("payType").getAsString().equals(payType)) value = v;
        }
        if (value == null) throw bad("Unsupported pay type");
        Store.Order o = new Store.Order();
        o.orderNo = "VO" + Store.millis() + (++st.seq);
        o.userId = me.id;
        o.bizType = biz;
        o.amount = amount;
        o.payType = payType;
        o.onPaid = onPaid;
        o.bank = value.get("isBank").getAsInt() == 1;
        if (o.bank) {
            boolean channel = false;
            for (JsonObject c : Store.list(st.seed.getAsJsonArray("payChannels"))) channel |= c.get("configId").getAsString().equals(r.s("passId"));
            if (!channel) throw bad("Please choose a pay channel");
            o.phone = AccountRoutes.phone(r, "phone");
            require(r.s("openingName"), "Please enter the card holder's name");
            require(r.s("idcard"), "Please enter the ID card number");
            if (!r.s("cardCode").matches("\\d{12,19}")) throw bad("Invalid bank card number");
            o.systemOrderNo = "SO" + o.orderNo.substring(2);
            o.requestId = UUID.randomUUID().toString().replace("-", "");
            st.sendSms(o.phone, PAY_SMS_TEMPLATE);
        } else {
            st.checkPayPwd(me, r.s("payPassword"));
            if (st.bal(me.id)[1].compareTo(amount) < 0) throw bad("Insufficient balance");
        }
        st.orders.put(o.orderNo, o);
        return obj("orderNo", o.orderNo, "systemOrderNo", o.systemOrderNo, "requestId", o.requestId);
    }

    private static JsonObject receipt(Store st, Store.User me, String taskId) {
        for (JsonObject x : st.receipts) {
            if (x.get("userId").getAsString().equals(me.id) && x.get("taskId").getAsString().equals(taskId)) return x;
        }
        return null;
    }

    /** The caller's taken tasks in a state (1 to submit, 2 submitted), as Task rows keyed by the receipt id. */
    private static List<JsonObject> receipts(Store st, Store.User me, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.receipts) {
            if (!x.get("userId").getAsString().equals(me.id) || x.get("status").getAsInt() != status) continue;
            for (JsonObject t : st.tasks) {
                if (!t.get("id").getAsString().equals(x.get("taskId").getAsString())) continue;
                JsonObject row = t.deepCopy();
                row.add("id", x.get("id"));
                row.addProperty("receiveStatus", status);
                out.add(row);
            }
        }
        return out;
    }
}
