/*
 * A Robolectric run meant to be read, not asserted: it prints what each screen shows so the
 * start-up can be followed on the console. The launcher intent makes the splash show its company
 * info and, after 2.5 s of looper time, start the game screen, and that started intent is then
 * used to build GameV2Activity. After one idle it prints how many ads each pool holds and how many
 * are loaded, then the screen's text and every line sent to the game script.
 */
package com.obvavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ad.pool.AbstractAdPool;
import ads.wrapper.Ad;
import ads.wrapper.manager.AdPools;

/**
 * The start: plays the host's part. It launches the launcher screen, lets the splash hand off to
 * the game screen, and prints what each screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // MAIN action with the launcher category, so SplashTimeoutTask starts the game before it
        // finishes the splash.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launcher).setup().get();
        print(splash);
        // 2500 ms is the splash hold that SplashAdActivityTest measures; with any less time
        // getNextStartedActivity returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", hands off to " + next.getComponent().getClassName());

        // Built from the intent the splash started, so the game screen begins as it would after a
        // real hand-off.
        GameV2Activity game = Robolectric.buildActivity(GameV2Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdSdkReady is the gate that the bridge's ad calls check before they touch any ad.
        System.out.println("== GameV2Activity created, ad entry points open: " + game.isAdSdkReady);
        pool("banner", AdPools.bannerPool());
        pool("native banner", AdPools.banner());
        pool("native", AdPools.nativePool());
        pool("native interstitial", AdPools.nativeVideoPool());
        pool("interstitial", AdPools.interstitialPool());
        pool("reward video", AdPools.rewardVideo());
        print(game);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJsBridge")) {
            System.out.println("to the game script: " + item.msg);
        }
    }

    static void pool(String name, AbstractAdPool<?, ?> pool) {
        int loaded = 0;
        // Counts ready ads with isLoaded over the keys of the weight map.
        for (Ad ad : pool.weights.keySet()) {
            loaded += ad.isLoaded() ? 1 : 0;
        }
        System.out.println(name + " pool: " + pool.weights.size() + " ads, " + loaded + " loaded");
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Prints TextViews only, depth-first; other leaf views are skipped.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
