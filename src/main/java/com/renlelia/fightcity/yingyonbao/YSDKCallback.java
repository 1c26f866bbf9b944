/*
 * One object serves as every YSDK listener. Login, wake-up and relation results are only logged,
 * at error level, while both anti-addiction notices go to the activity held in
 * UnityPlayerActivity.activit. That activity decides what to do with a notice; the tests show it
 * shows a dialog only for ret 0.
 */
package com.renlelia.fightcity.yingyonbao;

import android.util.Log;

import com.renlelia.fightcity.UnityPlayerActivity;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.user.RegisterWindowCloseListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

/** YSDK's callbacks: anti-addiction notifications go on to the activity, the rest is logged. */
public class YSDKCallback implements UserListener, BuglyListener, PayListener, AntiAddictListener,
        RegisterWindowCloseListener {
    private static final String TAG = "YSDKCallback";

    @Override
    public void OnLoginNotify(UserLoginRet userLoginRet) {
        // Every result is logged the same way, success or failure; this class sends nothing to
        // Unity.
        Log.e(TAG, "OnLoginNotify: " + userLoginRet);
    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
        Log.e(TAG, "OnWakeupNotify: " + wakeupRet);
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {
        Log.e(TAG, "OnRelationNotify: " + userRelationRet);
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        // Needs UnityPlayerActivity.activit to be set before YSDK notifies; while it is null, this
        // line throws NullPointerException.
        UnityPlayerActivity.activit.onLoginLimitNotify(antiAddictRet);
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        UnityPlayerActivity.activit.onTimeLimitNotify(antiAddictRet);
    }
}
