/*
 * Stand-in for the app's backend server: the plain web pages (notices under /web/, the invite landing
 * page under /invite/) and the captcha image, drawn as seven-segment digits so no font is needed.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

final class Pages {
    private Pages() {
    }

    /** The notices page the app's WebView loads; the app calls setUserToken('<token>') on it. */
    static String notices(Store s) {
        StringBuilder b = new StringBuilder(head("Notices"));
        b.append("<p id=\"who\"></p>\n");
        for (JsonElement e : s.seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            b.append("<h3>").append(esc(n.get("title").getAsString())).append("</h3><p>")
                    .append(esc(n.get("content").getAsString())).append("</p><small>")
                    .append(esc(n.get("createTime").getAsString())).append("</small>\n");
        }
        return b.append("<script>var userToken='';\nfunction setUserToken(t){userToken=t||'';")
                .append("document.getElementById('who').textContent=userToken?'Signed in':'';}\n</script></body></html>")
                .toString();
    }

    /** The registration landing page a shared invite link opens. */
    static String invite(Store s, String code) {
        Store.User inviter;
        synchronized (s) {
            inviter = code.isEmpty() ? null : s.byInviteCode(code);
        }
        StringBuilder b = new StringBuilder(head("Invitation"));
        if (inviter == null) {
            b.append("<p>This invite code is not valid.</p>");
        } else {
            b.append("<p>").append(esc(inviter.nickName)).append(" invites you.</p><p>Invite code: <b>")
                    .append(esc(inviter.inviteCode)).append("</b></p><p>Install the app and enter this code when you register.</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>\n";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Segments a..g of each digit, as bits 1..64. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static byte[] captchaPng(String digits) {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(Store.RND.nextInt(0xA0A0A0) | 0x404040));
            g.drawLine(Store.RND.nextInt(120), Store.RND.nextInt(40), Store.RND.nextInt(120), Store.RND.nextInt(40));
        }
        int w = 16, h = 28, t = 3;
        for (int i = 0; i < digits.length(); i++) {
            int x = 12 + i * 26, y = 4 + Store.RND.nextInt(6), bits = SEGMENTS[digits.charAt(i) - '0'];
            g.setColor(new Color(Store.RND.nextInt(110), Store.RND.nextInt(110), Store.RND.nextInt(110)));
            int[][] rects = {{0, 0, w, t}, {w - t, 0, t, h / 2}, {w - t, h / 2, t, h / 2}, {0, h - t, w, t},
                    {0, h / 2, t, h / 2}, {0, 0, t, h / 2}, {0, h / 2 - 1, w, t}};
            for (int sgm = 0; sgm < 7; sgm++) {
                if ((bits & (1 << sgm)) != 0) g.fillRect(x + rects[sgm][0], y + rects[sgm][1], rects[sgm][2], rects[sgm][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
