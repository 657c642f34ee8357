package com.talmelor.centercontrol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.godotengine.godot.Godot;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class CenterControlTest {

    private static final String SHOWN = "CenterControl.bannerShowFinished[]", FAILED = "CenterControl.loadADFailed[]";
    private Godot godot;
    private CenterControl plugin;

    @Before
    public void setUp() throws Exception {
        // A new activity and plug-in for every test, so the signal list and the banner container
        // start empty.
        godot = new Godot(Robolectric.buildActivity(Activity.class).setup().get());
        plugin = (CenterControl) godot.getPlugin("CenterControl");
    }

    /**
     * Goes through Godot.call, so only methods that the plug-in lists for script and that take
     * this many arguments can be reached.
     */
    private Object call(String method, Object... args) throws Exception {
        return godot.call("CenterControl", method, args);
    }

    private static List<Object> sdkLog() {
        return Arrays.asList(ShadowLog.getLogsForTag("TTAdSdk").stream().map(l -> l.msg).toArray());
    }

    private static void offline() {
        shadowOf((ConnectivityManager) MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void appStartInitialisesSdkThenAsksForPermissions() {
        // App start ran the manifest's application class, which set MyApplication.context and
        // logged the SDK init before the permission request.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.context);
        assertEquals(Arrays.asList("init YOUR_APP_ID", "asked for permissions"), sdkLog());
    }

    @Test
    public void scriptCallsListedMethodsAndGetsDeclaredSignals() throws Exception {
        call("rewardVideoAdFinish", 5);
        call("bannerShowFinished");
        call("loadADFailed");
        assertEquals(Arrays.asList("CenterControl.rewardVideoAdFinish[5]", SHOWN, FAILED), godot.signals);
        assertThrows(NoSuchMethodException.class, () -> call("updateUI", MyApplication.context));
    }

    @Test
    public void isNetOpenFollowsTheNetwork() throws Exception {
        // Robolectric starts the device with a connected network.
        assertEquals(true, call("isNetOpen"));
        offline();
        assertEquals(false, call("isNetOpen"));
    }

    @Test
    public void bannerShowsAtBottomCentreAndReplacesTheEarlierOne() throws Exception {
        call("bannerAd");
        View first = plugin.bannerContainner.getChildAt(0);
        call("bannerAd");
        // One child after two calls, and a different view from the first, shows the earlier banner
        // was removed, not kept.
        assertEquals(1, plugin.bannerContainner.getChildCount());
        assertNotSame(first, plugin.bannerContainner.getChildAt(0));
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) ((View) plugin.bannerContainner.getParent()).getLayoutParams();
        // On the 1920 by 1080 screen a 600 by 90 banner at top 990 (1080 minus 90) and left 660
        // (half of 1920 minus 600) sits at the bottom centre.
        assertEquals(Arrays.asList(600, 90, 990, 660), Arrays.asList(p.width, p.height, p.topMargin, p.leftMargin));
        assertEquals(Arrays.asList(SHOWN, SHOWN), godot.signals);
    }

    @Test
    public void disappearBannerEmptiesTheContainerAndIsHarmlessBefore() throws Exception {
        // Called while no banner has loaded and the container may not exist yet, so it must not
        // fail.
        call("disappearBannerAD");
        call("bannerAd");
        call("disappearBannerAD");
        assertEquals(0, plugin.bannerContainner.getChildCount());
    }

    @Test
    public void cancellingTheDislikeDialogEmptiesTheBanner() throws Exception {
        call("bannerAd");
        // Drives the dislike callback the plug-in registered with the banner, as closing the
        // dislike dialog would.
        plugin.dislikeInteractionCallback.onCancel();
        assertEquals(0, plugin.bannerContainner.getChildCount());
    }

    @Test
    public void fullScreenVideoAsksForPermissionsAndPlays() throws Exception {
        call("fullScreenVideo");
        // Entries 0 and 1 are the init and permission request from app start, so this call's
        // entries are at indices 2 and 3.
        assertEquals(List.of("asked for permissions", "played full-screen video YOUR_FULLSCREEN_CODE_ID"),
                sdkLog().subList(2, 4));
    }

    @Test
    public void rewardVideoSignalsTheStarNumber() throws Exception {
        call("rewardVideoAd", 3);
        assertEquals(List.of("CenterControl.rewardVideoAdFinish[3]"), godot.signals);
    }

    @Test
    public void offlineVideosFailAndBannerStaysSilent() throws Exception {
        offline();
        call("fullScreenVideo");
        call("rewardVideoAd", 3);
        call("bannerAd");
        // Each video load fails and signals loadADFailed once, while the failed banner neither
        // signals nor creates its container.
        assertEquals(Arrays.asList(FAILED, FAILED), godot.signals);
        assertNull(plugin.bannerContainner);
    }
}
