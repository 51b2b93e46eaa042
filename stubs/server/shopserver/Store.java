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

    static Store seeded() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, JsonObject.class));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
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
