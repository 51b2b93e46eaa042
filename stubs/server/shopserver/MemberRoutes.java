package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's member routes: the personal tab (coupon and prize counts, points, barter
 * info), the message tab (messages, notices, unread notifications), the agreement time, a chat's
 * store name and the car-data server's password-grant token.
 */
final class MemberRoutes {
    private MemberRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // unused coupons and won prizes
        server.route("member/userjackpotgiftnum", request -> {
            String userId = userId(store, request);
            JsonObject result = new JsonObject();
            result.addProperty("cp_cnt", String.valueOf(store.rows("coupons", "user_id", userId).stream()
                    .filter(c -> c.get("state").getAsString().equals("1")).count()));
            result.addProperty("jp_cnt", String.valueOf(store.rows("gifts", "user_id", userId).size()));
            return result;
        });
        // the member's points and a page of their log, newest first
        server.route("points/getpointslist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            List<JsonObject> log = store.rows("points_log", "user_id", member.get("user_id").getAsString());
            log.sort(Comparator.comparing((JsonObject p) -> p.get("pl_adddate").getAsString()).reversed());
            JsonObject result = new JsonObject();
            result.add("member_points", member.getAsJsonObject("basic").get("member_points"));
            result.add("data", Store.page(log, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        server.route("member/getbarterinfo", request -> barter(StartRoutes.member(store, request)));
        server.route("member/countbarteramount", request -> barter(StartRoutes.member(store, request)));
        // a page of the member's messages, newest first
        server.route("member/messagelist", request -> {
            List<JsonObject> messages = store.rows("messages", "user_id", userId(store, request));
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("ctime").getAsLong()).reversed());
            JsonObject result = new JsonObject();
            result.add("list", Store.page(messages, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        // a page of the notices, newest first, with the member's read marks and unread count
        server.route("member/noticelist", request -> {
            String userId = userId(store, request);
            List<JsonObject> notices = new ArrayList<>();
            int unread = 0;
            for (JsonObject n : store.rows("notices", null, null)) {
                JsonObject row = n.deepCopy();
                row.remove("read_by");
                row.addProperty("is_read", readBy(n, userId) ? "1" : "0");
                unread += readBy(n, userId) ? 0 : 1;
                notices.add(row);
            }
            notices.sort(Comparator.comparing((JsonObject n) -> n.get("create_time").getAsString()).reversed());
            JsonObject result = new JsonObject();
            result.addProperty("is_read_total", String.valueOf(unread));
            result.add("rows", Store.page(notices, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        // notifications to the member or to everyone ("") that the member has not read
        server.route("announcement/notreadcnt", request -> {
            String userId = userId(store, request);
            int count = 0;
            for (JsonObject a : store.rows("announcements", null, null)) {
                String to = a.get("user_id").getAsString();
                if ((to.isEmpty() || to.equals(userId)) && !readBy(a, userId)) {
                    count++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("cnt", String.valueOf(count));
            return result;
        });
        server.route("member/setuseragreementtime", request -> {
            JsonObject basic = StartRoutes.member(store, request).getAsJsonObject("basic");
            synchronized (store) {
                basic.addProperty("member_agreement_time", String.valueOf(System.currentTimeMillis() / 1000));
            }
            // the app reads this reply as a plain string (FFCallback<String>)
            return new ShopServer.Raw(200, "1");
        });
        server.route("newstore/storeinfobyimusername", request -> {
            StartRoutes.member(store, request);
            JsonObject shop = store.find("stores", "im_username", request.param("im_username"));
            if (shop == null) {
                throw new ShopServer.Refusal(1001, "店铺不存在");
            }
            return shop;
        });
        // the car-data server's password grant, with a member's data account; an OAuth reply
        server.route("oauth/token", request -> {
            for (JsonObject member : store.rows("members", null, null)) {
                JsonObject basic = member.getAsJsonObject("basic");
                if (request.param("grant_type").equals("password")
                        && basic.get("data2_username").getAsString().equals(request.param("username"))
                        && basic.get("data2_password").getAsString().equals(request.param("password"))) {
                    JsonObject token = new JsonObject();
                    token.addProperty("access_token", store.openSession(member.get("user_id").getAsString()));
                    token.addProperty("token_type", "bearer");
                    token.addProperty("expires_in", 43199);
                    return new ShopServer.Raw(200, token);
                }
            }
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "用户名或密码错误");
            return new ShopServer.Raw(400, error);
        });
    }

    private static String userId(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        return StartRoutes.member(store, request).get("user_id").getAsString();
    }

    static boolean readBy(JsonObject row, String userId) {
        for (JsonElement reader : row.getAsJsonArray("read_by")) {
            if (reader.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The member's barter target, period and charged total ({} when the member has none). */
    private static JsonObject barter(JsonObject member) {
        return member.has("barter") ? member.getAsJsonObject("barter").deepCopy() : new JsonObject();
    }
}
