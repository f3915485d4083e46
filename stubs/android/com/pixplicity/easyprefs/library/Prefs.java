/*
 * Stand-in for the EasyPrefs library (com.pixplicity.easyprefs), which no registry serves:
 * static access to one SharedPreferences, set up once by the Builder. Only the members the app
 * calls.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {

    private static SharedPreferences preferences;

    private Prefs() {
    }

    private static SharedPreferences get() {
        if (preferences == null) {
            throw new IllegalStateException("Prefs.Builder().build() was not called");
        }
        return preferences;
    }

    public static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return get().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return get().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        get().edit().putLong(key, value).apply();
    }

    public static class Builder {
        private Context context;
        private String prefsName;
        private int mode = Context.MODE_PRIVATE;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        /**
         * Unlike EasyPrefs, which falls back to the package name when no name is set, a null
         * prefsName with useDefault false is passed here unchanged to getSharedPreferences.
         */
        public void build() {
            preferences = useDefault
                    ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(prefsName, mode);
        }
    }
}
