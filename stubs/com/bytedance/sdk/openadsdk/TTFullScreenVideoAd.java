// Stand-in for the ad SDK: no ad service is reached.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTFullScreenVideoAd {

    private final AdSlot slot;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Log.i("TTAdSdk", "played full-screen video " + slot.codeId);
    }
}
