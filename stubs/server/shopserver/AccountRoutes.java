package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Random;

/**
 * The stand-in server's account routes: SMS codes (kept in the store's "sms_codes" by phone and
 * purpose; nothing is sent), login help and the password reset. The SMS-code login itself is in
 * StartRoutes' member/login.
 */
final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // login help: the entries of the asked type
        server.route("application/helplist", request -> {
            JsonArray list = new JsonArray();
            store.rows("help_list", "type", request.param("type")).forEach(h -> list.add(h.deepCopy()));
            JsonObject result = new JsonObject();
            result.add("help_list", list);
            return result;
        });
        // a login code for a member's phone
        server.route("member/sendcode", request -> {
            if (store.find("members", "user_name", request.param("phone")) == null) {
                return refusal(1001, "该手机号未注册");
            }
            return newCode(store, request.param("phone"), "login");
        });
        server.route("member/pwdresetsendcode", request -> {
            if (store.find("members", "user_name", request.param("phone")) == null) {
                return refusal(1001, "该手机号未注册");
            }
            return newCode(store, request.param("phone"), "reset");
        });
        // a new password for the phone's member, with the reset code; the old one no longer logs in
        server.route("member/pwdreset", request -> {
            JsonObject member = store.find("members", "user_name", request.param("phone"));
            if (member == null) {
                throw new ShopServer.Refusal(1001, "该手机号未注册");
            }
            checkCode(store, request.param("phone"), "reset", request.param("captcha"));
            synchronized (store) {
                member.addProperty("password", md5(request.param("password")));
            }
            return operate();
        });
    }

    /** A refusal the code-sending screens read: the message in result.errmsg. */
    static ShopServer.Raw refusal(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("errmsg", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("result", result);
        return new ShopServer.Raw(200, reply);
    }

    /** Makes a six-digit code for the phone and purpose, replacing an earlier one; the reply carries it. */
    static JsonObject newCode(Store store, String phone, String purpose) {
        String captcha = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (store) {
            for (Iterator<JsonElement> it = store.list("sms_codes").iterator(); it.hasNext(); ) {
                JsonObject c = it.next().getAsJsonObject();
                if (c.get("phone").getAsString().equals(phone) && c.get("purpose").getAsString().equals(purpose)) {
                    it.remove();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("purpose", purpose);
            row.addProperty("captcha", captcha);
            store.list("sms_codes").add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("phone", phone);
        result.addProperty("captcha", captcha);
        return result;
    }

    /** Refuses unless the code is the last one made for the phone and purpose. */
    static void checkCode(Store store, String phone, String purpose, String captcha) throws ShopServer.Refusal {
        for (JsonObject c : store.rows("sms_codes", "phone", phone)) {
            if (c.get("purpose").getAsString().equals(purpose) && c.get("captcha").getAsString().equals(captcha)) {
                return;
            }
        }
        throw new ShopServer.Refusal(1003, "验证码错误");
    }

    /** The reply of a form the app reads as {"operate":"1"}. */
    static JsonObject operate() {
        JsonObject result = new JsonObject();
        result.addProperty("operate", "1");
        return result;
    }

    /** The app sends passwords as upper-case MD5 when logging in. */
    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
