package sdk.modules.core.component;

import android.app.Activity;

/**
 * Base of the app's own screens.
 */
public class BaseActivity extends Activity {

    /**
     * Marks a screen that hands off to the game when it is done.
     */
    public interface Listener {
    }
}
