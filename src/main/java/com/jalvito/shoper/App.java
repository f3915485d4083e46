package com.jalvito.shoper;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pixplicity.easyprefs.library.Prefs;

import io.paperdb.Paper;

import timber.log.Timber;

/**
 * Application: sets up preferences, local storage, logging and the analytics tracker.
 */
public class App extends Application {

    public static boolean DEBUG = false;

    /**
     * Language code of the store translations the app reads and writes.
     */
    private static final String LANG = "en_US";

    private static Context context;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        Paper.init(this);
        Timber.plant(new Timber.DebugTree());
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public static boolean isLogged() {
        return Prefs.getBoolean(Pref.USER_LOGGED_IN, false);
    }

    public static String getLang() {
        return LANG;
    }

    public static Context getContext() {
        return context;
    }
}
