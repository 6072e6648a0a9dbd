// Stand-in for the game engine's script bridge (Cocos2dxJavascriptJavaBridge), used because the
// engine is not here: it only logs the script it is asked to evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        // Unlike the engine's bridge, which evaluates the string as script, this stub only logs it
        // and always returns 0.
        Log.i("Cocos2dxJsBridge", value);
        return 0;
    }
}
