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
        registerOlderCarData(server);
        registerShopCarLists(server);
        registerEpc(server);
        registerAiSearch(server);
        registerUpload(server);
        // brands by first letter, those whose name holds key_word (the enquiry's brand list: all)
        server.route("interface/mingjue/brand/searchBrand.do", request -> brandNames(store, request));
        server.route("interface/mingjue/newenquiry/getbrandlist", request -> brandNames(store, request));
        // a brand's makers, each with its series holding key_word
        server.route("interface/mingjue/carmodel/listOemAndSeriesByBrandName.do", request -> {
            if (expired(store, request)) {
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

    /**
     * The older car-data host's brand, series and model lists ({"code":"000000","message","body"}):
     * brands by first letter, a brand's series, a series' models by model year; the parts classes.
     */
    private static void registerOlderCarData(ShopServer server) {
        Store store = server.store;
        server.route("api/UqiBrandList", request -> older(brandGroups(store)));
        server.route("api/UqiSeriesListByBrandId", request -> older(seriesOf(store, request.param("brand_id"))));
        // the parts classes: each top class of "goods_classes" with its classes and their goods counts
        server.route("api/UqiModelClassTree", request -> {
            JsonArray tree = new JsonArray();
            for (JsonObject top : store.rows("goods_classes", "parent_id", "0")) {
                JsonArray small = new JsonArray();
                for (JsonObject gc : store.rows("goods_classes", "parent_id", top.get("id").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("gc_id", gc.get("id"));
                    row.add("gc_name", gc.get("name"));
                    row.addProperty("count", store.rows("goods", "gc_id", gc.get("id").getAsString()).size());
                    small.add(row);
                }
                JsonObject group = new JsonObject();
                group.add("gc_name", top.get("name"));
                group.add("small_list", small);
                tree.add(group);
            }
            return older(tree);
        });
        // a series' models, narrowed by displacement (engine) and model year (year) when given
        server.route("api/UqiModelList", request -> {
            List<JsonObject> rows = seriesModels(store, request);
            JsonArray years = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject model : rows) {
                addOnce(years, model.get("model_year").getAsString());
                JsonObject row = renamed(model, "style_year", "model_year", "uqi_checode", "mjsid");
                row.addProperty("uqiCheCodeNameNew", model.get("brand").getAsString() + " " + name(model));
                list.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("carModelYearList", years);
            body.add("carModelList", list);
            return older(body);
        });
    }

    /** The same brand, series and model lists on the shop host. */
    private static void registerShopCarLists(ShopServer server) {
        Store store = server.store;
        server.route("uqiautocar/brandlist", request -> brandGroups(store));
        server.route("uqiautocar/seriesinfobybrandid", request -> seriesOf(store, request.param("brand_id")));
        // the code enquiry's brands by first letter
        server.route("newenquiry/getbrandlist", request -> {
            StartRoutes.member(store, request);
            return letterGroups(store, "", "brand_list_arr", model -> {
                JsonObject brand = renamed(model, "brand_name", "brand", "brandName", "brand", "brandId", "brand_id");
                brand.addProperty("brand_pic", brandLogo(model.get("brand").getAsString()));
                return brand;
            });
        });
        // the IM service of a car brand, else the platform's
        server.route("enquiry/getservicer", request -> {
            StartRoutes.member(store, request);
            JsonObject service = store.find("im_services", "brand_id", request.param("brand_id"));
            if (service == null || request.param("brand_id").isEmpty()) {
                service = store.find("im_services", "store_id", "0");
            }
            JsonObject result = new JsonObject();
            result.add("im_to_username", service.get("im_username"));
            return result;
        });
        // a series' models by model year, with its displacements, narrowed by engine and year when given
        server.route("uqiautocar/getmodellist", request -> {
            List<JsonObject> rows = models(store, "series_id", request.param("id"));
            JsonArray engines = new JsonArray();
            rows.forEach(m -> addOnce(engines, m.get("displacement").getAsString()));
            rows.removeIf(m -> !request.param("engine").isEmpty() && !m.get("displacement").getAsString().equals(request.param("engine"))
                    || !request.param("year").isEmpty() && !m.get("model_year").getAsString().equals(request.param("year")));
            JsonArray years = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject model : rows) {
                addOnce(years, model.get("model_year").getAsString());
                JsonObject row = renamed(model, "brandName", "brand", "styleYear", "model_year", "uqiChecode", "mjsid");
                row.addProperty("uqiName", model.get("brand").getAsString() + " " + name(model));
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("carModelEngineTree", engines);
            result.add("carModelYear", years);
            result.add("carProductList", list);
            return result;
        });
    }

    /** A car brand's logo link: the picture host's carBrandPic.do endpoint with the brand's name. */
    static String brandLogo(String name) {
        return "http://img.shop.example/interface/timer/pic/carBrandPic.do?name=" + name;
    }

    /** The brands by first letter: {first_key, brand_list} with {id, name, image} brands. */
    private static JsonObject brandGroups(Store store) {
        JsonArray keys = new JsonArray();
        JsonArray groups = new JsonArray();
        brandsByLetter(store, "").forEach((letter, brands) -> {
            keys.add(letter);
            JsonArray group = new JsonArray();
            for (JsonObject model : brands.values()) {
                JsonObject brand = renamed(model, "id", "brand_id", "name", "brand");
                brand.addProperty("image", brandLogo(model.get("brand").getAsString()));
                group.add(brand);
            }
            groups.add(group);
        });
        JsonObject body = new JsonObject();
        body.add("first_key", keys);
        body.add("brand_list", groups);
        return body;
    }

    /** A brand's series: [{id, name, series_pic}]. */
    private static JsonArray seriesOf(Store store, String brandId) {
        Map<String, JsonObject> series = new LinkedHashMap<>();
        for (JsonObject model : models(store, "brand_id", brandId)) {
            JsonObject row = new JsonObject();
            row.add("id", model.get("series_id"));
            row.add("name", model.get("vehicle_sys"));
            row.addProperty("series_pic", "http://img.shop.example/carseries/" + model.get("series_id").getAsString() + ".png");
            series.putIfAbsent(model.get("series_id").getAsString(), row);
        }
        JsonArray body = new JsonArray();
        series.values().forEach(body::add);
        return body;
    }

    /** A series' (id) models, newest model year first, narrowed by displacement (engine) and model year (year) when given. */
    private static List<JsonObject> seriesModels(Store store, ShopServer.Request request) {
        List<JsonObject> rows = models(store, "series_id", request.param("id"));
        rows.removeIf(m -> !request.param("engine").isEmpty() && !m.get("displacement").getAsString().equals(request.param("engine"))
                || !request.param("year").isEmpty() && !m.get("model_year").getAsString().equals(request.param("year")));
        rows.sort(java.util.Comparator.comparing((JsonObject m) -> m.get("model_year").getAsString()).reversed());
        return rows;
    }

    /** An older car-data host reply. */
    private static ShopServer.Raw older(JsonElement body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "000000");
        reply.addProperty("message", "success");
        reply.add("body", body);
        return new ShopServer.Raw(200, reply);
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
                JsonObject vehicle = renamed(model, "brandName", "brand", "familyName", "vehicle_sys", "groupName", "sub_brand",
                        "engineModel", "engine", "pl", "displacement", "valveNum", "valve_num", "gearboxName", "transmission_chn",
                        "drivenType", "drive_mode", "fuelJetType", "fuel_injection", "uqi_checode", "mjsid");
                vehicle.addProperty("vehicleName", model.get("brand").getAsString() + " " + name(model));
                vehicle.addProperty("vehicleNameNew", name(model));
                vehicles.add(vehicle);
            }
            JsonObject body = new JsonObject();
            body.add("vehicleList", vehicles);
            return older(body);
        });
        // a searched VIN (or a car's level_id with its model_name, as the wear search sends) goes to
        // the top of the member's records of its goods type
        server.route("search/add_vin_record", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            String vin = request.param("vin").toUpperCase();
            String levelId = request.param("level_id");
            synchronized (store) {
                JsonObject record = null;
                for (JsonObject r : records(store, userId, request.param("goods_type"))) {
                    if (r.get("vin").getAsString().equals(vin) && levelId.equals(r.has("level_id") ? r.get("level_id").getAsString() : "")) {
                        record = r;
                    }
                }
                if (record == null) {
                    record = new JsonObject();
                    record.addProperty("id", store.nextId("vin_records", "id"));
                    record.addProperty("user_id", userId);
                    record.addProperty("vin", vin);
                    record.addProperty("goods_type", request.param("goods_type"));
                    if (!levelId.isEmpty()) {
                        record.addProperty("level_id", levelId);
                        record.addProperty("model_name", request.param("model_name"));
                    }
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
                if (record.has("level_id")) {
                    row.add("level_id", record.get("level_id"));
                    row.add("model_name", record.get("model_name"));
                } else {
                    row.addProperty("level_id", model == null ? "" : model.get("mjsid").getAsString());
                    row.addProperty("model_name", model == null ? "" : model.get("brand").getAsString() + " " + name(model));
                }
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
                // the wear search's cars kept without a VIN are no frame-number records
                if (vin.isEmpty() || !vin.contains(request.param("search").toUpperCase())) {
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
        // the cars a VIN names (none for an unknown VIN), as the VIN result screen reads them (the car
        // type screen hands on the car's id, an int, as its mjsid), with the choices that tell them
        // apart (CarInfoBean's field, its label, the cars' values)
        server.route("udata/getcarmodeldetail", request -> {
            StartRoutes.member(store, request);
            String vin = request.param("vin").toUpperCase();
            JsonArray cars = new JsonArray();
            JsonArray series = new JsonArray();
            for (JsonObject match : store.rows("car_vins", "vin", vin)) {
                JsonObject model = store.find("car_models", "mjsid", match.get("mjsid").getAsString());
                if (model == null || !model.get("sales_name").getAsString().contains(request.param("search"))) {
                    continue;
                }
                JsonObject car = model.deepCopy();
                car.add("id", model.get("mjsid"));
                car.addProperty("vin", vin);
                car.add("mjVehicleSys", model.get("vehicle_sys"));
                car.add("mj_sub_brand", model.get("sub_brand"));
                car.add("subBrand", model.get("sub_brand"));
                car.add("salesName", model.get("sales_name"));
                car.add("modelYear", model.get("model_year"));
                car.add("guidingPrice", model.get("guiding_price"));
                cars.add(car);
                addOnce(series, model.get("vehicle_sys").getAsString());
            }
            JsonArray checks = new JsonArray();
            String[] fields = {"year", "出厂年份", "sales_name", "车辆配置", "emission_std", "排放标准", "transmission_chn", "变速箱"};
            for (int i = 0; i < fields.length; i += 2) {
                JsonArray values = new JsonArray();
                for (JsonElement car : cars) {
                    addOnce(values, car.getAsJsonObject().get(fields[i]).getAsString());
                }
                if (values.size() > 1) {
                    JsonObject check = new JsonObject();
                    check.addProperty("name", fields[i]);
                    check.addProperty("option", fields[i + 1]);
                    check.add("data", values);
                    checks.add(check);
                }
            }
            JsonObject list = new JsonObject();
            list.add("array_list", cars);
            list.add("c_series_name", series);
            list.add("check_list", checks);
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

    /**
     * The parts catalogue of a car model (seed "epc_assemblies": one row per sub-assembly picture
     * with its first and second level; "epc_parts": the parts on a picture; "epc_replaces": the
     * maker's replacements of a part number).
     */
    private static void registerEpc(ShopServer server) {
        Store store = server.store;
        // no levelId: the car's first levels; a levelId: its second levels; both ids: the pictures
        server.route("udata/timeandfactoryassembly", request -> {
            StartRoutes.member(store, request);
            String first = request.param("levelId");
            String second = request.param("secondLevelId");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject a : store.rows("epc_assemblies", "sid", request.param("sid"))) {
                if (!first.isEmpty() && !a.get("first_id").getAsString().equals(first)
                        || !second.isEmpty() && !a.get("second_id").getAsString().equals(second)) {
                    continue;
                }
                String key = first.isEmpty() ? a.get("first_id").getAsString()
                        : second.isEmpty() ? a.get("second_id").getAsString() : a.get("image").getAsString();
                rows.computeIfAbsent(key, k -> {
                    JsonObject row = new JsonObject();
                    row.add("tid", a.get("sid"));
                    row.add("firstLevelId", a.get("first_id"));
                    row.add("firstLevelName", a.get("first_name"));
                    if (!first.isEmpty()) {
                        row.add("secondLevelId", a.get("second_id"));
                        row.add("secondLevelName", a.get("second_name"));
                    }
                    if (!second.isEmpty()) {
                        row.add("image", a.get("image"));
                        row.add("imageName", a.get("image_name"));
                        row.add("prefix", a.get("prefix"));
                        row.addProperty("imgUrl", picture(request, a.get("image").getAsString()));
                    }
                    return row;
                });
            }
            JsonArray list = new JsonArray();
            rows.values().forEach(list::add);
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // the parts on a picture
        server.route("udata/carpartbyepc", request -> {
            StartRoutes.member(store, request);
            JsonObject result = new JsonObject();
            result.add("list", copies(store.rows("epc_parts", "image", request.param("imageName"))));
            return result;
        });
        // a picture's image
        server.route("udata/carpartbyepcimage", request -> {
            JsonObject assembly = store.find("epc_assemblies", "image", request.param("imageName"));
            if (assembly == null || !assembly.get("prefix").getAsString().equals(request.param("prefix"))) {
                throw new ShopServer.Refusal(1801, "暂无图片");
            }
            JsonObject result = new JsonObject();
            result.addProperty("imgUrl", picture(request, request.param("imageName")));
            return result;
        });
        // the maker's replacements of a part number
        server.route("udata/partsinfobytidandoe", request -> {
            StartRoutes.member(store, request);
            JsonObject result = new JsonObject();
            result.add("list", copies(store.rows("epc_replaces", "oe", request.param("oe"))));
            return result;
        });
    }

    /** The AI search page's token and the differences between the models it offers. */
    private static void registerAiSearch(ShopServer server) {
        Store store = server.store;
        server.route("udata/getmingjuetoken", request -> {
            JsonObject list = new JsonObject();
            list.addProperty("accessToken", java.util.UUID.randomUUID().toString().replace("-", ""));
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // each model of the comma-separated sids with the options the comparison shows
        server.route("udata/getdiffoptionbysids", request -> {
            JsonArray list = new JsonArray();
            for (String sid : request.param("sids").split(",")) {
                JsonObject model = store.find("car_models", "mjsid", sid.trim());
                if (model != null) {
                    list.add(renamed(model, "mjsid", "mjsid", "salesName", "sales_name", "guidingPrice", "guiding_price",
                            "driveMode", "drive_mode"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
    }

    /** A member's uploaded picture is kept ("images") and answered with its id and address. */
    private static void registerUpload(ShopServer server) {
        Store store = server.store;
        server.route("image/upload", request -> {
            String userId = StartRoutes.member(store, request).get("user_id").getAsString();
            String file = request.param("UploadForm[file]");
            if (file.isEmpty()) {
                throw new ShopServer.Refusal(1802, "请选择图片");
            }
            JsonObject upload = new JsonObject();
            synchronized (store) {
                upload.addProperty("id", store.nextId("images", "id"));
                upload.addProperty("user_id", userId);
                upload.addProperty("file", file);
                upload.addProperty("pic_url", "https://" + (request.host == null ? "api.shop.example" : request.host)
                        + "/upload/" + upload.get("id").getAsString() + ".jpg");
                store.list("images").add(upload);
            }
            JsonObject result = new JsonObject();
            result.add("id", upload.get("id"));
            result.add("pic_url", upload.get("pic_url"));
            return result;
        });
    }

    /** The address of a catalogue picture on the host the request named. */
    private static String picture(ShopServer.Request request, String image) {
        return "https://" + (request.host == null ? "data-api.shop.example" : request.host) + "/epc/" + image + ".png";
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

    /** {all_brand: [{t_letter, brand_list: names}], all_letter} of the brands whose name holds key_word. */
    private static Object brandNames(Store store, ShopServer.Request request) {
        if (expired(store, request)) {
            return unauthorized();
        }
        return data(letterGroups(store, request.param("key_word"), "brand_list", model -> model.get("brand")));
    }

    /** {all_brand: [{t_letter, listName: a brand each}], all_letter} of the brands whose name holds the keyword. */
    private static JsonObject letterGroups(Store store, String keyword, String listName,
                                           java.util.function.Function<JsonObject, JsonElement> brand) {
        JsonArray allBrand = new JsonArray();
        JsonArray allLetter = new JsonArray();
        brandsByLetter(store, keyword).forEach((letter, brands) -> {
            JsonObject group = new JsonObject();
            group.addProperty("t_letter", letter);
            JsonArray list = new JsonArray();
            brands.values().forEach(model -> list.add(brand.apply(model)));
            group.add(listName, list);
            allBrand.add(group);
            allLetter.add(letter);
        });
        JsonObject groups = new JsonObject();
        groups.add("all_brand", allBrand);
        groups.add("all_letter", allLetter);
        return groups;
    }

    /** The brands whose name holds the keyword, by first letter: brand id to one of its models. */
    private static Map<String, Map<String, JsonObject>> brandsByLetter(Store store, String keyword) {
        Map<String, Map<String, JsonObject>> letters = new TreeMap<>();
        for (JsonObject model : models(store, null, null)) {
            if (model.get("brand").getAsString().contains(keyword)) {
                letters.computeIfAbsent(model.get("letter").getAsString(), k -> new LinkedHashMap<>())
                        .putIfAbsent(model.get("brand_id").getAsString(), model);
            }
        }
        return letters;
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

    /** A new object with the source's fields under other names: pairs of the new name and the source's field. */
    private static JsonObject renamed(JsonObject source, String... names) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.length; i += 2) {
            out.add(names[i], source.get(names[i + 1]));
        }
        return out;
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

    /**
     * A token of no session; the brand catalogue (brands, a brand's makers) also answers one without a token, which
     * the shop registering (FFRegisterSecondStepActivity's brand pick) has not got yet.
     */
    private static boolean expired(Store store, ShopServer.Request request) {
        return !request.param("access_token").isEmpty() && store.member(request.param("access_token")) == null;
    }

    /** The car-data host's refusal of a missing or expired token. */
    static ShopServer.Raw unauthorized() {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", "invalid_token");
        return new ShopServer.Raw(401, reply);
    }
}
