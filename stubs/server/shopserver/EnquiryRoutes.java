package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The stand-in server's enquiry routes: an enquiry's detail with its parts and the stores' quotes
 * (seed "enquiry_quotes": one row per store the enquiry was sent to, its quoted parts empty until
 * it quotes), filtered by a quoting store and a quality source, and closing an open enquiry (the
 * member's enquiry list is HomeRoutes' newenquiry/list).
 */
final class EnquiryRoutes {
    /** The enquiry states that can still be closed: 1 waiting for quotes, 2 quoted. */
    private static final Set<String> OPEN = Set.of("1", "2");

    private EnquiryRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("newenquiry/detail", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                return detail(store, member, own(store, member, request), request.param("store_id"),
                        request.param("quality_source_key"));
            }
        });
        // an open enquiry not yet ordered from becomes closed (5); replies with its detail
        server.route("newenquiry/close", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject enquiry = own(store, member, request);
                if (!OPEN.contains(enquiry.get("state").getAsString()) || isOrdered(enquiry)) {
                    throw new ShopServer.Refusal(1602, "询价单状态已改变，不能关闭");
                }
                enquiry.addProperty("state", "5");
                enquiry.addProperty("appcon", "已关闭");
                return detail(store, member, enquiry, "", "");
            }
        });
    }

    /** The member's enquiry named by id, or by enquiry_sn when the id is empty; refused otherwise. */
    private static JsonObject own(Store store, JsonObject member, ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject enquiry = request.param("id").isEmpty()
                ? store.find("enquiries", "enquiry_sn", request.param("enquiry_sn"))
                : store.find("enquiries", "id", request.param("id"));
        if (enquiry == null || !enquiry.get("user_id").getAsString().equals(member.get("user_id").getAsString())) {
            throw new ShopServer.Refusal(1601, "询价单不存在");
        }
        return enquiry;
    }

    private static boolean isOrdered(JsonObject enquiry) {
        return enquiry.has("is_order") && enquiry.get("is_order").getAsInt() == 1;
    }

    /**
     * {enquiryInfo, enquiry_parts_list, enquiry_store_list, quote_store_list, quote_source_list,
     * quote_list_by_store}; the last only holds the store storeId and the prices of source
     * sourceKey when these are not empty.
     */
    private static JsonObject detail(Store store, JsonObject member, JsonObject enquiry, String storeId, String sourceKey) {
        String id = enquiry.get("id").getAsString();
        String sn = enquiry.get("enquiry_sn").getAsString();
        JsonArray parts = new JsonArray();
        JsonArray enquiryParts = enquiry.getAsJsonArray("parts_list");
        for (int i = 0; i < enquiryParts.size(); i++) {
            JsonObject part = new JsonObject();
            part.addProperty("id", id + (i + 1));
            part.addProperty("enquiry_sn", sn);
            part.add("part_name", enquiryParts.get(i).getAsJsonObject().get("part_name"));
            part.addProperty("part_sn", partSn(sn, i));
            part.addProperty("part_num", "1");
            part.add("part_img_list", new JsonArray());
            parts.add(part);
        }
        JsonArray sentStores = new JsonArray();
        JsonArray quoteStores = new JsonArray();
        JsonArray byStore = new JsonArray();
        Set<String> sources = new LinkedHashSet<>();
        Set<String> quotedParts = new LinkedHashSet<>();
        for (JsonObject row : store.rows("enquiry_quotes", "enquiry_id", id)) {
            String rowStore = row.get("store_id").getAsString();
            JsonObject shop = store.find("stores", "store_id", rowStore);
            JsonObject sent = new JsonObject();
            sent.addProperty("store_id", rowStore);
            sent.add("store_name", shop.get("store_name"));
            sentStores.add(sent);
            JsonArray quoted = row.getAsJsonArray("parts");
            if (quoted.size() == 0) {
                continue;
            }
            JsonObject quoteStore = sent.deepCopy();
            quoteStore.add("freight", row.get("freight"));
            quoteStores.add(quoteStore);
            JsonArray shown = new JsonArray();
            for (JsonElement q : quoted) {
                JsonObject part = q.getAsJsonObject().deepCopy();
                quotedParts.add(part.get("part_name").getAsString());
                JsonArray prices = new JsonArray();
                for (JsonElement price : part.getAsJsonArray("source_price")) {
                    String key = price.getAsJsonObject().get("source_key").getAsString();
                    sources.add(key);
                    if (sourceKey.isEmpty() || sourceKey.equals(key)) {
                        prices.add(price);
                    }
                }
                part.add("source_price", prices);
                part.addProperty("part_sn", partSn(sn, indexOf(enquiryParts, part.get("part_name").getAsString())));
                part.addProperty("store_id", rowStore);
                part.add("store_name", shop.get("store_name"));
                part.add("part_img_list", new JsonArray());
                if (prices.size() > 0) {
                    shown.add(part);
                }
            }
            if ((storeId.isEmpty() || storeId.equals(rowStore)) && shown.size() > 0) {
                JsonObject quote = quoteStore.deepCopy();
                quote.add("area_info", shop.get("area_info"));
                quote.addProperty("parts_cnt", shown.size());
                quote.add("im_store_info", imInfo(store, shop));
                quote.add("parts_list", shown);
                byStore.add(quote);
            }
        }
        JsonArray sourceList = new JsonArray();
        for (String key : sources) {
            JsonObject source = new JsonObject();
            source.addProperty("source_key", key);
            sourceList.add(source);
        }

        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "enquiry_sn", "state", "brand_name", "model_info", "ctime", "appcon", "status_path", "modepath", "is_read"}) {
            info.add(key, enquiry.get(key));
        }
        info.addProperty("member_id", member.get("user_id").getAsString());
        info.add("ifinvoice", member.getAsJsonObject("basic").get("ifinvoice"));
        info.addProperty("enquiry_method", "2");
        info.addProperty("enquiry_img_str", "");
        info.addProperty("enquiry_img", "");
        info.addProperty("remark", "");
        info.addProperty("enquiry_store_cnt", sentStores.size());
        info.addProperty("enquiry_part_cnt", parts.size());
        info.addProperty("quote_store_cnt", quoteStores.size());
        info.addProperty("quote_part_cnt", quotedParts.size());
        info.addProperty("is_order", isOrdered(enquiry) ? 1 : 0);

        JsonObject result = new JsonObject();
        result.add("enquiryInfo", info);
        result.add("enquiry_parts_list", parts);
        result.add("enquiry_store_list", sentStores);
        result.add("quote_store_list", quoteStores);
        result.add("quote_source_list", sourceList);
        result.add("quote_list_by_store", byStore);
        return result;
    }

    private static String partSn(String enquirySn, int index) {
        return enquirySn + "-" + (index + 1);
    }

    private static int indexOf(JsonArray parts, String name) {
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i).getAsJsonObject().get("part_name").getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The store's chat account: its user name and its service nickname (else the store's name). */
    private static JsonObject imInfo(Store store, JsonObject shop) {
        JsonObject service = store.find("im_services", "store_id", shop.get("store_id").getAsString());
        JsonObject im = new JsonObject();
        im.add("im_username", shop.get("im_username"));
        im.add("im_nickname", service == null ? shop.get("store_name") : service.get("im_nickname"));
        return im;
    }
}
