/*
 * Stand-in for the app's backend server: common routes (invite switch, areas and their check code,
 * banners, version check, notice, server time, contacts, image upload).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stubserver.Store.bad;
import static stubserver.Store.obj;

final class CommonRoutes {
    private CommonRoutes() {
    }

    static void register(StubServer s, Store st) {
        s.on("common/config/invite/switch", r -> obj("value", st.seed.get("inviteSwitch").getAsInt()));
        s.on("common/areas", r -> obj("checkCode", st.seed.get("areaCheckCode").getAsString(), "provinces", st.seed.get("provinces")));
        s.on("common/areas/checkcode", r -> {
            String old = r.s("checkCode", "code"), current = st.seed.get("areaCheckCode").getAsString();
            return obj("isChanged", current.equals(old) ? 0 : 1, "newCode", current, "oldCode", old);
        });
        s.on("common/banner/list", r -> st.seed.get("banners"));
        s.on("common/config/checkVersion", r -> st.seed.get("version"));
        s.on("common/notice/dialog", r -> {
            JsonObject top = null;
            for (JsonElement e : st.seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("status").getAsInt() == 1 && (top == null || n.get("weight").getAsInt() > top.get("weight").getAsInt())) top = n;
            }
            if (top == null) throw bad("No notice");
            return top;
        });
        s.on("common/time", r -> obj("time", Store.now(), "timestamp", String.valueOf(Store.millis())));
        s.on("common/userNumberRecord/create", r -> {
            Store.User u = st.me(r);
            JsonElement contacts = r.p.get("contacts");
            if (contacts == null || !contacts.isJsonArray()) throw bad("No contacts");
            st.contacts.put(u.id, contacts.getAsJsonArray());
            return null;
        });
        s.on("sysfile/img/upload", r -> {
            st.me(r);
            String source = r.s("source");
            if (!source.equals("user") && !source.equals("publish")) throw bad("Unknown upload source");
            byte[] b = r.file;
            String text = b != null ? new String(b, StandardCharsets.ISO_8859_1) : r.s("file", "image", "base64", "img");
            if ((b == null || imageExt(b) == null) && !text.isEmpty()) {
                try {
                    b = Base64.getMimeDecoder().decode(text.replaceFirst("^data:[^,]*,", "").replaceAll("\\s", ""));
                } catch (IllegalArgumentException e) {
                    b = null;
                }
            }
            String ext = b == null ? null : imageExt(b);
            if (ext == null) throw bad("Please upload a PNG, JPEG, GIF or WebP image");
            return st.saveFile("img", ext, b);
        });
    }

    static String imageExt(byte[] b) {
        if (b.length < 12) return null;
        if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "jpg";
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        return null;
    }

    /** Names of province, city and area by id; the three must belong together. */
    static String[] areaNames(Store st, int provinceId, int cityId, int areaId) {
        for (JsonElement p : st.seed.getAsJsonArray("provinces")) {
            if (p.getAsJsonObject().get("id").getAsInt() != provinceId) continue;
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                if (c.getAsJsonObject().get("id").getAsInt() != cityId) continue;
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) {
                    if (a.getAsJsonObject().get("id").getAsInt() == areaId) {
                        return new String[]{name(p), name(c), name(a)};
                    }
                }
            }
        }
        throw bad("Please choose a valid area");
    }

    private static String name(JsonElement e) {
        return e.getAsJsonObject().get("name").getAsString();
    }
}
