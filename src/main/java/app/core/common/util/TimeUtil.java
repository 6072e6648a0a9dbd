/*
 * The initializer gives the class-load time; GameApplication.onCreate overwrites it with the
 * application's start.
 */
package app.core.common.util;

/**
 * The time the app started, set by the application at start.
 */
public final class TimeUtil {

    public static long startTime = System.currentTimeMillis();

    public static long getStartTime() {
        return startTime;
    }
}
