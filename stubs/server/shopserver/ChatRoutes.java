package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The stand-in server's chat routes: the IM customer-service accounts of a store or of the platform. */
final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        // type "1": the store_id's services; type "2": the platform's (kept under store_id "0")
        server.route("easemob/getimservicelist", request -> {
            StartRoutes.member(store, request);
            String storeId = request.param("type").equals("1") ? request.param("store_id") : "0";
            JsonArray result = new JsonArray();
            for (JsonObject service : store.rows("im_services", "store_id", storeId)) {
                JsonObject row = service.deepCopy();
                row.remove("store_id");
                result.add(row);
            }
            return result;
        });
    }
}
