/*
 * Answers the app's enquiry requests from the shared Store's JSON rows, refusing bad input by
 * throwing ShopServer.Refusal with a code and message, and register must run once to bind every
 * route to the server. Each handler that changes rows does so inside synchronized(store), so
 * concurrent requests never interleave their edits. Publishing adds an enquiry in state 1 and an
 * empty quote row for each chosen store, and detail later joins the enquiry's asked parts with
 * those quote rows, filtering prices by store and source key. An enquiry can be closed (state 5)
 * only while in state 1 or 2 and not yet ordered, and ordered only in state 2. Ordering first
 * groups the chosen source_ids by store through chosen, then creates off-sale goods and one unpaid
 * order per store, applies the coupon to the first order only, and marks the enquiry ordered.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's enquiry routes: an enquiry's detail with its parts and the stores' quotes
 * (seed "enquiry_quotes": one row per store the enquiry was sent to, its quoted parts empty until
 * it quotes), filtered by a quoting store and a quality source, and closing an open enquiry (the
 * member's enquiry list is HomeRoutes' newenquiry/list). Publishing: the member's enquiry areas
 * (cities of seed "areas", saved in "enquiry_user_areas", else the city of the member's address),
 * the stores in those areas that serve a car or tyre brand ("enquiry_store_brands"), car models
 * and their parts by tid ("enquiry_car_models", "enquiry_car_parts"), quality sources, tyre brands
 * and specs, uploaded pictures (CarsRoutes' "images") and the new enquiry with a row in
 * "enquiry_quotes" for each store it is sent to. Ordering from the chosen quotes: the order page,
 * the pay ways and an unpaid order per store in the shared "orders" (its parts become goods of the
 * store that are not on sale; the chosen coupon off the first), the enquiry marked ordered.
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
        registerPublishing(server, store);
        registerOrdering(server, store);
        registerSheets(server, store);
    }

    /**
     * The older enquiry and quotation sheets a chat message names by order_sn and bind_order_sn
     * (seed "enquiry_sheets", status 1 asked, 2 quoted, 3 pending, 4 confirmed): the sheet with its
     * parts as a JSON string, and confirming a quoted sheet.
     */
    private static void registerSheets(ShopServer server, Store store) {
        server.route("enquiry/getenquiryorderdetail", request -> {
            JsonObject sheet = sheet(store, request).deepCopy();
            sheet.addProperty("car_parts_info", sheet.get("car_parts_info").toString());
            return sheet;
        });
        server.route("enquiry/modify", request -> {
            synchronized (store) {
                JsonObject sheet = sheet(store, request);
                if (!"4".equals(request.param("status")) || !"2".equals(sheet.get("status").getAsString())) {
                    throw new ShopServer.Refusal(1001, "报价单状态已改变");
                }
                sheet.addProperty("status", "4");
                return "";
            }
        });
    }

    private static JsonObject sheet(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        String userId = StartRoutes.member(store, request).get("user_id").getAsString();
        for (JsonObject row : store.rows("enquiry_sheets", "order_sn", request.param("order_sn"))) {
            if (row.get("member_id").getAsString().equals(userId)
                    && row.get("bind_order_sn").getAsString().equals(request.param("bind_order_sn"))) {
                return row;
            }
        }
        throw new ShopServer.Refusal(1001, "报价单不存在");
    }

    private static void registerOrdering(ShopServer server, Store store) {
        // the order page of the chosen quotes: {ifinvoice, cp_list (the member's unused coupons, as
        // the cart's checkout offers them), address_list, store_cart_list}
        server.route("newenquiry/createorderstep1", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject enquiry = orderable(store, member, request);
                JsonArray stores = new JsonArray();
                for (List<JsonObject> goods : chosen(store, enquiry, request.param("goods_info")).values()) {
                    JsonObject quote = goods.get(0).getAsJsonObject("quote");
                    JsonObject cart = new JsonObject();
                    cart.add("store_id", quote.get("store_id"));
                    cart.add("store_name", store.find("stores", "store_id", quote.get("store_id").getAsString()).get("store_name"));
                    cart.add("freight_fee", quote.get("freight"));
                    cart.addProperty("remark", "");
                    BigDecimal taxed = BigDecimal.ZERO;
                    BigDecimal untaxed = BigDecimal.ZERO;
                    JsonArray list = new JsonArray();
                    for (JsonObject g : goods) {
                        BigDecimal num = new BigDecimal(g.get("goods_num").getAsString());
                        taxed = taxed.add(new BigDecimal(g.get("goods_price").getAsString()).multiply(num));
                        untaxed = untaxed.add(new BigDecimal(g.get("notaxes_goods_price").getAsString()).multiply(num));
                        JsonObject row = g.deepCopy();
                        row.remove("quote");
                        list.add(row);
                    }
                    cart.addProperty("goods_total_taxes_price", taxed.toPlainString());
                    cart.addProperty("goods_total_no_taxes_price", untaxed.toPlainString());
                    cart.addProperty("taxes_total", taxed.subtract(untaxed).toPlainString());
                    cart.add("goods_list", list);
                    stores.add(cart);
                }
                JsonObject basic = member.getAsJsonObject("basic");
                JsonObject address = basic.getAsJsonObject("address_info");
                JsonObject shipTo = new JsonObject();
                shipTo.addProperty("address_id", member.get("user_id").getAsString());
                shipTo.add("true_name", basic.get("member_truename"));
                shipTo.addProperty("address", address.get("area_info").getAsString() + " " + address.get("address").getAsString());
                shipTo.add("mob_phone", address.get("mob_phone"));
                shipTo.addProperty("is_default", "1");
                JsonArray addresses = new JsonArray();
                addresses.add(shipTo);
                JsonObject result = new JsonObject();
                result.add("ifinvoice", basic.get("ifinvoice"));
                result.add("cp_list", CheckoutRoutes.coupons(store, member));
                result.add("address_list", addresses);
                result.add("store_cart_list", stores);
                return result;
            }
        });
        // an unpaid order per store of the chosen quotes, its remarks, invoice choice and coupon; the enquiry is ordered
        server.route("newenquiry/createorderstep2", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject enquiry = orderable(store, member, request);
                if (request.param("pay_name").isEmpty()) {
                    throw new ShopServer.Refusal(1802, "请选择支付方式");
                }
                if (request.param("address_id").isEmpty()) {
                    throw new ShopServer.Refusal(1803, "请选择收货地址");
                }
                Map<String, String> invoices = new HashMap<>();
                for (String pair : names(request.param("invoice"))) {
                    invoices.put(pair.split("\\|")[0], pair.split("\\|").length > 1 ? pair.split("\\|")[1] : "1");
                }
                JsonObject marks = request.param("order_mark").isEmpty() ? new JsonObject()
                        : JsonParser.parseString(request.param("order_mark")).getAsJsonObject();
                Map<String, List<JsonObject>> byStore = chosen(store, enquiry, request.param("goods_info"));
                // the chosen coupon, taken as the cart's checkout takes it, for the goods at the prices ordered
                // and each store's freight, as the order page counts them for the coupon chooser
                BigDecimal all = BigDecimal.ZERO;
                for (List<JsonObject> goods : byStore.values()) {
                    all = all.add(new BigDecimal(goods.get(0).getAsJsonObject("quote").get("freight").getAsString()));
                    boolean invoice = "0".equals(invoices.get(goods.get(0).getAsJsonObject("quote").get("store_id").getAsString()));
                    for (JsonObject g : goods) {
                        all = all.add(new BigDecimal(g.get(invoice ? "goods_price" : "notaxes_goods_price").getAsString())
                                .multiply(new BigDecimal(g.get("goods_num").getAsString())));
                    }
                }
                JsonObject coupon = CheckoutRoutes.coupon(store, member.get("user_id").getAsString(), request.param("cp_id"), all);
                JsonArray orderIds = new JsonArray();
                long now = System.currentTimeMillis() / 1000;
                for (List<JsonObject> goods : byStore.values()) {
                    JsonObject quote = goods.get(0).getAsJsonObject("quote");
                    String storeId = quote.get("store_id").getAsString();
                    boolean invoice = "0".equals(invoices.get(storeId));
                    String orderId = store.nextId("orders", "order_id");
                    JsonArray items = new JsonArray();
                    for (JsonObject g : goods) {
                        // a quoted part becomes goods of the store that is not on sale in the shop
                        JsonObject item = new JsonObject();
                        String goodsId = store.nextId("goods", "goods_id");
                        JsonObject shopGoods = new JsonObject();
                        shopGoods.addProperty("goods_id", goodsId);
                        shopGoods.add("goods_name", g.get("goods_name"));
                        shopGoods.addProperty("goods_image", "http://img.shop.example/goods/enquiry" + goodsId + ".png");
                        shopGoods.add("goods_price", g.get("goods_price"));
                        shopGoods.add("goods_promotion_price", g.get("goods_price"));
                        shopGoods.addProperty("goods_promotion_type", "0");
                        shopGoods.addProperty("goods_storage", "0");
                        shopGoods.addProperty("goods_salenum", "0");
                        shopGoods.addProperty("store_id", storeId);
                        shopGoods.addProperty("gc_id", "0");
                        shopGoods.addProperty("brand_id", "0");
                        shopGoods.addProperty("is_overstocked", "0");
                        shopGoods.addProperty("goods_state", "0");
                        store.list("goods").add(shopGoods);
                        item.addProperty("goods_id", goodsId);
                        item.add("goods_num", g.get("goods_num"));
                        item.add("goods_price", invoice ? g.get("goods_price") : g.get("notaxes_goods_price"));
                        item.add("remark", g.get("remark"));
                        items.add(item);
                    }
                    JsonObject order = new JsonObject();
                    order.addProperty("order_id", orderId);
                    order.addProperty("order_sn", "DD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + orderId);
                    order.addProperty("pay_sn", "P" + order.get("order_sn").getAsString());
                    order.addProperty("user_id", member.get("user_id").getAsString());
                    order.addProperty("store_id", storeId);
                    order.addProperty("order_state", "10");
                    order.addProperty("state_desc", "待付款");
                    order.addProperty("pay_state", "0");
                    order.addProperty("payment_code", request.param("pay_name"));
                    // the pay way's name from the pay ways (CheckoutRoutes' store/paymentlistv2)
                    JsonObject way = store.find("payments", "payment_code", request.param("pay_name"));
                    order.addProperty("payment_name", way == null ? "在线支付" : way.get("payment_name").getAsString());
                    order.addProperty("add_time", String.valueOf(now));
                    order.addProperty("payment_time", "0");
                    order.addProperty("finnshed_time", "0");
                    order.add("shipping_fee", quote.get("freight"));
                    // the coupon goes to the first store's order, as at the cart's checkout
                    CheckoutRoutes.discount(order, coupon);
                    coupon = null;
                    order.addProperty("taxes_total", "0.00");
                    order.addProperty("ifinvoice", invoice ? "1" : "2");
                    order.addProperty("if_refund", "no");
                    order.addProperty("order_message", marks.has(storeId) ? marks.get(storeId).getAsString() : "");
                    order.addProperty("enquiry_id", enquiry.get("id").getAsString());
                    order.add("goods", items);
                    JsonArray log = new JsonArray();
                    JsonObject created = new JsonObject();
                    created.addProperty("log_msg", "买家从询价单" + enquiry.get("enquiry_sn").getAsString() + "下单");
                    created.addProperty("log_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                    created.addProperty("log_user", "buyer");
                    log.add(created);
                    order.add("orderlog", log);
                    store.list("orders").add(order);
                    orderIds.add(orderId);
                }
                enquiry.addProperty("is_order", 1);
                // nothing is paid here: the app goes on to the order list (on account) or a pay request that stays unpaid
                JsonObject pay = new JsonObject();
                pay.addProperty("payWayUrl", "");
                pay.addProperty("hostName", "");
                pay.add("payinfo", new JsonObject());
                JsonObject result = new JsonObject();
                result.add("app_pay", pay);
                result.add("order_ids", orderIds);
                return result;
            }
        });
    }

    /** The member's quoted enquiry (id) not yet ordered from; refused otherwise. */
    private static JsonObject orderable(Store store, JsonObject member, ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject enquiry = own(store, member, request);
        if (isOrdered(enquiry) || !"2".equals(enquiry.get("state").getAsString())) {
            throw new ShopServer.Refusal(1801, "询价单状态已改变，不能下单");
        }
        return enquiry;
    }

    /**
     * The quoted prices goods_info names by source_id (with part_num), as order goods grouped by
     * store in the order given: {goods_id (the source), goods_name, goods_factory_oe, goods_num,
     * goods_price, notaxes_goods_price, remark, quote (the store's quote row)}.
     */
    private static Map<String, List<JsonObject>> chosen(Store store, JsonObject enquiry, String goodsInfo) throws ShopServer.Refusal {
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        JsonArray infos = goodsInfo.isEmpty() ? new JsonArray() : JsonParser.parseString(goodsInfo).getAsJsonArray();
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            String sourceId = info.has("source_id") ? info.get("source_id").getAsString() : "";
            JsonObject goods = null;
            for (JsonObject quote : store.rows("enquiry_quotes", "enquiry_id", enquiry.get("id").getAsString())) {
                for (JsonElement p : quote.getAsJsonArray("parts")) {
                    for (JsonElement price : p.getAsJsonObject().getAsJsonArray("source_price")) {
                        if (price.getAsJsonObject().get("source_id").getAsString().equals(sourceId)) {
                            goods = new JsonObject();
                            goods.addProperty("goods_id", sourceId);
                            goods.add("goods_name", p.getAsJsonObject().get("standard_name"));
                            goods.add("goods_factory_oe", p.getAsJsonObject().get("goods_factory_oe"));
                            goods.addProperty("goods_num", info.has("part_num") ? info.get("part_num").getAsString() : "1");
                            goods.add("goods_price", price.getAsJsonObject().get("source_price"));
                            goods.add("notaxes_goods_price", price.getAsJsonObject().get("source_notaxe_price"));
                            goods.addProperty("remark", info.has("remark") ? info.get("remark").getAsString() : "");
                            goods.add("quote", quote);
                        }
                    }
                }
            }
            if (goods == null) {
                throw new ShopServer.Refusal(1804, "报价不存在");
            }
            byStore.computeIfAbsent(goods.getAsJsonObject("quote").get("store_id").getAsString(), k -> new ArrayList<>()).add(goods);
        }
        if (byStore.isEmpty()) {
            throw new ShopServer.Refusal(1805, "请选择要购买的配件！");
        }
        return byStore;
    }

    private static void registerPublishing(ShopServer server, Store store) {
        // {areaCount, area_ids}: the member's saved enquiry areas
        server.route("newenquiry/enquiryuserareacount", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                String ids = areaIds(store, member);
                JsonObject result = new JsonObject();
                result.addProperty("areaCount", ids.isEmpty() ? 0 : ids.split(",").length);
                result.addProperty("area_ids", ids);
                return result;
            }
        });
        // {areaList: [{area_name, checked, groupNumber, children: [{area_id, area_name, checked}]}]}: provinces and their cities
        server.route("newenquiry/enquiryarea", request -> {
            StartRoutes.member(store, request);
            JsonArray groups = new JsonArray();
            for (JsonObject province : store.rows("areas", null, null)) {
                JsonObject group = new JsonObject();
                group.add("area_name", province.get("area_name"));
                group.addProperty("checked", "0");
                group.addProperty("groupNumber", "0");
                JsonArray children = new JsonArray();
                for (JsonElement c : province.getAsJsonArray("children")) {
                    JsonObject city = new JsonObject();
                    city.add("area_id", c.getAsJsonObject().get("area_id"));
                    city.add("area_name", c.getAsJsonObject().get("area_name"));
                    city.addProperty("checked", "0");
                    children.add(city);
                }
                group.add("children", children);
                groups.add(group);
            }
            JsonObject result = new JsonObject();
            result.add("areaList", groups);
            return result;
        });
        // area_id: the city ids, comma separated, each one a city of the area list
        server.route("newenquiry/enquiryuserareasave", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String ids = request.param("area_id").trim();
            for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
                if (cityName(store, id) == null) {
                    throw new ShopServer.Refusal(1701, "询价区域不存在");
                }
            }
            synchronized (store) {
                String userId = member.get("user_id").getAsString();
                JsonObject saved = store.find("enquiry_user_areas", "user_id", userId);
                if (saved == null) {
                    saved = new JsonObject();
                    saved.addProperty("user_id", userId);
                    store.list("enquiry_user_areas").add(saved);
                }
                saved.addProperty("area_ids", ids);
            }
            return "";
        });
        // the car model of a tid: {info: {tid, modepath, c_oem_abbrebiation, c_timer_model_name, ...}}
        server.route("udata/getcarmodelinfobytid", request -> {
            JsonObject model = store.find("enquiry_car_models", "tid", request.param("tid"));
            if (model == null) {
                throw new ShopServer.Refusal(1702, "未查询到车型信息");
            }
            JsonObject info = new JsonObject();
            info.add("tid", model.get("tid"));
            info.add("modepath", model.get("modepath"));
            info.add("c_oem_abbrebiation", model.get("brand"));
            info.add("c_oem_brand", model.get("brand"));
            info.add("sub_brand", model.get("sub_brand"));
            info.add("c_series", model.get("series"));
            info.addProperty("c_timer_model_name", model.get("series").getAsString() + " " + model.get("model_name").getAsString());
            JsonObject result = new JsonObject();
            result.add("info", info);
            return result;
        });
        // stores in the areas serving the car's brand: {is_barter, rel_store_ids, list: [{store_id, store_name}]}
        server.route("udata/getstorelistbytid", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String brand = request.param("brand");
            JsonObject model = store.find("enquiry_car_models", "tid", request.param("sid"));
            if (brand.isEmpty() && model != null) {
                brand = model.get("brand").getAsString();
            }
            JsonObject result = storeList(store, member, request.param("area_ids"), brand.isEmpty() ? List.of() : List.of(brand), false);
            result.addProperty("rel_store_ids", "");
            return result;
        });
        // stores in the areas serving one of the brands (brand_names, repeated or comma separated)
        server.route("newenquiry/getbrandtostoreinfo", request -> {
            JsonObject member = StartRoutes.member(store, request);
            return storeList(store, member, request.param("area_ids"), names(request.param("brand_names")), false);
        });
        // stores in the areas serving one of the tyre brands (all tyre stores when none is named)
        server.route("newenquiry/getwearbrandtostoreinfo", request -> {
            JsonObject member = StartRoutes.member(store, request);
            return storeList(store, member, request.param("area_ids"), names(request.param("brand_names")), true);
        });
        // parts of the car (sid) whose names contain timer_name: {list: [PartBean.ListBean]}
        server.route("udata/partslistbyname", request -> {
            StartRoutes.member(store, request);
            return parts(store, request.param("sid"), request.param("timer_name").trim(), "", "", 1, Integer.MAX_VALUE);
        });
        // parts whose part numbers start with the oe, of cars of the brand when one is named, paged from pageIndex 0
        server.route("udata/getquerysalesvehiclebyoe", request -> {
            StartRoutes.member(store, request);
            String oe = request.param("oe").trim();
            if (oe.isEmpty()) {
                throw new ShopServer.Refusal(1703, "请输入原厂零件号");
            }
            JsonObject parts = parts(store, "", "", oe, request.param("brand"), request.intParam("pageIndex", 0) + 1, request.intParam("pageSize", 20));
            if (parts.getAsJsonArray("list").size() == 0) {
                throw new ShopServer.Refusal(1704, "未查询到相关配件");
            }
            return parts;
        });
        // the parts of the car (tid, any car when empty) named like or numbered as part_info:
        // {list: [{gp_id, timer_name, price_4s, kps_code, pic_path}]}
        server.route("udata/partslistbynameoroe", request -> {
            StartRoutes.member(store, request);
            String info = request.param("part_info").trim();
            JsonArray list = new JsonArray();
            for (JsonElement p : parts(store, request.param("tid"), info, "", "", 1, Integer.MAX_VALUE).getAsJsonArray("list")) {
                JsonObject part = p.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("gp_id", part.get("partCode"));
                row.add("timer_name", part.get("stdPartName"));
                row.add("price_4s", part.get("partPrice"));
                row.add("kps_code", part.get("partNumber"));
                row.addProperty("pic_path", "");
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // stores in the member's areas serving the car brand of the factory (factory_id: a brand or its maker)
        server.route("udata/getstorelistbycarnature", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String factory = request.param("factory_id");
            String brand = factory;
            for (JsonObject model : store.rows("enquiry_car_models", null, null)) {
                if (model.get("sub_brand").getAsString().equals(factory)) {
                    brand = model.get("brand").getAsString();
                }
            }
            return storeList(store, member, "", brand.isEmpty() ? List.of() : List.of(brand), false);
        });
        // the member's switch for history prices in code enquiries ("1" or "2"), read back in member/basic
        server.route("member/updatememberisusedata", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String use = request.param("is_use_data");
            if (!use.equals("1") && !use.equals("2")) {
                throw new ShopServer.Refusal(1705, "参数错误");
            }
            synchronized (store) {
                member.getAsJsonObject("basic").addProperty("is_use_data", use);
            }
            JsonObject result = new JsonObject();
            result.addProperty("is_use_data", use);
            return result;
        });
        // a car brand's customer services: the IM services of the stores that serve the brand,
        // {customerServiceList: [{brand_name, data: [{im_user_name, company_name, employee_name}]}]}
        server.route("application/getcustomerservice", request -> {
            String brand = request.param("brand_name");
            JsonArray services = new JsonArray();
            for (JsonObject served : store.rows("enquiry_store_brands", "brand_name", brand)) {
                if (served.has("wear")) {
                    continue;
                }
                JsonObject shop = store.find("stores", "store_id", served.get("store_id").getAsString());
                for (JsonObject service : store.rows("im_services", "store_id", served.get("store_id").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("im_user_name", service.get("im_username"));
                    row.add("company_name", shop.get("store_name"));
                    row.add("employee_name", service.get("im_nickname"));
                    services.add(row);
                }
            }
            JsonArray groups = new JsonArray();
            if (services.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("brand_name", brand);
                group.add("data", services);
                groups.add(group);
            }
            JsonObject result = new JsonObject();
            result.add("customerServiceList", groups);
            return result;
        });
        server.route("dictionary/qualitysource", request -> Store.page(store.rows("quality_sources", null, null), 1, Integer.MAX_VALUE));
        // {first_key: [initials], initial_list: [[{brand_name}] of each initial]}
        server.route("goods/gettyrebrandlist", request -> {
            JsonArray keys = new JsonArray();
            JsonArray lists = new JsonArray();
            for (JsonObject brand : store.rows("tyre_brands", null, null)) {
                String initial = brand.get("initial").getAsString();
                if (!keys.contains(brand.get("initial"))) {
                    keys.add(initial);
                    lists.add(new JsonArray());
                }
                JsonObject row = new JsonObject();
                row.add("brand_name", brand.get("brand_name"));
                row.addProperty("checked", false);
                lists.get(keys.size() - 1).getAsJsonArray().add(row);
            }
            JsonObject result = new JsonObject();
            result.add("first_key", keys);
            result.add("initial_list", lists);
            return result;
        });
        server.route("goods/gettyrespecslist", request -> store.object("tyre_specs"));
        server.route("newenquiry/publish", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                return publish(store, member, request);
            }
        });
    }

    /**
     * A new enquiry waiting for quotes from the stores store_ids, with the parts of parts_info (none
     * needed for a picture enquiry, type 4); replies with the enquiry as the app reads it back.
     */
    private static JsonObject publish(Store store, JsonObject member, ShopServer.Request request) throws ShopServer.Refusal {
        List<String> storeIds = names(request.param("store_ids"));
        if (storeIds.isEmpty()) {
            throw new ShopServer.Refusal(2930, "请选择询价的供应商");
        }
        for (String id : storeIds) {
            if (store.find("stores", "store_id", id) == null) {
                throw new ShopServer.Refusal(2931, "供应商不存在");
            }
        }
        String type = request.param("type");
        JsonArray parts = new JsonArray();
        if (!request.param("parts_info").isEmpty()) {
            for (JsonElement p : JsonParser.parseString(request.param("parts_info")).getAsJsonArray()) {
                JsonObject part = new JsonObject();
                for (String key : new String[]{"part_name", "part_num", "quality_source", "remark", "parts_original", "part_img", "standard_name",
                        "part_order", "foursprice", "parts_imagepath", "pic_sequence", "image", "prefix", "is_original_tyre", "tread", "model_info"}) {
                    JsonElement value = p.getAsJsonObject().get(key);
                    part.addProperty(key, value == null || value.isJsonNull() ? "" : value.getAsString());
                }
                if (part.get("part_name").getAsString().isEmpty()) {
                    throw new ShopServer.Refusal(2932, "有配件名称为空");
                }
                parts.add(part);
            }
        }
        if (parts.size() == 0 && !"4".equals(type)) {
            throw new ShopServer.Refusal(2933, "请添加配件后，发起询价！");
        }
        String id = store.nextId("enquiries", "id");
        LocalDateTime now = LocalDateTime.now();
        JsonObject enquiry = new JsonObject();
        enquiry.addProperty("id", id);
        enquiry.addProperty("user_id", member.get("user_id").getAsString());
        enquiry.addProperty("enquiry_sn", "XJ" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        enquiry.addProperty("state", "1");
        enquiry.addProperty("brand_name", request.param("brand_name"));
        enquiry.addProperty("model_info", request.param("model_info"));
        enquiry.addProperty("ctime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        enquiry.addProperty("appcon", "等待报价");
        enquiry.addProperty("cnt", String.valueOf(parts.size()));
        enquiry.addProperty("is_read", "0");
        enquiry.addProperty("modepath", CarsRoutes.brandLogo(request.param("brand_name")));
        enquiry.addProperty("status_path", "");
        enquiry.add("parts_list", parts);
        enquiry.addProperty("tid", request.param("sid"));
        enquiry.addProperty("vin_code", request.param("vin_code"));
        enquiry.addProperty("license_plate", request.param("license_plate"));
        enquiry.addProperty("sub_brand", request.param("sub_brand"));
        enquiry.addProperty("area_ids", request.param("area_ids"));
        enquiry.addProperty("enquiry_method", type);
        enquiry.addProperty("enquiry_img", request.param("enquiry_img"));
        enquiry.addProperty("remark", request.param("remark"));
        enquiry.addProperty("ifinvoice", request.param("ifinvoice"));
        enquiry.addProperty("store_ids", String.join(",", storeIds));
        store.list("enquiries").add(enquiry);
        for (String storeId : storeIds) {
            JsonObject quote = new JsonObject();
            quote.addProperty("enquiry_id", id);
            quote.addProperty("store_id", storeId);
            quote.addProperty("freight", "0.00");
            quote.add("parts", new JsonArray());
            store.list("enquiry_quotes").add(quote);
        }
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "enquiry_sn", "state", "brand_name", "model_info", "vin_code", "tid", "license_plate", "remark", "store_ids"}) {
            result.add(key, enquiry.get(key));
        }
        result.addProperty("member_id", member.get("user_id").getAsString());
        result.add("parts_info", parts);
        return result;
    }

    /** The member's saved enquiry areas, else the city of the member's address. */
    private static String areaIds(Store store, JsonObject member) {
        JsonObject saved = store.find("enquiry_user_areas", "user_id", member.get("user_id").getAsString());
        if (saved != null) {
            return saved.get("area_ids").getAsString();
        }
        JsonObject address = member.getAsJsonObject("basic").getAsJsonObject("address_info");
        String areaInfo = address == null || !address.has("area_info") ? "" : address.get("area_info").getAsString();
        for (JsonObject province : store.rows("areas", null, null)) {
            for (JsonElement city : province.getAsJsonArray("children")) {
                if (areaInfo.contains(city.getAsJsonObject().get("area_name").getAsString())) {
                    return city.getAsJsonObject().get("area_id").getAsString();
                }
            }
        }
        return "";
    }

    /** The name of the city with the id, or null. */
    private static String cityName(Store store, String id) {
        for (JsonObject province : store.rows("areas", null, null)) {
            for (JsonElement city : province.getAsJsonArray("children")) {
                if (city.getAsJsonObject().get("area_id").getAsString().equals(id)) {
                    return city.getAsJsonObject().get("area_name").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * {is_barter, list: [{store_id, store_name}]}: the stores in the cities areaIds (the member's
     * areas when empty) serving one of the brands (car brands, or tyre brands when wear; any brand
     * of that kind when none is named).
     */
    private static JsonObject storeList(Store store, JsonObject member, String areaIds, List<String> brands, boolean wear) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            List<String> cities = new ArrayList<>();
            for (String id : names(areaIds.isEmpty() ? areaIds(store, member) : areaIds)) {
                String name = cityName(store, id);
                if (name != null) {
                    cities.add(name);
                }
            }
            for (JsonObject shop : store.rows("stores", null, null)) {
                String storeId = shop.get("store_id").getAsString();
                boolean inArea = cities.stream().anyMatch(c -> shop.get("area_info").getAsString().contains(c));
                boolean serves = store.rows("enquiry_store_brands", "store_id", storeId).stream().anyMatch(b ->
                        (b.has("wear") && b.get("wear").getAsBoolean()) == wear
                                && (brands.isEmpty() || brands.contains(b.get("brand_name").getAsString())));
                if (inArea && serves) {
                    JsonObject row = new JsonObject();
                    row.addProperty("store_id", storeId);
                    row.add("store_name", shop.get("store_name"));
                    list.add(row);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("is_barter", member.getAsJsonObject("basic").get("is_barter"));
        return result;
    }

    /** The parts of the car tid (any car when empty) named like name, numbered like oe, of the brand; a page of them. */
    private static JsonObject parts(Store store, String tid, String name, String oe, String brand, int page, int size) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject part : store.rows("enquiry_car_parts", null, null)) {
            JsonObject model = store.find("enquiry_car_models", "tid", part.get("tid").getAsString());
            if ((tid.isEmpty() || tid.equals(part.get("tid").getAsString()))
                    && (part.get("stdPartName").getAsString().contains(name) || part.get("srcPartName").getAsString().contains(name)
                            || part.get("partNumber").getAsString().equalsIgnoreCase(name))
                    && part.get("partNumber").getAsString().toUpperCase().startsWith(oe.toUpperCase())
                    && (brand.isEmpty() || brand.contains(model.get("brand").getAsString()))) {
                JsonObject row = part.deepCopy();
                row.add("mjsid", part.get("tid"));
                row.add("repPartNo", part.get("partNumber"));
                row.add("brand", model.get("brand"));
                row.add("subBrand", model.get("sub_brand"));
                row.addProperty("salesName", model.get("series").getAsString() + " " + model.get("model_name").getAsString());
                found.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", Store.page(found, page, size));
        return result;
    }

    /** The comma separated names of the text, without empty ones. */
    private static List<String> names(String text) {
        List<String> names = new ArrayList<>();
        for (String name : text.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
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
     * quote_list_by_store, quote_list_by_name}; the last two only hold the store storeId and the
     * prices of source sourceKey when these are not empty.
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
            JsonObject asked = enquiryParts.get(i).getAsJsonObject();
            part.addProperty("part_num", asked.has("part_num") ? asked.get("part_num").getAsString() : "1");
            for (String key : new String[]{"remark", "parts_original", "part_img", "standard_name", "part_order", "foursprice",
                    "parts_imagepath", "pic_sequence", "image", "prefix", "is_original_tyre", "tread", "model_info"}) {
                part.addProperty(key, asked.has(key) ? asked.get(key).getAsString() : "");
            }
            // the quality keys as published (quality_source, the ids) and their names
            String qualities = text(asked, "quality_source", "");
            part.addProperty("quality_source_key", qualities);
            List<String> qualityNames = new ArrayList<>();
            for (String key : names(qualities)) {
                JsonObject quality = store.find("quality_sources", "id", key);
                qualityNames.add(quality == null ? key : quality.get("value").getAsString());
            }
            part.addProperty("quality_source", String.join(",", qualityNames));
            part.add("part_img_list", new JsonArray());
            parts.add(part);
        }
        JsonArray sentStores = new JsonArray();
        JsonArray quoteStores = new JsonArray();
        JsonArray byStore = new JsonArray();
        Set<String> sources = new LinkedHashSet<>();
        Set<String> quotedParts = new LinkedHashSet<>();
        Map<String, JsonArray> offersByName = new HashMap<>();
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
                for (JsonElement p : shown) {
                    JsonObject offer = p.getAsJsonObject().deepCopy();
                    offer.add("area_info", shop.get("area_info"));
                    offer.add("im_store_info", quote.get("im_store_info"));
                    offersByName.computeIfAbsent(offer.get("part_name").getAsString(), k -> new JsonArray()).add(offer);
                }
            }
        }
        // the same offers by part, in the enquiry's order of parts, each with the stores quoting it
        JsonArray byName = new JsonArray();
        for (JsonElement asked : enquiryParts) {
            JsonArray offers = offersByName.get(asked.getAsJsonObject().get("part_name").getAsString());
            if (offers != null) {
                JsonObject quoted = new JsonObject();
                quoted.add("parts_name", asked.getAsJsonObject().get("part_name"));
                quoted.addProperty("parts_cnt", offers.size());
                quoted.add("parts_list", offers);
                byName.add(quoted);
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
        // what the member sent when publishing (the seeded enquiries: by hand-picked car, no pictures)
        info.addProperty("enquiry_method", text(enquiry, "enquiry_method", "2"));
        String images = text(enquiry, "enquiry_img", "");
        List<String> urls = new ArrayList<>();
        for (String image : names(images)) {
            JsonObject uploaded = store.find("images", "id", image);
            urls.add(uploaded == null ? "" : uploaded.get("pic_url").getAsString());
        }
        info.addProperty("enquiry_img_str", String.join(",", urls));
        info.addProperty("enquiry_img", images);
        info.addProperty("remark", text(enquiry, "remark", ""));
        for (String key : new String[]{"tid", "vin_code", "license_plate", "sub_brand"}) {
            info.addProperty(key, text(enquiry, key, ""));
        }
        info.addProperty("area_ids", text(enquiry, "area_ids", areaIds(store, member)));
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
        result.add("quote_list_by_name", byName);
        return result;
    }

    private static String text(JsonObject row, String key, String fallback) {
        return row.has(key) ? row.get(key).getAsString() : fallback;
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
