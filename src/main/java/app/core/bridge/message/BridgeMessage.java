/*
 * Builds the script calls sent to the game; of(looked) gives the ad-looked message, and toString
 * renders any message through call.
 */
package app.core.bridge.message;

import org.json.JSONArray;

/**
 * A message to the game script: the script function name, a value and a data string. toString
 * gives the script call, e.g. onLookedCallBack(true,"inters").
 */
public class BridgeMessage<T> {

    public final String name;
    public final T value;
    public final String data;

    public BridgeMessage(String name, T value, String data) {
        this.name = name;
        this.value = value;
        this.data = data;
    }

    /**
     * Tells the game whether an ad was looked at.
     */
    public static BridgeMessage<Boolean> of(boolean looked) {
        return new BridgeMessage<>("onLookedCallBack", looked, "");
    }

    /**
     * The script call name(value, data), each argument written as JSON.
     */
    public static String call(String name, Object value, Object data) {
        // For value true and data "" the array is [true,""]; cutting its brackets gives
        // onLookedCallBack(true,""), with strings quoted and escaped as JSON.
        String args = new JSONArray().put(value).put(data).toString();
        return name + "(" + args.substring(1, args.length() - 1) + ")";
    }

    @Override
    public String toString() {
        return call(name, value, data);
    }
}
