/*
 * Turns a JSON object into a key-ordered map, recursing through nested objects and arrays, so
 * integral numbers arrive as Long.
 */
package com.zy.gamapp.business;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads a JSON object into a Map keeping whole numbers as Long (Gson's default makes every number a Double). */
public class MapDeserializer implements JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Map<String, Object> map = new LinkedHashMap<>();
        // An input that is not a JSON object throws from getAsJsonObject.
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), read(e.getValue()));
        }
        return map;
    }

    private Object read(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        // The nested call passes a null type and context, which deserialize never reads.
        if (e.isJsonObject()) return deserialize(e, null, null);
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) list.add(read(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        // Booleans and strings are handled first, so only numbers reach here.
        double d = p.getAsDouble();
        // A Long results only for integral values with no dot in their text: 5 gives Long 5, 5.0
        // gives Double 5.0, 2.5 gives Double 2.5.
        return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) p.getAsLong() : (Object) d;
    }
}
