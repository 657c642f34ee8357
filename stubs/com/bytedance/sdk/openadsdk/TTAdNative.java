// Stand-in for the ad SDK: no ad service is reached. Loads fail without init or network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!failed(listener)) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!failed(listener)) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
            listener.onFullScreenVideoCached();
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!failed(listener)) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        }
    }

    /**
     * Fails only when init was skipped or the device is offline, with these fixed codes, and every
     * listener is called at once on the calling thread, whereas the real SDK loads from its
     * servers and answers later.
     */
    private boolean failed(ErrorListener listener) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (TTAdSdk.config == null) {
            listener.onError(4000, "SDK not initialised");
        } else if (network == null || !network.isConnected()) {
            listener.onError(-2, "no network");
        } else {
            return false;
        }
        return true;
    }
}
