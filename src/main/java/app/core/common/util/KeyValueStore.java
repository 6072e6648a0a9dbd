/*
 * A concurrent map that rejects null keys and values, so null from map.get always means the key is
 * absent.
 */
package app.core.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * String keys to values, read with a default.
 */
public class KeyValueStore {

    public final Map<String, Object> map = new ConcurrentHashMap<>();

    /**
     * The cast is unchecked: the default must have the stored value's type.
     */
    public <V> V get(String key, V def) {
        Object value = map.get(key);
        return value == null ? def : (V) value;
    }
}
