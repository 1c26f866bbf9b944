// Stand-in for the GDT ad SDK's interstitial: no network, the ad arrives at once on the main
// thread and show() plays it through.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Never calls onNoAD, which the SDK calls when it has no ad.
     */
    public void loadAD() {
        Log.i("GDT", "interstitial loadAD " + posId);
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }

    public void show() {
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }
}
