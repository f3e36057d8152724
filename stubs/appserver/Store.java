// Stand-in: the data the local stand-in server keeps between requests.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the stand-in server keeps: named tables of JSON objects by id, so what one action saves
 * another reads back. Ids of new rows count up from 10001.
 */
public class Store {
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
    private long nextId = 10001;

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    public JsonObject get(String table, String id) {
        return id == null ? null : table(table).get(id);
    }

    /** Stores row under id, merging its fields into any row already there; returns the stored row. */
    public synchronized JsonObject put(String table, String id, JsonObject row) {
        JsonObject old = table(table).get(id);
        if (old == null) {
            old = new JsonObject();
            table(table).put(id, old);
        }
        for (Map.Entry<String, JsonElement> e : row.entrySet()) old.add(e.getKey(), e.getValue());
        return old;
    }

    /**
     * A user as one row, as every action names or shows them: their "users" row (what sign-in and registration keep) with
     * their "profiles" edits over it, and their face under both names the app reads (headImgUrl as edited, else the
     * registered headImg); a copy, null for no such user.
     */
    public JsonObject user(String id) {
        JsonObject user = get("users", id), profile = get("profiles", id);
        if (user == null && profile == null) return null;
        JsonObject row = user == null ? new JsonObject() : user.deepCopy();
        if (profile != null) for (Map.Entry<String, JsonElement> e : profile.deepCopy().entrySet()) row.add(e.getKey(), e.getValue());
        JsonElement face = row.has("headImgUrl") ? row.get("headImgUrl") : row.get("headImg");
        if (face != null) {
            row.add("headImgUrl", face);
            row.add("headImg", face);
        }
        return row;
    }

    public JsonArray all(String table) {
        JsonArray a = new JsonArray();
        for (JsonObject o : table(table).values()) a.add(o);
        return a;
    }

    public void clear() {
        tables.clear();
    }
}
