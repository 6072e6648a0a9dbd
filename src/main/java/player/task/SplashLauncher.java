/*
 * Starts the splash ad screen for a given ad unit as a new activity.
 */
package player.task;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.ads.component.SplashAdActivity;

import common.util.AdUnit;

/**
 * Opens the splash screen for an ad unit, without the company info after the ad.
 */
public final class SplashLauncher {

    public final Activity activity;

    public SplashLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * config must be an AdUnit, or the cast throws. The placement id reaches the splash screen as
     * an intent extra.
     */
    public void show(Object config) {
        Intent intent = new Intent(activity, SplashAdActivity.class);
        intent.putExtra("ad_placement_id", ((AdUnit) config).placementId);
        intent.putExtra("show_company", false);
        activity.startActivity(intent);
    }
}
