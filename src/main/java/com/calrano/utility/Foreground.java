/*
 * Counts started activities through the application's lifecycle callbacks and turns the edges of
 * that count into listener calls: going from 0 to 1 means foreground, and dropping to 0 means
 * background. A single instance is shared process-wide. init registers it once, and get falls back
 * to init when the given context's application context is the Application. Listeners are held in a
 * copy-on-write list, so adding or removing one while a callback iterates does not disturb the
 * loop in progress.
 */
package com.calrano.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is started and tells the listeners when the app comes
 * to the foreground (first activity started) or goes to the background (last activity stopped).
 * init(Application) must run first, normally from Application.onCreate.
 */
@Keep
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Created and registered at most once; later init calls return this instance and ignore their
     * argument.
     */
    private static Foreground instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities = 0;

    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            // Registration makes the Application deliver every activity's lifecycle events to this
            // instance, which is what drives the counter.
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Initialises on first use when the context leads to the Application.
     */
    public static Foreground get(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            } else {
                // Only reached when there is no instance yet and the application context is not an
                // Application.
                throw new IllegalStateException("Foreground is not initialised");
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Example: starting activity A gives 1 and fires foreground; starting B over A gives 2 and
        // fires nothing; stopping A brings the count back to 1, again without an event.
        if (startedActivities == 1) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // Only when the last started activity stops does the count reach 0 and the background
        // event fire.
        if (startedActivities == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
