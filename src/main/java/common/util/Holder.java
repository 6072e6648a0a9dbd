/*
 * A nullable box with chainable helpers; value is public, so owners such as BannerAdImpl set and
 * clear it directly.
 */
package common.util;

import app.core.common.util.function.Mapper;
import common.util.function.VoidTask;

/**
 * Holds one value that may be null.
 */
public class Holder<T> {

    public T value;

    public static <T> Holder<T> ofNullable(T value) {
        Holder<T> holder = new Holder<>();
        holder.value = value;
        return holder;
    }

    /**
     * An empty holder stays empty; otherwise the mapper's result, which may be null, is held.
     */
    public <R> Holder<R> map(Mapper mapper) {
        return Holder.ofNullable(value == null ? null : (R) mapper.apply(value));
    }

    public Holder<T> ifEmpty(VoidTask task) {
        if (value == null) {
            task.execute();
        }
        // Returns this, so ifEmpty can chain with map or get.
        return this;
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * Null when empty; check isPresent first where null matters.
     */
    public T get() {
        return value;
    }
}
