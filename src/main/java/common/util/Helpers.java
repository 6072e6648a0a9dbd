/*
 * unwrap expects a List, such as getConfig returns; anything else throws ClassCastException.
 */
package common.util;

import java.util.List;

public final class Helpers {

    /**
     * The first unit of a config list, or null when the list is empty.
     */
    public static Object unwrap(Object config) {
        List<?> units = (List<?>) config;
        return units.isEmpty() ? null : units.get(0);
    }
}
