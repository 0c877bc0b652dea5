/*
 * Builds JSON text by hand. object2json and map2json call each other, so nested maps become nested
 * objects.
 */
package com.zenbefen.android.factory.util.json;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {
    /**
     * A value as JSON: numbers and booleans bare, maps as objects, anything else a quoted string
     * (null as "").
     */
    public static String object2json(Object obj) {
        if (obj instanceof Number || obj instanceof Boolean) {
            return obj.toString();
        }
        if (obj instanceof Map) {
            return map2json((Map<?, ?>) obj);
        }
        // JSONObject.quote escapes quotes, backslashes and control characters. A null value
        // becomes the empty string, so an entry c=null yields "c":"".
        return JSONObject.quote(obj == null ? "" : obj.toString());
    }

    public static String map2json(Map<?, ?> map) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Before the first entry the builder holds only "{", so a length of 1 means no comma
            // is needed yet. For example, a=1 and b="x" give {"a":1,"b":"x"}, in the map's
            // iteration order.
            if (json.length() > 1) {
                json.append(",");
            }
            json.append(object2json(entry.getKey())).append(":").append(object2json(entry.getValue()));
        }
        return json.append("}").toString();
    }

    public static String parseJsonBykey(JSONObject obj, String key) {
        // A missing key gives "" rather than an exception.
        return obj.optString(key, "");
    }
}
