package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in server's in-memory store, seeded from seed.json; each server gets its own copy. */
public final class Store {
    private final JsonObject data;
    /** access token -> member user_id */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    /** The parts whose own records are in seed-<part>.json beside seed.json. */
    private static final String[] PARTS = {"account", "browse", "checkout", "returns", "finance", "promotions",
            "enquiry", "wear", "cars"};

    static Store seeded() {
        JsonObject data = read("seed.json");
        for (String part : PARTS) {
            if (Store.class.getResource("seed-" + part + ".json") == null) {
                continue;
            }
            // a part's lists add rows to the shared ones; its objects add fields
            for (Map.Entry<String, JsonElement> e : read("seed-" + part + ".json").entrySet()) {
                if (e.getValue().isJsonArray() && data.has(e.getKey())) {
                    data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else if (e.getValue().isJsonObject() && data.has(e.getKey())) {
                    e.getValue().getAsJsonObject().entrySet().forEach(f -> data.getAsJsonObject(e.getKey()).add(f.getKey(), f.getValue()));
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        return new Store(data);
    }

    private static JsonObject read(String name) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first row of a list whose field equals the value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement row : list(name)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows of a list whose field equals the value, in list order. */
    public synchronized List<JsonObject> rows(String name, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : list(name)) {
            JsonObject o = row.getAsJsonObject();
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(value))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** One more than the largest numeric id in a list's field, as text. */
    public synchronized String nextId(String name, String field) {
        long max = 0;
        for (JsonElement row : list(name)) {
            max = Math.max(max, row.getAsJsonObject().get(field).getAsLong());
        }
        return String.valueOf(max + 1);
    }

    /** Page number page (from 1) of size rows, copied. */
    public static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    public String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** Ends one session, as when its member logs out. */
    public void endSession(String token) {
        sessions.remove(token);
    }

    /** Ends every session, as when the access tokens expire. */
    public void endSessions() {
        sessions.clear();
    }

    /** The member an access token belongs to, or null. */
    public JsonObject member(String token) {
        String userId = sessions.get(token);
        return userId == null ? null : find("members", "user_id", userId);
    }
}
