package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's goods list and search routes: the goods on sale filtered by class, brand,
 * store and keyword, sorted and paged; the member's search history and the hot keywords.
 */
final class GoodsListRoutes {
    private GoodsListRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("goods/newgoodslist", request -> {
            StartRoutes.member(store, request);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.rows("goods", "goods_state", "1")) {
                if (matches(store, g, request)) {
                    goods.add(g);
                }
            }
            JsonObject result = new JsonObject();
            if (goods.isEmpty()) {
                // nothing of this kind: no classes, brands or option to offer
                result.add("list", new JsonArray());
                return result;
            }
            sort(goods, request.param("orderby"));
            JsonArray list = new JsonArray();
            for (JsonObject g : page(goods, request.intParam("page", 1), request.intParam("pagesize", 10))) {
                list.add(row(store, g));
            }
            result.add("list", list);
            result.add("type_list", classes(store, goods));
            result.add("csmc_list", brands(store, goods));
            result.addProperty("option", tyres(store, goods) ? 1 : 0);
            return result;
        });
        records(server, "search", "search_records");
    }

    /** A member's search records under prefix/: list_record, hotlist_record, add_record, del_record, kept in list. */
    static void records(ShopServer server, String prefix, String list) {
        Store store = server.store;
        // the member's keywords, newest first, each once
        server.route(prefix + "/list_record", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> records = store.rows(list, "user_id", userId);
            records.sort(Comparator.comparing((JsonObject r) -> r.get("ctime").getAsString()).reversed());
            Set<String> keywords = new LinkedHashSet<>();
            for (JsonObject r : records) {
                keywords.add(r.get("keyword").getAsString());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String keyword : keywords) {
                JsonObject row = new JsonObject();
                row.addProperty("keyword", keyword);
                rows.add(row);
            }
            return Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        // the keywords searched most often by all members
        server.route(prefix + "/hotlist_record", request -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject r : store.rows(list, null, null)) {
                counts.merge(r.get("keyword").getAsString(), 1, Integer::sum);
            }
            List<String> keywords = new ArrayList<>(counts.keySet());
            keywords.sort(Comparator.comparing(counts::get).reversed());
            JsonArray hot = new JsonArray();
            for (String keyword : keywords.subList(0, Math.min(10, keywords.size()))) {
                hot.add(keyword);
            }
            return hot;
        });
        server.route(prefix + "/add_record", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            JsonObject record = new JsonObject();
            record.addProperty("user_id", userId);
            record.addProperty("keyword", request.param("keyword"));
            record.addProperty("ctime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            synchronized (store) {
                store.list(list).add(record);
            }
            return operate();
        });
        server.route(prefix + "/del_record", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            synchronized (store) {
                JsonArray records = store.list(list);
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (records.get(i).getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                        records.remove(i);
                    }
                }
            }
            return operate();
        });
    }

    static JsonObject operate() {
        JsonObject result = new JsonObject();
        result.addProperty("operate", "1");
        return result;
    }

    /**
     * Whether the goods fit the request: class (gc_id at any level, classify1 a top class,
     * classify2 a class id or a brand name), brand_id, store_id, car_id (a car the goods fit, as the goods
     * detail's cars) and every word of keyword (in the name, brand or store). An id that is not a number
     * (empty, "null") filters nothing.
     */
    private static boolean matches(Store store, JsonObject g, ShopServer.Request request) {
        String gcId = g.get("gc_id").getAsString();
        String parentId = parent(store, gcId);
        String classify2 = request.param("classify2").trim();
        String brandName = brandName(store, g);
        if (isId(request.param("gc_id")) && !request.param("gc_id").equals(gcId) && !request.param("gc_id").equals(parentId)) {
            return false;
        }
        if (isId(request.param("classify1")) && !request.param("classify1").equals(parentId)) {
            return false;
        }
        if (isId(classify2) ? !classify2.equals(gcId) : !classify2.isEmpty() && !classify2.equals(brandName)) {
            return false;
        }
        if (isId(request.param("brand_id")) && !request.param("brand_id").equals(g.get("brand_id").getAsString())) {
            return false;
        }
        if (isId(request.param("store_id")) && !request.param("store_id").equals(g.get("store_id").getAsString())) {
            return false;
        }
        if (isId(request.param("car_id")) && CheckoutRoutes.models(store, g.get("goods_id").getAsString(), "").stream()
                .noneMatch(m -> m.get("mjsid").getAsString().equals(request.param("car_id")))) {
            return false;
        }
        String text = g.get("goods_name").getAsString() + ' ' + brandName + ' ' + storeName(store, g);
        for (String word : request.param("keyword").trim().split("\\s+")) {
            if (!text.toLowerCase().contains(word.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isId(String value) {
        return value.trim().matches("\\d+") && !value.trim().equals("0");
    }

    private static String parent(Store store, String gcId) {
        JsonObject c = store.find("goods_classes", "id", gcId);
        return c == null ? "" : c.get("parent_id").getAsString();
    }

    private static String brandName(Store store, JsonObject g) {
        JsonObject b = store.find("brands", "brand_id", g.get("brand_id").getAsString());
        return b == null ? "" : b.get("brand_name").getAsString();
    }

    private static String storeName(Store store, JsonObject g) {
        JsonObject s = store.find("stores", "store_id", g.get("store_id").getAsString());
        return s == null ? "" : s.get("store_name").getAsString();
    }

    /** orderby: goods_salenum_desc, goods_price_asc, goods_price_desc; else the store's order. */
    static void sort(List<JsonObject> goods, String orderBy) {
        Comparator<JsonObject> bySales = Comparator.comparingLong(g -> g.get("goods_salenum").getAsLong());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("goods_price").getAsDouble());
        if (orderBy.equals("goods_salenum_desc")) {
            goods.sort(bySales.reversed());
        } else if (orderBy.equals("goods_price_asc")) {
            goods.sort(byPrice);
        } else if (orderBy.equals("goods_price_desc")) {
            goods.sort(byPrice.reversed());
        }
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    /** The goods' code (goods_serials), or null. */
    static JsonElement serial(Store store, String goodsId) {
        JsonObject code = store.find("goods_serials", "goods_id", goodsId);
        return code == null ? null : code.get("goods_serial");
    }

    /** A list row: the goods' own fields (a flash sale's end among them), its picture as goods_image_url, its store's name, no activities. */
    static JsonObject row(Store store, JsonObject g) {
        JsonObject row = g.deepCopy();
        row.add("goods_image_url", g.get("goods_image"));
        row.addProperty("store_name", storeName(store, g));
        row.add("goods_serial", serial(store, g.get("goods_id").getAsString()));
        row.addProperty("goods_isshow", "1");
        row.add("activity_list", new JsonArray());
        return row;
    }

    /** The top classes of the goods, each with the goods' classes under it as its childList. */
    private static JsonArray classes(Store store, List<JsonObject> goods) {
        Map<String, JsonArray> children = new LinkedHashMap<>();
        for (JsonObject c : sortedClasses(store)) {
            for (JsonObject g : goods) {
                if (g.get("gc_id").getAsString().equals(c.get("id").getAsString())) {
                    children.computeIfAbsent(c.get("parent_id").getAsString(), k -> new JsonArray()).add(node(c, new JsonArray()));
                    break;
                }
            }
        }
        JsonArray tree = new JsonArray();
        for (JsonObject c : sortedClasses(store)) {
            JsonArray under = children.get(c.get("id").getAsString());
            if (under != null) {
                tree.add(node(c, under));
            }
        }
        return tree;
    }

    private static List<JsonObject> sortedClasses(Store store) {
        List<JsonObject> classes = store.rows("goods_classes", null, null);
        classes.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        return classes;
    }

    private static JsonObject node(JsonObject c, JsonArray childList) {
        JsonObject node = new JsonObject();
        for (String key : new String[]{"id", "name", "imgpath", "type"}) {
            node.add(key, c.get(key));
        }
        node.add("childList", childList);
        return node;
    }

    /** The brands of the goods, each once. */
    private static JsonArray brands(Store store, List<JsonObject> goods) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject g : goods) {
            names.add(brandName(store, g));
        }
        JsonArray brands = new JsonArray();
        for (String name : names) {
            JsonObject brand = new JsonObject();
            brand.addProperty("brand_name", name);
            brand.add("child_list", new JsonArray());
            brands.add(brand);
        }
        return brands;
    }

    /** Whether any of the goods is in a tyre class (type "13"). */
    private static boolean tyres(Store store, List<JsonObject> goods) {
        for (JsonObject g : goods) {
            JsonObject c = store.find("goods_classes", "id", g.get("gc_id").getAsString());
            if (c != null && c.get("type").getAsString().equals("13")) {
                return true;
            }
        }
        return false;
    }
}
