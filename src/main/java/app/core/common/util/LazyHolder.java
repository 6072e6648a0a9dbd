/*
 * create runs on the first get, and again on any later get while it keeps returning null.
 */
package app.core.common.util;

import common.util.Holder;

/**
 * A holder whose get() creates the value when none is held.
 */
public abstract class LazyHolder<T> extends Holder<T> {

    public abstract T create();

    @Override
    public T get() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
