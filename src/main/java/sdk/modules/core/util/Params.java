/*
 * Wraps a mutable HashMap; EMPTY is one shared instance, so anything put into its map is seen by
 * every user of EMPTY.
 */
package sdk.modules.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values handed to the SDKs and to analytics.
 */
public class Params {

    public static final Params EMPTY = new Params();

    public final Map<String, Object> map = new HashMap<>();
}
