/*
 * The lifecycle callbacks keep one State per activity from creation to destruction. Resume marks
 * the state ready and drains its queued tasks, and pause clears ready. The other callbacks do
 * nothing.
 */
package common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks each live activity; registered by the application. Tasks queued on an activity's state
 * run when it resumes.
 */
public final class ActivityRegistry implements Application.ActivityLifecycleCallbacks {

    public static final ActivityRegistry INSTANCE = new ActivityRegistry();

    /**
     * An activity has an entry only between onActivityCreated and onActivityDestroyed.
     */
    public final Map<Activity, State> states = new ConcurrentHashMap<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public static class State {
        public boolean ready;
        public final List<Runnable> pendingTasks = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        states.put(activity, new State());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        State state = states.get(activity);
        state.ready = true;
        // Snapshot and clear before running, so a task that queues another defers it to the next
        // resume instead of changing the list mid-loop.
        List<Runnable> tasks = new ArrayList<>(state.pendingTasks);
        state.pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A paused activity stays registered; only ready turns false until the next resume.
        states.get(activity).ready = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        states.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
