package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's promotions routes: barter goods, barter brands and the barter intent form,
 * the member's backlog and export-sale postings (type "1" and "2" in barter_releases) and export
 * orders with their details; help-buy requests (publish, the parts tree its parts are picked
 * from, lists by state, detail, cancel, chat group and its kept messages); advance-buy lists; coupons bound by code and listed for the member or an order; the
 * points rules, the points exchange history and an exchange's detail.
 */
final class PromotionsRoutes {
    /** Rows on a page of the help-buy, advance-buy, coupon and points exchange lists. */
    private static final int PAGE = 10;

    private PromotionsRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // the barter goods of a brand ("" all) whose name or OE number holds the keyword
        server.route("goods/getbartergoodslist", request -> {
            StartRoutes.member(store, request);
            String brand = request.param("brand");
            String keyword = request.param("keyword").trim();
            JsonArray list = new JsonArray();
            for (JsonObject barter : store.rows("barter_goods", null, null)) {
                JsonObject goods = store.find("goods", "goods_id", barter.get("goods_id").getAsString());
                String name = goods.get("goods_name").getAsString();
                if ((brand.isEmpty() || barter.get("sub_brand").getAsString().equals(brand))
                        && (name.contains(keyword) || barter.get("goods_factory_oe").getAsString().contains(keyword))) {
                    JsonObject row = barter.deepCopy();
                    row.addProperty("goods_name", name);
                    row.add("goods_price", goods.get("goods_price"));
                    list.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        server.route("member/barterbrandlist", request -> {
            StartRoutes.member(store, request);
            return store.list("barter_brands");
        });
        // a barter intent: a backlog posting awaiting review, an offer on the home tab, and the
        // member's barter target grows by its amount
        server.route("member/submittopurpose", request -> {
            JsonObject member = StartRoutes.member(store, request);
            for (String field : new String[] {"member_title", "mobile", "address", "brand_name", "discount", "barter_amount"}) {
                if (request.param(field).trim().isEmpty()) {
                    throw new ShopServer.Refusal(1001, "请填写完整的意向书");
                }
            }
            if (store.find("barter_brands", "brand_name", request.param("brand_name")) == null) {
                throw new ShopServer.Refusal(1001, "该品牌暂不支持易货");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.param("barter_amount")) * 10000;
            } catch (NumberFormatException e) {
                throw new ShopServer.Refusal(1001, "积压件合计金额有误");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String yuan = String.format("%.2f", amount);
            synchronized (store) {
                JsonObject posting = new JsonObject();
                posting.addProperty("id", store.nextId("barter_releases", "id"));
                posting.addProperty("type", "1");
                posting.add("user_id", member.get("user_id"));
                posting.addProperty("auction_title", request.param("brand_name") + "积压件置换");
                posting.addProperty("brand", request.param("brand_name"));
                posting.addProperty("pictuer_id", "");
                posting.addProperty("start_price", yuan);
                posting.addProperty("expiration_date", day(30));
                posting.addProperty("verify_status", "待审核");
                posting.addProperty("verify_status_code", "0");
                posting.addProperty("customer_title", request.param("member_title"));
                posting.addProperty("create_time", now);
                posting.addProperty("verify_employee_name", "");
                posting.addProperty("verify_time", "");
                posting.addProperty("reject_reason", "");
                posting.addProperty("auction_file_name", "");
                posting.addProperty("auction_file_url", "");
                posting.addProperty("auction_description", "<p>" + request.param("address") + " " + request.param("mobile")
                        + "，外采折扣" + request.param("discount") + "折，预估外销额" + request.param("sale_amount") + "</p>");
                store.list("barter_releases").add(posting);

                JsonObject offer = new JsonObject();
                offer.addProperty("id", store.nextId("barters", "id"));
                offer.addProperty("title", "库存置换：" + request.param("brand_name") + "积压件");
                offer.addProperty("member_title", request.param("member_title"));
                offer.addProperty("price", "￥" + yuan);
                offer.addProperty("state", "1");
                offer.addProperty("ctime", now);
                store.list("barters").add(offer);

                if (!member.has("barter")) {
                    JsonObject barter = new JsonObject();
                    barter.addProperty("barter_amount", "0.00");
                    barter.addProperty("total_amount", "0.00");
                    barter.addProperty("start_time", day(0));
                    barter.addProperty("end_time", day(365));
                    member.add("barter", barter);
                }
                JsonObject barter = member.getAsJsonObject("barter");
                barter.addProperty("barter_amount", String.format("%.2f", barter.get("barter_amount").getAsDouble() + amount));
            }
            return "";
        });
        // a page of the member's postings of a type ("1" backlog, "2" export sale) by review
        // state, brand and sale state, or of export orders (type "3") by order state; newest first
        server.route("member/barterreleaselist", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.rows("barter_releases", "user_id", userId)) {
                if (row.get("type").getAsString().equals(request.param("type"))
                        && matches(row, "verify_status_code", request.param("state"))
                        && matches(row, "brand", request.param("brand_name"))
                        && matches(row, "sale_status", request.param("sale_state"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("create_time").getAsString()).reversed());
            return page(rows, request);
        });
        server.route("member/exportsaleorderlist", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.rows("export_orders", "user_id", userId)) {
                if (matches(row, "order_status", request.param("order_state"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("create_time").getAsLong()).reversed());
            return page(rows, request);
        });
        server.route("member/barterreleasedetail", request -> {
            JsonObject posting = own(store, request, "barter_releases", "user_id", "记录不存在");
            JsonObject result = new JsonObject();
            result.add(posting.get("type").getAsString().equals("1") ? "barterInfo" : "saleExportInfo", posting);
            return result;
        });
        // an export order with the posting it sells
        server.route("member/exportsaleorderdetail", request -> {
            JsonObject order = own(store, request, "export_orders", "user_id", "记录不存在").deepCopy();
            JsonObject posting = store.find("barter_releases", "id", order.get("release_id").getAsString());
            JsonObject export = new JsonObject();
            for (String key : new String[] {"title", "brand", "image_id", "sale_amount", "sale_discount", "description"}) {
                export.add(key, posting.get(key));
            }
            try {
                export.addProperty("expiration_date", new SimpleDateFormat("yyyy-MM-dd").parse(posting.get("expiration_date").getAsString()).getTime());
            } catch (java.text.ParseException e) {
                export.addProperty("expiration_date", 0);
            }
            order.add("sale_export", export);
            order.addProperty("order_status", order.get("order_status").getAsString());
            return order;
        });
        // a page of the member's advance-buy lists, newest first
        server.route("preset/list", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> rows = store.rows("presets", "user_id", userId);
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsString()).reversed());
            return Store.page(rows, request.intParam("page", 1), request.intParam("pagesize", PAGE));
        });
        // a page of the member's coupons, newest first; for an order (goods given) only the unused
        // ones of its store or of every store whose threshold the order amount reaches
        ShopServer.Route coupons = request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> rows = store.rows("coupons", "user_id", userId);
            if (request.path.equals("coupon/getlistbycon")) {
                double amount = request.param("orderamount").isEmpty() ? 0 : Double.parseDouble(request.param("orderamount"));
                rows.removeIf(c -> !c.get("state").getAsString().equals("1")
                        || c.has("store_id") && !c.get("store_id").getAsString().matches("0|" + java.util.regex.Pattern.quote(request.param("store")))
                        || c.get("limit_amount").getAsDouble() > amount);
            }
            rows.sort(Comparator.comparing((JsonObject c) -> c.get("ctime").getAsString()).reversed());
            JsonArray result = new JsonArray();
            for (JsonElement e : Store.page(rows, request.intParam("page", 1), PAGE)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("code", c.has("code") ? c.get("code") : c.get("id"));
                row.add("price", c.get("amount"));
                row.addProperty("kind", "1");
                row.add("status", c.get("state"));
                row.addProperty("start_time", seconds(c.get("ctime").getAsString()));
                row.addProperty("expire_time", seconds(c.get("end_time").getAsString()));
                row.addProperty("summary", c.get("title").getAsString() + "，满" + c.get("limit_amount").getAsString() + "可用");
                result.add(row);
            }
            return result;
        };
        server.route("coupon/getlist", coupons);
        server.route("coupon/getlistbycon", coupons);
        // binds a coupon code to the member: an unknown, bound or expired code is refused
        server.route("coupon/binding", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                JsonObject code = store.find("coupon_codes", "code", request.param("code").trim());
                if (code == null) {
                    throw new ShopServer.Refusal(1001, "优惠券不存在");
                }
                if (!code.get("bound_by").getAsString().isEmpty()) {
                    throw new ShopServer.Refusal(1002, "优惠券已被使用");
                }
                if (code.get("end_time").getAsString().compareTo(day(0)) < 0) {
                    throw new ShopServer.Refusal(1003, "优惠券已过期");
                }
                code.add("bound_by", member.get("user_id"));
                JsonObject coupon = new JsonObject();
                coupon.addProperty("id", store.nextId("coupons", "id"));
                coupon.add("user_id", member.get("user_id"));
                for (String key : new String[] {"code", "title", "amount", "end_time", "limit_amount", "type_id", "store_id"}) {
                    coupon.add(key, code.get(key));
                }
                coupon.addProperty("state", "1");
                coupon.addProperty("ctime", day(0));
                store.list("coupons").add(coupon);
                return coupon;
            }
        });
        server.route("points/pointshelp", request -> {
            StartRoutes.member(store, request);
            return store.list("points_rules");
        });
        // the member's points and a page of their exchange orders, newest first
        server.route("points/changepointslist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            List<JsonObject> orders = store.rows("points_orders", "user_id", member.get("user_id").getAsString());
            orders.sort(Comparator.comparing((JsonObject o) -> o.get("point_addtime").getAsString()).reversed());
            JsonArray data = new JsonArray();
            for (JsonElement e : Store.page(orders, request.intParam("page", 1), PAGE)) {
                JsonObject order = e.getAsJsonObject();
                JsonObject goods = store.find("points_goods", "pgoods_id", order.get("pgoods_id").getAsString());
                JsonObject info = new JsonObject();
                info.add("point_orderid", order.get("point_orderid"));
                info.add("point_goodsname", goods.get("pgoods_name"));
                info.add("point_goodspoints", order.get("point_allpoint"));
                info.addProperty("pgoods_image_path", "http://img.shop.example" + goods.get("pgoods_image").getAsString());
                JsonObject row = new JsonObject();
                row.add("point_ordersn", order.get("point_ordersn"));
                row.add("pgoods_info", info);
                data.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("member_points", member.getAsJsonObject("basic").get("member_points"));
            result.add("data", data);
            return result;
        });
        // an exchange order with its goods and address
        server.route("points/pointdetail", request -> {
            JsonObject order = store.find("points_orders", "point_orderid", request.param("point_orderid"));
            if (order == null) {
                throw new ShopServer.Refusal(1001, "兑换记录不存在");
            }
            JsonObject goods = store.find("points_goods", "pgoods_id", order.get("pgoods_id").getAsString());
            JsonObject result = new JsonObject();
            for (String key : new String[] {"point_orderid", "point_ordersn", "point_addtime", "point_allpoint", "point_orderstate"}) {
                result.add(key, order.get(key));
            }
            JsonObject orderGoods = new JsonObject();
            orderGoods.add("point_orderid", order.get("point_orderid"));
            orderGoods.add("point_goodsid", goods.get("pgoods_id"));
            orderGoods.add("point_goodsname", goods.get("pgoods_name"));
            orderGoods.add("point_goodspoints", goods.get("pgoods_points"));
            orderGoods.addProperty("point_goodsnum", "1");
            orderGoods.add("point_goodsimage", goods.get("pgoods_image"));
            result.add("point_order_goods", orderGoods);
            JsonObject address = new JsonObject();
            address.add("point_orderid", order.get("point_orderid"));
            for (String key : new String[] {"point_truename", "point_telphone", "point_areainfo", "point_address"}) {
                address.add(key, order.get(key));
            }
            result.add("points_orderaddress", address);
            return result;
        });
        // help-buy requests: a page of the member's requests in a state (1 pending audit, 2
        // unfinished, 3 done, 4 cancelled), newest first
        server.route("goods/membersudalist", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.rows("help_buys", "member_id", userId)) {
                if (matches(row, "status", request.param("status"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("utime").getAsString()).reversed());
            return Store.page(rows, request.intParam("page", 1), PAGE);
        });
        server.route("goods/membersudadetail", request -> own(store, request, "help_buys", "member_id", "求购单不存在"));
        // only a request still pending audit can be cancelled (status 4)
        server.route("goods/membersudastatus", request -> {
            JsonObject row = own(store, request, "help_buys", "member_id", "求购单不存在");
            synchronized (store) {
                if (!request.param("status").equals("4") || !row.get("status").getAsString().equals("1")) {
                    throw new ShopServer.Refusal(1001, "该求购单当前状态不能取消");
                }
                row.addProperty("status", "4");
            }
            return "";
        });
        // a help-buy request: kept pending audit in the member's list, with its chat group, whose first
        // kept message is the request's words, a text from the member's IM user to the group
        server.route("enquiry/publish", request -> {
            JsonObject member = StartRoutes.member(store, request);
            if (request.param("goods_pics").isEmpty() && request.param("car_parts_info").replace("[]", "").isEmpty()) {
                throw new ShopServer.Refusal(1001, "请上传图片或者配件");
            }
            JsonObject row = new JsonObject();
            synchronized (store) {
                String id = store.nextId("help_buys", "id");
                row.addProperty("id", id);
                row.add("member_id", member.get("user_id"));
                row.addProperty("goods_name", request.param("car_info").isEmpty() ? request.param("vin_code") : request.param("car_info"));
                row.addProperty("goods_content", request.param("content").isEmpty() ? request.param("car_info") : request.param("content"));
                JsonArray classInfo = new JsonArray();
                JsonArray parts = com.google.gson.JsonParser.parseString(request.param("car_parts_info").isEmpty() ? "[]" : request.param("car_parts_info")).getAsJsonArray();
                for (JsonElement part : parts) {
                    JsonObject info = new JsonObject();
                    info.add("name", part.getAsJsonObject().get("part_name"));
                    info.add("value", part.getAsJsonObject().get("num"));
                    classInfo.add(info);
                }
                row.addProperty("car_class_info", classInfo.toString());
                // the car, which the request's detail shows on its car line, as the seeded requests keep it
                row.addProperty("extension1", request.param("car_info"));
                row.addProperty("chatroom_id", "g" + id);
                JsonArray pics = new JsonArray();
                for (String pic : request.param("goods_pics").split(",")) {
                    if (!pic.isEmpty()) {
                        JsonObject path = new JsonObject();
                        path.addProperty("apic_path", "http://img.shop.example/suda/" + pic + ".jpg");
                        pics.add(path);
                    }
                }
                row.add("pics_list", pics);
                row.addProperty("status", "1");
                row.addProperty("utime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.list("help_buys").add(row);
                JsonObject body = new JsonObject();
                body.addProperty("type", "txt");
                body.add("msg", row.get("goods_content"));
                JsonArray bodies = new JsonArray();
                bodies.add(body);
                JsonObject payload = new JsonObject();
                payload.add("bodies", bodies);
                payload.add("ext", new JsonObject());
                JsonObject message = new JsonObject();
                message.add("from", member.getAsJsonObject("basic").getAsJsonObject("im_user").get("im_username"));
                message.add("to", row.get("chatroom_id"));
                message.addProperty("msg_id", id + "001");
                message.addProperty("timestamp", System.currentTimeMillis() / 1000);
                message.add("payload", payload);
                JsonObject record = new JsonObject();
                record.add("groupId", row.get("chatroom_id"));
                record.add("msg_json", message);
                store.list("chatroom_records").add(record);
            }
            JsonObject result = new JsonObject();
            result.add("id", row.get("id"));
            result.addProperty("order_sn", "QG" + row.get("id").getAsString());
            result.addProperty("bind_order_sn", "");
            result.addProperty("im_to_username", "kf0001");
            result.add("pictures", row.get("pics_list"));
            result.addProperty("car_parts_info", request.param("car_parts_info"));
            return result;
        });
        // a help-buy request's chat group: the member and the platform's service
        server.route("member/getimmember", request -> {
            JsonObject member = StartRoutes.member(store, request);
            JsonObject row = store.find("help_buys", "chatroom_id", request.param("groupId"));
            if (row == null || !row.get("member_id").getAsString().equals(member.get("user_id").getAsString())) {
                throw new ShopServer.Refusal(1001, "群组不存在");
            }
            JsonObject group = new JsonObject();
            group.add("im_groupid", row.get("chatroom_id"));
            group.addProperty("im_groupname", "求购" + row.get("id").getAsString());
            JsonArray members = new JsonArray();
            JsonObject im = member.getAsJsonObject("basic").getAsJsonObject("im_user");
            JsonObject self = new JsonObject();
            self.add("im_username", im.get("im_username"));
            self.add("im_nickname", im.get("im_nickname"));
            self.add("uqi_member_avatar", member.getAsJsonObject("basic").get("member_avatar"));
            members.add(self);
            JsonObject service = store.find("im_services", "store_id", "0");
            JsonObject kf = new JsonObject();
            kf.add("im_username", service.get("im_username"));
            kf.add("im_nickname", service.get("im_nickname"));
            kf.addProperty("uqi_member_avatar", "");
            members.add(kf);
            JsonObject result = new JsonObject();
            result.add("groupinfo", group);
            result.add("members_android", members);
            return result;
        });
        // a page of a chat group's kept messages
        server.route("member/chatroomrecord", request -> {
            StartRoutes.member(store, request);
            return Store.page(store.rows("chatroom_records", "groupId", request.param("groupId")), request.intParam("page", 1), PAGE);
        });
    }

    /** An empty filter matches every row. */
    private static boolean matches(JsonObject row, String field, String value) {
        return value.isEmpty() || row.get(field).getAsString().equals(value);
    }

    /** {total, page, rows} of a page of pageSize rows. */
    private static JsonObject page(List<JsonObject> rows, ShopServer.Request request) {
        int page = request.intParam("page", 1);
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.addProperty("page", page);
        result.add("rows", Store.page(rows, page, request.intParam("pageSize", 10)));
        return result;
    }

    /** The row of a list with the request's id whose owner field holds the member; else refused with the message. */
    private static JsonObject own(Store store, ShopServer.Request request, String list, String owner, String missing) throws ShopServer.Refusal {
        String userId = StartRoutes.member(store, request).get("user_id").getAsString();
        JsonObject row = store.find(list, "id", request.param("id"));
        if (row == null || !row.get(owner).getAsString().equals(userId)) {
            throw new ShopServer.Refusal(1001, missing);
        }
        return row;
    }

    /** A yyyy-MM-dd date as epoch seconds, as text. */
    private static String seconds(String date) throws java.text.ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000);
    }

    /** The date days from today, yyyy-MM-dd. */
    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
