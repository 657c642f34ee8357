/*
 * Exposes banner, full-screen and rewarded video ads to Godot game scripts through the ad SDK, and
 * reports results back as Godot signals. Each load is asynchronous: a script calls bannerAd,
 * fullScreenVideo or rewardVideoAd, and SDK listener callbacks later emit bannerShowFinished,
 * loadADFailed or rewardVideoAdFinish. Every SDK and network call uses MyApplication.context, so
 * MyApplication.onCreate must have run first. The banner container and starNum are shared state,
 * kept between calls and reused by later requests.
 */
package com.talmelor.centercontrol;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.ArraySet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;

public class CenterControl extends GodotPlugin {

    /**
     * Holds the most recently loaded banner ad; each successful banner load replaces it.
     */
    private TTNativeExpressAd ad;
    /**
     * Stays null until the first banner renders; after that it is reused and holds at most one
     * banner view, emptied by the dislike cancel callback and by disappearBannerAD.
     */
    public FrameLayout bannerContainner;
    public TTAdDislike.DislikeInteractionCallback dislikeInteractionCallback;
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;
    /**
     * Holds the value given to the latest rewardVideoAd call and is echoed in rewardVideoAdFinish;
     * a second request before the reward arrives overwrites it.
     */
    private int starNum;
    public CenterControl(Godot godot) { super(godot);

        dislikeInteractionCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) { }
            @Override
            public void onCancel() { bannerContainner.removeAllViews();     }
            @Override
            public void onShow() { }
        };

        rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() { }
            @Override
            public void onAdVideoBarClick() { }
            @Override
            public void onAdClose() { }
            @Override
            public void onVideoComplete() { }
            @Override
            public void onVideoError() { }
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only a verified reward emits the signal, so a closed, skipped or failed video
                // sends nothing back to the game.
                if (rewardVerify) {
                    rewardVideoAdFinish(starNum);
                }
            }
            @Override
            public void onSkippedVideo() { }
        };
    }

    @Override
    public String getPluginName() {  return "CenterControl"; }

    @Override
    public List<String> getPluginMethods() {
        // Godot can call only the names listed here, and each must match a public method exactly;
        // the three signal emitters are listed too, so scripts can trigger them directly.
        return Arrays.asList("fullScreenVideo","rewardVideoAd","bannerAd","disappearBannerAD","isNetOpen","rewardVideoAdFinish",
                "bannerShowFinished","loadADFailed");
    }

    /**
     * The signal is declared with one Integer argument in getPluginSignals, so the emitted
     * argument must stay a single int.
     */
    public void rewardVideoAdFinish(int starNum){
        emitSignal("rewardVideoAdFinish",starNum);
    }

    public void bannerShowFinished(){
        emitSignal("bannerShowFinished");
    }

    public void loadADFailed(){
        emitSignal("loadADFailed");
    }

    @Override
    public Set<SignalInfo> getPluginSignals() {
        // Signal names here must match the strings passed to emitSignal, or Godot will not deliver
        // them.
        Set<SignalInfo> set =new ArraySet<>();
        set.add(new SignalInfo("rewardVideoAdFinish",Integer.class));
        set.add(new SignalInfo("bannerShowFinished"));
        set.add(new SignalInfo("loadADFailed"));
        return set;
    }

    //网络检查
    public boolean isNetOpen(){
        // Fails with a NullPointerException if MyApplication has not set the static context yet.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and a network that
        // exists but is not connected also counts as closed.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false ;
        }else {
            return true ;
        }
    }

    //横幅广告
    public void bannerAd(){
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(MyApplication.context);
        //banner广告id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        //请求广告，调用横幅广告异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used, which matches the single ad requested by
                // setAdCount(1).
                ad =list.get(0);

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {}
                    @Override
                    public void onAdShow(View view, int i) {}
                    @Override
                    public void onRenderFail(View view, String s, int i) {}
                    // The view is placed only on a successful render, so bannerShowFinished is
                    // never emitted when rendering fails.
                    @Override
                    public void onRenderSuccess(View view, float v, float v2) {
                        // The layout is built once and reused for every later banner.
                        if (bannerContainner == null) {
                            RelativeLayout backgroundLayout = new RelativeLayout(getActivity());
                            // The 600 by 90 pixel box matches the express view size requested in
                            // the AdSlot.
                            RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(600,90);
                            Display disp = getActivity().getWindowManager().getDefaultDisplay();
                            // On a 1920 by 1080 display, topMargin is 1080 - 90 = 990 and
                            // leftMargin is (1920 - 600) / 2 = 660, so the banner sits at the
                            // bottom, centred horizontally.
                            layoutParams.topMargin = disp.getHeight() - 90;
                            layoutParams.leftMargin = (disp.getWidth() - 600)/2;
                            getActivity().addContentView(backgroundLayout,layoutParams);
                            bannerContainner = new FrameLayout(getActivity());
                            RelativeLayout.LayoutParams layoutParams1 =new RelativeLayout.LayoutParams
                                    (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            backgroundLayout.addView(bannerContainner,layoutParams1);
                        }
                        // Clearing first keeps only the newest banner visible when bannerAd is
                        // called again.
                        bannerContainner.removeAllViews();
                        bannerContainner.addView(view);
                        bannerShowFinished();
                    }
                });

                // The interaction listener is attached before render so that the render result
                // callback is not missed.
                ad.render();
                //设置dislike回调
                ad.setDislikeCallback(getActivity(), dislikeInteractionCallback);
            }
        });
    }

    public void updateUI(final Context mcontext){
        // Android views may only be changed on their UI thread, so the removal is posted there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is null before the first banner renders, which makes hiding a no-op in that
                // case.
                if(bannerContainner!=null){
                    bannerContainner.removeAllViews();
                }
            }
        });
    }

    //关闭横幅广告
    public void disappearBannerAD(){
        // Hides the banner by emptying the container; the layout stays attached, so the next
        // bannerAd reuses it.
        updateUI(MyApplication.context);
    }

    //全屏广告
    public void fullScreenVideo(){
        //请求权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(MyApplication.context);
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(MyApplication.context);
        //全屏广告id，横屏
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_CODE_ID")
                .setSupportDeepLink(true)
                .setOrientation(2)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot,new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load errors from both full-screen and rewarded requests send the same
                // loadADFailed signal, with no code or message.
                loadADFailed();
                Log.d("FullScreenVideo", s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The video is shown as soon as it loads, without waiting for the cached callback.
                ttFullScreenVideoAd.showFullScreenVideoAd(getActivity());
            }
            @Override
            public void onFullScreenVideoCached() { }
        });
    }
    //激励广告
    public void rewardVideoAd(int starNum){
        // Stored before the request so the shared listener can report it once the reward is
        // verified.
        this.starNum =starNum;
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(MyApplication.context);
        //激励广告id，横屏
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(2)
                .build();
        //调用广告
        mTTAdNative.loadRewardVideoAd(adSlot,new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                loadADFailed();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Every rewarded ad shares this single listener, and so it also shares the single
                // starNum field.
                ttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
                ttRewardVideoAd.showRewardVideoAd(getActivity());
            }

            @Override
            public void onRewardVideoCached() { }
        });
    }
}
