/*
 * Registers the member's return routes on the given server, reading and changing the JSON rows of
 * the shared Store, and first turns the seeded returns' relative "-<days>d" times into dates
 * before the server's start. Goods of a member's orders in state "50" go into a return cart, and
 * every added or updated quantity is checked against the bought number minus what the member's
 * uncancelled returns already hold. The cart rows, or goods sent straight to refund/newadd, become
 * a return through create, which logs the PENDING state; a cancel moves a PENDING or APPROVED
 * return to CANCELLED, and sendBack moves an APPROVED one to SENT with its logistics. detail
 * builds the view the list and detail routes answer, with line totals, the log newest first and a
 * four-step process bar, and the routes that read or change the rows lock on the store object.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's returns routes: the return reasons, the member's return cart (goods of received
 * orders, by store and order), turning cart rows into a return, the member's returns by state, a
 * return's detail, cancelling it and sending the goods back.
 */
final class ReturnsRoutes {
    private ReturnsRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // the seeded returns' times "-<days>d HH:mm:ss" are that many days before the server starts
        for (JsonObject refund : store.rows("refunds", null, null)) {
            refund.addProperty("refund_ctime", Times.seeded(refund.get("refund_ctime").getAsString()));
            for (JsonElement log : refund.getAsJsonArray("log")) {
                log.getAsJsonObject().addProperty("log_time", Times.seeded(log.getAsJsonObject().get("log_time").getAsString()));
            }
        }
        // [{reason_info}]
        server.route("refund/reasonlist", request -> {
            StartRoutes.member(store, request);
            return store.list("refund_reasons");
        });
        // goods_info: "order_sn|goods_id|num" (several joined by ","); adds to the row already there
        server.route("refundcart/add", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            synchronized (store) {
                for (String info : request.param("goods_info").split(",")) {
                    String[] parts = info.split("\\|");
                    if (parts.length < 3) {
                        throw new ShopServer.Refusal(2509, "退货商品有误");
                    }
                    JsonObject goods = orderGoods(store, userId, parts[0], parts[1]);
                    JsonObject cart = cartRow(store, userId, parts[0], parts[1]);
                    int num = parseInt(parts[2]) + (cart == null ? 0 : cart.get("goods_num").getAsInt());
                    if (parseInt(parts[2]) <= 0 || num + refunded(store, userId, parts[0], parts[1]) > goods.get("goods_num").getAsInt()) {
                        throw new ShopServer.Refusal(2509, "退货数量超出可退数量");
                    }
                    if (cart == null) {
                        cart = new JsonObject();
                        cart.addProperty("refundcart_id", store.nextId("refund_carts", "refundcart_id"));
                        cart.addProperty("user_id", userId);
                        cart.addProperty("order_sn", parts[0]);
                        cart.addProperty("goods_id", parts[1]);
                        cart.addProperty("reason", "");
                        cart.addProperty("remark", "");
                        store.list("refund_carts").add(cart);
                    }
                    cart.addProperty("goods_num", String.valueOf(num));
                }
            }
            return operate("1");
        });
        // {cart_list: [{store_id, store_name, orders: [{order_sn, date, if_refund, goods_list}]}], reason_list}
        server.route("refundcart/list", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            JsonObject result = new JsonObject();
            synchronized (store) {
                result.add("cart_list", cartList(store, userId, store.rows("refund_carts", "user_id", userId)));
                result.add("reason_list", store.list("refund_reasons").deepCopy());
            }
            return result;
        });
        server.route("refundcart/update", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            synchronized (store) {
                JsonObject cart = ownCart(store, userId, request.param("refundcart_id"));
                int num = request.intParam("goods_num", 0);
                JsonObject goods = orderGoods(store, userId, cart.get("order_sn").getAsString(), cart.get("goods_id").getAsString());
                if (num <= 0 || num + refunded(store, userId, cart.get("order_sn").getAsString(),
                        cart.get("goods_id").getAsString()) > goods.get("goods_num").getAsInt()) {
                    throw new ShopServer.Refusal(2509, "退货数量超出可退数量");
                }
                cart.addProperty("goods_num", String.valueOf(num));
                cart.addProperty("reason", request.param("reason"));
                cart.addProperty("remark", request.param("remark"));
            }
            return operate("1");
        });
        // refundcart_id: one id or several joined by ","
        server.route("refundcart/del", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            return operate(removeCarts(store, userId, Arrays.asList(request.param("refundcart_id").split(","))) ? "1" : "0");
        });
        // checks the chosen cart rows (ids joined by ","): [the rows by store and order]
        server.route("refund/createrefundstep1", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> carts = new ArrayList<>();
            synchronized (store) {
                for (String id : request.param("cart_list").split(",")) {
                    carts.add(ownCart(store, userId, id));
                }
                return cartList(store, userId, carts);
            }
        });
        // cart_list: "refundcart_id|price|pic ids" joined by ";"; order_list:
        // "order_sn|goods_pics|amount|refund_type|goods_status|reason|remark" joined by "@": one return an order
        server.route("refund/newcreaterefundstep2", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            JsonArray created = new JsonArray();
            synchronized (store) {
                Map<String, List<String[]>> byOrder = new LinkedHashMap<>();
                List<String> ids = new ArrayList<>();
                for (String entry : request.param("cart_list").split(";")) {
                    String[] parts = entry.split("\\|", -1);
                    JsonObject cart = ownCart(store, userId, parts[0]);
                    ids.add(parts[0]);
                    byOrder.computeIfAbsent(cart.get("order_sn").getAsString(), k -> new ArrayList<>())
                            .add(new String[]{cart.get("goods_id").getAsString(), cart.get("goods_num").getAsString(),
                                    parts.length > 1 ? parts[1] : "", cart.get("reason").getAsString(),
                                    cart.get("remark").getAsString(), parts.length > 2 ? parts[2] : ""});
                }
                for (String entry : request.param("order_list").split("@")) {
                    String[] parts = entry.split("\\|", -1);
                    if (parts.length < 7 || !byOrder.containsKey(parts[0])) {
                        throw new ShopServer.Refusal(2511, "退货单信息有误");
                    }
                    created.add(create(store, userId, parts[0], parts[3], parts[4], parts[5], parts[6], parts[1], byOrder.get(parts[0])));
                }
                removeCarts(store, userId, ids);
            }
            return created;
        });
        // one order's return from the confirm screens: goods_info ",goods_id|num,...", goods_reason
        // [{goods_id, reason, remark}], goods_price [{goods_id, goods_price}], refund_goods_pics
        // [{goods_id, refund_goods_pics}]; answers the new return
        server.route("refund/newadd", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            Map<String, JsonObject> reasons = byGoods(request.param("goods_reason"));
            Map<String, JsonObject> prices = byGoods(request.param("goods_price"));
            Map<String, JsonObject> pics = byGoods(request.param("refund_goods_pics"));
            List<String[]> goods = new ArrayList<>();
            for (String info : request.param("goods_info").split(",")) {
                String[] parts = info.split("\\|");
                if (parts.length < 2) {
                    continue;
                }
                goods.add(new String[]{parts[0], parts[1], field(prices.get(parts[0]), "goods_price"),
                        field(reasons.get(parts[0]), "reason"), field(reasons.get(parts[0]), "remark"),
                        field(pics.get(parts[0]), "refund_goods_pics")});
            }
            if (goods.isEmpty()) {
                throw new ShopServer.Refusal(2511, "请选择退货商品");
            }
            synchronized (store) {
                JsonObject refund = create(store, userId, request.param("order_sn"), request.param("refund_type"),
                        request.param("goods_status"), request.param("reason"), request.param("remark"), request.param("goods_pics"), goods);
                return detail(store, refund);
            }
        });
        // {goods_pics: picture id, pic_url}
        ShopServer.Route upload = request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            String file = request.param("UploadForm[file]");
            if (file.isEmpty()) {
                throw new ShopServer.Refusal(2512, "请选择图片");
            }
            JsonObject pic = new JsonObject();
            synchronized (store) {
                pic.addProperty("goods_pics", store.nextId("uploads", "goods_pics"));
                pic.addProperty("pic_url", "http://img.shop.example/upload/" + pic.get("goods_pics").getAsString() + ".png");
                pic.addProperty("user_id", userId);
                pic.addProperty("file", file);
                store.list("uploads").add(pic);
            }
            JsonObject result = pic.deepCopy();
            result.remove("user_id");
            result.remove("file");
            return result;
        };
        server.route("goods/imageupload", upload);
        server.route("newstore/imageupload", upload);
        // type 1 all, 2 waiting for review, 3 reviewed; keywords match the return or order number or a goods name;
        // datetype narrows to the returns applied for in that range back from now
        server.route("refund/list", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            String type = request.param("type");
            String keywords = request.param("keywords");
            String datetype = request.param("datetype");
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject refund : store.rows("refunds", "user_id", userId)) {
                    String state = refund.get("refund_state").getAsString();
                    boolean inType = type.equals("2") ? state.equals(PENDING)
                            : !type.equals("3") || !(state.equals(PENDING) || state.equals(CANCELLED));
                    JsonObject view = detail(store, refund);
                    if (inType && (keywords.isEmpty() || view.toString().contains(keywords))
                            && Times.within(datetype, Times.seconds(refund.get("refund_ctime").getAsString()))) {
                        rows.add(view);
                    }
                }
            }
            rows.sort((a, b) -> b.get("refund_ctime").getAsString().compareTo(a.get("refund_ctime").getAsString()));
            return Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10));
        });
        server.route("refund/detail", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            synchronized (store) {
                return detail(store, ownRefund(store, userId, request.param("refund_order_sn")));
            }
        });
        // {operate: "1"}: a return still waiting for review (or approved, before the goods are sent) is cancelled
        ShopServer.Route cancel = request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            synchronized (store) {
                JsonObject refund = ownRefund(store, userId, request.param("refund_order_sn"));
                String state = refund.get("refund_state").getAsString();
                if (!state.equals(PENDING) && !state.equals(APPROVED)) {
                    throw new ShopServer.Refusal(2513, "退货单状态已改变，不能撤销");
                }
                setState(refund, CANCELLED, request.param("reason").isEmpty() ? "买家撤销了退货申请"
                        : "买家撤销了退货申请：" + request.param("reason"));
            }
            return operate("1");
        };
        server.route("refund/cancel", cancel);
        server.route("refund/buyercancel", cancel);
        // the carriers: [{id, name}], narrowed by name
        server.route("refund/logisticlist", request -> {
            StartRoutes.member(store, request);
            JsonArray out = new JsonArray();
            for (JsonObject row : store.rows("logistics_companies", null, null)) {
                if (row.get("name").getAsString().contains(request.param("name"))) {
                    out.add(row.deepCopy());
                }
            }
            return out;
        });
        // {data: [{id, name}]}: the carriers of the return's store, for the way (type) when one is given
        server.route("refund/querytmslinebystoreid", request -> {
            StartRoutes.member(store, request);
            JsonArray data = new JsonArray();
            for (JsonObject row : store.rows("logistics_companies", null, null)) {
                if (row.get("store_id").getAsString().equals(request.param("store_id"))
                        && (request.param("type").isEmpty() || row.get("way_id").getAsString().equals(request.param("type")))) {
                    JsonObject line = new JsonObject();
                    line.add("id", row.get("id"));
                    line.add("name", row.get("name"));
                    data.add(line);
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            return result;
        });
        // the goods are sent back: the approved return keeps its logistics and waits for the store
        server.route("refund/uploadlogistics", request -> sendBack(store, request, request.param("logistics_way_id"),
                request.param("logistics_way"), request.param("logistics_name_id"), request.param("logistics_name"),
                request.param("delivery_tel"), request.param("delivery_pic"), request.param("logistics_num")));
        // the return record's form: a carrier typed by name (logistics_id names the return's logistics record)
        server.route("refund/addlogistic", request -> sendBack(store, request, "2", "第三方物流", "",
                request.param("logistics_name"), request.param("tel"), request.param("pic"), request.param("logistics_num")));
    }

    /**
     * States of a return: 1 waiting for review, 2 approved (the goods go back), 20 sent back, 30 refused,
     * 50 done, 0 cancelled (the screens of my returns and of the return record both read them).
     */
    static final String PENDING = "1";
    static final String APPROVED = "2";
    static final String SENT = "20";
    private static final Map<String, String> STATE_MSG = new LinkedHashMap<>();

    static {
        STATE_MSG.put("0", "已撤销");
        STATE_MSG.put(PENDING, "待审核");
        STATE_MSG.put(APPROVED, "审核通过，待寄回商品");
        STATE_MSG.put(SENT, "商品已寄回，待商家收货");
        STATE_MSG.put("30", "审核未通过");
        STATE_MSG.put("50", "退货完成");
    }

    private static JsonObject sendBack(Store store, ShopServer.Request request, String wayId, String way, String nameId,
                                       String name, String tel, String pics, String number) throws ShopServer.Refusal {
        String userId = StartRoutes.member(store, request).get("user_id").getAsString();
        if (tel.length() != 11 || name.isEmpty()) {
            throw new ShopServer.Refusal(2514, name.isEmpty() ? "请选择物流公司" : "请输入正确的手机号码");
        }
        synchronized (store) {
            JsonObject refund = ownRefund(store, userId, request.param("refund_order_sn"));
            if (!refund.get("refund_state").getAsString().equals(APPROVED)) {
                throw new ShopServer.Refusal(2515, "退货单未审核通过，不能填写物流");
            }
            JsonObject logistics = refund.getAsJsonObject("logistics");
            logistics.addProperty("logistics_way_id", wayId);
            logistics.addProperty("logistics_way", way);
            logistics.addProperty("logistics_name_id", nameId);
            logistics.addProperty("logistics_name", name);
            logistics.addProperty("delivery_person", request.param("delivery_person"));
            logistics.addProperty("tel", tel);
            logistics.addProperty("logistics_num", number);
            JsonArray picIds = new JsonArray();
            for (String id : pics.split(",")) {
                if (!id.isEmpty()) {
                    picIds.add(id);
                }
            }
            logistics.add("pics", picIds);
            setState(refund, SENT, "买家已寄回商品，" + name + " " + number);
        }
        return operate("1");
    }

    private static void setState(JsonObject refund, String state, String log) {
        refund.addProperty("refund_state", state);
        JsonObject entry = new JsonObject();
        entry.addProperty("log_msg", log);
        entry.addProperty("log_time", Times.now());
        entry.addProperty("log_orderstate", STATE_MSG.get(state));
        refund.getAsJsonArray("log").add(entry);
    }

    /**
     * A new return of the order's goods (rows of goods_id, num, price, reason, remark, picture ids),
     * checked against what was bought and already returned.
     */
    private static JsonObject create(Store store, String userId, String orderSn, String type, String goodsStatus, String reason,
                                     String remark, String pics, List<String[]> goods) throws ShopServer.Refusal {
        JsonObject order = store.find("orders", "order_sn", orderSn);
        JsonObject refund = new JsonObject();
        String id = store.nextId("refunds", "refund_id");
        refund.addProperty("refund_id", id);
        refund.addProperty("refund_order_sn", "TH" + orderSn.replaceFirst("^DD", "") + id);
        refund.addProperty("user_id", userId);
        refund.addProperty("order_sn", orderSn);
        refund.addProperty("refund_type", type.isEmpty() ? "1" : type);
        refund.addProperty("refund_state", PENDING);
        refund.addProperty("goods_status", goodsStatus == null || goodsStatus.isEmpty() || goodsStatus.equals("null") ? "2" : goodsStatus);
        refund.addProperty("reason_info", reason);
        refund.addProperty("remark", remark);
        refund.addProperty("refund_amount", "");
        refund.addProperty("refund_ctime", Times.now());
        refund.add("pics", ids(pics));
        JsonArray rows = new JsonArray();
        for (String[] row : goods) {
            JsonObject bought = orderGoods(store, userId, orderSn, row[0]);
            int num = parseInt(row[1]);
            if (num <= 0 || num + refunded(store, userId, orderSn, row[0]) > bought.get("goods_num").getAsInt()) {
                throw new ShopServer.Refusal(2509, "退货数量超出可退数量");
            }
            if (row[5].isEmpty() && refund.getAsJsonArray("pics").size() == 0) {
                throw new ShopServer.Refusal(2516, "请添加商品图片");
            }
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", row[0]);
            item.addProperty("goods_num", String.valueOf(num));
            item.add("goods_price", bought.get("goods_price"));
            item.addProperty("goods_apply_price", row[2].isEmpty() ? bought.get("goods_price").getAsString() : row[2]);
            item.addProperty("reason", row[3]);
            item.addProperty("remark", row[4]);
            item.add("pics", ids(row[5]));
            rows.add(item);
        }
        refund.add("goods", rows);
        JsonObject logistics = new JsonObject();
        logistics.addProperty("id", id);
        refund.add("logistics", logistics);
        refund.add("log", new JsonArray());
        refund.add("store_id", order.get("store_id"));
        setState(refund, PENDING, "买家提交了退货申请");
        store.list("refunds").add(refund);
        return refund;
    }

    /** The return as the app reads it (ReturnGoodEnity and ReturnOrderBean). */
    static JsonObject detail(Store store, JsonObject refund) {
        JsonObject out = new JsonObject();
        String storeId = refund.get("store_id").getAsString();
        JsonObject shop = store.find("stores", "store_id", storeId);
        JsonObject basic = store.find("members", "user_id", refund.get("user_id").getAsString()).getAsJsonObject("basic");
        String state = refund.get("refund_state").getAsString();
        for (String key : new String[]{"refund_order_sn", "order_sn", "refund_type", "refund_state", "goods_status",
                "reason_info", "refund_amount", "refund_ctime", "store_id"}) {
            out.add(key, refund.get(key));
        }
        out.add("store_name", shop.get("store_name"));
        out.addProperty("refund_state_msg", STATE_MSG.get(state));
        out.add("member_title", basic.get("member_title"));
        out.add("member_name", basic.get("member_truename"));
        out.add("member_mobile", basic.get("member_mobile"));
        out.add("reciver_name", shop.get("store_name"));
        out.add("reciver_phone", shop.get("store_phone"));
        out.add("reciver_address", shop.get("area_info"));
        out.addProperty("operate", state.equals(PENDING) || state.equals(APPROVED) ? "1" : "0");
        out.add("pics_list", urls(store, refund.getAsJsonArray("pics")));
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        int count = 0;
        JsonArray goodsList = new JsonArray();
        for (JsonElement row : refund.getAsJsonArray("goods")) {
            JsonObject item = row.getAsJsonObject();
            JsonObject goods = store.find("goods", "goods_id", item.get("goods_id").getAsString());
            JsonObject view = new JsonObject();
            for (String key : new String[]{"goods_id", "goods_num", "goods_price", "goods_apply_price", "reason", "remark"}) {
                view.add(key, item.get(key));
            }
            view.add("goods_name", goods.get("goods_name"));
            view.add("goods_image", goods.get("goods_image"));
            view.add("goods_image_url", goods.get("goods_image"));
            codes(store, view, goods);
            view.add("is_overstocked", goods.get("is_overstocked"));
            view.add("order_sn", refund.get("order_sn"));
            view.add("refund_order_sn", refund.get("refund_order_sn"));
            java.math.BigDecimal line = new java.math.BigDecimal(item.get("goods_apply_price").getAsString())
                    .multiply(new java.math.BigDecimal(item.get("goods_num").getAsString()));
            view.addProperty("refund_price", line.toPlainString());
            view.add("pics_list", urls(store, item.getAsJsonArray("pics")));
            amount = amount.add(line);
            count += item.get("goods_num").getAsInt();
            goodsList.add(view);
        }
        out.add("goods_list", goodsList);
        out.add("refund_order_goods", goodsList);
        out.addProperty("refund_apply_amount", amount.toPlainString());
        out.addProperty("goods_total_amount", amount.toPlainString());
        out.addProperty("goods_total_num", String.valueOf(count));
        JsonArray log = refund.getAsJsonArray("log");
        String latest = log.size() == 0 ? "" : log.get(log.size() - 1).getAsJsonObject().get("log_msg").getAsString();
        out.addProperty("now_logmsg", latest);
        out.addProperty("recent_log_msg", latest);
        JsonArray logs = new JsonArray();
        for (int i = log.size() - 1; i >= 0; i--) {
            logs.add(log.get(i).deepCopy());
        }
        out.add("refund_order_log", logs);
        JsonArray bar = new JsonArray();
        String[] steps = {PENDING, APPROVED, SENT, "50"};
        for (String step : steps) {
            JsonObject process = new JsonObject();
            process.addProperty("log_orderstate", STATE_MSG.get(step));
            String time = "";
            for (JsonElement entry : log) {
                if (STATE_MSG.get(step).equals(entry.getAsJsonObject().get("log_orderstate").getAsString())) {
                    time = entry.getAsJsonObject().get("log_time").getAsString();
                }
            }
            process.addProperty("log_time", time);
            process.addProperty("light", time.isEmpty() ? "no" : "yes");
            bar.add(process);
        }
        out.add("process_bar", bar);
        JsonObject logistics = refund.getAsJsonObject("logistics").deepCopy();
        JsonArray pics = logistics.has("pics") ? logistics.remove("pics").getAsJsonArray() : new JsonArray();
        JsonArray pics2 = new JsonArray();
        for (JsonElement id : pics) {
            JsonObject pic = store.find("uploads", "goods_pics", id.getAsString());
            if (pic != null) {
                JsonObject bean = new JsonObject();
                bean.add("goods_pics", pic.get("goods_pics"));
                bean.add("pic_url", pic.get("pic_url"));
                pics2.add(bean);
            }
        }
        logistics.add("pics_list", urls(store, pics));
        logistics.add("pics_list2", pics2);
        out.add("logistics", logistics);
        return out;
    }

    private static JsonArray urls(Store store, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject pic = store.find("uploads", "goods_pics", id.getAsString());
            if (pic != null) {
                out.add(pic.get("pic_url"));
            }
        }
        return out;
    }

    private static JsonArray ids(String joined) {
        JsonArray out = new JsonArray();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** The rows of a JSON array text keyed by their goods_id. */
    private static Map<String, JsonObject> byGoods(String json) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        if (!json.isEmpty()) {
            for (JsonElement row : new com.google.gson.Gson().fromJson(json, JsonArray.class)) {
                out.put(row.getAsJsonObject().get("goods_id").getAsString(), row.getAsJsonObject());
            }
        }
        return out;
    }

    private static String field(JsonObject row, String name) {
        return row == null || !row.has(name) || row.get(name).isJsonNull() ? "" : row.get(name).getAsString();
    }

    static JsonObject ownRefund(Store store, String userId, String refundOrderSn) throws ShopServer.Refusal {
        JsonObject refund = store.find("refunds", "refund_order_sn", refundOrderSn);
        if (refund == null || !refund.get("user_id").getAsString().equals(userId)) {
            throw new ShopServer.Refusal(2517, "退货单不存在");
        }
        return refund;
    }

    /** The goods row of one of the member's received orders; refused when there is none. */
    static JsonObject orderGoods(Store store, String userId, String orderSn, String goodsId) throws ShopServer.Refusal {
        JsonObject order = store.find("orders", "order_sn", orderSn);
        if (order == null || !order.get("user_id").getAsString().equals(userId)) {
            throw new ShopServer.Refusal(1501, "订单不存在");
        }
        if (!order.get("order_state").getAsString().equals("50")) {
            throw new ShopServer.Refusal(2509, "订单未完成，不能退货");
        }
        for (JsonElement row : order.getAsJsonArray("goods")) {
            if (row.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                return row.getAsJsonObject();
            }
        }
        throw new ShopServer.Refusal(2509, "订单中没有该商品");
    }

    /** How many of the order's goods the member's returns (not cancelled) hold. */
    static int refunded(Store store, String userId, String orderSn, String goodsId) {
        int num = 0;
        for (JsonObject refund : store.rows("refunds", "user_id", userId)) {
            if (refund.get("order_sn").getAsString().equals(orderSn) && !refund.get("refund_state").getAsString().equals(CANCELLED)) {
                for (JsonElement row : refund.getAsJsonArray("goods")) {
                    if (row.getAsJsonObject().get("goods_id").getAsString().equals(goodsId)) {
                        num += row.getAsJsonObject().get("goods_num").getAsInt();
                    }
                }
            }
        }
        return num;
    }

    /** The state of a cancelled return. */
    static final String CANCELLED = "0";

    private static JsonObject cartRow(Store store, String userId, String orderSn, String goodsId) {
        for (JsonObject row : store.rows("refund_carts", "user_id", userId)) {
            if (row.get("order_sn").getAsString().equals(orderSn) && row.get("goods_id").getAsString().equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject ownCart(Store store, String userId, String refundcartId) throws ShopServer.Refusal {
        JsonObject cart = store.find("refund_carts", "refundcart_id", refundcartId);
        if (cart == null || !cart.get("user_id").getAsString().equals(userId)) {
            throw new ShopServer.Refusal(2510, "退货车中没有该商品");
        }
        return cart;
    }

    /** Removes the member's cart rows of the ids; true when one was removed. */
    static boolean removeCarts(Store store, String userId, List<String> ids) {
        boolean removed = false;
        synchronized (store) {
            for (Iterator<JsonElement> it = store.list("refund_carts").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (row.get("user_id").getAsString().equals(userId) && ids.contains(row.get("refundcart_id").getAsString())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        return removed;
    }

    /** Cart rows grouped by store and then by order, as the app reads RetureGoodsBean.CartList. */
    static JsonArray cartList(Store store, String userId, List<JsonObject> carts) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        for (JsonObject cart : carts) {
            JsonObject order = store.find("orders", "order_sn", cart.get("order_sn").getAsString());
            String storeId = order.get("store_id").getAsString();
            JsonObject group = groups.get(storeId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("store_id", storeId);
                group.add("store_name", store.find("stores", "store_id", storeId).get("store_name"));
                group.add("orders", new JsonArray());
                groups.put(storeId, group);
            }
            JsonObject entry = orders.get(cart.get("order_sn").getAsString());
            if (entry == null) {
                entry = new JsonObject();
                entry.add("order_sn", order.get("order_sn"));
                entry.addProperty("date", Times.date(order.get("finnshed_time").getAsLong()));
                entry.add("if_refund", order.get("if_refund"));
                entry.add("goods_list", new JsonArray());
                orders.put(cart.get("order_sn").getAsString(), entry);
                group.getAsJsonArray("orders").add(entry);
            }
            entry.getAsJsonArray("goods_list").add(cartGoods(store, userId, cart));
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /** A cart row with its goods as the app reads retureGoodsNEW. */
    private static JsonObject cartGoods(Store store, String userId, JsonObject cart) {
        JsonObject goods = store.find("goods", "goods_id", cart.get("goods_id").getAsString());
        JsonObject bought = null;
        for (JsonElement row : store.find("orders", "order_sn", cart.get("order_sn").getAsString()).getAsJsonArray("goods")) {
            if (row.getAsJsonObject().get("goods_id").equals(cart.get("goods_id"))) {
                bought = row.getAsJsonObject();
            }
        }
        JsonObject item = new JsonObject();
        item.add("refundcart_id", cart.get("refundcart_id"));
        item.add("goods_id", cart.get("goods_id"));
        item.add("goods_num", cart.get("goods_num"));
        item.add("reason", cart.get("reason"));
        item.add("remark", cart.get("remark"));
        item.add("goods_name", goods.get("goods_name"));
        item.add("goods_image", goods.get("goods_image"));
        codes(store, item, goods);
        item.add("goods_price", bought.get("goods_price"));
        item.add("goods_pay_price", bought.get("goods_price"));
        item.add("goods_promotion_price", bought.get("goods_price"));
        item.addProperty("goods_promotion_type", "0");
        item.addProperty("lower_limit", "0");
        item.add("is_overstocked", goods.get("is_overstocked"));
        int left = bought.get("goods_num").getAsInt() - refunded(store, userId, cart.get("order_sn").getAsString(),
                cart.get("goods_id").getAsString());
        item.addProperty("order_goods_num", String.valueOf(left));
        item.addProperty("refund_number", String.valueOf(bought.get("goods_num").getAsInt() - left));
        return item;
    }

    /**
     * The goods' code (its serial, as the goods lists show it), OE number (its barter_goods row's) and car model
     * (the series of the cars it fits, as the quick order shows them) on a return or order row.
     */
    static void codes(Store store, JsonObject row, JsonObject goods) {
        String goodsId = goods.get("goods_id").getAsString();
        JsonElement serial = GoodsListRoutes.serial(store, goodsId);
        JsonObject oe = store.find("barter_goods", "goods_id", goodsId);
        row.addProperty("erp_good_code", serial == null ? "" : serial.getAsString());
        row.addProperty("goods_factory_oe", oe == null ? "" : oe.get("goods_factory_oe").getAsString());
        row.addProperty("carModel", CheckoutRoutes.modelNames(store, goodsId));
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject operate(String value) {
        JsonObject result = new JsonObject();
        result.addProperty("operate", value);
        return result;
    }

    /** Times as the return screens show them. */
    static final class Times {
        private Times() {
        }

        static String date(long seconds) {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds * 1000));
        }

        static String now() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        }

        static long seconds(String time) throws java.text.ParseException {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        }

        /** A seeded time "-<days>d HH:mm:ss" as that day before today; any other as it is. */
        static String seeded(String time) {
            java.util.regex.Matcher days = java.util.regex.Pattern.compile("-(\\d+)d (.+)").matcher(time);
            if (!days.matches()) {
                return time;
            }
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_MONTH, -Integer.parseInt(days.group(1)));
            return date(day.getTimeInMillis() / 1000) + " " + days.group(2);
        }

        /**
         * Whether a time (epoch seconds) is in the range a list's datetype names, back from now (as the
         * returns screen's date ranges send it): 1 a week, 2 a month, 3 three months, 4 a year; none is all.
         */
        static boolean within(String datetype, long seconds) {
            java.util.Calendar since = java.util.Calendar.getInstance();
            switch (datetype) {
                case "1":
                    since.add(java.util.Calendar.DAY_OF_MONTH, -7);
                    break;
                case "2":
                    since.add(java.util.Calendar.MONTH, -1);
                    break;
                case "3":
                    since.add(java.util.Calendar.MONTH, -3);
                    break;
                case "4":
                    since.add(java.util.Calendar.YEAR, -1);
                    break;
                default:
                    return true;
            }
            return seconds * 1000 >= since.getTimeInMillis();
        }
    }
}
