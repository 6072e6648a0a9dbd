/*
 * A Mapper over broadcast intents. It casts its argument, so it takes only Intent objects.
 */
package player.task;

import android.content.Intent;

import app.core.common.util.function.Mapper;

public final class ActionKeys {

    /**
     * Keeps the intent only when it closes the system dialogs, as the home and recent-apps keys do.
     */
    public static final Mapper KEY = o -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(((Intent) o).getAction()) ? o : null;
}
