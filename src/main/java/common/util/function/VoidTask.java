/*
 * Holder.ifEmpty calls execute only when the holder's value is null.
 */
package common.util.function;

/**
 * Work with no argument and no result, run by Holder.ifEmpty.
 */
public interface VoidTask {

    void execute();
}
