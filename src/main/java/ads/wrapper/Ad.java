/*
 * Common contract every ad wrapper implements: readiness check, showing, format, placement ID and
 * release.
 */
package ads.wrapper;

public interface Ad {

    /* 判断是否可用 */
    boolean isLoaded();

    void show();

    AdType getAdType();

    /* 获取广告ID */
    String getPlacementId();

    /* 释放广告 */
    void destroy();

    interface LoadConfig {

    }

}
