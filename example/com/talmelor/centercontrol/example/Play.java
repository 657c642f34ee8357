// The Godot engine's part: Android (Robolectric) starts the app from the manifest, the Godot stand-in
// is made for the game's activity, and each call (name or name:int) is made as script makes it.
// --offline leaves the device without a network.
package com.talmelor.centercontrol.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.talmelor.centercontrol.CenterControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.godotengine.godot.Godot;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs as a Robolectric test so the Android framework and the app's manifest are available; the
 * qualifiers give a 1920 by 1080 dp screen, which the printed banner margins are measured against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class Play {

    /**
     * Each argument is one call, such as bannerAd or rewardVideoAd:3, and --offline may appear
     * among them; the exit status is 0 only when the test passed.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        // The sandbox loads this class anew, so the calls travel in a property.
        System.setProperty("play.calls", String.join(" ", args));
        // Failures are printed here because the test prints its results and asserts nothing
        // itself.
        Result result = JUnitCore.runClasses(Play.class);
        result.getFailures().forEach(System.out::println);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove below would throw on it.
        List<String> calls = new ArrayList<>(Arrays.asList(System.getProperty("play.calls").trim().split("\\s+")));
        Context app = RuntimeEnvironment.getApplication();
        // remove(Object) drops the first --offline and reports whether it was there; the network
        // is cleared before the activity and plug-in are built.
        if (calls.remove("--offline")) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        System.out.println("app: " + app.getClass().getName());
        // setup() takes the plain activity through create, start and resume before the plug-ins
        // are loaded for it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Godot godot = new Godot(activity);
        // Gives null when the manifest registers no plug-in under this name, and the banner check
        // below would then throw.
        CenterControl plugin = (CenterControl) godot.getPlugin("CenterControl");
        for (String call : calls) {
            String[] parts = call.split(":");
            // A number after the colon becomes the only argument, so rewardVideoAd:3 passes
            // Integer 3; a non-number throws NumberFormatException here, outside the try, which
            // ends the test.
            Object[] args = parts.length > 1 ? new Object[] {Integer.parseInt(parts[1])} : new Object[0];
            // Counts the signals already recorded so that only those raised by this call are
            // printed after it.
            int seen = godot.signals.size();
            try {
                // Method.invoke gives null for a void method, so such calls print null.
                System.out.println(call + " -> " + godot.call("CenterControl", parts[0], args));
            } catch (Exception e) {
                // A method script may not call, or an exception thrown inside it, is printed and
                // the loop goes on to the next call.
                System.out.println(call + " failed: " + e);
            }
            godot.signals.subList(seen, godot.signals.size()).forEach(s -> System.out.println("  signal " + s));
            // The container exists only after a banner has loaded, so an offline bannerAd leaves
            // it null and prints nothing.
            if (parts[0].equals("bannerAd") && plugin.bannerContainner != null) {
                ViewGroup.MarginLayoutParams p =
                        (ViewGroup.MarginLayoutParams) ((View) plugin.bannerContainner.getParent()).getLayoutParams();
                Display display = activity.getWindowManager().getDefaultDisplay();
                // Margins are printed with the screen size in pixels so the position can be
                // checked against the screen.
                System.out.printf("  banner %dx%d, top %d, left %d on %dx%d%n", p.width, p.height, p.topMargin,
                        p.leftMargin, display.getWidth(), display.getHeight());
            }
        }
    }
}
