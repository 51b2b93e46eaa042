package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's cars routes: car models by brand, maker (factory), series, model year,
 * displacement and production year, from seed "car_models" (one row per model, with the fields the
 * app's CarInfoBean reads), the VINs and plates of seeded cars ("car_vins") and the member's VIN
 * search records ("vin_records", goods_type 1 wear parts, 2 parts). The car-data host's replies
 * are {"code":"000000","message","data"} (the older one's "body") and a 401 without a valid
 * token; the shop host's are the usual code 1000 ones.
 */
final class CarsRoutes {
    private CarsRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        registerVins(server);
        // brands by first letter, those whose name holds key_word
        server.route("interface/mingjue/brand/searchBrand.do", request -> {
            if (store.member(request.param("access_token")) == null) {
                return unauthorized();
            }
            Map<String, List<String>> letters = new TreeMap<>();
            for (JsonObject model : models(store, "brand", null)) {
                String brand = model.get("brand").getAsString();
                List<String> brands = letters.computeIfAbsent(model.get("letter").getAsString(), k -> new ArrayList<>());
                if (brand.contains(request.param("key_word")) && !brands.contains(brand)) {
                    brands.add(brand);
                }
            }
            letters.values().removeIf(List::isEmpty);
            JsonArray allBrand = new JsonArray();
            JsonArray allLetter = new JsonArray();
            letters.forEach((letter, brands) -> {
                JsonObject group = new JsonObject();
                group.addProperty("t_letter", letter);
                JsonArray list = new JsonArray();
                brands.forEach(list::add);
                group.add("brand_list", list);
                allBrand.add(group);
                allLetter.add(letter);
            });
            JsonObject data = new JsonObject();
            data.add("all_brand", allBrand);
            data.add("all_letter", allLetter);
            return data(data);
        });
        // a brand's makers, each with its series holding key_word
        server.route("interface/mingjue/carmodel/listOemAndSeriesByBrandName.do", request -> {
            if (store.member(request.param("access_token")) == null) {
                return unauthorized();
            }
            Map<String, JsonObject> makers = new LinkedHashMap<>();
            for (JsonObject model : models(store, "brand", request.param("c_oem_brand"))) {
                String series = model.get("vehicle_sys").getAsString();
                if (!series.contains(request.param("key_word"))) {
                    continue;
                }
                JsonObject maker = makers.computeIfAbsent(model.get("factory_id").getAsString(), id -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", id);
                    m.add("brandid", model.get("brand_id"));
                    m.add("c_oem_brand", model.get("brand"));
                    m.add("c_oem_name", model.get("sub_brand"));
                    m.add("c_oem_name_show", model.get("sub_brand"));
                    m.add("t_letter", model.get("letter"));
                    m.add("series_list", new JsonArray());
                    return m;
                });
                addOnce(maker.getAsJsonArray("series_list"), series);
            }
            JsonArray list = new JsonArray();
            makers.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data(data);
        });
        // a maker's series by model year, each year with its models
        server.route("interface/mingjue/carmodel/searchCarModel.do", request -> {
            if (store.member(request.param("access_token")) == null) {
                return unauthorized();
            }
            Map<String, JsonObject> years = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (JsonObject model : series(store, request.param("brand_id"), request.param("c_series_name"))) {
                if (!model.get("sales_name").getAsString().contains(request.param("key_word"))) {
                    continue;
                }
                JsonObject year = years.computeIfAbsent(model.get("model_year").getAsString(), y -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("c_model_year", y);
                    row.add("model_list", new JsonArray());
                    return row;
                });
                JsonObject item = new JsonObject();
                item.add("mjsid", model.get("mjsid"));
                item.add("tid", model.get("mjsid"));
                item.add("sales_name", model.get("sales_name"));
                item.add("year", model.get("year"));
                item.addProperty("c_timer_model_name", name(model));
                year.getAsJsonArray("model_list").add(item);
            }
            JsonArray list = new JsonArray();
            years.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data(data);
        });
        // a series' models of a model year, narrowed by displacement and production year; with the
        // displacements of the model year and the production years of the displacement
        server.route("udata/getcarinfobycarmodel", request -> {
            StartRoutes.member(store, request);
            List<JsonObject> rows = series(store, request.param("factory_id"), request.param("series_name"));
            rows.removeIf(m -> !m.get("model_year").getAsString().equals(request.param("model_year")));
            JsonArray capacities = new JsonArray();
            rows.forEach(m -> addOnce(capacities, m.get("displacement").getAsString()));
            rows.removeIf(m -> !request.param("capacity").isEmpty()
                    && !m.get("displacement").getAsString().equals(request.param("capacity")));
            JsonArray years = new JsonArray();
            rows.forEach(m -> addOnce(years, m.get("year").getAsString()));
            rows.removeIf(m -> !request.param("year").isEmpty() && !m.get("year").getAsString().equals(request.param("year")));
            JsonObject result = new JsonObject();
            result.add("carInfoList", copies(rows));
            result.add("capacityList", capacities);
            result.add("yearList", years);
            return result;
        });
    }

    /** The VIN search records and the lookups of a car by VIN and by plate. */
    private static void registerVins(ShopServer server) {
        Store store = server.store;
        // the cars a VIN names, as the older car-data host lists them
        server.route("api/ask100101", request -> {
            JsonObject reply = new JsonObject();
            if (store.member(request.param("access_token")) == null) {
                reply.addProperty("code", "100001");
                reply.addProperty("message", "登录已过期，请重新登录");
                return new ShopServer.Raw(200, reply);
            }
            JsonArray vehicles = new JsonArray();
            JsonObject model = modelOfVin(store, request.param("vinCode").toUpperCase());
            if (model != null) {
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("vehicleName", model.get("brand").getAsString() + " " + name(model));
                vehicle.addProperty("vehicleNameNew", name(model));
                vehicle.add("brandName", model.get("brand"));
                vehicle.add("familyName", model.get("vehicle_sys"));
                vehicle.add("groupName", model.get("sub_brand"));
                vehicle.add("engineModel", model.get("engine"));
                vehicle.add("pl", model.get("displacement"));
                vehicle.add("valveNum", model.get("valve_num"));
                vehicle.add("gearboxName", model.get("transmission_chn"));
                vehicle.add("drivenType", model.get("drive_mode"));
                vehicle.add("fuelJetType", model.get("fuel_injection"));
                vehicle.add("uqi_checode", model.get("mjsid"));
                vehicles.add(vehicle);
            }
            JsonObject body = new JsonObject();
            body.add("vehicleList", vehicles);
            reply.addProperty("code", "000000");
            reply.addProperty("message", "success");
            reply.add("body", body);
            return new ShopServer.Raw(200, reply);
        });
        // a searched VIN goes to the top of the member's records of its goods type
        server.route("search/add_vin_record", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            String vin = request.param("vin").toUpperCase();
            synchronized (store) {
                JsonObject record = null;
                for (JsonObject r : records(store, userId, request.param("goods_type"))) {
                    if (r.get("vin").getAsString().equals(vin)) {
                        record = r;
                    }
                }
                if (record == null) {
                    record = new JsonObject();
                    record.addProperty("id", store.nextId("vin_records", "id"));
                    record.addProperty("user_id", userId);
                    record.addProperty("vin", vin);
                    record.addProperty("goods_type", request.param("goods_type"));
                    store.list("vin_records").add(record);
                }
                record.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return "";
        });
        // a page of the member's records of a goods type, newest first
        server.route("search/list_vin_record", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.page(records(store, userId, request.param("goods_type")),
                    request.intParam("page", 1), request.intParam("pagesize", 10))) {
                JsonObject record = e.getAsJsonObject();
                JsonObject model = modelOfVin(store, record.get("vin").getAsString());
                JsonObject row = new JsonObject();
                row.add("id", record.get("id"));
                row.add("vin", record.get("vin"));
                row.addProperty("level_id", model == null ? "" : model.get("mjsid").getAsString());
                row.addProperty("model_name", model == null ? "" : model.get("brand").getAsString() + " " + name(model));
                list.add(row);
            }
            return list;
        });
        // the record of the id, or every record of the member when the id is empty
        server.route("search/del_vin_record", request -> delete(store, request));
        server.route("udata/framenumberdel", request -> delete(store, request));
        // the member's records whose VIN holds the search text, each with its car
        server.route("udata/framenumberviewlist", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject record : records(store, userId, null)) {
                String vin = record.get("vin").getAsString();
                if (!vin.contains(request.param("search").toUpperCase())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("id", record.get("id"));
                row.addProperty("vin", vin);
                JsonObject model = modelOfVin(store, vin);
                if (model != null) {
                    JsonObject car = model.deepCopy();
                    car.addProperty("vin", vin);
                    row.add("car_data", car);
                }
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // the VIN of a seeded car's plate; empty when no car has the plate
        server.route("udata/getcarmodeldetailsbycarno", request -> {
            JsonObject car = store.find("car_vins", "plate", request.param("license_plate"));
            JsonObject result = new JsonObject();
            result.addProperty("vin", car == null || request.param("license_plate").isEmpty() ? "" : car.get("vin").getAsString());
            return result;
        });
    }

    /** The member's VIN records (of the goods type, unless null), newest first. */
    private static List<JsonObject> records(Store store, String userId, String goodsType) {
        List<JsonObject> rows = store.rows("vin_records", "user_id", userId);
        rows.removeIf(r -> goodsType != null && !r.get("goods_type").getAsString().equals(goodsType));
        rows.sort(java.util.Comparator.comparing((JsonObject r) -> r.get("ctime").getAsString()).reversed());
        return rows;
    }

    private static Object delete(Store store, ShopServer.Request request) throws ShopServer.Refusal {
        String userId = StartRoutes.member(store, request).get("user_id").getAsString();
        synchronized (store) {
            JsonArray all = store.list("vin_records");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (r.get("user_id").getAsString().equals(userId)
                        && (request.param("id").isEmpty() || r.get("id").getAsString().equals(request.param("id")))) {
                    all.remove(i);
                }
            }
        }
        return "";
    }

    /** The model of a seeded car's VIN, or null. */
    static JsonObject modelOfVin(Store store, String vin) {
        JsonObject car = store.find("car_vins", "vin", vin);
        return car == null ? null : store.find("car_models", "mjsid", car.get("mjsid").getAsString());
    }

    /** The car models whose field equals the value (all when the value is null). */
    static List<JsonObject> models(Store store, String field, String value) {
        return store.rows("car_models", field, value);
    }

    /** The models of a maker's series. */
    private static List<JsonObject> series(Store store, String factoryId, String series) {
        List<JsonObject> rows = models(store, "factory_id", factoryId);
        rows.removeIf(m -> !m.get("vehicle_sys").getAsString().equals(series));
        return rows;
    }

    /** A model's full name: series, model year and sales name. */
    static String name(JsonObject model) {
        return model.get("vehicle_sys").getAsString() + " " + model.get("model_year").getAsString() + " "
                + model.get("sales_name").getAsString();
    }

    static JsonArray copies(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    private static void addOnce(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return;
            }
        }
        list.add(value);
    }

    /** A car-data host reply. */
    static ShopServer.Raw data(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "000000");
        reply.addProperty("message", "success");
        reply.add("data", new com.google.gson.Gson().toJsonTree(data));
        return new ShopServer.Raw(200, reply);
    }

    /** The car-data host's refusal of a missing or expired token. */
    static ShopServer.Raw unauthorized() {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "invalid_token");
        return new ShopServer.Raw(401, reply);
    }
}
