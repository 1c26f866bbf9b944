// Stand-in for Umeng's game analytics: it logs the sessions it is told of.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void onPause(Context context) {
        Log.i("Umeng", "onPause " + context);
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "onResume " + context);
    }
}
