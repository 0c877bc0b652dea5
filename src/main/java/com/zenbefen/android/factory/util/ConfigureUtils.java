/*
 * Static store for the app's settings. FactoryApplication fills config_map once at start, and each
 * nested object stays as JSON text until a lookup parses it again with toMap. getMultiValue walks
 * a slash-separated path one level at a time, and the colour and "is_more" helpers are built on
 * top of it.
 */
package com.zenbefen.android.factory.util;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's settings (assets/config.json): each top-level key maps to its value, an object being
 * kept as its JSON text.
 */
public class ConfigureUtils {
    public static Map<String, String> config_map = new HashMap<>();
    public static Map<String, String> baseset_map = new HashMap<>();
    public static List<Object> mauthorityList = new ArrayList<>();

    /**
     * The settings of the module with this sign; an empty map when there are none.
     */
    public static Map<String, String> getModuleData(String sign) {
        // The module's text is parsed again on every call, and a sign with no entry gives an empty
        // map.
        return toMap(config_map.get(sign));
    }

    /**
     * A JSON object's keys and values as text; an empty map for empty or bad JSON.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns nested objects and arrays into JSON text and numbers into text,
                // so a number 1 under "is_more" becomes "1".
                map.put(key, obj.optString(key));
            }
        } catch (Exception e) {
            // JSONObject fails in its constructor on bad JSON, so the map returned here is empty.
            e.printStackTrace();
        }
        return map;
    }

    public static String getUrl(Map<String, String> map, String key) {
        return getMultiValue(map, key, "");
    }

    /**
     * The value under a path of keys such as "attrs/clearCache", each key one object deeper.
     */
    public static String getMultiValue(Map<String, String> map, String path, String defValue) {
        // For "attrs/clearCache", the value of "attrs" is parsed into a map and then "clearCache"
        // is read from it. A missing level parses to an empty map, so the result is defValue. A
        // path with no "/" reads the key directly.
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            map = toMap(map.get(keys[i]));
        }
        String value = map.get(keys[keys.length - 1]);
        // An empty string counts as missing, just as an absent key does.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public static int getMultiColor(Map<String, String> map, String path, String defColor) {
        try {
            // defColor serves both as the missing-value default and as the fallback for an
            // unparsable value, so it must itself be a valid colour such as "#ffffff"; otherwise
            // the fallback throws too.
            return Color.parseColor(getMultiValue(map, path, defColor));
        } catch (IllegalArgumentException e) {
            return Color.parseColor(defColor);
        }
    }

    /**
     * Whether the module is opened from the "more" page rather than being a main tab.
     */
    public static boolean isMoreModule(String sign) {
        return "1".equals(getModuleData(sign).get("is_more"));
    }
}
