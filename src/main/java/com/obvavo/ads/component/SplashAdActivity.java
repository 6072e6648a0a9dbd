/*
 * Shows a splash ad for the placement id carried by the launching intent. When there is no id, or
 * the ad closes, it shows a company info screen instead, unless the intent's show_company extra is
 * false, in which case it finishes. onCreate reads the id and calls loadSplashAd, which builds the
 * ad's Params and keeps the new SplashAd in adHolder. onResume hands the held ad to an AdShower.
 * showCompanyInfo adds a lazily built view and posts a SplashTimeoutTask 2500 ms later. onDestroy
 * releases the held ad, and Back and Home key presses are consumed.
 */
package com.obvavo.ads.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.core.R;

import ads.wrapper.Ad;
import sdk.modules.ads.SplashAd;
import sdk.modules.ads.action.AdReleaser;
import sdk.modules.ads.action.AdShower;
import app.core.ads.model.AdError;
import sdk.modules.ads.listener.SplashAdListener;
import sdk.modules.core.analytics.Analytics;
import sdk.modules.core.component.BaseActivity;
import sdk.modules.core.component.SplashTimeoutTask;
import common.util.Holder;
import sdk.modules.core.util.Params;

public class SplashAdActivity extends BaseActivity implements SplashAdListener, BaseActivity.Listener {

    /**
     * Holds the current splash ad. It stays empty until loadSplashAd runs. onResume reads it to
     * show the ad and compare placement ids, and onDestroy reads it to release the ad.
     */
    public Holder<SplashAd> adHolder = new Holder<>();
    /**
     * Built on the first showCompanyInfo call and reused afterwards; null before that.
     */
    public View companyView;
    public FrameLayout.LayoutParams companyLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdShown(Ad ad) {
        // Logs the c_splash analytics event each time the ad reports it was shown.
        Analytics.getInstance().onEvent("c_splash");
    }

    @Override
    public void onAdClosed(Ad ad, AdError error) {
        // Reached whether the ad closed normally or with an error, so both cases end on the
        // company info screen.
        showCompanyInfo();
    }

    public final void loadSplashAd(String placementId) {
        // A null or empty id skips the ad entirely.
        if (TextUtils.isEmpty(placementId)) {
            showCompanyInfo();
            return;
        }
        Params params = new Params();
        params.map.put("ad_placement_id", placementId);
        // The timeout entry is 5000; the two strings below are passed as the ad's title and
        // description.
        params.map.put("ad_time_out_key", 5000);
        String title = getResources().getString(R.string.splash_title);
        params.map.put("splash_ad_title_key", title);
        String desc = getResources().getString(R.string.splash_desc);
        params.map.put("splash_ad_desc_key", desc);
        SplashAd ad = new SplashAd(this, params);
        // The new ad replaces whatever adHolder held before.
        adHolder.value = ad;
    }

    public final void showCompanyInfo() {
        if (getIntent() != null) {
            // show_company defaults to true, so only an explicit false finishes the activity
            // instead of showing company info.
            boolean showCompany = getIntent().getBooleanExtra("show_company", true);
            if (!showCompany) {
                finish();
                return;
            }
        }
        if (companyView == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.company_soft_number, null);
            String splitKey = getResources().getString(R.string.split_key);
            String companyInfo = getResources().getString(R.string.company_info);
            // String.split treats splitKey as a regular expression and drops trailing empty
            // pieces. For example, a split key of ; with the info text A;B gives two lines, A and
            // B.
            String[] texts = companyInfo.split(splitKey);
            // If the info holds nothing but separators, the array is empty and the container keeps
            // its inflated children.
            if (texts.length > 0) {
                LinearLayout linearLayout = contentView.findViewById(R.id.other_text_container);
                linearLayout.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                for (String s : texts) {
                    TextView textView = new TextView(this);
                    textView.setText(s);
                    textView.setTextSize(15);
                    textView.setTextColor(getResources().getColor(android.R.color.black));
                    linearLayout.addView(textView, params);
                }
            }
            companyView = contentView;
        }
        FrameLayout rootView = findViewById(android.R.id.content);
        // addView throws on a view that already has a parent, so a repeat call only posts another
        // timeout task.
        if (companyView.getParent() == null) {
            rootView.addView(companyView, companyLayoutParams);
        }
        // Each call posts its own SplashTimeoutTask, 2500 ms after that call.
        rootView.postDelayed(new SplashTimeoutTask(this), 2500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent there is no placement id to read, so the company screen shows straight
        // away.
        if (getIntent() == null) {
            showCompanyInfo();
            return;
        }

        String placementId = getIntent().getStringExtra("ad_placement_id");
        if (TextUtils.isEmpty(placementId)) {
            showCompanyInfo();
            return;
        }
        // The ad loaded here is shown later, when onResume runs.
        if (!adHolder.isPresent()) {
            loadSplashAd(placementId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The held ad, if any, is released through AdReleaser after the base teardown.
        SplashAd ad = adHolder.value;
        if (ad != null) {
            AdReleaser.INSTANCE.close(ad);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys as handled, so the default Back handling never runs;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 不响应
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        String placementId = getIntent().getStringExtra("ad_placement_id");
        // Runs on every resume. Without an id, onCreate has already shown company info. It reloads
        // when no ad is held or the intent's id differs from the held ad's, then shows whatever ad
        // is held.
        if (!TextUtils.isEmpty(placementId) && (!adHolder.isPresent() || !placementId.equals(adHolder.get().getPlacementId()))) {
            loadSplashAd(placementId);
        }
        // Example: an intent id p1 with a held ad whose id is also p1 skips the reload and shows
        // that same ad again.
        AdShower shower = new AdShower(this);
        SplashAd ad = adHolder.value;
        if (ad != null) {
            shower.show(ad);
        }
    }

}
