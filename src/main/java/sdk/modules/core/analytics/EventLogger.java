/*
 * Writes events to the Android log at info level under TAG; reportEvent turns the Params map into
 * JSON text and passes it on to reportEventJson.
 */
package sdk.modules.core.analytics;

import android.util.Log;

import org.json.JSONObject;

import sdk.modules.core.util.Params;

/**
 * Reports the app's events, each with its name and its values as JSON, to the log under TAG.
 */
public class EventLogger {

    public static final String TAG = "EventLogger";

    public void onEvent(String name) {
        Log.i(TAG, name);
    }

    public void reportEvent(String name, Params params) {
        reportEventJson(name, new JSONObject(params.map).toString());
    }

    public void reportEventJson(String name, String json) {
        // Each event is one line: the name, a space, then the JSON, e.g. loginFailed {"data":"not
        // support","code":-1000}.
        Log.i(TAG, name + " " + json);
    }
}
