package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The stand-in server's browse routes: stores (details, views, comments, the supplier list and its
 * brand filters and search records), the member's browsing history, and the tyre list and its treads.
 */
final class BrowseRoutes {
    private static final Gson GSON = new Gson();
    /** The tyres' tread attribute. */
    private static final String TREAD = "轮胎花纹";

    private BrowseRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // a store with its details, sales and comment count
        server.route("newstore/storedetail", request -> {
            StartRoutes.member(store, request);
            JsonObject shop = shop(store, request.param("store_id"));
            if (shop == null) {
                throw new ShopServer.Refusal(1001, "店铺不存在");
            }
            return shop;
        });
        server.route("newstore/storeviewnum", request -> {
            StartRoutes.member(store, request);
            JsonObject details = store.find("store_details", "store_id", request.param("store_id"));
            if (details == null) {
                throw new ShopServer.Refusal(1001, "店铺不存在");
            }
            synchronized (store) {
                details.addProperty("store_view_num", String.valueOf(details.get("store_view_num").getAsLong() + 1));
            }
            return GoodsListRoutes.operate();
        });
        // a page of the store's comments, newest first
        server.route("newstore/commentlist", request -> {
            StartRoutes.member(store, request);
            List<JsonObject> comments = store.rows("store_comments", "store_id", request.param("store_id"));
            comments.sort(Comparator.comparing((JsonObject c) -> c.get("comment_addtime").getAsString()).reversed());
            JsonArray page = Store.page(comments, request.intParam("page", 1), request.intParam("pagesize", 10));
            page.forEach(c -> c.getAsJsonObject().remove("store_id"));
            return page;
        });
        // the stores with a page whose name has the keyword, whose car models have the car brand and
        // whose brands have the brand (an id or a name), most viewed first; invoicenew=1: the stores to
        // invoice (FinanceRoutes)
        server.route("newstore/storelist", request -> {
            if ("1".equals(request.param("invoicenew"))) {
                return FinanceRoutes.invoiceStores(store, request);
            }
            StartRoutes.member(store, request);
            String brand = request.param("brand").trim();
            JsonObject byId = brand.matches("\\d+") ? store.find("brands", "brand_id", brand) : null;
            String brandName = byId != null ? byId.get("brand_name").getAsString() : brand;
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject s : store.rows("stores", null, null)) {
                JsonObject shop = shop(store, s.get("store_id").getAsString());
                if (shop != null && shop.get("store_name").getAsString().contains(request.param("keyword").trim())
                        && shop.get("store_carmodel").getAsString().contains(request.param("car_brand_name").trim())
                        && shop.get("store_brand").getAsString().contains(brandName)) {
                    shops.add(shop);
                }
            }
            shops.sort(Comparator.comparingLong((JsonObject s) -> s.get("store_view_num").getAsLong()).reversed());
            return Store.page(shops, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        // the car brands (mband_list) and part brands (band_list) the stores carry, by initial
        server.route("newstore/searchlist", request -> {
            StartRoutes.member(store, request);
            JsonObject result = new JsonObject();
            byInitial(store, store.rows("car_brands", null, null), result, "mband_list", "mfirst_key",
                    b -> CarsRoutes.brandLogo(b.get("brand_name").getAsString()));
            byInitial(store, store.rows("brands", null, null), result, "band_list", "first_key",
                    b -> "http://img.shop.example/brand/" + b.get("brand_id").getAsString() + ".png");
            return result;
        });
        GoodsListRoutes.records(server, "newstore", "store_search_records");
        // the member's viewed goods, last viewed first, each once
        server.route("flowstat/list_records", request -> {
            String userId = userId(store, request);
            List<JsonObject> records = store.rows("browsing_records", "user_id", userId);
            records.sort(Comparator.comparing((JsonObject r) -> r.get("ctime").getAsString()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : records) {
                JsonObject g = store.find("goods", "goods_id", r.get("goods_id").getAsString());
                if (g == null) {
                    continue;
                }
                JsonObject info = new JsonObject();
                for (String key : new String[]{"goods_name", "goods_price", "goods_promotion_price", "goods_promotion_type",
                        "goods_salenum", "is_overstocked", "lower_limit"}) {
                    info.add(key, g.get(key));
                }
                info.add("goods_image_url", g.get("goods_image"));
                info.add("store_name", store.find("stores", "store_id", g.get("store_id").getAsString()).get("store_name"));
                JsonObject row = new JsonObject();
                row.add("goods_id", g.get("goods_id"));
                row.add("goods_info", info);
                rows.add(row);
            }
            return Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        // a viewed goods: its earlier record goes, the new one is the latest
        server.route("flowstat/add_records", request -> {
            String userId = userId(store, request);
            if (store.find("goods", "goods_id", request.param("goods_id")) == null) {
                throw new ShopServer.Refusal(1401, "商品不存在或已下架");
            }
            synchronized (store) {
                removeRows(store.list("browsing_records"), userId, "goods_id", request.param("goods_id"));
                JsonObject record = new JsonObject();
                record.addProperty("user_id", userId);
                record.addProperty("goods_id", request.param("goods_id"));
                record.addProperty("ctime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.list("browsing_records").add(record);
            }
            return GoodsListRoutes.operate();
        });
        // id: one goods' record; empty: all the member's records
        server.route("flowstat/del_records", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                removeRows(store.list("browsing_records"), userId, "goods_id", request.param("id"));
            }
            return GoodsListRoutes.operate();
        });
        // a notice, now read by the member
        server.route("member/noticedetail", request -> {
            String userId = userId(store, request);
            JsonObject notice = store.find("notices", "id", request.param("id"));
            if (notice == null) {
                throw new ShopServer.Refusal(1001, "公告不存在");
            }
            markRead(store, notice, userId);
            JsonObject result = new JsonObject();
            result.add("notice", shown(notice));
            return result;
        });
        // the newest notice the member has not read yet ({} when none)
        server.route("member/noticebypop", request -> {
            String userId = userId(store, request);
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject n : store.rows("notices", null, null)) {
                if (!MemberRoutes.readBy(n, userId)) {
                    unread.add(n);
                }
            }
            unread.sort(Comparator.comparing((JsonObject n) -> n.get("create_time").getAsString()).reversed());
            JsonObject result = new JsonObject();
            result.add("notice", unread.isEmpty() ? new JsonObject() : shown(unread.get(0)));
            return result;
        });
        // a page of the notifications to the member or to everyone, newest first; is_read "2": unread only
        server.route("announcement/list", request -> {
            String userId = userId(store, request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.rows("announcements", null, null)) {
                String to = a.get("user_id").getAsString();
                if ((to.isEmpty() || to.equals(userId)) && !(request.param("is_read").equals("2") && MemberRoutes.readBy(a, userId))) {
                    JsonObject row = shown(a);
                    row.addProperty("is_read", MemberRoutes.readBy(a, userId) ? 1 : 2);
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject a) -> a.get("ctime").getAsString()).reversed());
            JsonObject result = new JsonObject();
            result.add("list", Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        // id: one notification's id or several, comma-joined
        server.route("announcement/read", request -> {
            String userId = userId(store, request);
            for (String id : request.param("id").split(",")) {
                JsonObject a = store.find("announcements", "id", id.trim());
                if (a == null) {
                    throw new ShopServer.Refusal(1001, "通知不存在");
                }
                markRead(store, a, userId);
            }
            return new JsonObject();
        });
        server.route("member/messagedelete", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                JsonArray messages = store.list("messages");
                int before = messages.size();
                removeRows(messages, userId, "message_id", request.param("message_id").isEmpty() ? "-" : request.param("message_id"));
                if (messages.size() == before) {
                    throw new ShopServer.Refusal(1001, "消息不存在");
                }
            }
            return GoodsListRoutes.operate();
        });
        // the group buys of a special: each with its goods at their group price and number
        server.route("special/specialtaozhuanglist", request -> {
            StartRoutes.member(store, request);
            JsonArray result = new JsonArray();
            for (JsonObject group : store.rows("group_buys", "special_id", request.param("special_id"))) {
                JsonArray goods = new JsonArray();
                double total = 0;
                for (JsonElement e : group.getAsJsonArray("goods")) {
                    JsonObject part = e.getAsJsonObject();
                    JsonObject g = store.find("goods", "goods_id", part.get("goods_id").getAsString());
                    JsonObject row = part.deepCopy();
                    row.add("goods_name", g.get("goods_name"));
                    row.add("goods_image_url", g.get("goods_image"));
                    row.add("goods_marketprice", g.get("goods_price"));
                    goods.add(row);
                    total += part.get("bl_goods_price").getAsDouble() * part.get("bl_goods_number").getAsInt();
                }
                JsonObject row = new JsonObject();
                row.add("id", group.get("id"));
                row.add("title", group.get("title"));
                row.addProperty("total_price", String.format("%.2f", total));
                row.add("goods_list", goods);
                result.add(row);
            }
            return result;
        });
        // a special's goods on sale, in the special's order
        server.route("special/specialdetail", request -> {
            StartRoutes.member(store, request);
            JsonObject special = store.find("specials", "special_id", request.param("special_id"));
            JsonObject result = new JsonObject();
            if (special == null) {
                return result;
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : special.getAsJsonArray("goods_ids")) {
                JsonObject g = store.find("goods", "goods_id", id.getAsString());
                if (g != null && g.get("goods_state").getAsString().equals("1")) {
                    list.add(GoodsListRoutes.row(store, g));
                }
            }
            result.add("list", list);
            return result;
        });
        // where a home entry of a type ("groupbuy", "brand") leads in the member's city ("" when nowhere)
        server.route("special/typespecialdetail", request -> {
            StartRoutes.member(store, request);
            for (JsonObject link : store.rows("type_specials", "type", request.param("type"))) {
                String city = link.get("city_id").getAsString();
                if (city.equals("0") || city.equals(request.param("city_id"))) {
                    JsonObject result = link.deepCopy();
                    result.remove("type");
                    result.remove("city_id");
                    return result;
                }
            }
            return "";
        });
        // the member's draws left
        server.route("member/userjackpotcheck", request -> {
            JsonObject result = new JsonObject();
            result.add("num", chances(store, userId(store, request)).get("num"));
            return result;
        });
        // one draw: the next prize of the pool goes to the member's gifts
        server.route("member/userjackpot", request -> {
            String userId = userId(store, request);
            JsonObject chances = chances(store, userId);
            JsonObject gift;
            synchronized (store) {
                int num = chances.get("num").getAsInt();
                if (num <= 0) {
                    throw new ShopServer.Refusal(1001, "您暂时没有抽奖资格");
                }
                chances.addProperty("num", num - 1);
                List<JsonObject> prizes = store.rows("jackpot_prizes", null, null);
                gift = prizes.get(store.rows("gifts", "user_id", userId).size() % prizes.size()).deepCopy();
                gift.addProperty("id", store.nextId("gifts", "id"));
                gift.addProperty("user_id", userId);
                gift.add("name", gift.get("jp_name"));
                gift.addProperty("ctime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.list("gifts").add(gift);
            }
            JsonObject result = new JsonObject();
            result.add("list", gift(gift));
            return result;
        });
        // the member's prizes, newest first
        server.route("member/jackpotuserlist", request -> {
            List<JsonObject> gifts = store.rows("gifts", "user_id", userId(store, request));
            gifts.sort(Comparator.comparing((JsonObject g) -> g.get("ctime").getAsString()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : gifts) {
                rows.add(gift(g));
            }
            JsonObject result = new JsonObject();
            result.addProperty("jp_cnt", String.valueOf(gifts.size()));
            result.add("list", Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        // the phone number a prize is delivered to
        server.route("member/inputuserjackpot", request -> {
            String userId = userId(store, request);
            JsonObject gift = store.find("gifts", "id", request.param("id"));
            if (gift == null || !gift.get("user_id").getAsString().equals(userId)) {
                throw new ShopServer.Refusal(1001, "奖品不存在");
            }
            if (!request.param("phone").matches("1\\d{10}")) {
                throw new ShopServer.Refusal(1002, "请填写正确的手机号！");
            }
            synchronized (store) {
                gift.addProperty("user_input", request.param("phone"));
            }
            return GoodsListRoutes.operate();
        });
        // the top classes, each with its classes that have goods on sale (in the store, when one is named)
        server.route("goodsclass/usergoodsclasslist", request -> {
            StartRoutes.member(store, request);
            List<JsonObject> classes = store.rows("goods_classes", null, null);
            classes.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            JsonArray groups = new JsonArray();
            for (JsonObject top : classes) {
                JsonArray child = new JsonArray();
                for (JsonObject c : classes) {
                    if (c.get("parent_id").getAsString().equals(top.get("id").getAsString()) && onSale(store, c, request.param("store_id"))) {
                        JsonObject row = new JsonObject();
                        row.add("timer_name", c.get("name"));
                        row.add("gc_id", c.get("id"));
                        child.add(row);
                    }
                }
                if (child.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("timer_assembly", top.get("name"));
                    group.add("timer_assembly_id", top.get("id"));
                    group.add("child", child);
                    groups.add(group);
                }
            }
            JsonObject result = new JsonObject();
            result.add("goods_time_class", groups);
            return result;
        });
        // a tyre brand's treads, the tyre list's filter group
        server.route("goods/gettreadlistbybrandname", request -> {
            StartRoutes.member(store, request);
            JsonArray treads = new JsonArray();
            for (JsonObject tyre : tyres(store)) {
                JsonElement tread = tyreAttrs(store, tyre).get(TREAD);
                if (tyre.get("brand_name").getAsString().equals(request.param("brand_name")) && tread != null && !treads.contains(tread)) {
                    treads.add(tread);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("key_code", TREAD);
            group.addProperty("key_name", TREAD);
            group.add("key_value", treads);
            return group;
        });
    }

    /**
     * The tyre list's TyreBean (goods/wearlist with type_code 13): a page of 10 of the tyres of the
     * keywords (in their name), brands, size (tyre_spec: width/ratioRsize) and attributes asked, in the order asked, with the
     * attributes of those found but the size, which has its own picker, and the brands and the
     * widths, ratios and rim sizes of all the tyres on sale.
     */
    static JsonObject tyres(Store store, ShopServer.Request request) {
        List<String> brands = WearRoutes.brandNames(request);
        JsonArray filters = WearRoutes.attrFilters(request);
        String keywords = request.param("keywords");
        List<JsonObject> all = tyres(store);
        List<JsonObject> found = new ArrayList<>();
        Map<String, Set<String>> specs = new TreeMap<>();
        for (JsonObject tyre : all) {
            tyre.getAsJsonObject("spec").entrySet().forEach(e -> specs.computeIfAbsent(e.getKey(), k -> new TreeSet<>()).add(e.getValue().getAsString()));
            if ((brands.isEmpty() || brands.contains(tyre.get("brand_name").getAsString())) && WearRoutes.matches(tyreAttrs(store, tyre), filters)
                    && (keywords.isEmpty() || tyre.get("goods_name").getAsString().contains(keywords))) {
                found.add(tyre);
            }
        }
        GoodsListRoutes.sort(found, request.param("orderby"));
        JsonArray list = new JsonArray();
        for (JsonElement tyre : Store.page(found, request.intParam("page", 1), 10)) {
            list.add(GoodsListRoutes.row(store, tyre.getAsJsonObject()));
        }
        JsonObject stock = new JsonObject();
        stock.addProperty("cnt", String.valueOf(found.size()));
        stock.add("list", list);
        JsonObject goodsList = new JsonObject();
        goodsList.add("stock_2", stock);
        JsonArray attrs = new JsonArray();
        for (JsonElement attr : WearRoutes.attributes(found)) {
            if (!attr.getAsJsonObject().get("key_code").getAsString().equals("轮胎规格")) {
                attrs.add(attr);
            }
        }
        JsonObject result = new JsonObject();
        result.add("goods_list", goodsList);
        result.add("attr_lit", attrs);
        result.add("brand_list", WearRoutes.filters(store, all, request).get("brand_list"));
        specs.forEach((key, values) -> result.add(key, GSON.toJsonTree(values)));
        return result;
    }

    /** The tyres on sale: the wear goods with a size. */
    private static List<JsonObject> tyres(Store store) {
        List<JsonObject> tyres = new ArrayList<>();
        for (JsonObject goods : WearRoutes.wearGoods(store)) {
            if (goods.has("spec")) {
                tyres.add(goods);
            }
        }
        return tyres;
    }

    /** A tyre's attributes with its size as tyre_spec (width/ratioRsize) and its tread. */
    private static JsonObject tyreAttrs(Store store, JsonObject tyre) {
        JsonObject spec = tyre.getAsJsonObject("spec");
        JsonObject attrs = tyre.getAsJsonObject("attrs").deepCopy();
        attrs.addProperty("tyre_spec", spec.get("width").getAsString() + "/" + spec.get("ratio").getAsString() + "R" + spec.get("size").getAsString());
        JsonObject tread = store.find("tyre_treads", "goods_id", tyre.get("goods_id").getAsString());
        if (tread != null) {
            attrs.add(TREAD, tread.get("tread"));
        }
        return attrs;
    }

    /** Whether goods of the class are on sale (in the store, when storeId is one). */
    private static boolean onSale(Store store, JsonObject goodsClass, String storeId) {
        for (JsonObject g : store.rows("goods", "gc_id", goodsClass.get("id").getAsString())) {
            if (g.get("goods_state").getAsString().equals("1") && (storeId.isEmpty() || g.get("store_id").getAsString().equals(storeId))) {
                return true;
            }
        }
        return false;
    }

    /** The member's draws left (none kept: 0). */
    private static JsonObject chances(Store store, String userId) {
        synchronized (store) {
            JsonObject chances = store.find("jackpot_chances", "user_id", userId);
            if (chances == null) {
                chances = new JsonObject();
                chances.addProperty("user_id", userId);
                chances.addProperty("num", 0);
                store.list("jackpot_chances").add(chances);
            }
            return chances;
        }
    }

    /** A prize as the gift list reads it; a gift kept without a kind is delivered as it is. */
    private static JsonObject gift(JsonObject g) {
        JsonObject row = new JsonObject();
        row.add("id", g.get("id"));
        row.add("jp_name", g.has("jp_name") ? g.get("jp_name") : g.get("name"));
        row.add("ctime", g.get("ctime"));
        for (String key : new String[]{"jp_type", "grant_state", "user_input", "user_input_type", "seller_input"}) {
            row.addProperty(key, g.has(key) ? g.get(key).getAsString() : "");
        }
        return row;
    }

    private static void markRead(Store store, JsonObject row, String userId) {
        synchronized (store) {
            if (!MemberRoutes.readBy(row, userId)) {
                row.getAsJsonArray("read_by").add(userId);
            }
        }
    }

    /** A row without its readers. */
    private static JsonObject shown(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("read_by");
        return copy;
    }

    static String userId(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        return StartRoutes.member(store, request).get("user_id").getAsString();
    }

    /** Removes the member's rows whose field equals the value (an empty value: all of them). */
    static void removeRows(JsonArray rows, String userId, String field, String value) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get("user_id").getAsString().equals(userId) && (value.isEmpty() || row.get(field).getAsString().equals(value))) {
                rows.remove(i);
            }
        }
    }

    /** A store's row and details, its goods' sales and its comment count; null for no such store. */
    private static JsonObject shop(Store store, String storeId) {
        JsonObject s = store.find("stores", "store_id", storeId);
        JsonObject details = store.find("store_details", "store_id", storeId);
        if (s == null || details == null) {
            return null;
        }
        JsonObject shop = details.deepCopy();
        shop.add("store_name", s.get("store_name"));
        long sales = 0;
        for (JsonObject g : store.rows("goods", "store_id", storeId)) {
            sales += g.get("goods_salenum").getAsLong();
        }
        shop.addProperty("store_sales", String.valueOf(sales));
        List<JsonObject> comments = store.rows("store_comments", "store_id", storeId);
        shop.addProperty("store_comment_num", String.valueOf(comments.size()));
        // the score: the mean of the rated comments' three credits (CheckoutRoutes' newstore/publish), else the store's own
        BigDecimal sum = BigDecimal.ZERO;
        int rated = 0;
        for (JsonObject comment : comments) {
            if (comment.has("desccredit")) {
                for (String credit : new String[]{"desccredit", "servicecredit", "deliverycredit"}) {
                    sum = sum.add(new BigDecimal(comment.get(credit).getAsString()));
                }
                rated++;
            }
        }
        if (rated > 0) {
            shop.addProperty("store_averagecredit", sum.divide(BigDecimal.valueOf(rated * 3L), 0, RoundingMode.HALF_UP).toPlainString());
        }
        return shop;
    }

    /** Brands grouped by their initial (A-Z), each with its logo link (brand_pic), into a list of groups and the list of initials. */
    private static void byInitial(Store initials, List<JsonObject> brands, JsonObject into, String listName, String keyName,
                                  java.util.function.Function<JsonObject, String> logo) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject b : brands) {
            JsonObject brand = b.deepCopy();
            brand.addProperty("brand_pic", logo.apply(b));
            if (!brand.has("brand_initial")) {
                brand.add("brand_initial", initials.find("brand_initials", "brand_id", brand.get("brand_id").getAsString()).get("brand_initial"));
            }
            groups.computeIfAbsent(brand.get("brand_initial").getAsString(), k -> new JsonArray()).add(brand);
        }
        JsonArray list = new JsonArray();
        JsonArray keys = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            keys.add(e.getKey());
            list.add(e.getValue());
        }
        into.add(listName, list);
        into.add(keyName, keys);
    }
}
