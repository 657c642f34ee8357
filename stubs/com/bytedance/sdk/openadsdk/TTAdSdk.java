// Stand-in for the ad SDK: no ad service is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i("TTAdSdk", "init " + adConfig.appId);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
