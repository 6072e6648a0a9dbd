/*
 * Reads the platform name from the AdSettings store and returns the first PlatformType whose value
 * matches it exactly.
 */
package sdk.modules.core;

import ads.wrapper.manager.AdSettings;
import sdk.modules.platform.PlatformType;

public final class PlatformHelper {

    /**
     * The platform named by the "platform" setting; XIAOMI when it is unset or unknown.
     */
    public static PlatformType currentPlatform() {
        // The default handed to get is XIAOMI's own value, so an unset setting also resolves
        // through the loop.
        String value = AdSettings.getInstance().store.get("platform", PlatformType.XIAOMI.value);
        for (PlatformType type : PlatformType.values()) {
            // equals is case-sensitive, so a stored "Oppo" matches nothing and ends at the XIAOMI
            // fallback.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return PlatformType.XIAOMI;
    }
}
