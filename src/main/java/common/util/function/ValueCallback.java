/*
 * Untyped; the receiver casts the value to what the holder carried.
 */
package common.util.function;

/**
 * Takes the value a Holder holds.
 */
public interface ValueCallback {

    void accept(Object value);
}
