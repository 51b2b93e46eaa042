package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The stand-in server's cart routes: the member's cart by store, and adding, changing and deleting rows. */
final class CartRoutes {
    private static final String[] GOODS_KEYS = {"goods_name", "goods_image", "goods_price", "goods_promotion_price",
            "goods_promotion_type", "goods_storage", "if_order", "is_overstocked", "lower_limit", "upper_limit", "start_num"};

    private CartRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // [{store_id, store_name, goods_list: [the cart rows with their goods]}], by store id
        server.route("cart/list", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            Map<String, JsonObject> groups = new TreeMap<>();
            synchronized (store) {
                for (JsonObject cart : store.rows("carts", "user_id", userId)) {
                    JsonObject goods = store.find("goods", "goods_id", cart.get("goods_id").getAsString());
                    String storeId = goods.get("store_id").getAsString();
                    JsonObject group = groups.get(storeId);
                    if (group == null) {
                        group = new JsonObject();
                        group.addProperty("store_id", storeId);
                        group.add("store_name", store.find("stores", "store_id", storeId).get("store_name"));
                        group.add("goods_list", new JsonArray());
                        groups.put(storeId, group);
                    }
                    JsonObject item = cart.deepCopy();
                    item.remove("user_id");
                    for (String key : GOODS_KEYS) {
                        item.add(key, goods.get(key));
                    }
                    group.getAsJsonArray("goods_list").add(item);
                }
            }
            JsonArray result = new JsonArray();
            groups.values().forEach(result::add);
            return result;
        });
        // adds goods_num of goods_id (to the row already there for the goods and bl_id)
        server.route("cart/add", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            JsonObject goods = store.find("goods", "goods_id", request.param("goods_id"));
            if (goods == null || !goods.get("goods_state").getAsString().equals("1")) {
                throw new ShopServer.Refusal(1401, "商品不存在或已下架");
            }
            int add = request.intParam("goods_num", 0);
            if (add <= 0) {
                throw new ShopServer.Refusal(1402, "购买数量有误");
            }
            synchronized (store) {
                JsonObject cart = null;
                for (JsonObject row : store.rows("carts", "user_id", userId)) {
                    if (row.get("goods_id").getAsString().equals(request.param("goods_id"))
                            && row.get("bl_id").getAsString().equals(request.param("bl_id"))) {
                        cart = row;
                    }
                }
                int total = add + (cart == null ? 0 : cart.get("goods_num").getAsInt());
                checkQuantity(goods, total);
                if (cart == null) {
                    cart = new JsonObject();
                    cart.addProperty("cart_id", store.nextId("carts", "cart_id"));
                    cart.addProperty("user_id", userId);
                    cart.addProperty("goods_id", request.param("goods_id"));
                    cart.addProperty("bl_id", request.param("bl_id"));
                    store.list("carts").add(cart);
                }
                cart.addProperty("goods_num", String.valueOf(total));
                JsonObject result = operate("1");
                result.addProperty("goodscnt", store.rows("carts", "user_id", userId).size());
                return result;
            }
        });
        server.route("cart/update", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            synchronized (store) {
                JsonObject cart = store.find("carts", "cart_id", request.param("cart_id"));
                if (cart == null || !cart.get("user_id").getAsString().equals(userId)) {
                    throw new ShopServer.Refusal(1406, "购物车中没有该商品");
                }
                int num = request.intParam("goods_num", 0);
                if (num <= 0) {
                    throw new ShopServer.Refusal(1402, "购买数量有误");
                }
                checkQuantity(store.find("goods", "goods_id", cart.get("goods_id").getAsString()), num);
                cart.addProperty("goods_num", String.valueOf(num));
                return operate("1");
            }
        });
        // cart_id: one id or several joined by ","; operate "0" when none of them is the member's
        server.route("cart/del", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<String> ids = Arrays.asList(request.param("cart_id").split(","));
            boolean removed = false;
            synchronized (store) {
                for (Iterator<JsonElement> it = store.list("carts").iterator(); it.hasNext(); ) {
                    JsonObject row = it.next().getAsJsonObject();
                    if (row.get("user_id").getAsString().equals(userId) && ids.contains(row.get("cart_id").getAsString())) {
                        it.remove();
                        removed = true;
                    }
                }
            }
            return operate(removed ? "1" : "0");
        });
    }

    /** Refuses a quantity over the goods' stock or over its purchase limit (promotion type "1"). */
    private static void checkQuantity(JsonObject goods, int num) throws ShopServer.Refusal {
        if (num > goods.get("goods_storage").getAsInt()) {
            throw new ShopServer.Refusal(1403, "库存不足");
        }
        int upper = goods.get("upper_limit").getAsInt();
        if (goods.get("goods_promotion_type").getAsString().equals("1") && upper > 0 && num > upper) {
            throw new ShopServer.Refusal(1405, "超出限购数量" + upper + "件");
        }
    }

    private static JsonObject operate(String value) {
        JsonObject result = new JsonObject();
        result.addProperty("operate", value);
        return result;
    }
}
