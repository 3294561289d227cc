/*
 * Stand-in for the app's backend server: wallet routes (balances per asset label, statements and
 * bonus rows, records, withdraw and transfer configs, transfers and withdrawals checked against the
 * pay password, the balance and the config's minimum, multiple and fee).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Store.bad;
import static stubserver.Store.money;
import static stubserver.Store.obj;
import static stubserver.Store.require;

final class WalletRoutes {
    /** Transfer config type per asset label: 1 LZ 3700, 2 BAC 3200, 3 BSC 3600. */
    private static final int[] TRANSFER_CONFIG = {0, 3700, 3200, 3600};
    private static final int BANK_WITHDRAW_CONFIG = 1100;

    private WalletRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("finance/asset/assetInfo", r -> {
            BigDecimal[] b = st.bal(st.me(r).id);
            List<JsonObject> out = new ArrayList<>();
            for (int label = 1; label <= 3; label++) {
                out.add(obj("label", label, "balance", money(b[label]), "pending", "0.00", "frozen", "0.00", "shopBalance", "0.00", "status", 1));
            }
            return out;
        });
        s.on("asset/info", r -> {
            Store.User me = st.me(r);
            BigDecimal[] b = st.bal(me.id);
            BigDecimal today = BigDecimal.ZERO, income = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
            for (Store.Stmt x : rows(st, me, x -> x.label() == 1)) {
                if (x.type() == Store.WITHDRAW) withdrawn = withdrawn.subtract(x.amount());
                if (x.amount().signum() > 0 && x.type() != Store.WITHDRAW) {
                    income = income.add(x.amount());
                    if (x.time().startsWith(LocalDate.now().toString())) today = today.add(x.amount());
                }
            }
            return obj("id", me.id, "balance", money(b[1]), "bSC", money(b[3]), "balanceShop", "0.00", "balancePending", "0.00",
                    "frozenBalance", "0.00", "frozenBalanceShop", "0.00", "frozenBalancePending", "0.00", "incomeToday", money(today),
                    "incomeTotal", money(income), "rechargeTotal", "0.00", "withdrawTotal", money(withdrawn), "status", 1,
                    "createTime", me.createTime, "updateTime", Store.now());
        });
        s.on("finance/info", r -> obj("stockRight", money(st.bal(st.me(r).id)[4])));

        s.on("finance/assetStatement/statements", r -> {
            int label = r.i(0, "type", "label");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Stmt x : rows(st, st.me(r), x -> label == 0 || x.label() == label)) {
                out.add(obj("balance", money(x.amount()), "createTime", x.time(), "type", x.type(), "typeDesc", x.desc()));
            }
            return Store.records(out, r, 10);
        });
        s.on("finance/assetStatement/bonus", r -> {
            int label = r.i(0, "type", "label");
            List<JsonObject> out = new ArrayList<>();
            for (Store.Stmt x : rows(st, st.me(r), x -> x.bonus() && (label == 0 || x.label() == label))) {
                out.add(obj("balance", money(x.amount()), "createTime", x.time(), "type", x.type(), "label", x.label(), "typeDesc", x.desc()));
            }
            return Store.records(out, r, 10);
        });
        s.on("asset/release/record", r -> {
            Store.User me = st.me(r);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Stmt x : rows(st, me, x -> true)) {
                Store.User rel = x.relUser() == null ? null : st.users.get(x.relUser());
                out.add(obj("id", "" + x.id(), "userId", me.id, "balance", money(x.amount()), "balanceResult", money(x.after()),
                        "label", x.label(), "type", x.type(), "typeStr", x.desc(), "comment", x.desc(), "createTime", x.time(),
                        "createTimeStr", x.time(), "orderNo", x.orderNo(), "fromUserId", x.relUser(),
                        "phone", rel == null ? null : rel.phone, "nickName", rel == null ? null : rel.nickName,
                        "realName", rel == null ? null : rel.realName));
            }
            return Store.records(out, r, 10);
        });
        s.on("asset/bsc/record", r -> Store.records(relationRows(st, st.me(r), 3), r, 10));
        s.on("finance/userRecord/page", r -> Store.records(relationRows(st, st.me(r), 4), r, 10));

        s.on("asset/transfer/type", r -> st.seed.get("transferTypes"));
        s.on("asset/withdraw/type", r -> st.seed.get("withdrawTypes"));
        s.on("asset/bsc/withdraw/type", r -> st.seed.get("bscWithdrawTypes"));
        StubServer.Route config = r -> {
            JsonObject c = st.config(r.i(0, "type"));
            if (c == null) throw bad("Unknown config type");
            return c;
        };
        s.on("common/config/withdraw/info", config);
        s.on("finance/transfer/config", config);

        s.on("finance/assetTransfer/usertransfer", r -> {
            int label = r.i(0, "label");
            if (label < 1 || label > 3) throw bad("This asset cannot be transferred");
            transfer(st, st.me(r), label, r.s("receiverPhone"), r.s("senderBalance"), r.s("pwd"), st.config(TRANSFER_CONFIG[label]));
            return null;
        });
        s.on("finance/transfer/user", r -> {
            int label = r.i(0, "type");
            if (label < 1 || label > 4) throw bad("This asset cannot be transferred");
            if (!r.s("autographImage").matches("https?://.+") || !r.s("handCardImage").matches("https?://.+")) {
                throw bad("Please upload the signature and the photo holding your ID card");
            }
            transfer(st, st.me(r), label, r.s("toUserPhone"), r.s("balance"), r.s("payPassword"), st.config(label));
            return null;
        });
        s.on("finance/assetWithdraw/applyWithdraw", r -> {
            Store.User me = st.me(r);
            if (r.i(1, "label") != 1) throw bad("Only LZ can be withdrawn to a bank card");
            BigDecimal amount = Store.amount(r.s("balance"));
            JsonObject card = null;
            for (JsonObject c : AccountRoutes.mine(st.cards, me)) if (c.get("account").getAsString().equals(r.s("payeeCard"))) card = c;
            if (card == null) throw bad("Please choose a bound bank card");
            st.checkPayPwd(me, r.s("pwd"));
            BigDecimal fee = Store.checkLimits(st.config(BANK_WITHDRAW_CONFIG), amount);
            String account = card.get("account").getAsString();
            st.move(me.id, 1, amount.negate(), Store.WITHDRAW, "Withdrawal to " + card.get("name").getAsString() + " *"
                    + account.substring(account.length() - 4) + feeNote(fee), false, null, null);
            return null;
        });
        s.on("asset/withdraw/third", r -> {
            Store.User me = st.me(r);
            int type = r.i(0, "type");
            JsonObject kind = null;
            for (JsonObject k : Store.list(st.seed.getAsJsonArray("withdrawTypes"))) if (k.get("type").getAsInt() == type) kind = k;
            for (JsonObject k : Store.list(st.seed.getAsJsonArray("bscWithdrawTypes"))) if (k.get("type").getAsInt() == type) kind = k;
            if (kind == null) throw bad("Unknown withdrawal type");
            BigDecimal amount = Store.amount(r.s("balance"));
            require(r.s("realName"), "Please enter your real name");
            String account = require(r.s("thirdPhone"), "Please enter the receiving account");
            st.checkPayPwd(me, r.s("payPassword"));
            BigDecimal fee = Store.checkLimits(st.config(type), amount);
            st.move(me.id, kind.get("label").getAsInt(), amount.negate(), Store.WITHDRAW,
                    "Withdrawal to " + kind.get("name").getAsString() + " " + account + feeNote(fee), false, null, null);
            return null;
        });
    }

    /** Moves amount from the sender; the receiver gets it less the config's fee. */
    private static void transfer(Store st, Store.User me, int label, String phone, String amountText, String pwd, JsonObject config) {
        BigDecimal amount = Store.amount(amountText);
        Store.User to = st.byPhone(require(phone, "Please enter the receiver's phone number"));
        if (to == null) throw bad("The receiver does not exist");
        if (to == me) throw bad("You cannot transfer to yourself");
        st.checkPayPwd(me, pwd);
        BigDecimal fee = Store.checkLimits(config, amount);
        st.move(me.id, label, amount.negate(), Store.OUT, "Transfer to " + to.phone + feeNote(fee), false, to.id, null);
        st.move(to.id, label, amount.subtract(fee), Store.IN, "Transfer from " + me.phone, false, me.id, null);
    }

    private static String feeNote(BigDecimal fee) {
        return fee.signum() > 0 ? ", fee " + money(fee) : "";
    }

    /** The user's statement rows, newest first. */
    static List<Store.Stmt> rows(Store st, Store.User me, Predicate<Store.Stmt> keep) {
        List<Store.Stmt> out = new ArrayList<>();
        for (int i = st.stmts.size() - 1; i >= 0; i--) {
            Store.Stmt x = st.stmts.get(i);
            if (x.userId().equals(me.id) && keep.test(x)) out.add(x);
        }
        return out;
    }

    /** BscRecord / EquityRecord rows of one label. */
    private static List<JsonObject> relationRows(Store st, Store.User me, int label) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Stmt x : rows(st, me, x -> x.label() == label)) {
            Store.User rel = x.relUser() == null ? null : st.users.get(x.relUser());
            out.add(obj("id", "" + x.id(), "userId", me.id, "relationUserId", x.relUser(), "relationUserPhone", rel == null ? null : rel.phone,
                    "type", "" + x.type(), "typeStr", x.desc(), "balance", money(x.amount()), "comment", x.desc(),
                    "createTime", x.time(), "createTimeStr", x.time()));
        }
        return out;
    }
}
