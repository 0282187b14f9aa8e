/*
 * Stores and reads string values in the private "settings" preferences file. setValueInPref writes
 * synchronously with commit, so a getValueFromPref call made right after it sees the new value. A
 * key that was never set yields defValue.
 */
package com.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPrefrences {
    public static final String PREFS_NAME = "settings";

    public static void setValueInPref(Context context, String prefKey, String actualValue) {
        SharedPreferences.Editor settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        settings.putString(prefKey, actualValue);
        settings.commit();
    }

    public static String getValueFromPref(Context context, String prefKey, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(prefKey, defValue);
    }
}
