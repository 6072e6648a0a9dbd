/*
 * A Mapper that reads one string extra from a broadcast intent, giving null when the extra is
 * absent.
 */
package player.task;

import android.content.Intent;

import app.core.common.util.function.Mapper;

public final class ExtraKeys {

    /**
     * The intent's "reason" extra: "homekey", "recentapps" and others.
     */
    public static final Mapper KEY = o -> ((Intent) o).getStringExtra("reason");
}
