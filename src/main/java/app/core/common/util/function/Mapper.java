/*
 * Holder.map uses it; a null result gives an empty holder.
 */
package app.core.common.util.function;

/**
 * Maps one value to another; null means no value.
 */
public interface Mapper {

    Object apply(Object o);
}
