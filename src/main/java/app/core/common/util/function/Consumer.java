/*
 * A one-argument callback over untyped values; callers cast as they need.
 */
package app.core.common.util.function;

/**
 * Takes one value.
 */
public interface Consumer {

    void accept(Object o);
}
