/*
 * Hands every caller the same EventLogger, created once when the class loads.
 */
package sdk.modules.core.analytics;

public final class Analytics {

    public static final EventLogger LOGGER = new EventLogger();

    public static EventLogger getInstance() {
        return LOGGER;
    }
}
