/*
 * Hosts the Unity game view in an Android activity and connects the game to YSDK login and
 * anti-addiction, Umeng analytics, and interstitial and rewarded-video ads. onCreate builds the
 * UnityPlayer, starts Umeng and YSDK, installs a user listener and puts one YSDKCallback into the
 * static listener fields of YSDKDemoApi. Public methods such as AddCoin, QQdengLu or StartGameCha
 * reach the UI thread through the static activit reference. Results go back to the game with
 * UnitySendMessage on the objects "Canvas" and "AddCoin", and VideIndex carries which reward a
 * video should pay. Lifecycle, input and memory callbacks are passed on to the UnityPlayer.
 */
package com.renlelia.fightcity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.renlelia.fightcity.api.ModuleUtils;
import com.renlelia.fightcity.api.YSDKDemoApi;
import com.renlelia.fightcity.privacyview.PrivacyPolicyActivity;
import com.renlelia.fightcity.yingyonbao.SPUtils;
import com.renlelia.fightcity.yingyonbao.YSDKCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.Map;

public class UnityPlayerActivity extends Activity implements AntiAddictListener {
    /**
     * Log tag used by every Log call here except the two YSDK_CHECK lines in the login methods.
     */
    private static final String TAG = "zzzzzzzzzzzzzzzzzzz";
    /**
     * Set in onCreate and used for runOnUiThread and toasts; it is null until the first onCreate
     * and then points at the most recently created instance.
     */
    public static UnityPlayerActivity activit;
    
     /**
      * Created in onCreate; every lifecycle, input and memory override below dereferences it, so
      * none of them can run safely before onCreate has assigned it.
      */
     protected UnityPlayer mUnityPlayer; // don't change the name of this
     protected void onCreate(Bundle savedInstanceState){
        // Window features must be requested before any content is set, so this has to come before
        // setContentView further down or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activit=this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "yingyonbao", UMConfigure.DEVICE_TYPE_PHONE, null);
        //应用宝
        YSDKApi.init();
         // Registers the login listener right after YSDK init; QQdengLu and WeiXindengLu call it
         // again before each login.
         setUserListener();
         // A weak reference lets YSDKDemoApi reach this activity without keeping it alive after it
         // is destroyed.
         YSDKDemoApi.sActivityRef = new WeakReference<>(this);
         fitNotch();
        Log.e(TAG, "onCreate: 应用宝登录界面" );
        // 注册 YSDK 回调
        YSDKCallback mCallback = new YSDKCallback();
        // One YSDKCallback object fills all five static listener slots.
        YSDKDemoApi.sBuglyListener = mCallback;
        YSDKDemoApi.sUserListener = mCallback;
        YSDKDemoApi.sPayListener = mCallback;
        YSDKDemoApi.sAntiAddictListener = mCallback;
        YSDKDemoApi.sRegisterWindowCloseListener = mCallback;
        // 设置防沉迷的回调监听
        YSDKApi.setAntiAddictListener(YSDKDemoApi.sAntiAddictListener);
        
        
    }
     public void setUserListener() {
        Log.e(TAG, "setUserListener: " );
        // 设置登录态回调监听
        YSDKApi.setUserListener(new UserListener() {
            // 登录回调
            @Override
            public void OnLoginNotify(UserLoginRet userLoginRet) {

                // The anti-addiction listener is set again on every login notification, again to
                // the YSDKCallback and not to this activity.
                YSDKApi.setAntiAddictListener(YSDKDemoApi.sAntiAddictListener);

                Log.e(TAG, "OnLoginNotify: "+userLoginRet );
                Log.e(TAG, "userLoginRet.flag" + userLoginRet.flag);

                // Flag 3101 is only logged here; the game gets no message for it.
                if(userLoginRet.flag == 3101) {
                    //用户需要实名
                    Log.e(TAG, "OnLoginNotify: 用户需要实名");
                }else{
                    if(userLoginRet.flag == 3101) {
                        //用户需要实名
                        Toast.makeText(UnityPlayerActivity.activit,"用户需要实名",Toast.LENGTH_SHORT);
                        Log.e(TAG, "OnLoginNotify: 用户需要实名");
                    }else{
                        // Flag 0 (success) tells the game, flag 1001 shows a toast. Any other flag
                        // that is not 3101 is only logged.
                        if (userLoginRet.flag == 0){
                            // Sends the same message the already-logged-in branches of QQdengLu
                            // and WeiXindengLu send, so the game sees one signal for a fresh login
                            // and an existing one.
                            mUnityPlayer.UnitySendMessage("Canvas", "QQWeiXinCallback","");
                        }else if (userLoginRet.flag == 1001){
                            Toast.makeText(UnityPlayerActivity.activit,"QQ登录失败，请获取重试",Toast.LENGTH_SHORT).show();
                        }

                    }
                }



            }

            // 唤醒回调
            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
                Log.e(TAG, "OnWakeupNotify: " + wakeupRet);
            }

            // 好友关系链以及相关信息拉取回调
           
            @Override
            public void OnRelationNotify(UserRelationRet userRelationRet) {
                Log.e(TAG, "OnRelationNotify: " + userRelationRet);
            }
        });

    }
    /**
     * Does nothing below Android 9 (API 28), where layoutInDisplayCutoutMode does not exist. Both
     * flags are read through SPUtils with default false, so with nothing stored neither YSDK nor
     * the window is told to use the notch area.
     */
    private void fitNotch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // 设置是否要支持刘海屏
            YSDKApi.setNotchSupport(SPUtils.getBoolean(this, "KEY_YSDK_SUPPORT_NOTCH", false));

            // 设置窗口的 layoutInDisplayCutoutMode 属性
            if (SPUtils.getBoolean(this, "KEY_APP_IS_SUPPORT_NOTCH", false)) {
                WindowManager.LayoutParams windowParams = getWindow().getAttributes();
                windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(windowParams);

                // Lets content lay out behind the status bar, so the game fills the short-edge
                // cutout area the line above allows.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
    /**
     * 0 from AddCoin, 1 from AddCoin2; onReward reads it when the reward arrives, so it holds
     * whichever value the latest call wrote.
     */
    int VideIndex;
    public void AddCoin() {
       activit.runOnUiThread(new Runnable() {
          
           @Override
           public void run() {
               // The index is written in the same UI-thread task that starts the load, so it is
               // set before this video's onReward can be delivered.
               VideIndex=0;
               GDTVideo();
           }
       });

        
    }

    public void AddCoin2() {
        activit.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                VideIndex=1;
                GDTVideo();
            }
        });
        
    }

    /**
     * finish leads to onDestroy, which quits the UnityPlayer.
     */
    public void Quit() {
        finish();
    }
    //插屏
    public void StartGameCha() {
        // Each of these six methods posts the same task, and each call starts a fresh interstitial
        // load rather than reusing one.
        activit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTInterstitial();
            }
        });
    }
    public void LevelselectCha() {
        activit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTInterstitial(); }
        });
    }
    public void LoadingCha() {
        activit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTInterstitial();

            }
        });
    }
    public void OnPanelCha() {
        activit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTInterstitial();

            }
        });
    }
    public void BackMainCha() {
        activit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTInterstitial();


            }
        });
    }
    public void RespawnCha() {
        activit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GDTInterstitial();


            }
        });
    }

    public void DengLu() {
        // None means no one is logged in, which sends DengluYes; any other platform value sends
        // DengluNo.
        ePlatform mPlatform = ModuleUtils.getPlatform();
        
        if (mPlatform == ePlatform.None) {
            mUnityPlayer.UnitySendMessage("Canvas", "DengluYes","");
        } else {
            //已经登录
            mUnityPlayer.UnitySendMessage("Canvas", "DengluNo","");
        }

    }

    public void QQdengLu() {
        Log.e(TAG, "QQLogin: ");
        // Re-registering before each attempt makes sure this activity's listener is the one that
        // receives the login result.
        setUserListener();
        ePlatform mPlatform = ModuleUtils.getPlatform();
        Log.e(TAG, "QQdenglu: "+mPlatform );
        // 判定当前是否已经登录
        if (ePlatform.QQ == mPlatform) {
            Log.e(TAG, "QQdenglu: 已登录");
            mUnityPlayer.UnitySendMessage("Canvas", "QQWeiXinCallback","");
        } else if(ePlatform.None == mPlatform){
            Log.e(TAG, "QQdenglu: 登录");
            YSDKApi.login(ePlatform.QQ);
        }else{
            Log.d("YSDK_CHECK", "QQ登录中~~~");
        }
    }

    public void WeiXindengLu() {
        Log.e(TAG, "微信: ");
        setUserListener();
        ePlatform mPlatform = ModuleUtils.getPlatform();
        Log.e(TAG, "微信: "+mPlatform );
        // 判定当前是否已经登录
        if (ePlatform.WX == mPlatform) {
            Log.e(TAG, "微信: 已登录");
            //已经登录
            mUnityPlayer.UnitySendMessage("Canvas", "QQWeiXinCallback","");
        } else if(ePlatform.None == mPlatform){
            Log.e(TAG, "微信: 登录");
            YSDKApi.login(ePlatform.WX);
        }else{
            Log.d("YSDK_CHECK", "微信登录中~~~");
        }
    }

    public void YinSi() {
        Log.e(TAG, "OpenP: ");
        // Opens the privacy policy screen as a separate activity on top of the game.
        startActivity(new Intent(UnityPlayerActivity.this, PrivacyPolicyActivity.class));

    }




    //广点通插屏
    private UnifiedInterstitialAD iad;
    private String posId = "YOUR_INTERSTITIAL_POS_ID";
    public void GDTInterstitial() {
        Log.e(TAG, "GDTInterstitial: ");
        // Each call builds and loads a new interstitial and overwrites iad. The listener shows its
        // own instance, so an ad that arrives after a newer request is still the one shown.
        final UnifiedInterstitialAD[] own = new UnifiedInterstitialAD[1];
        iad = own[0] = new UnifiedInterstitialAD(this, posId,   new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.e(TAG, "onADReceive: ");
                // own[0] is assigned as soon as the constructor returns, which is before loadAD
                // below is called, so it is set when this callback fires.
                own[0].show();//接收到广告后展示广告
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "onVideoCached: ");
            }

            @Override
            public void onNoAD(AdError adError) {
                // No retry and no message to the game; a failed interstitial is only logged.
                Log.e(TAG, "onNoAD: "+adError);
            }

            @Override
            public void onADOpened() {
                Log.e(TAG, "onADOpened: ");
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "onADExposure: ");
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "onADClicked: ");
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "onADLeftApplication: ");
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "onADClosed: ");
            }
            @Override
            public void onRenderSuccess() {
                Log.e(TAG, "onRenderSuccess: ");
            }
            @Override
            public void onRenderFail() {
                Log.e(TAG, "onRenderFail: ");
            }


        });
        iad.loadAD();// 加载广告

    }
    RewardVideoAD rewardVideoAD ;
    /**
     * 视频广告
     *
     * */
    public void GDTVideo() {
        Log.e(TAG, "GDTVideo: ");
        // Each call overwrites rewardVideoAD. The listener below acts on its own instance; a reload
        // gets a new instance with its own listener.
        final RewardVideoAD[] own = new RewardVideoAD[1];
        rewardVideoAD = own[0] = new RewardVideoAD(this,getPosID(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.e(TAG, "onADLoad: ");
                // An ad already shown is not shown again; a fresh GDTVideo call loads a new one
                // instead.
                if (!own[0].hasShown()) {
                    // Example: with an expire timestamp of 50000 and elapsedRealtime at 49500,
                    // 49500 < 50000 - 1000 is false, so the ad is treated as about to expire and a
                    // new one is loaded instead of shown.
                    long delta = 1000;// 广告过期时间的缓冲，单位ms
                    //选择恰当的时机展示广告
                    if (SystemClock.elapsedRealtime() < own[0].getExpireTimestamp() - delta) {
                        own[0].showAD();
                    } else {
                        // The reload builds a new instance with its own listener, and this
                        // instance is dropped from rewardVideoAD.
                        GDTVideo();
                        Log.e(TAG, "onADLoad: ");
                    }
                } else {
                    Log.e(TAG, "onADLoad: ");
                    GDTVideo();
                }
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "onVideoCached: ");
            }

            @Override
            public void onADShow() {
                Log.e(TAG, "onADShow: ");
            }

            @Override
            public void onADExpose() {
                Log.e(TAG, "onADExpose: ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e(TAG, "onReward: "+map);
                // Index 0 sends Reward and 1 sends Reward2 to the AddCoin object; any other value
                // sends nothing.
                if (VideIndex==0){
                    mUnityPlayer.UnitySendMessage("AddCoin", "Reward","");
                }else if (VideIndex==1){
                    mUnityPlayer.UnitySendMessage("AddCoin", "Reward2","");
                }
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "onADClick: ");
            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG, "onVideoComplete: ");
            }

            @Override
            public void onADClose() {
                //广告关闭
            }

            @Override
            public void onError(AdError adError) {
                // Load or play errors are only logged; the game gets no message and no reward.
                Log.e(TAG, "onError: "+adError);
            }
        });
        rewardVideoAD.loadAD();
    }




    private String getPosID() {
        return "YOUR_REWARD_VIDEO_POS_ID";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to YSDK so it sees the results of screens it starts during
        // login.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

     protected void onNewIntent(Intent intent)
    {
        // Only updates getIntent; the new intent is not passed to YSDK or the UnityPlayer here.
        this.setIntent(intent);
    }
    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The Unity player shuts down before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }
    // Pause Unity
    @Override  protected void onPause()
    {        
        super.onPause();
       // Umeng onPause and onResume are called as a pair so the analytics session follows the
       // activity's foreground time.
       UMGameAgent.onPause(this);
        mUnityPlayer.pause();
    }
    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        UMGameAgent.onResume(this);
        mUnityPlayer.resume();
    }
     @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }
    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }
     public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
     public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        
        // Only the critical running level reaches Unity; every other trim level goes only to the
        // superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
     public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
     public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
     public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE is injected here; other key events take the normal dispatch path,
        // which reaches onKeyDown and onKeyUp below and is injected there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
     public boolean onKeyUp(int keyCode, KeyEvent event)   {
        return mUnityPlayer.injectEvent(event);
    }
     public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
     public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
     /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }







    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        Log.e(TAG, "onLoginLimitNotify: " + antiAddictRet);
        // Only ret 0 leads to executeInstruction; any other value is only logged. onCreate
        // registers the YSDKCallback as the anti-addiction listener, not this activity.
        if (antiAddictRet.ret == 0) {
            YSDKDemoApi.executeInstruction(antiAddictRet);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        Log.e(TAG, "onTimeLimitNotify: " + antiAddictRet);
        if (antiAddictRet.ret == 0) {
            YSDKDemoApi.executeInstruction(antiAddictRet);
        }
    }

}
