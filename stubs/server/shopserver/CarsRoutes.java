package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's cars routes: car models by brand, maker (factory), series, model year,
 * displacement and production year, from seed "car_models" (one row per model, with the fields the
 * app's CarInfoBean reads). The car-data host's replies are {"code":"000000","message","data"}
 * and a 401 without a valid token; the shop host's are the usual code 1000 ones.
 */
final class CarsRoutes {
    private CarsRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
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
