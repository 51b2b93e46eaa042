package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's points and coupon routes: the member's coupons by state, the points mall
 * (list, detail, exchange, which also keeps an exchange order) and the area tree of the exchange's address form. A seeded coupon's
 * state is 1 unused, 2 used, 3 expired; the app's cp_status is one less.
 */
final class PointsRoutes {
    /** Rows on a page of the coupon list and of the points mall. */
    private static final int PAGE = 10;

    private PointsRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // a page of the member's coupons, newest first: cp_status 0 all, 1 used, 2 expired
        server.route("member/getcprecordlist", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            String status = request.param("cp_status");
            List<JsonObject> coupons = store.rows("coupons", "user_id", userId);
            coupons.removeIf(c -> !status.equals("0") && !cpStatus(c).equals(status));
            coupons.sort(Comparator.comparing((JsonObject c) -> c.get("ctime").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(coupons, request.intParam("page", 1), PAGE)) {
                list.add(couponRow(e.getAsJsonObject()));
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // a page of the mall's goods, by points when asked
        server.route("points/list", request -> {
            StartRoutes.member(store, request);
            List<JsonObject> goods = store.rows("points_goods", null, null);
            Comparator<JsonObject> byPoints = Comparator.comparingInt(PointsRoutes::points);
            if (request.param("orderby").equals("pointsasc")) {
                goods.sort(byPoints);
            } else if (request.param("orderby").equals("pointsdesc")) {
                goods.sort(byPoints.reversed());
            }
            JsonArray result = new JsonArray();
            for (JsonElement g : Store.page(goods, request.intParam("page", 1), PAGE)) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"pgoods_id", "pgoods_name", "pgoods_image", "pgoods_points"}) {
                    row.add(key, g.getAsJsonObject().get(key));
                }
                result.add(row);
            }
            return result;
        });
        server.route("points/getpointsgoodsinfo", request -> {
            StartRoutes.member(store, request);
            JsonObject goods = goods(store, request).deepCopy();
            goods.addProperty("pgoods_image_path", "http://img.shop.example" + goods.get("pgoods_image").getAsString());
            return goods;
        });
        // exchanges a mall goods for the member's points: the balance drops and the log gains a row
        server.route("points/changepoints", request -> {
            JsonObject member = StartRoutes.member(store, request);
            JsonObject goods = goods(store, request);
            synchronized (store) {
                JsonObject basic = member.getAsJsonObject("basic");
                int balance = basic.get("member_points").getAsInt();
                int cost = points(goods);
                if (balance < cost) {
                    throw new ShopServer.Refusal(1001, "您的积分不足");
                }
                basic.addProperty("member_points", String.valueOf(balance - cost));
                JsonObject log = new JsonObject();
                log.add("user_id", member.get("user_id"));
                log.addProperty("pl_points", String.valueOf(-cost));
                log.addProperty("pl_desc", "积分兑换" + goods.get("pgoods_name").getAsString());
                log.addProperty("pl_adddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.list("points_log").add(log);
                // the exchange order that the exchange history and its detail read
                JsonObject order = new JsonObject();
                order.addProperty("point_orderid", store.nextId("points_orders", "point_orderid"));
                order.addProperty("point_ordersn", "JF" + System.currentTimeMillis());
                order.add("user_id", member.get("user_id"));
                order.add("pgoods_id", goods.get("pgoods_id"));
                order.addProperty("point_allpoint", String.valueOf(cost));
                order.addProperty("point_orderstate", "20");
                order.add("point_addtime", log.get("pl_adddate"));
                order.addProperty("point_truename", request.param("true_name"));
                order.addProperty("point_telphone", request.param("tel_phone"));
                order.addProperty("point_areainfo", request.param("area_info"));
                order.addProperty("point_address", request.param("address"));
                store.list("points_orders").add(order);
            }
            JsonObject result = new JsonObject();
            result.add("point_goodsname", goods.get("pgoods_name"));
            result.addProperty("pl_points", String.valueOf(points(goods)));
            return result;
        });
        server.route("citys/arealist", request -> store.list("areas"));
    }

    /** A coupon as the coupon lists read it, with its rule. */
    static JsonObject couponRow(JsonObject c) {
        JsonObject row = new JsonObject();
        row.add("id", c.get("id"));
        row.add("cp_name", c.get("title"));
        row.addProperty("cp_status", cpStatus(c));
        row.add("face_amount", c.get("amount"));
        row.add("limit_amount", c.get("limit_amount"));
        row.add("type_id", c.get("type_id"));
        row.add("ctime", c.get("ctime"));
        row.add("due_date", c.get("end_time"));
        row.addProperty("rule_desc", "订单商品满" + c.get("limit_amount").getAsString() + "元可用，每单限用一张");
        return row;
    }

    private static String cpStatus(JsonObject coupon) {
        return String.valueOf(coupon.get("state").getAsInt() - 1);
    }

    private static int points(JsonObject goods) {
        return goods.get("pgoods_points").getAsInt();
    }

    private static JsonObject goods(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject goods = store.find("points_goods", "pgoods_id", request.param("pgoods_id"));
        if (goods == null) {
            throw new ShopServer.Refusal(1001, "兑换商品不存在");
        }
        return goods;
    }
}
