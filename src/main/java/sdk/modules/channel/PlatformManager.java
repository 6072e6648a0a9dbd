/*
 * One shared holder of the platform SDK, which the tasks read when they run.
 */
package sdk.modules.channel;

/**
 * Holds the platform SDK; the application sets it at start. Null means the platform has none.
 */
public final class PlatformManager {

    public static final PlatformManager INSTANCE = new PlatformManager();

    public PlatformSdk sdk;
}
