package shopserver;

import com.google.gson.JsonObject;

/** The stand-in server's start routes: guide pages, the splash ad, log in and the member's basics. */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("application/startlist", request -> store.object("startlist"));
        // no timed splash ad: the app goes on to the main flow
        server.route("special/specialflash", request -> new JsonObject());
        server.route("member/login", request -> {
            JsonObject member = store.find("members", "user_name", request.param("user_name"));
            if (member == null) {
                throw new ShopServer.Refusal(1001, "用户不存在");
            }
            if (request.param("type").equals("2")) {
                // log in with an SMS code from member/sendcode
                AccountRoutes.checkCode(store, member.get("user_name").getAsString(), "login", request.param("captcha"));
            } else if (!member.get("password").getAsString().equalsIgnoreCase(request.param("password"))) {
                throw new ShopServer.Refusal(1002, "用户名或密码错误");
            }
            JsonObject result = new JsonObject();
            result.addProperty("access_token", store.openSession(member.get("user_id").getAsString()));
            result.addProperty("expires_in", "7200");
            result.addProperty("user_id", member.get("user_id").getAsString());
            return result;
        });
        server.route("member/basic", request -> {
            JsonObject member = member(store, request);
            // the member's credit totals (FinanceRoutes) and delivery addresses (AccountRoutes) go with the basics
            JsonObject basic = FinanceRoutes.basic(store, member).deepCopy();
            if (basic.size() > 0) {
                basic.add("address_list", AccountRoutes.addressList(store, member.get("user_id").getAsString()));
            }
            return basic;
        });
    }

    /** The member the request's access token belongs to; refused when it has none. */
    static JsonObject member(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject member = store.member(request.param("access_token"));
        if (member == null) {
            throw new ShopServer.Refusal(1004, "登录已过期，请重新登录");
        }
        return member;
    }
}
