/*
 * Registers checkout, payment, parcel-tracking, quick-order search and store-comment handlers on
 * the server, and keeps their shared data in the Store: several handlers lock that Store while
 * they read and change its lists, and most first resolve the member from the request. The chosen
 * method turns goods_info into priced rows grouped by store id, in request order. It reads either
 * "id|num" pairs or a JSON array, treats the ids as cart ids when type is "1", and expands a group
 * set into its goods at the set's prices. The storeGroup method then totals each store's rows,
 * splits out the tax, and charges freight unless the total reaches free_freight_from. The preview
 * and order-creation paths both build on these two methods. The amount method recomputes what an
 * order is due from its goods, its freight and its discount, and payReply wraps that sum and the
 * pay_sn into the reply for the payment code.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The stand-in server's checkout routes: the order preview of the chosen cart rows (buy/step1),
 * the member's delivery addresses, the payment ways the stores take, and creating the orders
 * (buy/step2), one a store, unpaid, with the rows leaving the cart. Paying answers with request
 * data for the pay services only: no route here marks an order paid. Also a store's details and
 * comments on finished orders (kept in store_comments).
 */
final class CheckoutRoutes {
    /** The payment ways that need no online pay service. */
    private static final List<String> NOT_ONLINE = Arrays.asList("blanknote", "offline");

    private CheckoutRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // type "1": goods_info is cart_id|num,...; other types: goods_id|num,... (or a group set's id|sets)
        server.route("buy/step1", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                Map<String, List<JsonObject>> byStore = chosen(store, member, request);
                JsonObject rules = store.object("checkout_rules");
                JsonObject result = new JsonObject();
                result.add("address_info", address(store, member, ""));
                JsonArray stores = new JsonArray();
                JsonArray shipping = new JsonArray();
                JsonArray dispatch = new JsonArray();
                BigDecimal all = BigDecimal.ZERO;
                BigDecimal freight = BigDecimal.ZERO;
                for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                    JsonObject group = storeGroup(store, rules, e.getKey(), e.getValue());
                    all = all.add(new BigDecimal(group.get("store_goods_total_amount").getAsString()));
                    freight = freight.add(new BigDecimal(group.get("freight_fee").getAsString()));
                    stores.add(group);
                    JsonObject ship = new JsonObject();
                    ship.addProperty("store_id", e.getKey());
                    ship.add("cirigerida", new JsonObject());
                    ship.add("xianshida", new JsonObject());
                    shipping.add(ship);
                    JsonObject description = new JsonObject();
                    description.addProperty("dispatch_description_1", "");
                    description.addProperty("dispatch_description_2", "");
                    dispatch.add(description);
                }
                JsonObject total = new JsonObject();
                total.addProperty("alipay", all.setScale(2, RoundingMode.HALF_UP).toPlainString());
                result.add("all_goods_total", total);
                result.addProperty("all_store_freight", freight.setScale(2, RoundingMode.HALF_UP).toPlainString());
                result.add("cp_list", coupons(store, member));
                result.add("dispatch_description", dispatch);
                result.addProperty("freight_hash", "freight-" + freight.toPlainString());
                result.add("store_cart_list", stores);
                result.add("store_shipping_info", shipping);
                result.addProperty("vat_deny", true);
                result.addProperty("vat_hash", "vat-" + rules.get("taxes").getAsString());
                return result;
            }
        });
        server.route("member/addressdetail", request -> {
            JsonObject member = StartRoutes.member(store, request);
            JsonObject address = store.find("addresses", "address_id", request.param("address_id"));
            if (address == null || !address.get("user_id").equals(member.get("user_id"))) {
                throw new ShopServer.Refusal(1301, "地址不存在");
            }
            return address(store, member, request.param("address_id"));
        });
        // the payment ways every one of the stores (storeids, comma-joined) takes
        server.route("store/paymentlistv2", request -> {
            List<String> storeIds = Arrays.asList(request.param("storeids").split(","));
            JsonArray result = new JsonArray();
            for (JsonObject payment : store.rows("payments", null, null)) {
                if (takes(payment, storeIds)) {
                    JsonObject item = new JsonObject();
                    item.add("payment_code", payment.get("payment_code"));
                    item.add("payment_name", payment.get("payment_name"));
                    JsonArray images = new JsonArray();
                    images.add(payment.get("payment_image"));
                    item.add("payment_image", images);
                    result.add(item);
                }
            }
            return result;
        });
        // creates an unpaid order a store for the chosen rows, takes the rows out of the cart
        server.route("buy/step2", request -> createOrders(store, request));
        // quick order's preview of the chosen goods ([{goods_id, goods_num}]): {address_list, store_cart_list} with taxed and untaxed totals
        server.route("buy/createorderbuypage", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonArray stores = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> e : chosen(store, member, request).entrySet()) {
                    JsonObject group = storeGroup(store, store.object("checkout_rules"), e.getKey(), e.getValue());
                    JsonObject alipay = group.getAsJsonObject("store_goods_statistic").getAsJsonObject("alipay");
                    group.add("goods_total_taxes_price", group.get("store_goods_total_amount"));
                    group.add("goods_total_no_taxes_price", alipay.get("store_order_notaxes_total"));
                    group.add("taxes_total", alipay.get("taxes_youhui"));
                    group.addProperty("remark", "");
                    stores.add(group);
                }
                JsonObject result = new JsonObject();
                result.add("address_list", AccountRoutes.addressList(store, member.get("user_id").getAsString()));
                result.add("store_cart_list", stores);
                return result;
            }
        });
        // the same from a JSON body (goods_info goods_id|num,... or [{goods_id, goods_num}])
        server.route("buy/createorderbyself", request -> createOrders(store, request));
        // pays an unpaid order again with another way or coupon: the reply is the pay request, the order stays unpaid
        server.route("order/modify", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject order = unpaid(store, member, request.param("order_id"));
                JsonObject payment = store.find("payments", "payment_code", request.param("payment_code"));
                if (payment == null || !takes(payment, Arrays.asList(order.get("store_id").getAsString()))) {
                    throw new ShopServer.Refusal(1636, "所选支付方式不可用");
                }
                order.add("payment_code", payment.get("payment_code"));
                order.add("payment_name", payment.get("payment_name"));
                return payReply(order.get("pay_sn").getAsString(), amount(order), payment);
            }
        });
        // the member's parcels, newest first: sign_state 1 not received, 2 received, else all; {cnt, applist}
        server.route("logistics/logisticslist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String state = request.param("sign_state");
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject parcel : store.rows("logistics", null, null)) {
                    JsonObject order = store.find("orders", "order_id", parcel.get("order_id").getAsString());
                    if (order != null && order.get("user_id").equals(member.get("user_id"))
                            && (!state.equals("1") && !state.equals("2") || parcel.get("state").getAsString().equals(state))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("order_goods_name", goodsNames(store, order));
                        row.addProperty("signStatusValue", parcel.get("state").getAsString().equals("2") ? "已签收" : "运输中");
                        row.add("consignerName", store.find("stores", "store_id", order.get("store_id").getAsString()).get("store_name"));
                        row.add("entryTime", parcel.get("send_time"));
                        row.add("orderSn", order.get("order_sn"));
                        row.add("goods_factory_card", parcel.get("batch_sn"));
                        row.addProperty("order_amount", amount(order).toPlainString());
                        rows.add(row);
                    }
                }
            }
            rows.sort((a, b) -> b.get("entryTime").getAsString().compareTo(a.get("entryTime").getAsString()));
            JsonObject result = new JsonObject();
            result.addProperty("cnt", String.valueOf(rows.size()));
            result.add("applist", Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", 10)));
            return result;
        });
        // the latest parcel of the member's order orderSn: {app_info, info}
        server.route("logistics/logisticsdetail", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject order = store.find("orders", "order_sn", request.param("orderSn"));
                List<JsonObject> parcels = order == null ? new ArrayList<>()
                        : store.rows("logistics", "order_id", order.get("order_id").getAsString());
                if (parcels.isEmpty() || !order.get("user_id").equals(member.get("user_id"))) {
                    throw new ShopServer.Refusal(1801, "没有该订单的物流信息");
                }
                JsonObject parcel = parcels.get(parcels.size() - 1);
                JsonObject shop = store.find("stores", "store_id", order.get("store_id").getAsString());
                JsonObject app = new JsonObject();
                app.addProperty("id", parcel.get("id").getAsInt());
                app.addProperty("customerId", member.get("user_id").getAsInt());
                app.add("consignerCompany", shop.get("store_name"));
                app.add("consignerMobile", shop.get("store_phone"));
                app.add("contract_people", shop.get("store_name"));
                app.add("contract_phone", shop.get("store_phone"));
                app.addProperty("dispatchRemark", "");
                app.addProperty("dispathActionDesc", parcel.get("state").getAsString().equals("2") ? "已签收" : "运输中");
                app.add("dispathActionDescName", parcel.get("logistics"));
                app.addProperty("expectArriveDate", "");
                app.addProperty("feeGoodsCount", parcel.get("pieces").getAsInt());
                app.add("orderSn", parcel.get("batch_sn"));
                app.addProperty("order_goods_name", goodsNames(store, order));
                app.add("order_sn", order.get("order_sn"));
                app.add("order_state", order.get("order_state"));
                app.addProperty("receiveCarriage", "");
                app.add("sendDateTime", parcel.get("send_time"));
                app.add("sendName", parcel.get("logistics"));
                app.addProperty("send_type", "2");
                app.addProperty("trPayerName", "寄方付");
                JsonObject info = new JsonObject();
                info.add("account_name", member.getAsJsonObject("basic").get("member_truename"));
                info.add("order_create", parcel.get("send_time"));
                info.add("company_tel", shop.get("store_phone"));
                JsonObject result = new JsonObject();
                result.add("app_info", app);
                result.add("info", info);
                return result;
            }
        });
        // a parcel's (id) way so far, from the order's log
        server.route("logistics/logisticslog", request -> {
            JsonObject order = parcelOrder(store, StartRoutes.member(store, request), request.param("id"));
            JsonArray log = new JsonArray();
            for (JsonElement entry : order.getAsJsonArray("orderlog")) {
                JsonObject item = new JsonObject();
                item.add("log", entry.getAsJsonObject().get("log_msg"));
                item.add("time", entry.getAsJsonObject().get("log_time"));
                log.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("log_list", log);
            return result;
        });
        server.route("logistics/logisticsmap", request -> {
            parcelOrder(store, StartRoutes.member(store, request), request.param("id"));
            JsonObject result = new JsonObject();
            result.addProperty("map_url", "http://m-api.shop.example/logistics/map?id=" + request.param("id"));
            return result;
        });
        // quick order's search: the goods on sale whose name has the keyword, of the store with the most of them
        server.route("goods/goodsearchlists", request -> {
            StartRoutes.member(store, request);
            String keyword = request.param("keyword").trim();
            Map<String, JsonArray> byStore = new LinkedHashMap<>();
            for (JsonObject goods : store.rows("goods", "goods_state", "1")) {
                if (!keyword.isEmpty() && goods.get("goods_name").getAsString().contains(keyword)) {
                    JsonObject item = new JsonObject();
                    item.add("goods_id", goods.get("goods_id"));
                    item.add("goods_name", goods.get("goods_name"));
                    item.addProperty("goods_price", price(goods, 1));
                    item.addProperty("model_name", modelNames(store, goods.get("goods_id").getAsString()));
                    byStore.computeIfAbsent(goods.get("store_id").getAsString(), k -> new JsonArray()).add(item);
                }
            }
            String storeId = "";
            for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
                if (storeId.isEmpty() || e.getValue().size() > byStore.get(storeId).size()) {
                    storeId = e.getKey();
                }
            }
            JsonObject shop = new JsonObject();
            shop.addProperty("store_id", storeId);
            JsonObject result = new JsonObject();
            result.add("goodsList", storeId.isEmpty() ? new JsonArray() : byStore.get(storeId));
            result.add("storeList", shop);
            return result;
        });
        // the car models a goods (goods_id) fits, as wear_goods lists them, whose names hold the keyword: {list}
        server.route("goods/goodsmodelcarlist", request -> {
            StartRoutes.member(store, request);
            JsonArray list = new JsonArray();
            for (JsonObject model : models(store, request.param("goods_id"), request.param("keyword").trim())) {
                JsonObject car = new JsonObject();
                car.add("brand_name", model.get("sub_brand"));
                car.add("series_name", model.get("vehicle_sys"));
                car.add("style_year", model.get("year"));
                car.add("sales_name", model.get("sales_name"));
                list.add(car);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // a comment on the member's finished order of the store, once an order; {operate: "1"}
        server.route("newstore/publish", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject order = store.find("orders", "order_id", request.param("orderid"));
                if (order == null || !order.get("user_id").equals(member.get("user_id"))
                        || !order.get("store_id").getAsString().equals(request.param("store_id"))) {
                    throw new ShopServer.Refusal(1501, "订单不存在");
                }
                if (!order.get("order_state").getAsString().equals("50")) {
                    throw new ShopServer.Refusal(1702, "订单完成后才能评价");
                }
                if (store.find("store_comments", "order_id", request.param("orderid")) != null) {
                    throw new ShopServer.Refusal(1703, "该订单已评价");
                }
                if (request.param("content").trim().isEmpty()) {
                    throw new ShopServer.Refusal(1704, "请填写评价内容");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("store_id", request.param("store_id"));
                comment.addProperty("order_id", request.param("orderid"));
                comment.add("user_id", member.get("user_id"));
                // in the shape the store's comment list (BrowseRoutes) reads
                comment.add("comment_frommembername", member.getAsJsonObject("basic").get("member_truename"));
                comment.add("comment_frommemberavatar", member.getAsJsonObject("basic").get("member_avatar"));
                comment.addProperty("comment_content", request.param("content"));
                comment.add("comment_image", new JsonArray());
                comment.addProperty("comment_remark", "");
                for (String credit : new String[] {"desccredit", "servicecredit", "deliverycredit"}) {
                    int stars = (int) Math.round(parseDouble(request.param(credit)));
                    if (stars < 1 || stars > 5) {
                        throw new ShopServer.Refusal(1705, "评分有误");
                    }
                    comment.addProperty(credit, String.valueOf(stars));
                }
                comment.addProperty("pic_ids", request.param("pic_ids"));
                comment.addProperty("comment_addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.list("store_comments").add(comment);
                order.addProperty("evaluation_state", "1");
                JsonObject result = new JsonObject();
                result.addProperty("operate", "1");
                return result;
            }
        });
        // the unpaid orders paid together with order_id (all of its pay_sn when they share a coupon),
        // their sum and the ways the app pays in itself that their stores take
        server.route("order/payorderlist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                List<JsonObject> orders = together(store, member, request);
                JsonArray list = new JsonArray();
                List<String> storeIds = new ArrayList<>();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject order : orders) {
                    JsonObject view = OrderRoutes.view(store, member, order);
                    int pieces = 0;
                    for (JsonElement goods : order.getAsJsonArray("goods")) {
                        pieces += goods.getAsJsonObject().get("goods_num").getAsInt();
                    }
                    view.addProperty("order_goods_num", String.valueOf(pieces));
                    list.add(view);
                    storeIds.add(order.get("store_id").getAsString());
                    sum = sum.add(amount(order));
                }
                JsonArray payments = new JsonArray();
                for (JsonObject payment : store.rows("payments", "in_app", "true")) {
                    if (takes(payment, storeIds)) {
                        JsonObject item = new JsonObject();
                        item.add("code", payment.get("payment_code"));
                        item.add("name", payment.get("payment_name"));
                        item.add("payment_image", payment.get("payment_image"));
                        payments.add(item);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("list", list);
                result.addProperty("order_sum_amount", sum.toPlainString());
                result.add("payment_list", payments);
                return result;
            }
        });
        // the pay request for the orders of pay_sn (or order_id alone): {payinfo}; they stay unpaid
        server.route("payment/allpayscancode", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject payment = store.find("payments", "payment_code", request.param("payment_code"));
                List<JsonObject> orders = together(store, member, request);
                List<String> storeIds = new ArrayList<>();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject order : orders) {
                    storeIds.add(order.get("store_id").getAsString());
                    sum = sum.add(amount(order));
                }
                if (payment == null || !payment.has("in_app") || !takes(payment, storeIds)) {
                    throw new ShopServer.Refusal(1636, "所选支付方式不可用");
                }
                for (JsonObject order : orders) {
                    order.add("payment_code", payment.get("payment_code"));
                    order.add("payment_name", payment.get("payment_name"));
                }
                JsonObject result = new JsonObject();
                result.add("payinfo", payReply(orders.get(0).get("pay_sn").getAsString(), sum, payment)
                        .getAsJsonObject("app_pay").get("payinfo"));
                return result;
            }
        });
    }

    /** The member's order of the parcel id; refused otherwise. */
    private static JsonObject parcelOrder(Store store, JsonObject member, String id) throws ShopServer.Refusal {
        JsonObject parcel = store.find("logistics", "id", id);
        JsonObject order = parcel == null ? null : store.find("orders", "order_id", parcel.get("order_id").getAsString());
        if (order == null || !order.get("user_id").equals(member.get("user_id"))) {
            throw new ShopServer.Refusal(1801, "没有该物流单");
        }
        return order;
    }

    /** The names of the order's goods, joined by "、". */
    /** The car models (seed car_models) a goods fits by its wear_goods row, those with the keyword in their names. */
    static List<JsonObject> models(Store store, String goodsId, String keyword) {
        List<JsonObject> models = new ArrayList<>();
        JsonObject wear = store.find("wear_goods", "goods_id", goodsId);
        for (JsonElement sid : wear == null ? new JsonArray() : wear.getAsJsonArray("models")) {
            JsonObject model = store.find("car_models", "mjsid", sid.getAsString());
            if (model != null && (model.get("sub_brand").getAsString() + model.get("vehicle_sys").getAsString()
                    + model.get("sales_name").getAsString()).contains(keyword)) {
                models.add(model);
            }
        }
        return models;
    }

    /** The series of the cars a goods fits, each once in first-seen order, comma-joined: a goods row's model_name. */
    static String modelNames(Store store, String goodsId) {
        return models(store, goodsId, "").stream().map(m -> m.get("vehicle_sys").getAsString()).distinct().collect(Collectors.joining(","));
    }

    private static String goodsNames(Store store, JsonObject order) {
        List<String> names = new ArrayList<>();
        for (JsonElement goods : order.getAsJsonArray("goods")) {
            names.add(store.find("goods", "goods_id", goods.getAsJsonObject().get("goods_id").getAsString()).get("goods_name").getAsString());
        }
        return String.join("、", names);
    }

    /** order_id's order when given and it has no coupon, else the member's unpaid orders of pay_sn; refused when none is unpaid. */
    private static List<JsonObject> together(Store store, JsonObject member, ShopServer.Request request)
            throws ShopServer.Refusal {
        if (!request.param("order_id").isEmpty()) {
            JsonObject order = unpaid(store, member, request.param("order_id"));
            if (!order.has("cp_id")) {
                return new ArrayList<>(Arrays.asList(order));
            }
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.rows("orders", "pay_sn", request.param("pay_sn"))) {
            if (order.get("user_id").equals(member.get("user_id")) && order.get("order_state").getAsString().equals("10")) {
                orders.add(order);
            }
        }
        if (orders.isEmpty()) {
            throw new ShopServer.Refusal(1502, "订单状态已改变，不能付款");
        }
        return orders;
    }

    /** Creates an unpaid order a store for the request's goods, takes cart rows out of the cart; the pay reply. */
    private static JsonObject createOrders(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject member = StartRoutes.member(store, request);
        String userId = member.get("user_id").getAsString();
        synchronized (store) {
            Map<String, List<JsonObject>> byStore = chosen(store, member, request);
            JsonObject payment = store.find("payments", "payment_code", request.param("pay_name"));
            if (payment == null || !takes(payment, new ArrayList<>(byStore.keySet()))) {
                throw new ShopServer.Refusal(1636, "所选支付方式不可用");
            }
            // none picked (the wear purchase sends none until one is): the one the confirmation shows
            JsonElement shown = address(store, member, "").get("address_id");
            JsonObject address = store.find("addresses", "address_id", request.param("address_id").isEmpty() && shown != null
                    ? shown.getAsString() : request.param("address_id"));
            if (address == null || !address.get("user_id").getAsString().equals(userId)) {
                throw new ShopServer.Refusal(1404, "请选择收货地址");
            }
            JsonObject rules = store.object("checkout_rules");
            Map<String, String> invoice = pairs(request.param("invoice"));
            JsonObject messages = request.param("pay_message").isEmpty() ? new JsonObject()
                    : new Gson().fromJson(request.param("pay_message"), JsonObject.class);
            // the JSON body's store remarks ([{store_id, order_remark}]) are its stores' messages
            if (request.param("order_mark").startsWith("[")) {
                for (JsonElement mark : new Gson().fromJson(request.param("order_mark"), JsonArray.class)) {
                    messages.add(mark.getAsJsonObject().get("store_id").getAsString(), mark.getAsJsonObject().get("order_remark"));
                }
            }
            String paySn = "P" + sn(store);
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            BigDecimal all = BigDecimal.ZERO;
            List<String> cartIds = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                JsonObject group = storeGroup(store, rules, e.getKey(), e.getValue());
                all = all.add(new BigDecimal(group.get("store_goods_total_amount").getAsString()));
            }
            JsonObject coupon = coupon(store, userId, request.param("cp_id"), all);
            BigDecimal pay = BigDecimal.ZERO;
            for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                JsonObject group = storeGroup(store, rules, e.getKey(), e.getValue());
                JsonObject order = new JsonObject();
                order.addProperty("order_id", store.nextId("orders", "order_id"));
                order.addProperty("order_sn", "DD" + sn(store));
                order.addProperty("pay_sn", paySn);
                order.addProperty("user_id", userId);
                order.addProperty("store_id", e.getKey());
                order.addProperty("order_state", "10");
                order.addProperty("state_desc", "待付款");
                order.addProperty("pay_state", "0");
                order.add("payment_code", payment.get("payment_code"));
                order.add("payment_name", payment.get("payment_name"));
                order.addProperty("add_time", now);
                order.addProperty("payment_time", "0");
                order.addProperty("finnshed_time", "0");
                order.add("shipping_fee", group.get("freight_fee"));
                // the coupon goes to the first store's order
                discount(order, coupon);
                coupon = null;
                boolean wantsInvoice = "0".equals(invoice.get(e.getKey()));
                order.addProperty("ifinvoice", wantsInvoice ? "1" : "2");
                order.addProperty("taxes_total", wantsInvoice ? "0.00" : group.get("store_goods_statistic")
                        .getAsJsonObject().getAsJsonObject("alipay").get("taxes_youhui").getAsString());
                order.addProperty("if_refund", "no");
                order.addProperty("order_message", messages.has(e.getKey()) ? messages.get(e.getKey()).getAsString() : "");
                order.add("address", address.deepCopy());
                JsonArray goods = new JsonArray();
                for (JsonElement row : group.getAsJsonArray("goods_list")) {
                    JsonObject item = new JsonObject();
                    item.add("goods_id", row.getAsJsonObject().get("goods_id"));
                    item.add("goods_num", row.getAsJsonObject().get("goods_num"));
                    item.add("goods_price", row.getAsJsonObject().get("goods_price"));
                    goods.add(item);
                    if (row.getAsJsonObject().has("cart_id")) {
                        cartIds.add(row.getAsJsonObject().get("cart_id").getAsString());
                    }
                }
                order.add("goods", goods);
                JsonArray logs = new JsonArray();
                logs.add(log("买家下单，等待付款"));
                order.add("orderlog", logs);
                store.list("orders").add(order);
                pay = pay.add(amount(order));
            }
            for (Iterator<JsonElement> it = store.list("carts").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (row.get("user_id").getAsString().equals(userId) && cartIds.contains(row.get("cart_id").getAsString())) {
                    it.remove();
                }
            }
            return payReply(paySn, pay, payment);
        }
    }

    /** The member's unused coupon cp_id (null when none is chosen) for goods of the total all; refused where it can't be used. */
    static JsonObject coupon(Store store, String userId, String cpId, BigDecimal all) throws ShopServer.Refusal {
        if (cpId.isEmpty()) {
            return null;
        }
        JsonObject coupon = store.find("coupons", "id", cpId);
        if (coupon == null || !coupon.get("user_id").getAsString().equals(userId)
                || !coupon.get("state").getAsString().equals("1")) {
            throw new ShopServer.Refusal(1619, "优惠券不可用");
        }
        if (all.compareTo(new BigDecimal(coupon.get("limit_amount").getAsString())) < 0) {
            throw new ShopServer.Refusal(1619, "未满足优惠券使用条件");
        }
        return coupon;
    }

    /** The order's discount: the coupon's amount (none without one), the coupon used on it. */
    static void discount(JsonObject order, JsonObject coupon) {
        order.addProperty("discount", coupon == null ? "0.00" : coupon.get("amount").getAsString());
        if (coupon != null) {
            order.add("cp_id", coupon.get("id"));
            coupon.addProperty("state", "2");
        }
    }

    /** The member's unpaid order; refused otherwise. */
    static JsonObject unpaid(Store store, JsonObject member, String orderId) throws ShopServer.Refusal {
        JsonObject order = store.find("orders", "order_id", orderId);
        if (order == null || !order.get("user_id").equals(member.get("user_id"))) {
            throw new ShopServer.Refusal(1501, "订单不存在");
        }
        if (!order.get("order_state").getAsString().equals("10")) {
            throw new ShopServer.Refusal(1502, "订单状态已改变，不能付款");
        }
        return order;
    }

    /** What the order costs: its goods, freight, less its discount. */
    static BigDecimal amount(JsonObject order) {
        BigDecimal amount = new BigDecimal(order.get("shipping_fee").getAsString())
                .subtract(new BigDecimal(order.get("discount").getAsString()));
        for (JsonElement row : order.getAsJsonArray("goods")) {
            amount = amount.add(new BigDecimal(row.getAsJsonObject().get("goods_price").getAsString())
                    .multiply(new BigDecimal(row.getAsJsonObject().get("goods_num").getAsString())));
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The reply the app hands to its pay services: a request for WeChat or Alipay (whose stand-ins
     * answer unpaid), a pay page for the web ways, nothing for the ways that need none. No pay
     * service calls back here.
     */
    static JsonObject payReply(String paySn, BigDecimal amount, JsonObject payment) {
        String code = payment.get("payment_code").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("partnerid", "");
        info.addProperty("prepayid", NOT_ONLINE.contains(code) ? "" : "prepay-" + paySn);
        info.addProperty("noncestr", paySn);
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("sign", NOT_ONLINE.contains(code) ? "" : "out_trade_no=" + paySn + "&total_amount=" + amount.toPlainString());
        JsonObject appPay = new JsonObject();
        appPay.addProperty("payWayUrl", payment.has("pay_page") ? payment.get("pay_page").getAsString() + "?pay_sn=" + paySn : "");
        appPay.addProperty("hostName", payment.has("pay_page") ? "m-api.shop.example" : "");
        appPay.add("payinfo", info);
        JsonObject youxiangdai = new JsonObject();
        youxiangdai.addProperty("enable", 0);
        youxiangdai.addProperty("message", "");
        youxiangdai.addProperty("url", "");
        JsonObject result = new JsonObject();
        result.addProperty("pay_sn", paySn);
        result.addProperty("order_amount", amount.doubleValue());
        result.addProperty("total_order_pay_amount", amount.doubleValue());
        result.add("app_pay", appPay);
        result.add("youxiangdai", youxiangdai);
        return result;
    }

    /** The chosen goods rows (with cart_id when from the cart), by store id; refused when one can't be bought. */
    private static Map<String, List<JsonObject>> chosen(Store store, JsonObject member, ShopServer.Request request)
            throws ShopServer.Refusal {
        boolean fromCart = request.param("type").equals("1");
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        Map<String, String> info = pairs(request.param("goods_info"));
        if (request.param("goods_info").trim().startsWith("[")) {
            for (JsonElement item : new Gson().fromJson(request.param("goods_info"), JsonArray.class)) {
                info.put(item.getAsJsonObject().get("goods_id").getAsString(), item.getAsJsonObject().get("goods_num").getAsString());
            }
        }
        // a group set's id (set_id|sets, type 2): its goods, each its number a set, at the set's price
        Map<String, String> setPrices = new LinkedHashMap<>();
        for (String id : new ArrayList<>(info.keySet())) {
            JsonObject set = fromCart || store.find("goods", "goods_id", id) != null ? null : store.find("group_buys", "id", id);
            if (set != null) {
                int sets = parse(info.remove(id));
                for (JsonElement part : set.getAsJsonArray("goods")) {
                    String goodsId = part.getAsJsonObject().get("goods_id").getAsString();
                    info.put(goodsId, String.valueOf(sets * part.getAsJsonObject().get("bl_goods_number").getAsInt()));
                    setPrices.put(goodsId, part.getAsJsonObject().get("bl_goods_price").getAsString());
                }
            }
        }
        for (Map.Entry<String, String> e : info.entrySet()) {
            JsonObject row = new JsonObject();
            String goodsId = e.getKey();
            if (fromCart) {
                JsonObject cart = store.find("carts", "cart_id", e.getKey());
                if (cart == null || !cart.get("user_id").equals(member.get("user_id"))) {
                    throw new ShopServer.Refusal(1401, "购物车中没有该商品");
                }
                row.addProperty("cart_id", e.getKey());
                goodsId = cart.get("goods_id").getAsString();
            }
            JsonObject goods = store.find("goods", "goods_id", goodsId);
            if (goods == null || !goods.get("goods_state").getAsString().equals("1")) {
                throw new ShopServer.Refusal(1401, "商品不存在或已下架");
            }
            int num = parse(e.getValue());
            if (num <= 0) {
                throw new ShopServer.Refusal(1402, "购买数量有误");
            }
            if (num > goods.get("goods_storage").getAsInt()) {
                throw new ShopServer.Refusal(1403, goods.get("goods_name").getAsString() + " 库存不足");
            }
            row.addProperty("goods_id", goodsId);
            row.addProperty("goods_num", String.valueOf(num));
            if (setPrices.containsKey(goodsId)) {
                row.addProperty("goods_price", setPrices.get(goodsId));
            }
            byStore.computeIfAbsent(goods.get("store_id").getAsString(), k -> new ArrayList<>()).add(row);
        }
        if (byStore.isEmpty()) {
            throw new ShopServer.Refusal(1402, "请选择购买的商品");
        }
        return byStore;
    }

    /** One store's part of the preview: its goods at their prices (a set's own) with their codes, totals, freight and tax. */
    private static JsonObject storeGroup(Store store, JsonObject rules, String storeId, List<JsonObject> rows) {
        BigDecimal taxes = new BigDecimal(rules.get("taxes").getAsString());
        BigDecimal total = BigDecimal.ZERO;
        JsonArray goodsList = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject goods = store.find("goods", "goods_id", row.get("goods_id").getAsString());
            int num = row.get("goods_num").getAsInt();
            BigDecimal price = new BigDecimal(row.has("goods_price") ? row.get("goods_price").getAsString() : price(goods, num));
            BigDecimal sum = price.multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP);
            total = total.add(sum);
            JsonObject item = row.deepCopy();
            item.add("goods_name", goods.get("goods_name"));
            item.add("goods_image_url", goods.get("goods_image"));
            item.addProperty("goods_price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
            item.addProperty("goods_total", sum.toPlainString());
            item.addProperty("notaxes_goods_total", sum.divide(BigDecimal.ONE.add(taxes), 2, RoundingMode.HALF_UP).doubleValue());
            item.add("gc_id", goods.get("gc_id"));
            item.add("is_overstocked", goods.get("is_overstocked"));
            ReturnsRoutes.codes(store, item, goods);
            item.add("no_goods_price", goods.get("goods_price"));
            item.addProperty("store_id", storeId);
            goodsList.add(item);
        }
        BigDecimal notaxes = total.divide(BigDecimal.ONE.add(taxes), 2, RoundingMode.HALF_UP);
        boolean free = total.compareTo(new BigDecimal(rules.get("free_freight_from").getAsString())) >= 0;
        JsonObject alipay = new JsonObject();
        alipay.addProperty("msg", free ? "满" + rules.get("free_freight_from").getAsString() + "免运费" : "");
        alipay.addProperty("online_youhui", "0");
        alipay.addProperty("store_goods_total_amount", total.toPlainString());
        alipay.addProperty("store_order_notaxes_total", notaxes.toPlainString());
        alipay.addProperty("taxes_youhui", total.subtract(notaxes).toPlainString());
        JsonObject statistic = new JsonObject();
        statistic.add("alipay", alipay);
        JsonObject group = new JsonObject();
        group.addProperty("store_id", storeId);
        group.add("store_name", store.find("stores", "store_id", storeId).get("store_name"));
        group.addProperty("freight", free ? "0" : "1");
        group.addProperty("freight_fee", free ? "0.00" : rules.get("freight_fee").getAsString());
        group.add("goods_list", goodsList);
        group.addProperty("store_coupon_list", 0);
        group.add("store_goods_statistic", statistic);
        group.addProperty("store_goods_total_amount", total.toPlainString());
        group.add("taxes", rules.get("taxes"));
        return group;
    }

    /** The unit price as the cart shows it: a flash sale's price, a quantity discount's from its lower limit. */
    static String price(JsonObject goods, int num) {
        String type = goods.get("goods_promotion_type").getAsString();
        if (type.equals("1") || (type.equals("2") && num >= goods.get("lower_limit").getAsInt())) {
            return goods.get("goods_promotion_price").getAsString();
        }
        return goods.get("goods_price").getAsString();
    }

    /** The member's address by id, or the default one (the first when none is), as the app reads it. */
    private static JsonObject address(Store store, JsonObject member, String addressId) {
        JsonObject chosen = null;
        for (JsonObject row : store.rows("addresses", "user_id", member.get("user_id").getAsString())) {
            if (addressId.isEmpty() ? chosen == null || row.get("is_default").getAsString().equals("1")
                    : row.get("address_id").getAsString().equals(addressId)) {
                chosen = row;
            }
        }
        JsonObject out = chosen == null ? new JsonObject() : chosen.deepCopy();
        out.remove("user_id");
        out.addProperty("tel_phone", "");
        return out;
    }

    /** The member's unused coupons as the order's coupon chooser reads them. */
    static JsonArray coupons(Store store, JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : store.rows("coupons", "user_id", member.get("user_id").getAsString())) {
            if (coupon.get("state").getAsString().equals("1")) {
                JsonObject item = PointsRoutes.couponRow(coupon);
                item.addProperty("isCheck", "0");
                list.add(item);
            }
        }
        return list;
    }

    private static boolean takes(JsonObject payment, List<String> storeIds) {
        JsonArray stores = payment.getAsJsonArray("store_ids");
        for (String id : storeIds) {
            boolean found = stores.size() == 0;
            for (JsonElement s : stores) {
                found |= s.getAsString().equals(id);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** "a|x,b|y" as a -> x, b -> y. */
    private static Map<String, String> pairs(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split(",")) {
            int bar = pair.indexOf('|');
            if (bar > 0) {
                map.put(pair.substring(0, bar).trim(), pair.substring(bar + 1).trim());
            }
        }
        return map;
    }

    private static double parseDouble(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new order number: today's date and the next order id. */
    private static String sn(Store store) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + store.nextId("orders", "order_id");
    }

    static JsonObject log(String message) {
        JsonObject entry = new JsonObject();
        entry.addProperty("log_msg", message);
        entry.addProperty("log_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        entry.addProperty("log_user", "buyer");
        return entry;
    }
}
