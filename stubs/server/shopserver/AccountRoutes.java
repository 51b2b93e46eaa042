package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The stand-in server's account routes: SMS codes (kept in the store's "sms_codes" by phone and
 * purpose; nothing is sent), login help, registration, the password reset, the file server's
 * upload, profile licence and avatar, about us, log out, the membership upgrade request, delivery
 * addresses ("addresses", listed with member/basic in StartRoutes), chat profiles, the spread page,
 * token refresh and visitor tokens. The SMS-code login itself is in StartRoutes' member/login.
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
        // a code for registering a phone that no member has yet
        server.route("member/registersendcode", request -> {
            if (store.find("members", "user_name", request.param("phone")) != null) {
                return refusal(1001, "该手机号已注册");
            }
            return newCode(store, request.param("phone"), "register");
        });
        server.route("member/registercodecheck", request -> {
            JsonObject result = operate();
            if (!codeMatches(store, request.param("phone"), "register", request.param("captcha"))) {
                result.addProperty("operate", "0");
            }
            return result;
        });
        // a new shop member, checked like the forms that send it; it logs in with its phone and password
        server.route("member/memberregister", request -> {
            String phone = request.param("member_mobile");
            if (store.find("members", "user_name", phone) != null) {
                return refusal(1001, "该手机号已注册");
            }
            if (!codeMatches(store, phone, "register", request.param("captcha"))) {
                return refusal(1003, "验证码错误");
            }
            if (request.param("member_passwd").length() < 6 || !request.param("member_passwd").equals(request.param("member_passwd_confirm"))) {
                return refusal(1002, "两次密码不一致");
            }
            JsonObject member = newMember(store, request);
            JsonObject result = new JsonObject();
            result.add("operate", member.getAsJsonObject("basic").get("member_level"));
            return result;
        });
        // the file server's upload (a licence or profile photo): keeps the file's name, answers its attachment id
        server.route("uplus/fileController.do", request -> {
            JsonObject reply = new JsonObject();
            if (!request.param("method").equals("upload") || request.param("file").isEmpty()) {
                reply.addProperty("state", "FAIL");
                return new ShopServer.Raw(200, reply);
            }
            JsonObject upload = new JsonObject();
            synchronized (store) {
                upload.addProperty("attachId", store.nextId("files", "attachId"));
                upload.addProperty("file", request.param("file"));
                store.list("files").add(upload);
            }
            reply.addProperty("state", "SUCCESS");
            reply.add("attachId", upload.get("attachId"));
            return new ShopServer.Raw(200, reply);
        });
        // the staff's business licence, by the attachment id the file server gave
        server.route("member/memberstaffedit", request -> {
            JsonObject basic = StartRoutes.member(store, request).getAsJsonObject("basic");
            JsonObject staff = basic.getAsJsonObject("staffInfo");
            if (!staff.get("id").getAsString().equals(request.param("staff_id"))) {
                throw new ShopServer.Refusal(1001, "员工不存在");
            }
            if (store.find("files", "attachId", request.param("business_license_url")) == null) {
                throw new ShopServer.Refusal(1002, "请上传营业执照");
            }
            synchronized (store) {
                basic.addProperty("business_license_url", request.param("business_license_url"));
            }
            return operate();
        });
        // a new avatar from the uploaded picture: a new picture address, so the app loads it afresh
        server.route("member/modifyavater", request -> {
            JsonObject member = StartRoutes.member(store, request);
            if (request.param("UploadForm[file]").isEmpty()) {
                throw new ShopServer.Refusal(1002, "请选择图片");
            }
            synchronized (store) {
                JsonObject upload = new JsonObject();
                upload.addProperty("attachId", store.nextId("files", "attachId"));
                upload.addProperty("file", request.param("UploadForm[file]"));
                store.list("files").add(upload);
                member.getAsJsonObject("basic").addProperty("member_avatar", "http://img.shop.example/avatar/"
                        + member.get("user_id").getAsString() + "-" + upload.get("attachId").getAsString() + ".png");
            }
            return operate();
        });
        server.route("member/aboutus", request -> store.object("aboutus"));
        // ends the member's session: its access token no longer works
        server.route("member/logout", request -> {
            StartRoutes.member(store, request);
            store.endSession(request.param("access_token"));
            return operate();
        });
        // a non-member's request to become one: kept on the member, whose level becomes 3 (under review)
        server.route("member/upgradeofficial", request -> {
            JsonObject basic = StartRoutes.member(store, request).getAsJsonObject("basic");
            if (!basic.get("member_level").getAsString().equals("1")) {
                return refusal(1001, "您已提交过会员申请");
            }
            if (request.param("member_title").isEmpty() || request.param("member_cityid").isEmpty()
                    || request.param("member_areainfo").isEmpty() || request.param("member_truename").isEmpty()) {
                return refusal(1002, "请填写完整的店铺信息");
            }
            synchronized (store) {
                basic.addProperty("member_title", request.param("member_title"));
                basic.addProperty("member_truename", request.param("member_truename"));
                basic.addProperty("member_level", "3");
                for (String field : new String[]{"member_provinceid", "member_cityid", "member_areaid", "lat", "lon"}) {
                    basic.addProperty(field, request.param(field));
                }
                JsonObject address = basic.getAsJsonObject("address_info");
                address.addProperty("area_info", areaInfo(store, request.param("member_provinceid"), request.param("member_cityid"), request.param("member_areaid")));
                address.addProperty("address", request.param("member_areainfo"));
            }
            JsonObject result = operate();
            result.add("member_level", basic.get("member_level"));
            return result;
        });
        // a new delivery address; the first, or one asked to be, is the default
        server.route("member/addressadd", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            checkAddress(request, true);
            JsonObject address = new JsonObject();
            synchronized (store) {
                address.addProperty("address_id", store.nextId("addresses", "address_id"));
                address.addProperty("user_id", userId);
                address.addProperty("is_default", "0");
                store.list("addresses").add(address);
                fillAddress(store, address, request);
                if (request.param("is_default").equals("1") || store.rows("addresses", "user_id", userId).size() == 1) {
                    makeDefault(store, address);
                }
            }
            JsonObject result = new JsonObject();
            result.add("address_id", address.get("address_id"));
            return result;
        });
        // changes an address; fields and area ids the form leaves empty keep their values
        server.route("member/addressupdate", request -> {
            JsonObject address = ownAddress(store, request);
            checkAddress(request, false);
            synchronized (store) {
                fillAddress(store, address, request);
                if (request.param("is_default").equals("1")) {
                    makeDefault(store, address);
                }
            }
            return operate();
        });
        // deletes an address (the app checks the reply's message)
        server.route("member/addressdel", request -> {
            JsonObject address = ownAddress(store, request);
            synchronized (store) {
                store.list("addresses").remove(address);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1000);
            reply.addProperty("message", "成功");
            reply.add("result", operate());
            return new ShopServer.Raw(200, reply);
        });
        // the member's spread page, which the share screen shows and shares
        server.route("member/getspreadqrcode", request -> {
            JsonObject member = store.find("members", "user_id", request.param("member_id"));
            if (member == null) {
                throw new ShopServer.Refusal(1001, "用户不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("url", "https://m.shop.example/spread?member_id=" + member.get("user_id").getAsString());
            result.addProperty("qrcode", "http://img.shop.example/spread/" + member.get("user_id").getAsString() + ".png");
            return result;
        });
        // the chat profiles of the asked IM names (members' im_user, the services of im_services); unknown names are left out
        server.route("member/getimmemberlist", request -> {
            StartRoutes.member(store, request);
            JsonArray list = new JsonArray();
            for (String name : request.param("im_usernames").split(",")) {
                for (JsonElement e : store.list("members")) {
                    JsonObject basic = e.getAsJsonObject().getAsJsonObject("basic");
                    JsonObject im = basic.getAsJsonObject("im_user");
                    if (im != null && im.has("im_username") && im.get("im_username").getAsString().equals(name)) {
                        list.add(profile(basic.get("member_id").getAsString(), name, im.get("im_nickname").getAsString(), basic.has("member_avatar") ? basic.get("member_avatar").getAsString() : ""));
                    }
                }
                JsonObject service = store.find("im_services", "im_username", name);
                if (service != null) {
                    list.add(profile(name, name, service.get("im_nickname").getAsString(), ""));
                }
            }
            return list;
        });
        // a fresh access token for a member whose token still works
        server.route("member/loginresetexpire", request -> {
            JsonObject member = StartRoutes.member(store, request);
            store.endSession(request.param("access_token"));
            JsonObject result = new JsonObject();
            result.addProperty("access_token", store.openSession(member.get("user_id").getAsString()));
            result.addProperty("expires_in", "7200");
            return result;
        });
        // a visitor's token: it belongs to no member, so member pages refuse it; flag 1 marks visitor mode
        server.route("member/vistorpattern", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("access_token", store.openSession(""));
            result.addProperty("expires_in", "7200");
            result.addProperty("flag", "1");
            return result;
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
        if (!codeMatches(store, phone, purpose, captcha)) {
            throw new ShopServer.Refusal(1003, "验证码错误");
        }
    }

    static boolean codeMatches(Store store, String phone, String purpose, String captcha) {
        for (JsonObject c : store.rows("sms_codes", "phone", phone)) {
            if (c.get("purpose").getAsString().equals(purpose) && c.get("captcha").getAsString().equals(captcha)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a member from a register form (member_* fields), with the basics the app reads after logging in. */
    static JsonObject newMember(Store store, ShopServer.Request request) throws Exception {
        String phone = request.param("member_mobile");
        JsonObject basic = new JsonObject();
        JsonObject member = new JsonObject();
        synchronized (store) {
            String userId = store.nextId("members", "user_id");
            member.addProperty("user_id", userId);
            member.addProperty("user_name", phone);
            member.addProperty("password", md5(request.param("member_passwd")));
            basic.addProperty("member_id", userId);
            basic.addProperty("member_truename", request.param("member_truename"));
            basic.addProperty("member_mobile", phone);
            basic.addProperty("member_title", request.param("member_title"));
            basic.addProperty("member_level", request.param("member_level").isEmpty() ? "1" : request.param("member_level"));
            basic.addProperty("member_agreement_time", "");
            basic.addProperty("data2_username", "shop" + userId);
            basic.addProperty("data2_password", "data" + userId);
            basic.addProperty("token", "data-token-" + userId);
            basic.addProperty("app_ocr_open", "1");
            basic.addProperty("app_plate_open", "1");
            basic.addProperty("is_update_invoice", "1");
            basic.addProperty("hide_askinfo", 0);
            basic.addProperty("ifinvoice", "1");
            basic.addProperty("is_binding", 0);
            basic.addProperty("is_new_member", 1);
            basic.addProperty("service_brand", request.param("brand"));
            basic.addProperty("is_barter", "0");
            basic.addProperty("business_license_url", request.param("business_license_url"));
            basic.add("im_user", new JsonObject());
            JsonObject staff = new JsonObject();
            staff.addProperty("id", "0");
            staff.addProperty("staff_name", request.param("member_truename"));
            staff.addProperty("staff_mobile", phone);
            basic.add("staffInfo", staff);
            JsonObject address = new JsonObject();
            address.addProperty("area_info", areaInfo(store, request.param("member_provinceid"), request.param("member_cityid"), request.param("member_areaid")));
            address.addProperty("address", request.param("member_areainfo"));
            address.addProperty("mob_phone", phone);
            basic.add("address_info", address);
            basic.addProperty("member_points", "0");
            basic.addProperty("member_avatar", "");
            basic.addProperty("service_mobile", "0371-60000000");
            for (String field : new String[]{"member_provinceid", "member_cityid", "member_areaid"}) {
                basic.addProperty(field, request.param(field));
            }
            member.add("basic", basic);
            store.list("members").add(member);
        }
        return member;
    }

    /** The member's delivery addresses, the default first, as the app's address list reads them. */
    static JsonArray addressList(Store store, String userId) {
        List<JsonObject> rows = store.rows("addresses", "user_id", userId);
        rows.sort(Comparator.comparing((JsonObject a) -> !a.get("is_default").getAsString().equals("1")));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject address = row.deepCopy();
            address.remove("user_id");
            list.add(address);
        }
        return list;
    }

    private static JsonObject ownAddress(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        String userId = StartRoutes.member(store, request).get("user_id").getAsString();
        JsonObject address = store.find("addresses", "address_id", request.param("address_id"));
        if (address == null || !address.get("user_id").getAsString().equals(userId)) {
            throw new ShopServer.Refusal(1001, "地址不存在");
        }
        return address;
    }

    private static void checkAddress(ShopServer.Request request, boolean adding) throws ShopServer.Refusal {
        if (request.param("true_name").isEmpty() || request.param("mob_phone").isEmpty() || request.param("address").isEmpty()) {
            throw new ShopServer.Refusal(1002, "请填写完整的收货信息");
        }
        if (adding && request.param("city_id").isEmpty()) {
            throw new ShopServer.Refusal(1002, "请选择所在地区");
        }
    }

    private static void fillAddress(Store store, JsonObject address, ShopServer.Request request) {
        for (String field : new String[]{"true_name", "mob_phone", "address"}) {
            address.addProperty(field, request.param(field));
        }
        if (!request.param("city_id").isEmpty()) {
            for (String field : new String[]{"province_id", "city_id", "area_id"}) {
                address.addProperty(field, request.param(field));
            }
            address.addProperty("area_info", areaInfo(store, request.param("province_id"), request.param("city_id"), request.param("area_id")));
        }
    }

    private static void makeDefault(Store store, JsonObject address) {
        for (JsonObject other : store.rows("addresses", "user_id", address.get("user_id").getAsString())) {
            other.addProperty("is_default", other == address ? "1" : "0");
        }
    }

    /** "Province City District" from the area tree's ids; unknown ids are left out. */
    static String areaInfo(Store store, String... ids) {
        StringBuilder info = new StringBuilder();
        JsonArray level = store.list("areas");
        for (String id : ids) {
            JsonArray next = new JsonArray();
            for (JsonElement e : level) {
                JsonObject area = e.getAsJsonObject();
                if (area.get("area_id").getAsString().equals(id)) {
                    info.append(info.length() > 0 ? " " : "").append(area.get("area_name").getAsString());
                    next = area.has("children") ? area.getAsJsonArray("children") : new JsonArray();
                }
            }
            level = next;
        }
        return info.toString();
    }

    private static JsonObject profile(String id, String name, String nickname, String avatar) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("im_username", name);
        profile.addProperty("im_nickname", nickname);
        profile.addProperty("im_avatar", avatar);
        return profile;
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
