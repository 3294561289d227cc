/*
 * Stand-in for the app's backend server: the in-memory state (loaded from seed.json) and the helpers
 * the route classes share (auth, SMS and captcha codes, balances and statements, orders, paging).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final Gson GSON = new Gson();
    static final SecureRandom RND = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int TOKEN_INVALID = 401, NEED_SMS_LOGIN = 202031, PRAISE_STATE = 211006;
    /** Statement types. */
    static final int IN = 1, OUT = 2, WITHDRAW = 3, BONUS = 4, PURCHASE = 5;

    /** An error sent as {errcode: code, errmessage: message} in a normal 200 answer. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    record Code(String code, long expires) {
    }

    /** A follow (from follows to) or a praise (from praised svId, owned by to). */
    record Rel(String from, String to, String svId, String time, long seq) {
    }

    record Comment(String id, String svId, String from, String content, String time, long seq) {
    }

    record Stmt(long id, String userId, int label, BigDecimal amount, BigDecimal after, int type, String desc,
                String time, boolean bonus, String relUser, String orderNo) {
    }

    /** Serialised as the app's User; transient fields stay on the server. */
    static final class User {
        String id, phone, nickName, headImgUrl, realName, provinceName, cityName, regionName, address;
        String inviteCode, pid, vipExpireTimeStr, svipExpireTimeStr, expire, qrCodeUrl, countryCode = "";
        int auditStatus, gender, provinceId, cityId, regionId, vipType, isPayPassword, leaderType, isAddVodAuth;
        int canUpdateNickName = 1, countCanUpdateNickName = 1, ruStatus, type, state;
        transient String password, payPassword, idcard, createTime;
        transient int badLogins;
        transient boolean needSms;
        transient LocalDate vipUntil;
    }

    /** Serialised as the app's VideoInfo, less the caller-relative and owner fields. */
    static final class Video {
        String id, userId, title, playUrl, frontcover, musicDesc = "", reviewerReason = "", createTime, updateTime;
        String videoTag = "", isGov = "0", isOriginal = "1", isSexy = "0", isAd = "0", location, latitude, longitude;
        int status, praiseNumber, commentNumber, readNumber;
        transient String tenVideoId;
    }

    static final class Order {
        String orderNo, userId, payType, systemOrderNo, requestId, phone;
        int bizType, payStatus = 1;
        boolean bank, confirmed;
        BigDecimal amount;
        Runnable onPaid;
    }

    final String base;
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Code> sms = new HashMap<>(), captchas = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Video> videos = new ArrayList<>();
    final List<Rel> follows = new ArrayList<>(), praises = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>(), addresses = new ArrayList<>();
    final Map<String, BigDecimal[]> balances = new HashMap<>();
    final Map<String, JsonArray> contacts = new HashMap<>();
    /** Per user, the event seq up to which each message type (1 reply, 2 praise, 3 follow, 4, 5) is read. */
    final Map<String, long[]> lastRead = new HashMap<>();
    /** Per "userId|date", the videos that counted toward the daily video task. */
    final Map<String, Set<String>> watched = new HashMap<>();
    final List<Stmt> stmts = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Published ad tasks and the receipts of taken ones (JSON rows with a few server-side keys). */
    final List<JsonObject> tasks = new ArrayList<>(), receipts = new ArrayList<>();
    long seq = 100000;
    private int lastUserId = 10000;

    Store(String base) {
        this.base = base;
        byte[] raw = resource("seed.json");
        if (raw == null) throw new IllegalStateException("stubserver/seed.json is missing");
        seed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = GSON.fromJson(o, User.class);
            u.password = md5(o.get("password").getAsString());
            if (o.has("payPassword")) {
                u.payPassword = md5(o.get("payPassword").getAsString());
                u.isPayPassword = 1;
            }
            if (o.has("idcard")) u.idcard = o.get("idcard").getAsString();
            u.createTime = now();
            u.qrCodeUrl = base + "invite/?code=" + u.inviteCode;
            users.put(u.id, u);
            lastUserId = Math.max(lastUserId, Integer.parseInt(u.id));
            if (o.has("balances")) {
                for (Map.Entry<String, JsonElement> b : o.getAsJsonObject("balances").entrySet()) {
                    bal(u.id)[Integer.parseInt(b.getKey())] = new BigDecimal(b.getValue().getAsString());
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("bankCards")) addCard(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            Video v = GSON.fromJson(e, Video.class);
            v.createTime = v.updateTime = now();
            videos.add(0, v);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.add(new Rel(a.get(0).getAsString(), a.get(1).getAsString(), null, now(), ++seq));
        }
    }

    // ---- users and auth ----

    User me(StubServer.Req r) {
        User u = optMe(r);
        if (u == null) throw new ApiError(TOKEN_INVALID, "Login expired, please log in again");
        return u;
    }

    /** The caller from the authorization token (cross-checked with the userid header), or null. */
    User optMe(StubServer.Req r) {
        String id = tokens.get(r.header("authorization"));
        String claimed = r.header("userid");
        if (id == null || !claimed.isEmpty() && !claimed.equals(id)) return null;
        return vipCheck(users.get(id));
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw bad("User does not exist");
        return vipCheck(u);
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return vipCheck(u);
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User newUser(String phone, String passwordMd5, String pid) {
        User u = new User();
        u.id = String.valueOf(++lastUserId);
        u.phone = phone;
        u.password = passwordMd5;
        u.pid = pid;
        u.nickName = "User" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImgUrl = base + "files/avatar.png";
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RND.nextInt(32)));
            code = b.toString();
        } while (byInviteCode(code) != null);
        u.inviteCode = code;
        u.qrCodeUrl = base + "invite/?code=" + code;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** The login / user-info answer: the user with the token. */
    JsonObject userJson(User u, String token) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("access_token", token);
        return o;
    }

    void checkPayPwd(User u, String md5) {
        if (u.payPassword == null) throw bad("Please set a pay password first");
        if (!u.payPassword.equalsIgnoreCase(md5)) throw bad("Wrong pay password");
    }

    User vipCheck(User u) {
        if (u != null && u.vipUntil != null && u.vipUntil.isBefore(LocalDate.now())) {
            u.vipType = 0;
            u.vipUntil = null;
        }
        return u;
    }

    void grantVip(User u, int vipType, int days) {
        if (vipType <= 0 || days <= 0) throw new IllegalArgumentException("vipType and days must be positive");
        vipCheck(u);
        LocalDate from = u.vipUntil != null ? u.vipUntil : LocalDate.now();
        u.vipUntil = from.plusDays(days);
        u.vipType = Math.max(u.vipType, vipType);
        String until = u.vipUntil + " 23:59:59";
        if (vipType >= 2) u.svipExpireTimeStr = until;
        else u.vipExpireTimeStr = until;
        u.expire = until;
    }

    // ---- SMS and captcha codes ----

    void sendSms(String phone, String template) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        sms.put(phone + "|" + template, new Code(code, millis() + 300_000));
        System.out.println("[stub-sms] phone=" + phone + " template=" + template + " code=" + code);
    }

    String peekSms(String phone, String template) {
        Code c = sms.get(phone + "|" + template);
        return c == null || c.expires() < millis() ? null : c.code();
    }

    /** Checks and uses up the code. */
    void checkSms(String phone, String template, String code) {
        if (code.isEmpty()) throw bad("Please enter the SMS verification code");
        if (!code.equals(peekSms(phone, template))) throw bad("Wrong or expired SMS verification code");
        sms.remove(phone + "|" + template);
    }

    JsonObject newCaptcha() {
        String code = String.format("%04d", RND.nextInt(10_000));
        String key = UUID.randomUUID().toString();
        captchas.put(key, new Code(code, millis() + 300_000));
        return obj("captchaKey", key, "captcha", java.util.Base64.getEncoder().encodeToString(Pages.captchaPng(code)));
    }

    /** Checks and uses up the captcha, right or wrong. */
    void checkCaptcha(String key, String code) {
        Code c = captchas.remove(key);
        if (code.isEmpty()) throw bad("Please enter the image code");
        if (c == null || c.expires() < millis() || !c.code().equals(code)) {
            throw bad("Wrong or expired image code");
        }
    }

    // ---- balances, statements and orders ----

    /** Balances by label: 1 LZ, 2 BAC, 3 BSC, 4 equity (stockRight); index 0 unused. */
    BigDecimal[] bal(String userId) {
        return balances.computeIfAbsent(userId, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO,
                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
    }

    /** Adds a signed amount to a balance and writes the statement row. */
    void move(String userId, int label, BigDecimal amount, int type, String desc, boolean bonus, String relUser, String orderNo) {
        if (label < 1 || label > 4) throw bad("Unknown asset type");
        BigDecimal[] b = bal(userId);
        BigDecimal after = b[label].add(amount);
        if (after.signum() < 0) throw bad("Insufficient balance");
        b[label] = after;
        stmts.add(new Stmt(++seq, userId, label, amount, after, type, desc, now(), bonus, relUser, orderNo));
    }

    /** A positive amount of at most two decimals. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s);
            if (b.signum() > 0 && b.stripTrailingZeros().scale() <= 2) return b;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw bad("Please enter a valid amount");
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The AssetsConfig of a withdraw or transfer type, or null when the seed has none. */
    JsonObject config(int type) {
        JsonElement c = seed.getAsJsonObject("withdrawConfig").get(String.valueOf(type));
        return c == null ? null : c.getAsJsonObject();
    }

    /** Applies a config's minimum and multiple to an amount, and returns the fee it charges. */
    static BigDecimal checkLimits(JsonObject config, BigDecimal amount) {
        if (config == null) return BigDecimal.ZERO;
        int min = config.get("singleWithdrawValue").getAsInt(), multiple = config.get("multiple").getAsInt();
        if (min != 0 && amount.compareTo(BigDecimal.valueOf(min)) < 0) throw bad("The minimum amount is " + min);
        if (multiple != 0 && amount.remainder(BigDecimal.valueOf(multiple)).signum() != 0) {
            throw bad("The amount must be a multiple of " + multiple);
        }
        return amount.multiply(config.get("commissionCharges").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
    }

    void addCard(JsonObject c) {
        c.addProperty("id", String.valueOf(++seq));
        c.addProperty("status", 1);
        c.addProperty("type", 1);
        c.addProperty("createTime", now());
        c.addProperty("updateTime", now());
        for (JsonElement b : seed.getAsJsonArray("banks")) {
            if (b.getAsJsonObject().get("name").getAsString().equals(c.get("name").getAsString())) {
                c.add("icon", b.getAsJsonObject().get("icon"));
            }
        }
        cards.add(c);
    }

    /** Pays an order: a balance order is debited now; then the purchase takes effect. */
    boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.payStatus == 2) return false;
        if (!o.bank) {
            try {
                move(o.userId, 1, o.amount.negate(), PURCHASE, "Purchase " + o.orderNo, false, null, o.orderNo);
            } catch (ApiError e) {
                o.payStatus = 3;
                return false;
            }
        }
        o.payStatus = 2;
        if (o.onPaid != null) o.onPaid.run();
        return true;
    }

    List<String> orderNos(String userId) {
        List<String> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId.equals(userId)) out.add(o.orderNo);
        return out;
    }

    // ---- videos and relations ----

    Video video(String id) {
        for (Video v : videos) if (v.id.equals(id)) return v;
        throw bad("The video does not exist");
    }

    /** A video the caller may see: passed review, or the caller's own. */
    Video visibleVideo(String id, User caller) {
        Video v = video(id);
        if (v.status != 2 && (caller == null || !caller.id.equals(v.userId))) throw bad("The video does not exist");
        return v;
    }

    boolean follows(String from, String to) {
        for (Rel r : follows) if (r.from().equals(from) && r.to().equals(to)) return true;
        return false;
    }

    boolean praised(String userId, String svId) {
        for (Rel r : praises) if (r.from().equals(userId) && r.svId().equals(svId)) return true;
        return false;
    }

    JsonObject videoJson(Video v, User caller) {
        JsonObject o = GSON.toJsonTree(v).getAsJsonObject();
        User owner = users.get(v.userId);
        o.addProperty("nickName", owner.nickName);
        o.addProperty("headImgUrl", owner.headImgUrl);
        o.addProperty("isPraise", caller != null && praised(caller.id, v.id) ? 1 : 0);
        o.addProperty("isFollow", caller != null && follows(caller.id, v.userId) ? "1" : "0");
        return o;
    }

    // ---- files ----

    byte[] file(String name) {
        byte[] b = files.get(name);
        if (b != null || !name.matches("[\\w.-]+")) return b;
        return resource("media/" + name);
    }

    /** Stores bytes under /files/dir/ and returns their absolute URL. */
    String saveFile(String dir, String ext, byte[] b) {
        String name = dir + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        files.put(name, b);
        return base + "files/" + name;
    }

    /** POST /vod/upload for the video-upload client stand-in: {fileId, videoURL}. */
    JsonObject saveVideoFile(byte[] b, String fileName) {
        if (b == null || b.length == 0) throw new IllegalArgumentException("empty video file");
        String ext = fileName != null && fileName.matches(".*\\.\\w{1,5}") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "mp4";
        String url = saveFile("v", ext.toLowerCase(), b);
        return obj("fileId", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')), "videoURL", url);
    }

    static String mime(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            return in == null ? null : StubServer.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    // ---- small helpers ----

    /** Wall-clock time from java.time, which Robolectric's fake System clock does not reach. */
    static long millis() {
        return java.time.Instant.now().toEpochMilli();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String require(String value, String message) {
        if (value.isEmpty()) throw bad(message);
        return value;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof String s) o.addProperty((String) kv[i], s);
            else if (v instanceof Number n) o.addProperty((String) kv[i], n);
            else if (v != null) o.add((String) kv[i], GSON.toJsonTree(v));
        }
        return o;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static <T> List<T> slice(List<T> all, int current, int size) {
        int from = (current - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A MyBatis-Plus style page: {current, size, pages, total, records}. */
    static JsonObject page(List<?> all, StubServer.Req r, int defSize) {
        int current = r.current(), size = r.size(defSize);
        return obj("current", current, "size", size, "pages", (all.size() + size - 1) / size, "total", all.size(),
                "records", slice(all, current, size));
    }

    static JsonObject records(List<?> all, StubServer.Req r, int defSize) {
        return obj("records", slice(all, r.current(), r.size(defSize)));
    }
}
