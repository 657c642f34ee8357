// Stand-in for the ad SDK: no ad service is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
        Log.i("TTAdSdk", "asked for permissions");
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
