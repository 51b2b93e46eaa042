/*
 * Registers finance routes on a ShopServer that read and change JSON rows in its Store: invoice
 * titles, one invoice mailing address per member, applied invoices, the older invoice list of at
 * most five, and per-store credit accounts. Every handler that changes rows does so inside
 * synchronized (store), and a row counts as the member's only when its user_id matches the
 * requesting member; otherwise the request is refused with a code. Invoiceable orders are the
 * member's orders in state 50 whose order_sn is on none of the member's invoices, and receivables
 * are orders paid with blanknote that are not in state 0; both are sorted by add_time and summed
 * with BigDecimal over their string amounts. An invoice application takes each listed order_sn
 * from the invoiceable set, so an order already on an invoice is refused, and it numbers the new
 * invoice from today's date and the store's invoice count plus one.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's finance routes: the member's invoice titles (invoice_sets) and invoice
 * mailing address (mail_addresses), invoices applied for on finished orders (invoices; an order
 * invoiced once is not offered again), the older invoice list (old_invoices), the finance overview,
 * and credit bought on the stores' blanknote accounts (blanknote_accounts; the receivables are the
 * member's orders paid with payment_code blanknote that are not cancelled; the credit line's frozen
 * amount and state are the member's credit_line).
 * An invoice's status is 1 applied, 2 sent, 3 received; an invoice title's inv_state 1 plain, 2 VAT.
 */
final class FinanceRoutes {
    /** Rows on a page of the invoice lists. */
    private static final int PAGE = 10;
    private static final List<String> SET_FIELDS = Arrays.asList("inv_title", "tax_registration_certificate", "bank_name",
            "bank_code", "register_address", "register_phone", "inv_state");
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("receiver_name", "phone", "province_id", "city_id",
            "area_id", "area_info");

    private FinanceRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // invoice titles
        server.route("invoicenew/mailaddresssetlist", request -> {
            List<JsonObject> sets = store.rows("invoice_sets", "user_id", userId(store, request));
            if (sets.isEmpty()) {
                return null;
            }
            JsonObject result = new JsonObject();
            result.add("invoice_set_list", Store.page(sets, 1, sets.size()));
            return result;
        });
        server.route("invoicenew/invoicesetadd", request -> {
            String userId = userId(store, request);
            checkSet(request);
            synchronized (store) {
                JsonObject set = new JsonObject();
                set.addProperty("id", store.nextId("invoice_sets", "id"));
                set.addProperty("user_id", userId);
                for (String field : SET_FIELDS) {
                    set.addProperty(field, request.param(field));
                }
                if (request.param("inv_state").isEmpty()) {
                    set.addProperty("inv_state", "1");
                }
                set.addProperty("is_default", store.rows("invoice_sets", "user_id", userId).isEmpty() ? "1" : "2");
                store.list("invoice_sets").add(set);
                JsonObject result = new JsonObject();
                result.add("id", set.get("id"));
                return message("添加成功", result);
            }
        });
        // edits the fields sent; is_default 1 makes the title the only default
        server.route("invoicenew/invoicesetupdate", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                JsonObject set = own(store.find("invoice_sets", "id", request.param("id")), userId, "发票信息不存在");
                JsonObject changed = set.deepCopy();
                for (String field : SET_FIELDS) {
                    if (request.params.containsKey(field) && !(field.equals("inv_state") && request.param(field).isEmpty())) {
                        changed.addProperty(field, request.param(field));
                    }
                }
                checkSet(changed);
                set.entrySet().clear();
                changed.entrySet().forEach(e -> set.add(e.getKey(), e.getValue()));
                if (request.param("is_default").equals("1")) {
                    store.rows("invoice_sets", "user_id", userId).forEach(s -> s.addProperty("is_default", "2"));
                    set.addProperty("is_default", "1");
                }
                return message("修改成功", operate());
            }
        });
        server.route("invoicenew/invoicesetdel", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                JsonObject set = own(store.find("invoice_sets", "id", request.param("id")), userId, "发票信息不存在");
                if (set.get("is_default").getAsString().equals("1")) {
                    throw new ShopServer.Refusal(2201, "默认发票不能删除");
                }
                store.list("invoice_sets").remove(set);
                return message("删除成功", operate());
            }
        });
        // the invoice mailing address, and the default title the invoices go out under
        server.route("invoicenew/mailaddressdetail", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                JsonObject result = new JsonObject();
                JsonObject address = store.find("mail_addresses", "user_id", userId);
                JsonObject detail = new JsonObject();
                if (address != null) {
                    detail = address.deepCopy();
                    detail.remove("user_id");
                    detail.addProperty("address", areaName(store, address));
                    detail.add("receiver_province_id", address.get("province_id"));
                    detail.add("receiver_city_id", address.get("city_id"));
                    detail.add("receiver_area_id", address.get("area_id"));
                }
                result.add("address_detail", detail);
                JsonObject invoice = new JsonObject();
                JsonObject set = defaultSet(store, userId);
                if (set != null) {
                    invoice.add("inv_title", set.get("inv_title"));
                }
                result.add("invoice_detail", invoice);
                return result;
            }
        });
        server.route("invoicenew/mailaddressadd", request -> {
            String userId = userId(store, request);
            checkAddress(store, request);
            synchronized (store) {
                if (store.find("mail_addresses", "user_id", userId) != null) {
                    throw new ShopServer.Refusal(2202, "您已添加过寄送地址");
                }
                JsonObject address = new JsonObject();
                address.addProperty("id", store.nextId("mail_addresses", "id"));
                address.addProperty("user_id", userId);
                fill(address, request);
                store.list("mail_addresses").add(address);
                return message("添加成功", operate());
            }
        });
        server.route("invoicenew/mailaddressupdate", request -> {
            String userId = userId(store, request);
            checkAddress(store, request);
            synchronized (store) {
                fill(own(store.find("mail_addresses", "user_id", userId), userId, "寄送地址不存在"), request);
                return message("修改成功", operate());
            }
        });
        server.route("invoicenew/mailaddressdel", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                store.list("mail_addresses").remove(own(store.find("mail_addresses", "user_id", userId), userId, "寄送地址不存在"));
                return message("删除成功", operate());
            }
        });
        // with inv_sn: the orders of that invoice; else a store's finished orders not yet invoiced,
        // with the default title and the mailing address the invoice would go to
        server.route("invoicenew/invoiceorderlist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String userId = member.get("user_id").getAsString();
            JsonObject result = new JsonObject();
            List<JsonObject> orders = new ArrayList<>();
            synchronized (store) {
                if (!request.param("inv_sn").isEmpty()) {
                    for (JsonElement sn : invoice(store, request, userId).getAsJsonArray("order_sns")) {
                        orders.add(OrderRoutes.view(store, member, store.find("orders", "order_sn", sn.getAsString())));
                    }
                } else {
                    orders = invoiceable(store, member, request.param("store_id"));
                    JsonObject set = defaultSet(store, userId);
                    result.add("inv_set_id", set == null ? null : set.get("id"));
                    result.add("inv_title", set == null ? null : set.get("inv_title"));
                    JsonObject address = mailTo(store, member, "");
                    JsonObject detail = new JsonObject();
                    if (address != null) {
                        detail.add("address_id", address.get("address_id"));
                        detail.add("true_name", address.get("receiver_name"));
                        detail.add("mob_phone", address.get("phone"));
                        detail.add("address_detail", address.get("address"));
                    }
                    result.add("address_detail", detail);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(orders, request.intParam("page", 1), PAGE)) {
                JsonObject order = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("order_sn", order.get("order_sn"));
                row.add("order_amount", order.get("order_amount"));
                row.add("invoice_amount", order.get("order_amount"));
                row.add("order_goods_name", order.get("order_goods_name"));
                row.addProperty("ctime", date(order, "yyyy-MM-dd"));
                list.add(row);
            }
            if (list.size() > 0) {
                result.add("invoice_order_list", list);
            }
            return result;
        });
        // applies for an invoice on finished orders of one store; without inv_set_id or
        // address_id the default title and the mailing address are used
        server.route("invoicenew/publish", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String userId = member.get("user_id").getAsString();
            synchronized (store) {
                List<JsonObject> open = invoiceable(store, member, request.param("shop_id"));
                List<JsonObject> orders = new ArrayList<>();
                BigDecimal amount = BigDecimal.ZERO;
                for (String sn : request.param("order_sns").split(",")) {
                    JsonObject order = open.stream().filter(o -> o.get("order_sn").getAsString().equals(sn)).findFirst().orElse(null);
                    if (order == null) {
                        throw new ShopServer.Refusal(2208, "订单" + sn + "不能开票或已申请过发票");
                    }
                    orders.add(order);
                    amount = amount.add(new BigDecimal(order.get("order_amount").getAsString()));
                }
                JsonObject set = request.param("inv_set_id").isEmpty() ? defaultSet(store, userId)
                        : store.find("invoice_sets", "id", request.param("inv_set_id"));
                if (set == null || !set.get("user_id").getAsString().equals(userId)) {
                    throw new ShopServer.Refusal(2208, "请先完善发票信息");
                }
                JsonObject address = mailTo(store, member, request.param("address_id"));
                if (address == null) {
                    throw new ShopServer.Refusal(2208, "请先完善发票寄送地址");
                }
                Date now = new Date();
                JsonObject invoice = new JsonObject();
                invoice.addProperty("inv_sn", "FP" + new SimpleDateFormat("yyyyMMdd").format(now)
                        + String.format("%04d", store.list("invoices").size() + 1));
                invoice.addProperty("user_id", userId);
                invoice.addProperty("store_id", request.param("shop_id"));
                JsonArray sns = new JsonArray();
                orders.forEach(o -> sns.add(o.get("order_sn")));
                invoice.add("order_sns", sns);
                invoice.add("inv_title", set.get("inv_title"));
                invoice.add("inv_state", set.get("inv_state"));
                invoice.addProperty("inv_amount", amount.toPlainString());
                invoice.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                invoice.addProperty("status", "1");
                invoice.add("receiver_name", address.get("receiver_name"));
                invoice.add("address", address.get("address"));
                invoice.add("phone", address.get("phone"));
                invoice.addProperty("delivery_name", "");
                invoice.addProperty("delivery_sn", "");
                store.list("invoices").add(invoice);
                JsonObject result = new JsonObject();
                result.add("inv_sn", invoice.get("inv_sn"));
                return message("申请成功", result);
            }
        });
        server.route("invoicenew/invoicelist", request -> {
            List<JsonObject> invoices = store.rows("invoices", "user_id", userId(store, request));
            invoices.sort(Comparator.comparing((JsonObject i) -> i.get("ctime").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(invoices, request.intParam("page", 1), PAGE)) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"inv_sn", "inv_title", "inv_amount", "ctime", "status"}) {
                    row.add(key, e.getAsJsonObject().get(key));
                }
                list.add(row);
            }
            if (list.size() == 0) {
                return null;
            }
            JsonObject result = new JsonObject();
            result.add("invoice_list", list);
            return result;
        });
        server.route("invoicenew/invoicedetail", request -> {
            JsonObject detail = invoice(store, request, userId(store, request)).deepCopy();
            detail.remove("user_id");
            detail.remove("order_sns");
            JsonObject result = new JsonObject();
            result.add("detail", detail);
            return result;
        });
        // the member confirms a sent invoice arrived
        server.route("invoicenew/receive", request -> {
            synchronized (store) {
                JsonObject invoice = invoice(store, request, userId(store, request));
                if (!invoice.get("status").getAsString().equals("2")) {
                    throw new ShopServer.Refusal(2209, "发票状态已改变，不能确认收票");
                }
                invoice.addProperty("status", "3");
            }
            return message("确认收票成功", null);
        });
        // the older invoice list: {invclass_list, invoice_list}; five at most
        server.route("invoice/invoicelist", request -> {
            String userId = userId(store, request);
            JsonObject result = new JsonObject();
            result.add("invclass_list", store.list("invoice_classes"));
            result.add("invoice_list", Store.page(store.rows("old_invoices", "user_id", userId), 1, 5));
            result.getAsJsonArray("invoice_list").forEach(i -> i.getAsJsonObject().remove("user_id"));
            return result;
        });
        server.route("invoice/add", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                if (request.param("title").isEmpty() || request.param("content").isEmpty()) {
                    throw new ShopServer.Refusal(2203, "公司或发票内容为空");
                }
                if (store.rows("old_invoices", "user_id", userId).size() >= 5) {
                    throw new ShopServer.Refusal(2204, "您最多只能添加5个哦");
                }
                JsonObject invoice = new JsonObject();
                invoice.addProperty("inv_id", store.nextId("old_invoices", "inv_id"));
                invoice.addProperty("user_id", userId);
                invoice.addProperty("inv_title", request.param("title"));
                invoice.addProperty("inv_content", request.param("content"));
                store.list("old_invoices").add(invoice);
                JsonObject result = new JsonObject();
                result.add("id", invoice.get("inv_id"));
                return result;
            }
        });
        server.route("invoice/del", request -> {
            String userId = userId(store, request);
            synchronized (store) {
                store.list("old_invoices").remove(own(store.find("old_invoices", "inv_id", request.param("id")), userId, "发票不存在"));
            }
            return operate();
        });
        // the finance overview: invoiceable amount and this month's purchases
        server.route("member/memberfinance", request -> {
            JsonObject member = StartRoutes.member(store, request);
            JsonObject result = new JsonObject();
            synchronized (store) {
                String month = new SimpleDateFormat("yyyy-MM").format(new Date());
                BigDecimal monthAmount = BigDecimal.ZERO;
                for (JsonObject order : store.rows("orders", "user_id", member.get("user_id").getAsString())) {
                    if (!order.get("order_state").getAsString().equals("0") && date(order, "yyyy-MM").equals(month)) {
                        monthAmount = monthAmount.add(new BigDecimal(OrderRoutes.view(store, member, order).get("order_amount").getAsString()));
                    }
                }
                result.addProperty("member_invoice_order_amount", sum(invoiceable(store, member, ""), "order_amount"));
                result.addProperty("member_order_month_amount", monthAmount.setScale(2).toPlainString());
                boolean credit = !store.rows("blanknote_accounts", "user_id", member.get("user_id").getAsString()).isEmpty();
                result.addProperty("blanknote", credit ? "1" : "0");
                result.addProperty("blanknote_set", credit ? "1" : "0");
            }
            return result;
        });
        // the member's credit with each store: limit and what is left of it
        server.route("member/memberblanknotelist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            JsonArray list = new JsonArray();
            synchronized (store) {
                List<JsonObject> accounts = store.rows("blanknote_accounts", "user_id", member.get("user_id").getAsString());
                for (JsonElement e : Store.page(accounts, request.intParam("pageNo", 1), request.intParam("pageSize", PAGE))) {
                    JsonObject account = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    String storeId = account.get("store_id").getAsString();
                    row.add("store_id", account.get("store_id"));
                    row.add("name", store.find("stores", "store_id", storeId).get("store_name"));
                    row.add("credit_lmt", account.get("credit_lmt"));
                    row.addProperty("available_bal", available(account, receivables(store, member, storeId)));
                    row.add("wmsCompanyId", account.get("wmsCompanyId"));
                    row.add("wmsCustomerId", account.get("wmsCustomerId"));
                    list.add(row);
                }
            }
            JsonObject blanknote = new JsonObject();
            blanknote.add("blanknote_list", list);
            JsonObject result = new JsonObject();
            result.add("blanknote", blanknote);
            return result;
        });
        // one store's credit: the receivables bought on it
        server.route("uplus/listreceivable", request -> {
            JsonObject member = StartRoutes.member(store, request);
            String storeId = request.param("store_id");
            JsonObject result = new JsonObject();
            synchronized (store) {
                JsonObject account = store.rows("blanknote_accounts", "user_id", member.get("user_id").getAsString()).stream()
                        .filter(a -> a.get("store_id").getAsString().equals(storeId)
                                && a.get("wmsCustomerId").getAsString().equals(request.param("wmsCustomerId")))
                        .findFirst().orElseThrow(() -> new ShopServer.Refusal(2205, "未开通该店铺的挂账"));
                List<JsonObject> receivables = receivables(store, member, storeId);
                result.add("store_name", store.find("stores", "store_id", storeId).get("store_name"));
                result.add("limit", account.get("credit_lmt"));
                result.addProperty("left_total", sum(receivables, "order_amount"));
                result.addProperty("availableLimit", available(account, receivables));
                result.addProperty("total_size", String.valueOf(receivables.size()));
                JsonArray list = new JsonArray();
                for (JsonObject order : receivables) {
                    JsonObject row = new JsonObject();
                    row.add("orderSn", order.get("order_sn"));
                    row.add("order_goods_name", order.get("order_goods_name"));
                    row.add("receivableTotal", order.get("order_amount"));
                    row.addProperty("createDate", date(order, "yyyy-MM-dd"));
                    row.addProperty("type", "1");
                    list.add(row);
                }
                result.add("list", list);
            }
            return result;
        });
        // the stores with orders to invoice, and their amounts
        server.route("newstore/invoicestorelist", request -> {
            JsonObject member = StartRoutes.member(store, request);
            Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
            List<JsonObject> all;
            synchronized (store) {
                all = invoiceable(store, member, "");
            }
            all.forEach(o -> byStore.computeIfAbsent(o.get("store_id").getAsString(), k -> new ArrayList<>()).add(o));
            List<JsonObject> stores = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", e.getKey());
                row.addProperty("store_id", e.getKey());
                row.add("store_name", e.getValue().get(0).get("store_name"));
                row.addProperty("invoice_amount", sum(e.getValue(), "order_amount"));
                stores.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("invoice_sum_amount", sum(all, "order_amount"));
            result.addProperty("cnt", String.valueOf(all.size()));
            result.add("storelist", Store.page(stores, request.intParam("page", 1), request.intParam("pagesize", PAGE)));
            return result;
        });
        // the member's credit line over all stores
        server.route("youxiangdai/accountinfo", request -> {
            JsonObject member = StartRoutes.member(store, request);
            synchronized (store) {
                List<JsonObject> accounts = store.rows("blanknote_accounts", "user_id", member.get("user_id").getAsString());
                if (accounts.isEmpty()) {
                    throw new ShopServer.Refusal(3003, "您还未开通额度");
                }
                List<JsonObject> receivables = receivables(store, member, null);
                BigDecimal credit = new BigDecimal(sum(accounts, "credit_lmt"));
                String since = null;
                for (JsonObject account : accounts) {
                    String time = account.get("credit_time").getAsString();
                    since = since == null || time.compareTo(since) < 0 ? time : since;
                }
                List<JsonObject> due = new ArrayList<>(receivables);
                due.removeIf(o -> !o.get("order_state").getAsString().equals("50"));
                JsonObject result = new JsonObject();
                result.addProperty("credit", credit.toPlainString());
                result.addProperty("total_loan_amount", sum(receivables, "order_amount"));
                result.addProperty("credit_balance", credit.subtract(new BigDecimal(sum(receivables, "order_amount"))).toPlainString());
                // the frozen amount and state of the member's credit line, from the member's record
                JsonObject line = member.has("credit_line") ? member.getAsJsonObject("credit_line") : new JsonObject();
                result.addProperty("credit_freeze", freeze(member));
                result.addProperty("due_amount", sum(due, "order_amount"));
                result.addProperty("credit_time", since);
                result.addProperty("is_freezing", line.has("is_freezing") ? line.get("is_freezing").getAsInt() : 0);
                return result;
            }
        });
    }

    /** The stores the member can ask invoices of (newstore/storelist with invoicenew=1), by keyword. */
    static JsonArray invoiceStores(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject member = StartRoutes.member(store, request);
        JsonArray result = new JsonArray();
        for (JsonObject shop : store.rows("stores", null, null)) {
            boolean ordered = !invoiceable(store, member, shop.get("store_id").getAsString()).isEmpty();
            if (ordered && shop.get("store_name").getAsString().contains(request.param("keyword"))) {
                JsonObject row = new JsonObject();
                row.add("store_id", shop.get("store_id"));
                row.add("store_name", shop.get("store_name"));
                result.add(row);
            }
        }
        return result;
    }

    /** The member's basic record; a member with credit gets its totals over all stores as blanknote_info. */
    static JsonObject basic(Store store, JsonObject member) {
        JsonObject basic = member.getAsJsonObject("basic");
        synchronized (store) {
            List<JsonObject> accounts = store.rows("blanknote_accounts", "user_id", member.get("user_id").getAsString());
            if (accounts.isEmpty()) {
                return basic;
            }
            String spent = sum(receivables(store, member, null), "order_amount");
            JsonObject info = new JsonObject();
            info.addProperty("credit_lmt", sum(accounts, "credit_lmt"));
            info.addProperty("total_spending", spent);
            info.addProperty("freeze_funds", freeze(member));
            info.addProperty("available_bal", new BigDecimal(info.get("credit_lmt").getAsString()).subtract(new BigDecimal(spent)).toPlainString());
            JsonObject out = basic.deepCopy();
            out.add("blanknote_info", info);
            return out;
        }
    }

    /** The frozen amount of the member's credit line, from the member's record. */
    private static String freeze(JsonObject member) {
        JsonObject line = member.has("credit_line") ? member.getAsJsonObject("credit_line") : new JsonObject();
        return line.has("credit_freeze") ? line.get("credit_freeze").getAsString() : "0.00";
    }

    /** A reply with the message the app shows. */
    private static ShopServer.Raw message(String message, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1000);
        reply.addProperty("message", message);
        reply.add("result", result == null ? new JsonPrimitive("") : result);
        return new ShopServer.Raw(200, reply);
    }

    private static String userId(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        return StartRoutes.member(store, request).get("user_id").getAsString();
    }

    private static JsonObject operate() {
        JsonObject result = new JsonObject();
        result.addProperty("operate", true);
        return result;
    }

    private static JsonObject own(JsonObject row, String userId, String refusal) throws ShopServer.Refusal {
        if (row == null || !row.get("user_id").getAsString().equals(userId)) {
            throw new ShopServer.Refusal(2200, refusal);
        }
        return row;
    }

    private static void checkSet(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject set = new JsonObject();
        SET_FIELDS.forEach(f -> set.addProperty(f, request.param(f)));
        checkSet(set);
    }

    /** Name and tax number always; a VAT invoice's title needs its bank and registration too. */
    private static void checkSet(JsonObject set) throws ShopServer.Refusal {
        List<String> needed = set.get("inv_state").getAsString().equals("2") ? SET_FIELDS.subList(0, 6) : SET_FIELDS.subList(0, 2);
        for (String field : needed) {
            if (set.get(field).getAsString().trim().isEmpty()) {
                throw new ShopServer.Refusal(2206, "请填写完整的发票信息");
            }
        }
    }

    private static void checkAddress(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        for (String field : ADDRESS_FIELDS) {
            if (request.param(field).trim().isEmpty()) {
                throw new ShopServer.Refusal(2207, "请填写完整的寄送地址");
            }
        }
        if (areaName(store, request.params.get("province_id"), request.params.get("city_id"), request.params.get("area_id")) == null) {
            throw new ShopServer.Refusal(2207, "所在地区不存在");
        }
    }

    private static void fill(JsonObject address, ShopServer.Request request) {
        ADDRESS_FIELDS.forEach(f -> address.addProperty(f, request.param(f).trim()));
    }

    private static String areaName(Store store, JsonObject address) {
        return areaName(store, address.get("province_id").getAsString(), address.get("city_id").getAsString(),
                address.get("area_id").getAsString());
    }

    /** "Province - City - District" from the area tree, as the app's area picker writes it; null if not found. */
    private static String areaName(Store store, String... ids) {
        List<String> names = new ArrayList<>();
        JsonArray level = store.list("areas");
        for (String id : ids) {
            JsonObject found = null;
            for (JsonElement e : level == null ? new JsonArray() : level) {
                if (e.getAsJsonObject().get("area_id").getAsString().equals(id)) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            names.add(found.get("area_name").getAsString());
            level = found.getAsJsonArray("children");
        }
        return String.join(" - ", names);
    }

    /**
     * Where an invoice goes: the invoice mailing address, or one of the member's delivery addresses
     * (basic.address_list) when its address_id is sent; null if none.
     */
    private static JsonObject mailTo(Store store, JsonObject member, String addressId) {
        JsonObject mail = store.find("mail_addresses", "user_id", member.get("user_id").getAsString());
        JsonObject to = new JsonObject();
        if (mail != null && (addressId.isEmpty() || addressId.equals(mail.get("id").getAsString()))) {
            to.add("address_id", mail.get("id"));
            to.add("receiver_name", mail.get("receiver_name"));
            to.addProperty("address", areaName(store, mail) + " " + mail.get("area_info").getAsString());
            to.add("phone", mail.get("phone"));
            return to;
        }
        JsonArray delivery = AccountRoutes.addressList(store, member.get("user_id").getAsString());
        for (JsonElement e : addressId.isEmpty() ? new JsonArray() : delivery) {
            JsonObject address = e.getAsJsonObject();
            if (address.get("address_id").getAsString().equals(addressId)) {
                to.add("address_id", address.get("address_id"));
                to.add("receiver_name", address.get("true_name"));
                to.addProperty("address", address.get("area_info").getAsString() + " " + address.get("address").getAsString());
                to.add("phone", address.get("mob_phone"));
                return to;
            }
        }
        return null;
    }

    private static JsonObject defaultSet(Store store, String userId) {
        return store.rows("invoice_sets", "user_id", userId).stream()
                .filter(s -> s.get("is_default").getAsString().equals("1")).findFirst().orElse(null);
    }

    private static JsonObject invoice(Store store, ShopServer.Request request, String userId) throws ShopServer.Refusal {
        return own(store.find("invoices", "inv_sn", request.param("inv_sn")), userId, "发票不存在");
    }

    /** The member's finished orders (of the store, unless empty) on no invoice yet, oldest first, as order/list shows them. */
    private static List<JsonObject> invoiceable(Store store, JsonObject member, String storeId) {
        List<String> invoiced = new ArrayList<>();
        store.rows("invoices", "user_id", member.get("user_id").getAsString())
                .forEach(i -> i.getAsJsonArray("order_sns").forEach(sn -> invoiced.add(sn.getAsString())));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.rows("orders", "user_id", member.get("user_id").getAsString())) {
            if (order.get("order_state").getAsString().equals("50") && !invoiced.contains(order.get("order_sn").getAsString())
                    && (storeId.isEmpty() || order.get("store_id").getAsString().equals(storeId))) {
                orders.add(OrderRoutes.view(store, member, order));
            }
        }
        orders.sort(Comparator.comparingLong(o -> o.get("add_time").getAsLong()));
        return orders;
    }

    /** The member's orders bought on credit (of the store, unless null) and not cancelled, oldest first. */
    private static List<JsonObject> receivables(Store store, JsonObject member, String storeId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.rows("orders", "user_id", member.get("user_id").getAsString())) {
            if (order.get("payment_code").getAsString().equals("blanknote") && !order.get("order_state").getAsString().equals("0")
                    && (storeId == null || order.get("store_id").getAsString().equals(storeId))) {
                orders.add(OrderRoutes.view(store, member, order));
            }
        }
        orders.sort(Comparator.comparingLong(o -> o.get("add_time").getAsLong()));
        return orders;
    }

    private static String available(JsonObject account, List<JsonObject> receivables) {
        return new BigDecimal(account.get("credit_lmt").getAsString()).subtract(new BigDecimal(sum(receivables, "order_amount"))).toPlainString();
    }

    private static String sum(List<JsonObject> rows, String field) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonObject row : rows) {
            sum = sum.add(new BigDecimal(row.get(field).getAsString()));
        }
        return sum.toPlainString();
    }

    private static String date(JsonObject order, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(order.get("add_time").getAsLong() * 1000));
    }
}
