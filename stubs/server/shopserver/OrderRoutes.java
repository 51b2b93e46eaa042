package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's order routes: the member's orders by status tab (paged, newest first), an
 * order's detail with its goods, cancelling an unpaid or unshipped order, confirming receipt, and
 * deleting a cancelled or finished one.
 */
final class OrderRoutes {
    /** Orders a page of order/list holds (the app sends no page size). */
    static final int PAGE_SIZE = 5;
    /** The order states of each tab "type" the app sends: 1 all, 2 unpaid, 3 unshipped, 4 shipped, 5 done. */
    private static final List<List<String>> TYPE_STATES = Arrays.asList(null, Arrays.asList("10"),
            Arrays.asList("14", "17", "20"), Arrays.asList("25", "30"), Arrays.asList("50"));

    private OrderRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // {code, message, result: [orders of the page], cnt: all orders of the type, order_sum_amount:
        // their amount}; appkeywords matches the order number or a goods name; order_sn, payment_code,
        // year_month (yyyy-MM of add_time) and datetype (add_time back from now) filter when sent
        server.route("order/list", request -> {
            JsonObject member = StartRoutes.member(store, request);
            int type = request.intParam("type", 1);
            List<String> states = type >= 1 && type <= TYPE_STATES.size() ? TYPE_STATES.get(type - 1) : null;
            String keywords = request.param("appkeywords");
            String orderSn = request.param("order_sn");
            String payment = request.param("payment_code");
            String month = request.param("year_month");
            String datetype = request.param("datetype");
            List<JsonObject> orders = new ArrayList<>();
            synchronized (store) {
                for (JsonObject order : store.rows("orders", "user_id", member.get("user_id").getAsString())) {
                    JsonObject view = view(store, member, order);
                    if ((states == null || states.contains(order.get("order_state").getAsString()))
                            && (keywords.isEmpty() || matches(view, keywords))
                            && (orderSn.isEmpty() || order.get("order_sn").getAsString().contains(orderSn))
                            && (payment.isEmpty() || order.get("payment_code").getAsString().equals(payment))
                            && (month.isEmpty() || new SimpleDateFormat("yyyy-MM").format(new Date(order.get("add_time").getAsLong() * 1000)).equals(month))
                            && ReturnsRoutes.Times.within(datetype, order.get("add_time").getAsLong())) {
                        orders.add(view);
                    }
                }
            }
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("add_time").getAsLong()).reversed());
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1000);
            reply.addProperty("message", "success");
            reply.add("result", Store.page(orders, request.intParam("page", 1), request.intParam("pagesize", PAGE_SIZE)));
            reply.addProperty("cnt", String.valueOf(orders.size()));
            BigDecimal sum = new BigDecimal("0.00");
            for (JsonObject order : orders) {
                sum = sum.add(new BigDecimal(order.get("order_amount").getAsString()));
            }
            reply.addProperty("order_sum_amount", sum.toPlainString());
            return new ShopServer.Raw(200, reply);
        });
        // by order_id or order_sn
        server.route("order/detail", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                return view(store, member, own(member, byIdOrSn(store, request)));
            }
        });
        server.route("order/cancel", request -> change(store, request, Arrays.asList("10", "14", "17", "20"),
                "0", "已取消", "买家取消了订单", "订单状态已改变，不能取消"));
        server.route("order/receive", request -> change(store, request, Arrays.asList("25", "30"),
                "50", "已完成", "买家确认收货，订单完成", "订单状态已改变，不能确认收货"));
        // removes a cancelled or finished order (by order_id or order_sn); the app's call carries no
        // access token, so the order's own member is taken when none is sent
        server.route("order/del", request -> {
            synchronized (store) {
                JsonObject order = byIdOrSn(store, request);
                if (order != null && request.param("access_token").isEmpty()) {
                    own(store.find("members", "user_id", order.get("user_id").getAsString()), order);
                } else {
                    own(StartRoutes.member(store, request), order);
                }
                if (!Arrays.asList("0", "50").contains(order.get("order_state").getAsString())) {
                    throw new ShopServer.Refusal(1503, "只能删除已取消或已完成的订单");
                }
                store.list("orders").remove(order);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1000);
            reply.addProperty("message", "订单已删除");
            return new ShopServer.Raw(200, reply);
        });
    }

    /** Moves the member's order from one of the states to the new one and logs it; {operate: true}. */
    private static JsonObject change(Store store, ShopServer.Request request, List<String> from, String state,
                                     String desc, String log, String refusal) throws ShopServer.Refusal {
        JsonObject member = StartRoutes.member(store, request);
        synchronized (store) {
            JsonObject order = own(member, byIdOrSn(store, request));
            if (!from.contains(order.get("order_state").getAsString())) {
                throw new ShopServer.Refusal(1502, refusal);
            }
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            order.addProperty("order_state", state);
            order.addProperty("state_desc", desc);
            if (state.equals("50")) {
                order.addProperty("finnshed_time", now);
                store.rows("logistics", "order_id", order.get("order_id").getAsString()).forEach(l -> l.addProperty("state", "2"));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("log_msg", log);
            entry.addProperty("log_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            entry.addProperty("log_user", "buyer");
            JsonArray logs = new JsonArray();
            logs.add(entry);
            logs.addAll(order.getAsJsonArray("orderlog"));
            order.add("orderlog", logs);
        }
        JsonObject result = new JsonObject();
        result.addProperty("operate", true);
        return result;
    }

    /** The order of the request's order_id, or of its order_sn when it sends no id. */
    private static JsonObject byIdOrSn(Store store, ShopServer.Request request) {
        return request.param("order_id").isEmpty()
                ? store.find("orders", "order_sn", request.param("order_sn"))
                : store.find("orders", "order_id", request.param("order_id"));
    }

    private static boolean matches(JsonObject view, String keywords) {
        boolean found = view.get("order_sn").getAsString().contains(keywords);
        for (JsonElement goods : view.getAsJsonArray("extend_order_goods")) {
            found |= goods.getAsJsonObject().get("goods_name").getAsString().contains(keywords);
        }
        return found;
    }

    private static JsonObject own(JsonObject member, JsonObject order) throws ShopServer.Refusal {
        if (order == null || !order.get("user_id").getAsString().equals(member.get("user_id").getAsString())) {
            throw new ShopServer.Refusal(1501, "订单不存在");
        }
        return order;
    }

    /** The order as the app reads it: its store, its goods with their names, pictures and codes, amounts and receiver. */
    static JsonObject view(Store store, JsonObject member, JsonObject order) {
        JsonObject out = order.deepCopy();
        out.remove("user_id");
        out.remove("goods");
        out.remove("order_message");
        out.add("store_name", store.find("stores", "store_id", order.get("store_id").getAsString()).get("store_name"));
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray goodsList = new JsonArray();
        for (JsonElement row : order.getAsJsonArray("goods")) {
            JsonObject item = row.getAsJsonObject().deepCopy();
            JsonObject goods = store.find("goods", "goods_id", item.get("goods_id").getAsString());
            item.addProperty("order_id", order.get("order_id").getAsString());
            item.add("goods_name", goods.get("goods_name"));
            item.add("goods_image_url", goods.get("goods_image"));
            item.add("gc_id", goods.get("gc_id"));
            item.add("is_overstocked", goods.get("is_overstocked"));
            ReturnsRoutes.codes(store, item, goods);
            item.addProperty("refund_number", String.valueOf(ReturnsRoutes.refunded(store, member.get("user_id").getAsString(),
                    order.get("order_sn").getAsString(), item.get("goods_id").getAsString())));
            item.addProperty("goods_pay_price", new BigDecimal(item.get("goods_price").getAsString())
                    .multiply(new BigDecimal(item.get("goods_num").getAsString())).toPlainString());
            amount = amount.add(new BigDecimal(item.get("goods_pay_price").getAsString()));
            goodsList.add(item);
        }
        out.add("extend_order_goods", goodsList);
        out.add("order_goods_name", goodsList.get(0).getAsJsonObject().get("goods_name"));
        out.addProperty("if_modify_order", order.get("order_state").getAsString().equals("10") ? "1" : "0");
        JsonArray logistics = new JsonArray();
        store.rows("logistics", "order_id", order.get("order_id").getAsString()).forEach(l -> logistics.add(l.deepCopy()));
        out.add("logisticsList", logistics);
        out.addProperty("goods_amount", amount.toPlainString());
        out.addProperty("order_amount", amount.add(new BigDecimal(order.get("shipping_fee").getAsString()))
                .subtract(new BigDecimal(order.get("discount").getAsString())).toPlainString());
        // the address the order was placed with; the member's own for orders stored without one
        JsonObject basic = member.getAsJsonObject("basic");
        JsonObject address = order.has("address") ? order.getAsJsonObject("address") : basic.getAsJsonObject("address_info");
        JsonObject receiver = new JsonObject();
        receiver.addProperty("address", address.get("area_info").getAsString() + " " + address.get("address").getAsString());
        receiver.add("mob_phone", address.get("mob_phone"));
        receiver.addProperty("tel_phone", "");
        JsonObject common = new JsonObject();
        common.add("reciver_name", order.has("address") ? address.get("true_name") : basic.get("member_truename"));
        common.add("reciver_info", receiver);
        common.add("order_message", order.get("order_message"));
        common.add("store_id", order.get("store_id"));
        common.addProperty("coupon_code", order.has("cp_id") ? order.get("cp_id").getAsString() : "");
        common.add("coupon_price", order.get("discount"));
        out.add("extend_order_common", common);
        return out;
    }
}
