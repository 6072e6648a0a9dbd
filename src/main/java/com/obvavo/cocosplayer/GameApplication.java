/*
 * Runs once per process, before any activity: it records the start time, loads the settings,
 * installs the sign-in SDK and registers the activity registry.
 */
package com.obvavo.cocosplayer;

import android.app.Application;
import android.util.Log;

import com.gamecenter.signin.SignInSdk;

import org.json.JSONException;

import java.io.IOException;

import ads.wrapper.manager.AdSettings;
import app.core.common.util.TimeUtil;
import common.util.ActivityRegistry;
import sdk.modules.channel.PlatformManager;

/**
 * Sets the app up at start: the start time, the shipped settings, the platform's sign-in SDK
 * and the activity registry.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TimeUtil.startTime = System.currentTimeMillis();
        try {
            AdSettings.load(this);
        } catch (IOException | JSONException e) {
            // A failure is only logged; AdSettings keeps its empty instance, so reads return their
            // defaults.
            Log.w("GameApplication", "settings not read, defaults apply", e);
        }
        PlatformManager.INSTANCE.sdk = new SignInSdk();
        // Registered here, before any activity exists, so the registry sees every
        // onActivityCreated.
        registerActivityLifecycleCallbacks(ActivityRegistry.getInstance());
    }
}
