/*
 * Parses the shipped JSON into one shared instance. load reads the asset and swaps in the parsed
 * result. parse splits the top-level values into the store and the units into per-type lists, and
 * getLong and getConfig read them back with fallbacks. Until load succeeds, instance is an empty
 * object, so every read returns its default.
 */
package ads.wrapper.manager;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ads.wrapper.AdType;
import app.core.common.util.KeyValueStore;
import common.util.AdUnit;

/**
 * The settings the app ships in assets/settings.json, read at start: the show intervals and other
 * values in store, and each ad type's units under "units", keyed by AdType.key. Empty when the file
 * could not be read; callers then use their defaults.
 */
public final class AdSettings {

    public static final String FILE = "settings.json";

    public static AdSettings instance = new AdSettings();

    public final KeyValueStore store = new KeyValueStore();
    public final Map<AdType, List<AdUnit>> units = new EnumMap<>(AdType.class);

    public static AdSettings getInstance() {
        return instance;
    }

    /* 读取 assets 中的配置 */
    public static void load(Context context) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(FILE)) {
            byte[] buffer = new byte[4096];
            // Reads until the end of the stream, where read returns -1; the whole file is held in
            // memory before it is decoded.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Assigned only after parse succeeds; any exception leaves the previous instance in place.
        instance = parse(out.toString("UTF-8"));
    }

    /**
     * Numbers are kept as Long, so getLong reads them whatever their size.
     */
    public static AdSettings parse(String json) throws JSONException {
        AdSettings settings = new AdSettings();
        JSONObject root = new JSONObject(json);
        JSONObject units = root.optJSONObject("units");
        // Removed first so that the unit lists never land in the key-value store.
        root.remove("units");
        for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = root.get(key);
            // longValue truncates fractions, so 2.9 is stored as 2 and 30000 as 30000L.
            settings.store.map.put(key, value instanceof Number ? ((Number) value).longValue() : value);
        }
        for (AdType type : AdType.values()) {
            JSONArray list = units == null ? null : units.optJSONArray(type.key);
            if (list == null) {
                // A type missing from "units" gets no entry, which getConfig turns into an empty
                // list.
                continue;
            }
            List<AdUnit> typeUnits = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject unit = list.getJSONObject(i);
                // A unit without "id" or "ecpm" throws JSONException, and the whole parse fails.
                typeUnits.add(new AdUnit(type, unit.getString("id"), unit.getInt("ecpm")));
            }
            settings.units.put(type, typeUnits);
        }
        return settings;
    }

    public boolean isEmpty() {
        return store.map.isEmpty() && units.isEmpty();
    }

    public long getLong(String key, long def) {
        // The key must hold a number, which parse stored as Long; a value of any other type fails
        // the unchecked cast.
        return store.get(key, def);
    }

    /* 某类广告的广告位，没有时为空列表 */
    public List<AdUnit> getConfig(AdType type) {
        List<AdUnit> typeUnits = units.get(type);
        // The held list itself is returned, not a copy; the empty fallback cannot be modified.
        return typeUnits == null ? Collections.<AdUnit>emptyList() : typeUnits;
    }
}
