package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in server's goods detail route: one goods on sale with its store and the cars it fits. */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // the promotion price only for goods on promotion (type other than "0")
        server.route("goods/goodsinfo", request -> {
            StartRoutes.member(store, request);
            JsonObject goods = store.find("goods", "goods_id", request.param("goods_id"));
            if (goods == null || !goods.get("goods_state").getAsString().equals("1")) {
                throw new ShopServer.Refusal(1401, "商品不存在或已下架");
            }
            JsonObject shop = store.find("stores", "store_id", goods.get("store_id").getAsString());
            JsonObject result = new JsonObject();
            for (String key : new String[]{"goods_id", "goods_name", "goods_price", "goods_promotion_type", "goods_storage", "store_id"}) {
                result.add(key, goods.get(key));
            }
            if (!goods.get("goods_promotion_type").getAsString().equals("0")) {
                result.add("goods_promotion_price", goods.get("goods_promotion_price"));
            }
            result.add("store_name", shop.get("store_name"));
            result.addProperty("dispatch_description", shop.get("area_info").getAsString() + " 发货");
            result.addProperty("goods_body", "<p>" + goods.get("goods_name").getAsString() + "</p>");
            JsonArray images = new JsonArray();
            images.add(goods.get("goods_image"));
            result.add("goods_image_list", images);
            result.add("wear_goods_car_model_list", carModels(store, goods.get("goods_id").getAsString()));
            return result;
        });
    }

    /** The cars (seed car_models) the goods fits by its wear_goods row, as brand, series, model year and models. */
    private static JsonArray carModels(Store store, String goodsId) {
        Map<String, Map<String, Map<String, JsonArray>>> tree = new LinkedHashMap<>();
        for (JsonObject model : CheckoutRoutes.models(store, goodsId, "")) {
            tree.computeIfAbsent(model.get("sub_brand").getAsString(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(model.get("vehicle_sys").getAsString(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(model.get("model_year").getAsString(), k -> new JsonArray())
                    .add(model.get("displacement").getAsString() + " " + model.get("sales_name").getAsString());
        }
        JsonArray brands = new JsonArray();
        tree.forEach((brand, seriesByName) -> {
            JsonArray seriesList = new JsonArray();
            seriesByName.forEach((seriesName, years) -> {
                JsonArray yearList = new JsonArray();
                years.forEach((year, models) -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("style_year", year);
                    row.add("car_model_list", models);
                    yearList.add(row);
                });
                JsonObject series = new JsonObject();
                series.addProperty("series_name", seriesName);
                series.add("year_list", yearList);
                seriesList.add(series);
            });
            JsonObject row = new JsonObject();
            row.addProperty("brand_name", brand);
            row.add("series_list", seriesList);
            brands.add(row);
        });
        return brands;
    }
}
