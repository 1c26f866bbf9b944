// Stand-in for YSDK, Tencent's sign-in SDK: no accounts and no network. login(platform) records
// that platform as logged in and tells the user listener; logout clears the record. The rest logs.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static final String TAG = "YSDK";
    private static UserListener userListener;
    private static ePlatform loggedIn = ePlatform.None;

    public static void init() {
        Log.i(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * Only logs and keeps no reference, so this stub never notifies the listener, unlike YSDK.
     */
    public static void setAntiAddictListener(AntiAddictListener listener) {
        Log.i(TAG, "setAntiAddictListener " + listener);
    }

    public static void setNotchSupport(boolean support) {
        Log.i(TAG, "setNotchSupport " + support);
    }

    /**
     * Records the platform and reports success at once, with flag 0; YSDK instead sends the player
     * through QQ or WeChat sign-in and reports afterwards.
     */
    public static void login(ePlatform platform) {
        Log.i(TAG, "login " + platform);
        loggedIn = platform;
        UserLoginRet ret = getLoginRecord();
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static UserLoginRet getLoginRecord() {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = loggedIn;
        return ret;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        loggedIn = ePlatform.None;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
