/*
 * Initializes the ad SDK once when the application process starts, then publishes the application
 * context in a static field that CenterControl reads for every ad and network call.
 */
package com.talmelor.centercontrol;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class MyApplication extends Application {

    public static Context context;
    public static String PROCESS_NAME_XXXX = "process_name_xxxx";
    @Override
    public void onCreate() {
        super.onCreate();
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("加纳突击EscapeGuy_android")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .directDownloadNetworkType(4, 5, 3)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();

        TTAdSdk.init(this, adConfig);
        // The context is assigned only after TTAdSdk.init, and stays null until onCreate runs.
        context = getApplicationContext();
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
    }
}
