// Stand-in for the GDT ad SDK's reward video: no network, the ad loads at once on the main thread,
// expires some minutes after loading, and showAD() plays it through to the reward.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.Collections;

public class RewardVideoAD {
    private static final long LIFETIME_MS = 30 * 60 * 1000;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i("GDT", "reward video loadAD " + posId);
        expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME_MS;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /**
     * Runs every callback at once on the caller's thread and rewards on each call; the SDK plays
     * the video and calls back as it goes.
     */
    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onReward(Collections.singletonMap("transId", posId + "@" + SystemClock.elapsedRealtime()));
        listener.onVideoComplete();
        listener.onADClose();
    }
}
