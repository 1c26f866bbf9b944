/*
 * Works through reflection and Robolectric shadows. Each name becomes a getMethod lookup on
 * UnityPlayerActivity, and pending main-looper work runs after every call. The run ends early once
 * a call leaves the activity finishing.
 */
package com.renlelia.fightcity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the activity, then does the Unity side's part, calling in order the methods
 * named in -Dcalls. It prints the log (every message to Unity among it) and each screen a call opens.
 * Run with: mvn -q test -Dtest=Play -Dcalls=DengLu,QQdengLu,DengLu,AddCoin,AddCoin2,StartGameCha,YinSi
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        // Sends every android.util.Log call to stdout; the UnityPlayer stub logs each message to
        // Unity, so those lines show what the game would receive.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start, resume and visible, so every call
        // meets a fully started activity.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // With no -Dcalls, the default splits into one blank entry, which is skipped, so only the
        // launch runs.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim() + "()");
            // The name must match a public no-argument method exactly; otherwise getMethod throws
            // NoSuchMethodException and the test fails.
            UnityPlayerActivity.class.getMethod(call.trim()).invoke(activity);
            // Runs the tasks the call posted, such as the stub ads' load callbacks, before looking
            // for a started screen.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes what it returns, so each call reports at most one
            // started screen and never reports the same one twice.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> type =
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                Activity opened = Robolectric.buildActivity(type, started).setup().get();
                System.out.println("[" + opened.getTitle() + "]");
                print(opened.findViewById(android.R.id.content));
            }
            if (activity.isFinishing()) {
                // Tearing down before returning lets destroy reach the UnityPlayer stub, so its
                // quit appears in the output; any later names are never run.
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    private static void print(View view) {
        // A Button is a TextView, so its label prints too; views that are neither a TextView nor a
        // ViewGroup print nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
