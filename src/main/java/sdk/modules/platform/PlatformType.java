/*
 * Three platforms, each with the lowercase name that PlatformHelper matches against the stored
 * setting and the bridge returns to the game.
 */
package sdk.modules.platform;

/**
 * The store platform the app is built for; value is its name in the settings and to the game.
 */
public enum PlatformType {
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    ;

    public final String value;

    PlatformType(String value) {
        this.value = value;
    }
}
