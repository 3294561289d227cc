/*
 * Stand-in for the app's backend server: account routes (captcha, SMS codes, register, login with the
 * 202031 rule, tokens, profile, real-name check, passwords, phone, invite codes and the two-level team,
 * city owner, bank cards, addresses).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.bad;
import static stubserver.Store.obj;
import static stubserver.Store.require;

final class AccountRoutes {
    /** Wrong passwords in a row after which login needs the SMS code (errcode 202031). */
    static final int MAX_BAD_LOGINS = 3;
    private static final String EMPTY_MD5 = Store.md5("");

    private AccountRoutes() {
    }

    /** An md5 password field: 32 hex characters, not the md5 of "". */
    static String password(StubServer.Req r, String key) {
        String v = r.s(key).toLowerCase();
        if (v.isEmpty() || v.equals(EMPTY_MD5)) throw bad("Please enter the password");
        if (!v.matches("[0-9a-f]{32}")) throw bad("Invalid password");
        return v;
    }

    static String phone(StubServer.Req r, String key) {
        String phone = require(r.s(key), "Please enter the phone number");
        if (!phone.matches("\\d{5,15}")) throw bad("Invalid phone number");
        return phone;
    }

    static void register(StubServer s, Store st) {
        s.on("common/valid/imgCode", r -> st.newCaptcha());
        s.on("common/message/sms/sendCode", r -> {
            String phone = phone(r, "phone"), template = require(r.s("templateCode"), "Missing templateCode");
            boolean registered = st.byPhone(phone) != null;
            switch (template) {
                case "LOGIN", "FORGOT_PWD_VERIFY", "REGISTER_VERIFY" -> {
                    boolean registering = template.equals("REGISTER_VERIFY");
                    if (registered && registering) throw bad("This phone number is already registered");
                    if (!registered && !registering) throw bad("This phone number is not registered");
                    st.checkCaptcha(r.s("captchaKey"), r.s("captchaCode"));
                }
                case "CHANGE_PHONE_VERIFY" -> {
                    st.me(r);
                    if (registered) throw bad("This phone number is already in use");
                }
                case "CHANGE_LOGIN_PWD_VERIFY", "CHANGE_PAY_PWD_VERIFY", "CASH_WITHDRAWS_VERIFY", "TRANSFER_ACCOUNTS_VERIFY" -> {
                    if (!phone.equals(st.me(r).phone)) throw bad("The code can only be sent to your own phone");
                }
                default -> throw bad("Unknown templateCode " + template);
            }
            st.sendSms(phone, template);
            return null;
        });

        s.on("user/register", r -> {
            String phone = phone(r, "phone"), pwd = password(r, "password"), code = r.s("inviteCode");
            if (st.byPhone(phone) != null) throw bad("This phone number is already registered");
            if (!pwd.equalsIgnoreCase(r.s("confirmPassword"))) throw bad("The two passwords differ");
            Store.User parent = code.isEmpty() ? null : st.byInviteCode(code);
            if (!code.isEmpty() && parent == null) throw bad("The invite code does not exist");
            if (code.isEmpty() && st.seed.get("inviteSwitch").getAsInt() == 1) throw bad("Please enter an invite code");
            st.checkSms(phone, "REGISTER_VERIFY", r.s("validateCode"));
            st.newUser(phone, pwd, parent == null ? null : parent.id);
            return null;
        });
        s.on("user/login", r -> {
            String phone = phone(r, "phone"), pwd = password(r, "password");
            Store.User u = st.byPhone(phone);
            if (u == null) throw bad("This phone number is not registered");
            if (u.needSms) {
                if (r.s("validateCode").isEmpty()) {
                    throw new Store.ApiError(Store.NEED_SMS_LOGIN, "Please verify with the image code and the SMS code");
                }
                st.checkSms(phone, "LOGIN", r.s("validateCode"));
            }
            if (!pwd.equals(u.password)) {
                if (++u.badLogins >= MAX_BAD_LOGINS) {
                    u.needSms = true;
                    throw new Store.ApiError(Store.NEED_SMS_LOGIN, "Too many wrong passwords: verify with the image code and the SMS code");
                }
                throw bad("Wrong phone number or password");
            }
            u.badLogins = 0;
            u.needSms = false;
            return st.userJson(u, st.issueToken(u));
        });
        s.on("user/refreshToken", r -> {
            Store.User u = st.me(r);
            st.tokens.remove(r.header("authorization"));
            return obj("access_token", st.issueToken(u));
        });
        s.on("user/info", r -> st.userJson(st.me(r), r.header("authorization")));
        s.on("user/logout", r -> {
            st.tokens.remove(r.header("authorization"));
            return null;
        });
        s.on("user/forgetPassword", r -> {
            String phone = phone(r, "phone"), pwd = password(r, "password");
            Store.User u = st.byPhone(phone);
            if (u == null) throw bad("This phone number is not registered");
            if (!pwd.equalsIgnoreCase(r.s("confirmPassword"))) throw bad("The two passwords differ");
            st.checkSms(phone, "FORGOT_PWD_VERIFY", r.s("validateCode"));
            u.password = pwd;
            u.badLogins = 0;
            u.needSms = false;
            return null;
        });

        s.on("user/optimizeinfo", r -> {
            Store.User u = st.me(r);
            int p = r.i(0, "provinceId"), c = r.i(0, "cityId"), g = r.i(0, "regionId"), gender = r.i(0, "gender");
            if (p != 0 || c != 0 || g != 0) {
                String[] names = CommonRoutes.areaNames(st, p, c, g);
                u.provinceId = p;
                u.cityId = c;
                u.regionId = g;
                u.provinceName = names[0];
                u.cityName = names[1];
                u.regionName = names[2];
            }
            if (gender != 0) {
                if (gender != 1 && gender != 2) throw bad("Invalid gender");
                u.gender = gender;
            }
            String nick = r.s("nickName");
            if (!nick.isEmpty() && !nick.equals(u.nickName)) {
                if (u.canUpdateNickName <= 0) throw bad("The nickname can no longer be changed");
                if (nick.length() > 20) throw bad("The nickname is too long");
                u.nickName = nick;
                u.canUpdateNickName--;
            }
            if (!r.s("realName").isEmpty() && u.auditStatus != 1) u.realName = r.s("realName");
            if (!r.s("address").isEmpty()) u.address = r.s("address");
            return null;
        });
        s.on("user/authentication", r -> {
            Store.User u = st.me(r);
            String name = require(r.s("realName"), "Please enter your real name");
            String idcard = require(r.s("idcard"), "Please enter your ID card number").toUpperCase();
            if (u.auditStatus == 1) throw bad("Real-name verification is already done");
            if (!idcard.matches("\\d{17}[\\dX]|\\d{15}")) throw bad("Invalid ID card number");
            u.realName = name;
            u.idcard = idcard;
            u.auditStatus = 1;
            return null;
        });
        s.on("user/perfectPayPassword", r -> {
            Store.User u = st.me(r);
            String pwd = password(r, "payPassword");
            if (!pwd.equalsIgnoreCase(r.s("confirmPayPassword"))) throw bad("The two passwords differ");
            st.checkSms(u.phone, "CHANGE_PAY_PWD_VERIFY", r.s("validateCode"));
            u.payPassword = pwd;
            u.isPayPassword = 1;
            return null;
        });
        s.on("user/optimizeUserHeadImg", r -> {
            Store.User u = st.me(r);
            String url = r.s("headImgUrl");
            if (!url.matches("https?://.+")) throw bad("Invalid avatar address");
            u.headImgUrl = url;
            return null;
        });
        s.on("user/changePassword", r -> {
            Store.User u = st.me(r);
            String pwd = password(r, "password");
            if (!u.password.equalsIgnoreCase(r.s("oldPassword"))) throw bad("Wrong old password");
            if (!pwd.equalsIgnoreCase(r.s("confirmPassword"))) throw bad("The two passwords differ");
            st.checkSms(u.phone, "CHANGE_LOGIN_PWD_VERIFY", r.s("validateCode"));
            u.password = pwd;
            return null;
        });
        s.on("user/changePhone", r -> {
            Store.User u = st.me(r);
            String phone = phone(r, "newPhone");
            if (st.byPhone(phone) != null) throw bad("This phone number is already in use");
            if (!u.password.equalsIgnoreCase(r.s("oldPassword"))) throw bad("Wrong login password");
            st.checkSms(phone, "CHANGE_PHONE_VERIFY", r.s("validateCode"));
            u.phone = phone;
            return null;
        });
        s.on("user/bindInviteCode", r -> {
            Store.User u = st.me(r);
            Store.User parent = st.byInviteCode(require(r.s("parentInviteCode"), "Please enter an invite code"));
            if (u.pid != null) throw bad("An invite code is already bound");
            if (parent == null) throw bad("The invite code does not exist");
            for (Store.User p = parent; p != null; p = p.pid == null ? null : st.users.get(p.pid)) {
                if (p == u) throw bad("You cannot bind the invite code of your own team");
            }
            u.pid = parent.id;
            return null;
        });

        s.on("user/team/info", r -> {
            Store.User u = st.me(r);
            List<Store.User> p1 = team(st, u, 1), p2 = team(st, u, 2);
            return obj("p1Count", p1.size(), "p1UserCount", count(p1, 0), "p1VipCount", count(p1, 1), "p1SvipCount", count(p1, 2),
                    "p2Count", p2.size(), "p2UserCount", count(p2, 0), "p2VipCount", count(p2, 1), "p2SvipCount", count(p2, 2));
        });
        s.on("user/team/list", r -> {
            int vipType = r.i(0, "vipType");
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User m : team(st, st.me(r), r.i(1, "level"))) {
                if ((m.vipType == 0) == (vipType == 0)) {
                    rows.add(obj("phone", m.phone.replaceAll("^(\\d{3})\\d{4}", "$1****"), "headImgUrl", m.headImgUrl,
                            "createTime", m.createTime, "vipType", m.vipType));
                }
            }
            return Store.page(rows, r, 20);
        });
        s.on("user/leader/info", r -> {
            Store.User u = st.me(r);
            if (u.leaderType != 1 || u.cityId == 0) throw bad("You are not a city owner");
            List<Store.User> members = new ArrayList<>();
            for (Store.User m : st.users.values()) if (m != u && m.cityId == u.cityId) members.add(st.vipCheck(m));
            return obj("provinceId", u.provinceId, "provinceName", u.provinceName, "cityId", u.cityId, "cityName", u.cityName,
                    "regionId", u.regionId, "regionName", u.regionName, "type", 2, "createTime", u.createTime,
                    "headImgUrl", u.headImgUrl, "userNum", count(members, 0), "vipNum", count(members, 1),
                    "svipNum", count(members, 2), "totalNum", members.size());
        });

        s.on("user/bank/bankList", r -> {
            List<String> names = new ArrayList<>();
            for (JsonElement b : st.seed.getAsJsonArray("banks")) names.add(b.getAsJsonObject().get("name").getAsString());
            return names;
        });
        s.on("user/bank/list", r -> mine(st.cards, st.me(r)));
        s.on("user/bank/bind", r -> {
            Store.User u = st.me(r);
            String card = r.s("cardCode").replace(" ", ""), bank = require(r.s("bankName"), "Please choose a bank");
            if (u.auditStatus != 1) throw bad("Please complete real-name verification first");
            if (!card.matches("\\d{12,19}")) throw bad("Invalid bank card number");
            boolean supported = false;
            for (JsonElement b : st.seed.getAsJsonArray("banks")) supported |= b.getAsJsonObject().get("name").getAsString().equals(bank);
            if (!supported) throw bad("This bank is not supported");
            if (!r.s("openingName").equals(u.realName)) throw bad("The account name must be your real name");
            st.checkPayPwd(u, r.s("payPassword"));
            for (JsonObject c : st.cards) if (c.get("account").getAsString().equals(card)) throw bad("This card is already bound");
            st.addCard(obj("userId", u.id, "name", bank, "account", card, "openingName", u.realName));
            return null;
        });
        s.on("user/bank/unbind", r -> {
            Store.User u = st.me(r);
            JsonObject card = own(st.cards, u, r.s("id"), "Bank card not found");
            st.checkPayPwd(u, r.s("payPassword"));
            st.cards.remove(card);
            return null;
        });

        s.on("user/address/list", r -> mine(st.addresses, st.me(r)));
        s.on("user/address/update", r -> {
            Store.User u = st.me(r);
            String[] names = CommonRoutes.areaNames(st, r.i(0, "provinceId"), r.i(0, "cityId"), r.i(0, "regionId"));
            JsonObject a = r.s("id").isEmpty() ? null : own(st.addresses, u, r.s("id"), "Address not found");
            JsonObject n = obj("id", a == null ? String.valueOf(++st.seq) : r.s("id"), "userId", u.id,
                    "provinceId", r.i(0, "provinceId"), "cityId", r.i(0, "cityId"), "regionId", r.i(0, "regionId"),
                    "provinceName", names[0], "cityName", names[1], "regionName", names[2],
                    "address", require(r.s("address"), "Please enter the address"),
                    "contactName", require(r.s("contactName"), "Please enter the contact name"),
                    "contactMoblie", require(r.s("contactMoblie"), "Please enter the contact phone"), "status", 1);
            if (a == null) st.addresses.add(n);
            else st.addresses.set(st.addresses.indexOf(a), n);
            return null;
        });
        s.on("user/address/delete", r -> {
            st.addresses.remove(own(st.addresses, st.me(r), r.s("id"), "Address not found"));
            return null;
        });
    }

    /** Level 1: users whose pid is u; level 2: users whose pid is in level 1. */
    static List<Store.User> team(Store st, Store.User u, int level) {
        List<Store.User> p1 = new ArrayList<>(), p2 = new ArrayList<>();
        for (Store.User m : st.users.values()) if (u.id.equals(m.pid)) p1.add(st.vipCheck(m));
        for (Store.User m : st.users.values()) {
            for (Store.User p : p1) if (p.id.equals(m.pid)) p2.add(st.vipCheck(m));
        }
        return level == 2 ? p2 : p1;
    }

    /** Members of a kind: 0 normal, 1 VIP, 2 SVIP (vipType 2 and up). */
    static int count(List<Store.User> members, int kind) {
        int n = 0;
        for (Store.User m : members) if (Math.min(m.vipType, 2) == kind) n++;
        return n;
    }

    static List<JsonObject> mine(List<JsonObject> rows, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (o.get("userId").getAsString().equals(u.id)) out.add(o);
        return out;
    }

    static JsonObject own(List<JsonObject> rows, Store.User u, String id, String missing) {
        for (JsonObject o : mine(rows, u)) if (o.get("id").getAsString().equals(id)) return o;
        throw bad(missing);
    }
}
