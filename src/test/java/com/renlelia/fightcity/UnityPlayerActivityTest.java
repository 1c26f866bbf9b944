/*
 * Robolectric tests of UnityPlayerActivity built against the stub SDKs. What the activity hands to
 * Unity is read back from the lines the UnityPlayer stub logs under the Unity tag. Ad and login
 * behaviour comes from the GDT and YSDK stubs, and idle() releases the callbacks those stubs post
 * to the main looper.
 */
package com.renlelia.fightcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.renlelia.fightcity.api.ModuleUtils;
import com.renlelia.fightcity.api.YSDKDemoApi;
import com.renlelia.fightcity.privacyview.PrivacyPolicyActivity;
import com.renlelia.fightcity.yingyonbao.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // The stub keeps its login record in a static field, so logging out first stops a login in
        // one test from leaking into the next.
        YSDKApi.logout();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Drops what setup logged, so unity() sees only what the test itself triggers and shows no
        // start or resume entries.
        ShadowLog.clear();
    }

    /** What the activity handed to Unity, each by its first word or as the message sent. */
    private static List<String> unity() {
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // "UnitySendMessage Canvas.DengluYes()" becomes "Canvas.DengluYes()", and
            // "windowFocusChanged false" becomes "windowFocusChanged"; an argument containing a
            // space is cut at that space.
            seen.add(item.msg.replace("UnitySendMessage ", "").split(" ")[0]);
        }
        return seen;
    }

    private static void idle() {
        // Posted runnables, such as the stub ads' load callbacks, stay queued until this call runs
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsUnityAndSetsYsdkCallbacks() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, YSDKDemoApi.sActivityRef.get());
        assertTrue(YSDKDemoApi.sAntiAddictListener instanceof YSDKCallback);
    }

    @Test
    public void lifecycleIsHandedToUnity() {
        // These are three low-memory signals, but only two lowMemory entries are expected, so one
        // of them must not reach Unity.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // destroy reaches Unity as quit, and the expected list pins this exact order.
        controller.windowFocusChanged(false).pause().stop().destroy();
        assertEquals(Arrays.asList("lowMemory", "lowMemory", "configurationChanged",
                "windowFocusChanged", "pause", "stop", "quit"), unity());
    }

    @Test
    public void inputIsHandedToUnity() {
        // The stub's injectEvent returns true, and dispatchKeyEvent must pass that value back to
        // mark the event consumed.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Arrays.asList("injectEvent", "injectEvent"), unity());
    }

    @Test
    public void addCoinRewardsByIndexAndReloadsAShownAd() {
        // AddCoin must end in Reward and AddCoin2 in Reward2; each reward arrives only after
        // idle() runs the stub's load callback.
        activity.AddCoin();
        idle();
        activity.AddCoin2();
        idle();
        assertEquals(Arrays.asList("AddCoin.Reward()", "AddCoin.Reward2()"), unity());

        RewardVideoAD shown = activity.rewardVideoAD;
        // Loading the already-shown ad again must make the activity swap in a new RewardVideoAD
        // and pay Reward2 once more, the last reward asked for.
        shown.loadAD();
        idle();
        assertTrue(shown != activity.rewardVideoAD);
        assertEquals(2, Collections.frequency(unity(), "AddCoin.Reward2()"));
    }

    @Test
    public void adNearExpiryIsLoadedAgain() {
        activity.AddCoin();
        RewardVideoAD expiring = activity.rewardVideoAD;
        // No idle() ran before this, so the load callback is still queued. It now runs with the
        // clock exactly at the ad's expiry, so the activity must load and show a replacement,
        // which rewards once.
        ShadowSystemClock.advanceBy(Duration.ofMillis(expiring.getExpireTimestamp() - SystemClock.elapsedRealtime()));
        idle();
        assertFalse(expiring.hasShown());
        assertTrue(activity.rewardVideoAD.hasShown());
        assertEquals(Collections.singletonList("AddCoin.Reward()"), unity());
    }

    @Test
    public void everyInterstitialIsShownWhenReceived() {
        activity.StartGameCha();
        activity.LevelselectCha();
        activity.LoadingCha();
        activity.OnPanelCha();
        activity.BackMainCha();
        activity.RespawnCha();
        idle();
        int exposed = 0;
        // Each of the six calls must produce one onADExposure under this tag, so every
        // interstitial is shown as soon as it is received.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zzzzzzzzzzzzzzzzzzz")) {
            exposed += item.msg.startsWith("onADExposure") ? 1 : 0;
        }
        assertEquals(6, exposed);
    }

    @Test
    public void dengLuTellsWhetherSomebodyIsLoggedIn() {
        // With nobody logged in, DengLu sends DengluYes; after the QQ login, it sends DengluNo.
        activity.DengLu();
        activity.QQdengLu();
        activity.DengLu();
        assertEquals(Arrays.asList("Canvas.DengluYes()", "Canvas.QQWeiXinCallback()", "Canvas.DengluNo()"), unity());
    }

    @Test
    public void qqLoginLogsInOnceThenCallsBack() {
        // The stub notifies the user listener synchronously, so the platform and the callback are
        // checked without idle().
        activity.QQdengLu();
        assertEquals(ePlatform.QQ, ModuleUtils.getPlatform());
        assertEquals(Collections.singletonList("Canvas.QQWeiXinCallback()"), unity());
        // When already logged in, a second QQdengLu must still send one more callback, making two.
        activity.QQdengLu();
        assertEquals(2, unity().size());
    }

    @Test
    public void weChatLoginLogsInOnceAndQqLeavesIt() {
        activity.WeiXindengLu();
        activity.WeiXindengLu();
        // WeChat stays logged in: QQdengLu leaves the platform at WX and adds no callback, so only
        // the two WeChat callbacks appear.
        activity.QQdengLu();
        assertEquals(ePlatform.WX, ModuleUtils.getPlatform());
        assertEquals(Arrays.asList("Canvas.QQWeiXinCallback()", "Canvas.QQWeiXinCallback()"), unity());
    }

    @Test
    public void failedLoginNotificationShowsToastOnlyFor1001() throws Exception {
        // The stub keeps the user listener the activity registered in a private static field;
        // reflection reads it so login results can be fed in directly.
        Field field = YSDKApi.class.getDeclaredField("userListener");
        field.setAccessible(true);
        UserListener listener = (UserListener) field.get(null);
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 3101;
        // Flag 3101 must show no toast; only 1001 shows the QQ failure toast.
        listener.OnLoginNotify(ret);
        assertNull(ShadowToast.getLatestToast());
        ret.flag = 1001;
        listener.OnLoginNotify(ret);
        assertEquals("QQ登录失败，请获取重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yinSiOpensThePrivacyPolicy() {
        activity.YinSi();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void antiAddictionLogoutIsCarriedOutOnlyForRet0() {
        // Logs in first, so the DengLu at the end shows whether the confirmed logout took effect.
        activity.QQdengLu();
        AntiAddictRet ret = new AntiAddictRet();
        ret.ret = 1;
        ret.type = AntiAddictRet.TYPE_LOGOUT;
        ret.title = "健康游戏提示";
        // A ret of 1 sent through the login-limit path must show no dialog.
        YSDKDemoApi.sAntiAddictListener.onLoginLimitNotify(ret);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ret.ret = 0;
        // A ret of 0 sent through the time-limit path shows the instruction; confirming a
        // TYPE_LOGOUT logs out, so DengLu then answers DengluYes, the no-login reply.
        YSDKDemoApi.sAntiAddictListener.onTimeLimitNotify(ret);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("健康游戏提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        activity.DengLu();
        assertEquals(Arrays.asList("Canvas.QQWeiXinCallback()", "Canvas.DengluYes()"), unity());
    }

    @Test
    public void storedNotchKeyLaysOutUnderTheCutout() {
        // commit() writes at once, so the activity built next reads the key while it is being
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("KEY_APP_IS_SUPPORT_NOTCH", true).commit();
        UnityPlayerActivity notched = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                notched.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The activity from launch() was created while the key was unset, so it keeps the default
        // cutout mode.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void activityResultIsHandedToYsdk() {
        activity.onActivityResult(7, UnityPlayerActivity.RESULT_OK, null);
        // The YSDK stub logs each result it is handed; its first line starting with request code 7
        // shows that the activity passed the result straight on.
        assertTrue(ShadowLog.getLogsForTag("YSDK").get(0).msg.startsWith("onActivityResult 7"));
    }

    @Test
    public void quitFinishesAndQuitsUnity() {
        activity.Quit();
        assertTrue(activity.isFinishing());
        // Quit only finishes the activity; Unity's quit is logged when the activity is destroyed,
        // so the test destroys it itself.
        controller.destroy();
        assertTrue(unity().contains("quit"));
    }
}
