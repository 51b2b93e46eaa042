package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's wear-part routes: the wear classes and brands, wear goods found by class,
 * brand, keyword and attribute, the recommended and the often-bought wear goods, and the tyre sizes
 * of the tyres on sale.
 */
final class WearRoutes {
    private static final Gson GSON = new Gson();

    private WearRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // type 1: the recommended classes; otherwise all; {list}
        server.route("goodsclass/wearlist", request -> {
            List<JsonObject> classes = store.rows("wear_classes", "if_recommend", "1".equals(request.param("type")) ? "1" : null);
            JsonObject result = new JsonObject();
            result.add("list", Store.page(classes, 1, classes.size()));
            return result;
        });
        // type 1: the hot brands in band_list; otherwise every brand, also grouped by initial
        server.route("brand/wearbrandlist", request -> {
            List<JsonObject> brands = store.rows("wear_brands", "hot", "1".equals(request.param("type")) ? "1" : null);
            brands.sort(Comparator.comparing((JsonObject b) -> b.get("brand_initial").getAsString())
                    .thenComparing(b -> b.get("brand_sort").getAsString()));
            Map<String, JsonArray> byInitial = new TreeMap<>();
            for (JsonObject brand : brands) {
                byInitial.computeIfAbsent(brand.get("brand_initial").getAsString(), k -> new JsonArray()).add(brand.deepCopy());
            }
            JsonObject result = new JsonObject();
            result.add("band_list", Store.page(brands, 1, brands.size()));
            result.add("first_key", GSON.toJsonTree(byInitial.keySet()));
            result.add("band_list_by_initial", GSON.toJsonTree(byInitial.values()));
            return result;
        });
        // the best-selling wear goods; {list}
        server.route("goods/recommend_weargoodslist", request -> {
            List<JsonObject> goods = wearGoods(store);
            goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("goods_salenum").getAsLong()).reversed());
            JsonObject result = new JsonObject();
            result.add("list", Store.page(goods, 1, 6));
            return result;
        });
        // wear goods of a class (type_code, 0: any), brands (brand_name: [{brand_name}]), keywords and
        // attributes (filter_json1: [{key_code, key_value: [..]}]), with the classes, the brands and
        // the attributes of the goods found
        server.route("goods/wearlist", request -> {
            String typeCode = request.param("type_code");
            List<String> brands = new ArrayList<>();
            if (!request.param("brand_name").isEmpty()) {
                for (JsonElement brand : GSON.fromJson(request.param("brand_name"), JsonArray.class)) {
                    brands.add(brand.getAsJsonObject().get("brand_name").getAsString());
                }
            }
            JsonArray filters = request.param("filter_json1").isEmpty() ? new JsonArray()
                    : GSON.fromJson(request.param("filter_json1"), JsonArray.class);
            String keywords = request.param("keywords");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : wearGoods(store)) {
                if ((typeCode.isEmpty() || "0".equals(typeCode) || typeCode.equals(goods.get("type_code").getAsString()))
                        && (brands.isEmpty() || brands.contains(goods.get("brand_name").getAsString()))
                        && (keywords.isEmpty() || goods.get("goods_name").getAsString().contains(keywords))
                        && matches(goods.getAsJsonObject("attrs"), filters)) {
                    found.add(goods);
                }
            }
            JsonObject stock = new JsonObject();
            stock.add("list", Store.page(found, 1, found.size()));
            JsonObject goodsList = new JsonObject();
            goodsList.add("stock_2", stock);
            List<JsonObject> classes = store.rows("wear_classes", null, null);
            JsonObject brandList = new JsonObject();
            JsonArray noInitial = new JsonArray();
            for (JsonObject brand : store.rows("wear_brands", null, null)) {
                JsonObject row = new JsonObject();
                row.add("brand_name", brand.get("brand_name"));
                row.add("brand_img", brand.get("brand_img"));
                row.addProperty("check", brands.contains(brand.get("brand_name").getAsString()));
                noInitial.add(row);
            }
            brandList.add("noinitial_list", noInitial);
            JsonObject result = new JsonObject();
            result.add("type_list", Store.page(classes, 1, classes.size()));
            result.add("goods_list", goodsList);
            result.add("brand_list", brandList);
            result.add("attr_lit", attributes(found));
            return result;
        });
        // the wear goods in every order, by the orders they are in (orderstype 1) or by the count
        // bought (2), paged
        server.route("goods/frequent_purchase_weargoodslist", request -> {
            boolean byCount = "2".equals(request.param("orderstype"));
            Map<String, Long> bought = new LinkedHashMap<>();
            for (JsonObject order : store.rows("orders", null, null)) {
                for (JsonElement line : order.getAsJsonArray("goods")) {
                    JsonObject row = line.getAsJsonObject();
                    bought.merge(row.get("goods_id").getAsString(), byCount ? row.get("goods_num").getAsLong() : 1, Long::sum);
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject wear : wearGoods(store)) {
                Long times = bought.get(wear.get("goods_id").getAsString());
                if (times != null) {
                    wear.addProperty("goodNumber", times);
                    goods.add(wear);
                }
            }
            goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("goodNumber").getAsLong()).reversed());
            JsonObject result = new JsonObject();
            result.add("list", Store.page(goods, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        // the sizes of the tyres on sale as a tree: width, its ratios, their rim sizes
        server.route("interface/power/powercarmodel/getTyreSpecAll.do", request -> {
            Map<String, Map<String, Map<String, String>>> tree = new TreeMap<>();
            for (JsonObject wear : store.rows("wear_goods", null, null)) {
                JsonObject spec = wear.getAsJsonObject("spec");
                if (spec != null) {
                    String size = spec.get("size").getAsString();
                    tree.computeIfAbsent(spec.get("width").getAsString(), k -> new TreeMap<>())
                            .computeIfAbsent(spec.get("ratio").getAsString(), k -> new TreeMap<>()).put(size, size);
                }
            }
            JsonObject data = new JsonObject();
            data.add("result", specs(tree));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "000000");
            reply.addProperty("message", "success");
            reply.add("data", data);
            return new ShopServer.Raw(200, reply);
        });
    }

    /** The wear goods on sale, each its goods row with its class, brand, attributes and store name. */
    static List<JsonObject> wearGoods(Store store) {
        List<JsonObject> goods = new ArrayList<>();
        synchronized (store) {
            for (JsonObject wear : store.rows("wear_goods", null, null)) {
                JsonObject row = store.find("goods", "goods_id", wear.get("goods_id").getAsString());
                if (row != null && "1".equals(row.get("goods_state").getAsString())) {
                    JsonObject view = row.deepCopy();
                    wear.entrySet().forEach(e -> view.add(e.getKey(), e.getValue().deepCopy()));
                    view.add("goods_image_url", row.get("goods_image"));
                    view.add("store_name", store.find("stores", "store_id", row.get("store_id").getAsString()).get("store_name"));
                    goods.add(view);
                }
            }
        }
        return goods;
    }

    /** Whether the goods' attributes hold one of the chosen values of each filter. */
    private static boolean matches(JsonObject attrs, JsonArray filters) {
        for (JsonElement filter : filters) {
            JsonObject f = filter.getAsJsonObject();
            JsonElement value = attrs.get(f.get("key_code").getAsString());
            if (value == null || !f.getAsJsonArray("key_value").contains(value)) {
                return false;
            }
        }
        return true;
    }

    /** [{key_name, key_code, key_value: [..], selected: [false..]}] of the goods' attributes. */
    private static JsonArray attributes(List<JsonObject> goods) {
        Map<String, List<String>> values = new TreeMap<>();
        for (JsonObject row : goods) {
            for (Map.Entry<String, JsonElement> attr : row.getAsJsonObject("attrs").entrySet()) {
                List<String> list = values.computeIfAbsent(attr.getKey(), k -> new ArrayList<>());
                if (!list.contains(attr.getValue().getAsString())) {
                    list.add(attr.getValue().getAsString());
                }
            }
        }
        JsonArray out = new JsonArray();
        values.forEach((name, list) -> {
            JsonObject attr = new JsonObject();
            attr.addProperty("key_name", name);
            attr.addProperty("key_code", name);
            attr.add("key_value", GSON.toJsonTree(list));
            JsonArray selected = new JsonArray();
            list.forEach(v -> selected.add(false));
            attr.add("selected", selected);
            out.add(attr);
        });
        return out;
    }

    /** [{name, id, tyreSpecListChild}] of a level of the size tree. */
    private static JsonArray specs(Map<String, ?> level) {
        JsonArray out = new JsonArray();
        level.forEach((name, children) -> {
            JsonObject spec = new JsonObject();
            spec.addProperty("name", name);
            spec.addProperty("id", name);
            spec.add("tyreSpecListChild", children instanceof Map ? specs((Map<String, ?>) children) : new JsonArray());
            out.add(spec);
        });
        return out;
    }
}
