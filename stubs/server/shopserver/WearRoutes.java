package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
    private static final String TYRE_SIZE = "轮胎规格";
    /** The tyre list's type_code (a form of its own, answered with a TyreBean). */
    private static final String TYRES = "13";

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
        // the attributes of the goods found; type_code 13 is the tyre list's
        server.route("goods/wearlist", request -> {
            String typeCode = request.param("type_code");
            if (TYRES.equals(typeCode)) {
                return BrowseRoutes.tyres(store, request);
            }
            List<String> brands = brandNames(request);
            JsonArray filters = attrFilters(request);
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
        // wear goods for a car (level_id: the goods that fit it, the others of the same filters in
        // stock_3 as replacements) filtered like goods/wearlist and by class tree ids, price, stock
        // and store, grouped by class name and paged; with the stores, attributes and brands
        server.route("goods/wearlistnew", request -> {
            String levelId = request.param("level_id");
            List<JsonObject> fitting = new ArrayList<>();
            JsonArray replacements = new JsonArray();
            for (JsonObject goods : filtered(store, request)) {
                if (levelId.isEmpty() || goods.getAsJsonArray("models").contains(new JsonPrimitive(levelId))) {
                    fitting.add(goods);
                } else {
                    replacements.add(replacement(goods));
                }
            }
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement row : Store.page(fitting, request.intParam("page", 1), request.intParam("pagesize", 10))) {
                JsonObject goods = row.getAsJsonObject();
                String name = store.find("wear_classes", "type_code", goods.get("type_code").getAsString()).get("type_name").getAsString();
                groups.computeIfAbsent(name, k -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("classname", k);
                    group.add("goodslist", new JsonArray());
                    return group;
                }).getAsJsonArray("goodslist").add(goods);
            }
            JsonObject stock2 = new JsonObject();
            stock2.add("list", GSON.toJsonTree(groups.values()));
            JsonObject stock3 = new JsonObject();
            stock3.addProperty("cnt", String.valueOf(replacements.size()));
            stock3.add("list", replacements);
            JsonObject goodsList = new JsonObject();
            goodsList.add("stock_2", stock2);
            goodsList.add("stock_3", stock3);
            JsonObject result = filters(store, fitting, request);
            result.add("goods_list", goodsList);
            return result;
        });
        // the stores, attributes and brands of a wear class's goods
        server.route("goods/wearfilter", request -> {
            String typeCode = request.param("type_code");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject row : wearGoods(store)) {
                if (typeCode.equals(row.get("type_code").getAsString())) {
                    goods.add(row);
                }
            }
            return filters(store, goods, request);
        });
        // a member's report that a part's code does not fit: kept with the code, phone and pictures
        server.route("carmodel/adapt/correct", request -> {
            JsonObject report = new JsonObject();
            for (String key : new String[]{"productId", "productCode", "mobile", "imageIds"}) {
                report.addProperty(key, request.param(key));
            }
            store.list("wear_corrections").add(report);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "000000");
            reply.addProperty("message", "success");
            return new ShopServer.Raw(200, reply);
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

    /** The wear goods on sale, each its goods row with its class, brand, attributes, 4S price, store name, code and cars. */
    static List<JsonObject> wearGoods(Store store) {
        List<JsonObject> goods = new ArrayList<>();
        synchronized (store) {
            for (JsonObject wear : store.rows("wear_goods", null, null)) {
                JsonObject row = store.find("goods", "goods_id", wear.get("goods_id").getAsString());
                if (row != null && "1".equals(row.get("goods_state").getAsString())) {
                    JsonObject view = row.deepCopy();
                    wear.entrySet().forEach(e -> view.add(e.getKey(), e.getValue().deepCopy()));
                    view.add("goods_image_url", row.get("goods_image"));
                    // the price it sells at (a flash sale's), as its order charges it
                    view.addProperty("goods_price", CheckoutRoutes.price(row, 1));
                    // the class code that the purchase screen counts a goods under
                    view.add("goods_type", wear.get("type_code"));
                    view.add("store_name", store.find("stores", "store_id", row.get("store_id").getAsString()).get("store_name"));
                    // its code (the goods' serial, as the goods lists show it) and the cars it fits
                    view.add("goods_product_number", GoodsListRoutes.serial(store, row.get("goods_id").getAsString()));
                    view.addProperty("model_name", CheckoutRoutes.modelNames(store, row.get("goods_id").getAsString()));
                    goods.add(view);
                }
            }
        }
        return goods;
    }

    /** The brand names of brand_name: [{brand_name}], none when it is empty. */
    static List<String> brandNames(ShopServer.Request request) {
        List<String> brands = new ArrayList<>();
        if (!request.param("brand_name").isEmpty()) {
            for (JsonElement brand : GSON.fromJson(request.param("brand_name"), JsonArray.class)) {
                brands.add(brand.getAsJsonObject().get("brand_name").getAsString());
            }
        }
        return brands;
    }

    /** The attribute filters of filter_json1: [{key_code, key_value: [..]}], none when it is empty. */
    static JsonArray attrFilters(ShopServer.Request request) {
        return request.param("filter_json1").isEmpty() ? new JsonArray()
                : GSON.fromJson(request.param("filter_json1"), JsonArray.class);
    }

    /** The wear goods matching goods/wearlistnew's class, brand, keyword, attribute, price, stock and store filters. */
    private static List<JsonObject> filtered(Store store, ShopServer.Request request) {
        String typeCode = request.param("type_code");
        String gcId = !request.param("classify3").isEmpty() ? request.param("classify3")
                : !request.param("classify2").isEmpty() ? request.param("classify2") : request.param("classify1");
        List<String> brands = brandNames(request);
        JsonArray attrs = attrFilters(request);
        String keywords = request.param("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : wearGoods(store)) {
            double price = goods.get("goods_price").getAsDouble();
            if ((typeCode.isEmpty() || "0".equals(typeCode) || typeCode.equals(goods.get("type_code").getAsString()))
                    && (gcId.isEmpty() || inClass(store, goods.get("gc_id").getAsString(), gcId))
                    && (brands.isEmpty() || brands.contains(goods.get("brand_name").getAsString()))
                    && (keywords.isEmpty() || goods.get("goods_name").getAsString().contains(keywords))
                    && (request.param("min_price").isEmpty() || price >= Double.parseDouble(request.param("min_price")))
                    && (request.param("max_price").isEmpty() || price <= Double.parseDouble(request.param("max_price")))
                    && (!"2".equals(request.param("storage_state")) || goods.get("goods_storage").getAsInt() > 0)
                    && (request.param("stock_type").isEmpty() || request.param("stock_type").equals(goods.get("store_id").getAsString()))
                    && matches(goods.getAsJsonObject("attrs"), attrs)) {
                found.add(goods);
            }
        }
        return found;
    }

    /** Whether a goods class is the class or lies below it. */
    private static boolean inClass(Store store, String gcId, String classId) {
        for (JsonObject gc = store.find("goods_classes", "id", gcId); gc != null; gc = store.find("goods_classes", "id", gc.get("parent_id").getAsString())) {
            if (gc.get("id").getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    /** {stock_list: the goods' stores, attr_lit, brand_list: {noinitial_list, initial_list, first_key}}, a brand checked when asked for */
    static JsonObject filters(Store store, List<JsonObject> goods, ShopServer.Request request) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        Map<String, JsonObject> brands = new TreeMap<>();
        List<String> asked = brandNames(request);
        for (JsonObject row : goods) {
            JsonObject stock = new JsonObject();
            stock.add("stock_name", row.get("store_name"));
            stock.add("stock_type", row.get("store_id"));
            stores.put(row.get("store_id").getAsString(), stock);
            JsonObject brand = store.find("wear_brands", "brand_name", row.get("brand_name").getAsString()).deepCopy();
            brand.addProperty("check", asked.contains(brand.get("brand_name").getAsString()));
            brands.put(brand.get("brand_initial").getAsString() + brand.get("brand_name").getAsString(), brand);
        }
        Map<String, JsonArray> byInitial = new TreeMap<>();
        JsonArray noInitial = new JsonArray();
        for (JsonObject brand : brands.values()) {
            byInitial.computeIfAbsent(brand.get("brand_initial").getAsString(), k -> new JsonArray()).add(brand);
            noInitial.add(brand);
        }
        JsonObject brandList = new JsonObject();
        brandList.add("noinitial_list", noInitial);
        brandList.add("initial_list", GSON.toJsonTree(byInitial.values()));
        brandList.add("first_key", GSON.toJsonTree(byInitial.keySet()));
        JsonObject result = new JsonObject();
        result.add("stock_list", GSON.toJsonTree(stores.values()));
        result.add("attr_lit", attributes(goods));
        result.add("brand_list", brandList);
        return result;
    }

    /** A replacement's lines for the replacements screen: {level_list: [{key, value}]} */
    private static JsonObject replacement(JsonObject goods) {
        JsonArray lines = new JsonArray();
        for (String[] line : new String[][]{{"商品名称", "goods_name"}, {"品牌", "brand_name"}, {"价格", "goods_price"}, {"店铺", "store_name"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("key", line[0]);
            row.add("value", goods.get(line[1]));
            lines.add(row);
        }
        JsonObject replacement = new JsonObject();
        replacement.add("level_list", lines);
        return replacement;
    }

    /** Whether the goods' attributes hold one of the chosen values of each filter. */
    static boolean matches(JsonObject attrs, JsonArray filters) {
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
    static JsonArray attributes(List<JsonObject> goods) {
        Map<String, List<String>> values = new TreeMap<>();
        for (JsonObject row : goods) {
            for (Map.Entry<String, JsonElement> attr : row.getAsJsonObject("attrs").entrySet()) {
                List<String> list = values.computeIfAbsent(attr.getKey(), k -> new ArrayList<>());
                if (!list.contains(attr.getValue().getAsString())) {
                    list.add(attr.getValue().getAsString());
                }
            }
        }
        if (values.containsKey(TYRE_SIZE)) {
            // the tyre sizes end with the entry that opens the size picker
            values.get(TYRE_SIZE).add("自定义");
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
