package sdk;

/**
 * The game screen as the SDK init path sees it.
 */
public interface GameHost {

    /* 广告SDK初始化完成 */
    void onAdSdkInit();
}
