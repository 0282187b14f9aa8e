package com.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and login: one preferences file, whatever Context a caller passes
 * (an activity, a service, or HomeActivity.getInstance(), which may be null once this exists).
 */
public class SharedPrefManager {

    private static final String PREFS_NAME = "app_prefs";
    private static SharedPrefManager instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SharedPrefManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (context != null && (instance == null || instance.context != context.getApplicationContext())) {
            instance = new SharedPrefManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
