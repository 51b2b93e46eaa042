package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** The stand-in server's category tab routes: the goods category tree. */
final class CategoryRoutes {
    private CategoryRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("goodsclass/usergoodsclasstree", request -> {
            JsonObject result = new JsonObject();
            result.add("classtree", children(store, "0", 1));
            return result;
        });
    }

    /** The categories under parentId, each with its own childList (empty for a leaf), in their order. */
    private static JsonArray children(Store store, String parentId, int level) {
        List<JsonObject> rows = store.rows("goods_classes", "parent_id", parentId);
        rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray tree = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject node = new JsonObject();
            for (String key : new String[]{"id", "name", "imgpath", "type"}) {
                node.add(key, c.get(key));
            }
            node.addProperty("level", String.valueOf(level));
            // the wear screens read type_category ("0": a wear class, its type the wear type code) and
            // pic_id (its icon's attachment id); both empty for the goods classes
            for (String key : new String[]{"type_category", "pic_id"}) {
                node.addProperty(key, c.has(key) ? c.get(key).getAsString() : "");
            }
            node.add("childList", children(store, c.get("id").getAsString(), level + 1));
            tree.add(node);
        }
        return tree;
    }
}
