// Stand-in for the Godot engine: loads the plug-ins that the manifest names and lets script call them.
package org.godotengine.godot;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.godotengine.godot.plugin.GodotPlugin;

public class Godot {

    private static final String PLUGIN_KEY = "org.godotengine.plugin.v1.";

    /** What reached script, in order: "Plugin.signal[args]". */
    public final List<String> signals = new ArrayList<>();
    private final Map<String, GodotPlugin> plugins = new HashMap<>();
    public final Activity activity;

    public Godot(Activity activity) throws Exception {
        this.activity = activity;
        Bundle meta = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        for (String key : meta.keySet()) {
            if (key.startsWith(PLUGIN_KEY)) {
                String name = key.substring(PLUGIN_KEY.length());
                GodotPlugin plugin = (GodotPlugin) Class.forName(meta.getString(key))
                        .getConstructor(Godot.class).newInstance(this);
                if (name.equals(plugin.getPluginName())) {
                    plugins.put(name, plugin);
                }
            }
        }
    }

    public GodotPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Object call(String pluginName, String method, Object... args) throws Exception {
        GodotPlugin plugin = plugins.get(pluginName);
        if (plugin != null && plugin.getPluginMethods().contains(method)) {
            for (Method m : plugin.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(plugin, args);
                }
            }
        }
        throw new NoSuchMethodException(pluginName + "." + method + " can't be called from script");
    }
}
