/*
 * Stand-in for the app's backend server: short-video routes (public feed, each user's works and
 * praised videos, details, play reports and the daily video task, follows, fans, praises, comments,
 * unread flags, search, music, upload signature and publishing).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.bad;
import static stubserver.Store.obj;
import static stubserver.Store.require;

final class VodRoutes {
    private VodRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("vod/sv/list", r -> {
            Store.User me = st.optMe(r);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Video v : st.videos) if (v.status == 2) out.add(st.videoJson(v, me));
            return Store.slice(out, r.current(), r.size(20));
        });
        s.on("vod/user/page", r -> {
            Store.User me = st.optMe(r), u = target(st, r, me);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Video v : st.videos) if (v.userId.equals(u.id) && (v.status == 2 || u == me)) out.add(st.videoJson(v, me));
            return Store.page(out, r, 20);
        });
        s.on("vod/user/love/page", r -> {
            Store.User me = st.optMe(r), u = target(st, r, me);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Video v : loved(st, u)) out.add(st.videoJson(v, me));
            return Store.page(out, r, 20);
        });
        s.on("vod/sv/getInfo", r -> {
            Store.User me = st.optMe(r);
            return st.videoJson(st.visibleVideo(require(r.s("id", "svId"), "Missing video id"), me), me);
        });
        s.on("vod/user/info", r -> {
            Store.User me = st.optMe(r), u = target(st, r, me);
            int follows = 0, fans = 0, praises = 0, comments = 0, works = 0;
            for (Store.Rel f : st.follows) {
                if (f.from().equals(u.id)) follows++;
                if (f.to().equals(u.id)) fans++;
            }
            for (Store.Video v : st.videos) {
                if (!v.userId.equals(u.id)) continue;
                praises += v.praiseNumber;
                comments += v.commentNumber;
                if (v.status == 2 || u == me) works++;
            }
            return obj("id", u.id, "userId", u.id, "nickName", u.nickName, "gender", u.gender, "headImgUrl", u.headImgUrl,
                    "vipType", u.vipType, "inviteCode", u.inviteCode, "followNumber", follows, "followNumberStr", "" + follows,
                    "fansNumber", fans, "fansNumberStr", "" + fans, "praiseNumber", praises, "praiseNumberStr", "" + praises,
                    "reportNumber", "0", "commentNumber", "" + comments, "commentNumberStr", "" + comments,
                    "isFollow", me != null && st.follows(me.id, u.id) ? 1 : 0, "vodTotal", works, "vodLoveTotal", loved(st, u).size());
        });
        s.on("vod/user/search", r -> {
            Store.User me = st.optMe(r);
            String k = r.s("keyword").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (k.isEmpty() || !(u.nickName.toLowerCase().contains(k) || u.phone.equals(k) || u.inviteCode.equalsIgnoreCase(k))) continue;
                int fans = 0;
                for (Store.Rel f : st.follows) if (f.to().equals(u.id)) fans++;
                out.add(obj("userId", u.id, "nickName", u.nickName, "headImgUrl", u.headImgUrl, "inviteCode", u.inviteCode,
                        "fansNumber", fans, "isFollow", me != null && st.follows(me.id, u.id) ? 1 : 0));
            }
            return out;
        });

        s.on("vod/follow/opt", r -> {
            Store.User me = st.me(r), u = st.user(require(r.s("toUserId"), "Missing toUserId"));
            int status = r.i(1, "status");
            if (u == me) throw bad("You cannot follow yourself");
            st.follows.removeIf(f -> f.from().equals(me.id) && f.to().equals(u.id));
            if (status == 1) st.follows.add(new Store.Rel(me.id, u.id, null, Store.now(), ++st.seq));
            return obj("status", status, "isMutual", status == 1 && st.follows(u.id, me.id) ? 1 : 0);
        });
        s.on("vod/follow/fans/page", r -> {
            Store.User me = st.optMe(r), u = target(st, r, me);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.follows.size() - 1; i >= 0; i--) {
                Store.Rel f = st.follows.get(i);
                if (f.to().equals(u.id)) out.add(relJson(st, me, f, f.from()));
            }
            return Store.page(out, r, 20);
        });
        s.on("vod/follow/page", r -> {
            Store.User me = st.optMe(r), u = target(st, r, me);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.follows.size() - 1; i >= 0; i--) {
                Store.Rel f = st.follows.get(i);
                if (f.from().equals(u.id)) out.add(relJson(st, me, f, f.to()));
            }
            return Store.page(out, r, 20);
        });

        s.on("vod/praise/opt", r -> {
            Store.User me = st.me(r);
            Store.Video v = st.visibleVideo(require(r.s("svId"), "Missing svId"), me);
            boolean on = r.i(1, "status") == 1, had = st.praised(me.id, v.id);
            if (on == had) throw new Store.ApiError(Store.PRAISE_STATE, on ? "Already praised" : "Not praised");
            if (on) st.praises.add(new Store.Rel(me.id, v.userId, v.id, Store.now(), ++st.seq));
            else st.praises.removeIf(p -> p.from().equals(me.id) && p.svId().equals(v.id));
            v.praiseNumber += on ? 1 : -1;
            return null;
        });
        s.on("vod/praise/page", r -> {
            Store.User me = st.me(r);
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.praises.size() - 1; i >= 0; i--) {
                Store.Rel p = st.praises.get(i);
                if (!p.to().equals(me.id)) continue;
                Store.User from = st.users.get(p.from());
                out.add(obj("svId", p.svId(), "frontcover", st.video(p.svId()).frontcover, "fromUserId", from.id, "toUserId", me.id,
                        "nickName", from.nickName, "headImgUrl", from.headImgUrl, "createTime", p.time()));
            }
            return Store.page(out, r, 20);
        });
        s.on("vod/reply/add", r -> {
            Store.User me = st.me(r);
            String content = require(r.s("content"), "Please enter a comment");
            Store.Video v = st.visibleVideo(require(r.s("svId"), "Missing svId"), me);
            if (content.length() > 500) throw bad("The comment is too long");
            st.comments.add(new Store.Comment(String.valueOf(++st.seq), v.id, me.id, content, Store.now(), st.seq));
            v.commentNumber++;
            return null;
        });
        s.on("vod/reply/page", r -> {
            String svId = r.s("svId");
            Store.User me = svId.isEmpty() ? st.me(r) : null;
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = st.comments.get(i);
                Store.Video v = st.video(c.svId());
                if (svId.isEmpty() ? !v.userId.equals(me.id) : !svId.equals(c.svId())) continue;
                Store.User from = st.users.get(c.from());
                out.add(obj("id", c.id(), "svId", c.svId(), "content", c.content(), "createTime", c.time(), "fromUserId", from.id,
                        "nickName", from.nickName, "headImgUrl", from.headImgUrl, "frontcover", v.frontcover));
            }
            return Store.page(out, r, 20);
        });

        s.on("vod/message/getMessageStatus", r -> {
            Store.User me = st.me(r);
            long[] read = st.lastRead.computeIfAbsent(me.id, k -> new long[6]);
            boolean reply = false, praise = false, follow = false;
            for (Store.Comment c : st.comments) {
                reply |= c.seq() > read[1] && !c.from().equals(me.id) && st.video(c.svId()).userId.equals(me.id);
            }
            for (Store.Rel p : st.praises) praise |= p.seq() > read[2] && p.to().equals(me.id) && !p.from().equals(me.id);
            for (Store.Rel f : st.follows) follow |= f.seq() > read[3] && f.to().equals(me.id);
            return obj("isReply", reply ? 1 : 0, "isPraise", praise ? 1 : 0, "isFollow", follow ? 1 : 0, "isSystem", 0, "isRemind", 0);
        });
        s.on("vod/message/updateTypeAlreadyRead", r -> {
            Store.User me = st.me(r);
            int type = r.i(0, "type");
            if (type < 1 || type > 5) throw bad("Unknown message type");
            st.lastRead.computeIfAbsent(me.id, k -> new long[6])[type] = st.seq;
            return null;
        });

        s.on("vod/sv/addAlreadyRead", r -> {
            Store.User me = st.optMe(r);
            Store.Video v = st.visibleVideo(require(r.s("svId"), "Missing svId"), me);
            v.readNumber++;
            if (me == null) return null;
            JsonObject cfg = st.seed.getAsJsonObject("vipConfig");
            int seconds = r.i(0, "duration") * Math.min(100, r.i(0, "rate")) / 100, target = cfg.get("vodTask").getAsInt();
            Set<String> today = st.watched.computeIfAbsent(me.id + "|" + LocalDate.now(), k -> new HashSet<>());
            if (seconds >= cfg.get("vodTaskDuration").getAsInt() && today.size() < target && today.add(v.id)
                    && today.size() == target && me.vipType > 0) {
                st.move(me.id, 1, new BigDecimal(cfg.get("ownBonus").getAsString()), Store.BONUS, "Daily video task bonus", true, null, null);
            }
            return null;
        });
        s.on("vod/sv/getVodTaskConfig", r -> st.seed.get("vipConfig"));
        s.on("vod/task/schedule/findById", r -> {
            Set<String> today = st.watched.get(st.me(r).id + "|" + LocalDate.now());
            return obj("vodTask", String.valueOf(today == null ? 0 : today.size()));
        });

        s.on("vod/music/page", r -> Store.records(Store.list(st.seed.getAsJsonArray("music")), r, 1000));
        s.on("vod/signature", r -> {
            Store.User me = st.me(r);
            long now = Store.millis() / 1000;
            String original = "secretId=stub-" + me.id + "&currentTimeStamp=" + now + "&expireTime=" + (now + 86400)
                    + "&random=" + Store.RND.nextInt(Integer.MAX_VALUE);
            return Base64.getEncoder().encodeToString(original.getBytes(StandardCharsets.UTF_8));
        });
        s.on("vod/sv/add", r -> {
            Store.User me = st.me(r);
            if (me.isAddVodAuth != 1) throw bad("You have no permission to publish videos");
            Store.Video v = new Store.Video();
            v.playUrl = r.s("playUrl");
            v.frontcover = r.s("frontcover");
            if (!v.playUrl.matches("https?://.+") || !v.frontcover.matches("https?://.+")) throw bad("Missing video or cover address");
            v.title = require(r.s("title"), "Please enter a title");
            if (v.title.length() > 50) throw bad("The title is too long");
            String musicId = r.s("musicId");
            if (!musicId.isEmpty()) {
                JsonObject m = null;
                for (JsonObject o : Store.list(st.seed.getAsJsonArray("music"))) if (o.get("id").getAsString().equals(musicId)) m = o;
                if (m == null) throw bad("Unknown music");
                v.musicDesc = m.get("title").getAsString() + " - " + m.get("author").getAsString();
            }
            v.id = String.valueOf(++st.seq);
            v.userId = me.id;
            v.tenVideoId = r.s("tenVideoId");
            v.createTime = v.updateTime = Store.now();
            st.videos.add(0, v);
            return st.videoJson(v, me);
        });
    }

    /** The user named by the userId parameter, or the caller when it is empty. */
    private static Store.User target(Store st, StubServer.Req r, Store.User me) {
        String id = r.s("userId");
        if (id.isEmpty() && me == null) throw new Store.ApiError(Store.TOKEN_INVALID, "Login expired, please log in again");
        return id.isEmpty() ? me : st.user(id);
    }

    /** Videos the user praised, newest praise first. */
    private static List<Store.Video> loved(Store st, Store.User u) {
        List<Store.Video> out = new ArrayList<>();
        for (int i = st.praises.size() - 1; i >= 0; i--) {
            Store.Rel p = st.praises.get(i);
            if (!p.from().equals(u.id)) continue;
            Store.Video v = st.video(p.svId());
            if (v.status == 2) out.add(v);
        }
        return out;
    }

    /** A Fan or Follow row about person, relative to the caller. */
    private static JsonObject relJson(Store st, Store.User me, Store.Rel f, String person) {
        Store.User p = st.users.get(person);
        boolean follow = me != null && st.follows(me.id, p.id), followMe = me != null && st.follows(p.id, me.id);
        return obj("fromUserId", f.from(), "toUserId", f.to(), "nickName", p.nickName, "headImgUrl", p.headImgUrl,
                "createTime", f.time(), "isFollow", follow ? 1 : 0, "isFollowMe", followMe ? 1 : 0, "isMutual", follow && followMe ? 1 : 0);
    }
}
