package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's home tab routes: recommended goods, banners, the dock modules, the barter
 * ticker and the member's enquiries (the cart badge is CartRoutes' cart/list).
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // the best-selling goods on sale
        server.route("goods/recommendgoods", request -> {
            StartRoutes.member(store, request);
            List<JsonObject> goods = store.rows("goods", "goods_state", "1");
            goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("goods_salenum").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject g : goods.subList(0, Math.min(10, goods.size()))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"goods_id", "goods_name", "goods_image", "goods_price", "goods_salenum"}) {
                    row.add(key, g.get(key));
                }
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("goodsList", list);
            return result;
        });
        // banners for every city ("0") and for the request's city, in their order
        server.route("special/bannerlist", request -> {
            String city = request.param("city_id");
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : store.rows("banners", null, null)) {
                String bannerCity = b.get("city_id").getAsString();
                if (bannerCity.equals("0") || bannerCity.equals(city)) {
                    banners.add(b);
                }
            }
            banners.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
            return Store.page(banners, 1, banners.size());
        });
        server.route("application/mainclassmodel", request -> {
            List<JsonObject> modules = store.rows("home_modules", "state", "1");
            modules.sort(Comparator.comparingInt(m -> m.get("sort").getAsInt()));
            JsonObject result = new JsonObject();
            result.add("modelList", Store.page(modules, 1, modules.size()));
            return result;
        });
        // the open barter offers, newest first
        server.route("member/bartershowlist", request -> {
            List<JsonObject> barters = store.rows("barters", "state", "1");
            barters.sort(Comparator.comparing((JsonObject b) -> b.get("ctime").getAsString()).reversed());
            return Store.page(barters, 1, barters.size());
        });
        // the member's enquiries in a state ("0" or none: all), newest first, matching keywords
        server.route("newenquiry/list", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String state = request.param("state");
            String keywords = request.param("keywords").trim();
            List<JsonObject> enquiries = new ArrayList<>();
            for (JsonObject e : store.rows("enquiries", "user_id", member.get("user_id").getAsString())) {
                if ((state.isEmpty() || state.equals("0") || e.get("state").getAsString().equals(state))
                        && (keywords.isEmpty() || matches(e, keywords))) {
                    enquiries.add(e);
                }
            }
            enquiries.sort(Comparator.comparing((JsonObject e) -> e.get("ctime").getAsString()).reversed());
            JsonObject result = new JsonObject();
            result.addProperty("list_cnt", String.valueOf(enquiries.size()));
            result.add("list", Store.page(enquiries, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
    }

    /** Whether the enquiry's sn, brand, car model or a part name contains the keywords. */
    private static boolean matches(JsonObject enquiry, String keywords) {
        StringBuilder text = new StringBuilder();
        text.append(enquiry.get("enquiry_sn").getAsString()).append(' ')
                .append(enquiry.get("brand_name").getAsString()).append(' ')
                .append(enquiry.get("model_info").getAsString());
        for (JsonElement part : enquiry.getAsJsonArray("parts_list")) {
            text.append(' ').append(part.getAsJsonObject().get("part_name").getAsString());
        }
        return text.toString().contains(keywords);
    }
}
