/*
 * Reads a boolean from the default SharedPreferences and returns defValue when the key was never
 * stored; if the key holds another type, getBoolean throws ClassCastException.
 */
package com.renlelia.fightcity.yingyonbao;

import android.content.Context;
import android.preference.PreferenceManager;

public class SPUtils {
    /** A boolean from the app's SharedPreferences. */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
