/*
 * Keeps process-wide static references to an activity and to YSDK listeners, and turns an
 * anti-addiction instruction into a modal dialog on that activity. executeInstruction needs
 * sActivityRef to be set beforehand to a live activity; otherwise the instruction is only logged
 * and dropped.
 */
package com.renlelia.fightcity.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.user.RegisterWindowCloseListener;
import com.tencent.ysdk.module.user.UserListener;

import java.lang.ref.WeakReference;

public class YSDKDemoApi {
    private static final String TAG = "YSDKDemoApi";
    /**
     * Weak, so this static field cannot keep a destroyed activity in memory; get() returns null
     * once the activity has been collected.
     */
    public static WeakReference<Activity> sActivityRef;
    public static BuglyListener sBuglyListener;
    public static UserListener sUserListener;
    public static PayListener sPayListener;
    public static AntiAddictListener sAntiAddictListener;
    public static RegisterWindowCloseListener sRegisterWindowCloseListener;

    /** Shows the anti-addiction instruction as a dialog; a logout instruction logs out when confirmed. */
    public static void executeInstruction(final AntiAddictRet ret) {
        final Activity activity = sActivityRef == null ? null : sActivityRef.get();
        // A finishing activity can no longer host a dialog, so the instruction is logged instead
        // of shown.
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, "executeInstruction: no activity for " + ret);
            return;
        }
        // runOnUiThread lets callers on any thread use this method; on the UI thread it runs the
        // dialog code at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(ret.title)
                        .setMessage(ret.content)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only a logout instruction acts on confirmation; any other type
                                // just closes the dialog.
                                if (ret.type == AntiAddictRet.TYPE_LOGOUT) {
                                    YSDKApi.logout();
                                }
                            }
                        })
                        .show();
            }
        });
    }
}
