// Stand-in for the Godot engine: the base of an Android plug-in (v1 API).
package org.godotengine.godot.plugin;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.godotengine.godot.Godot;

public abstract class GodotPlugin {

    private final Godot godot;

    public GodotPlugin(Godot godot) {
        this.godot = godot;
    }

    protected Activity getActivity() {
        return godot.activity;
    }

    public abstract String getPluginName();

    public List<String> getPluginMethods() {
        return Collections.emptyList();
    }

    public Set<SignalInfo> getPluginSignals() {
        return Collections.emptySet();
    }

    protected void emitSignal(String name, Object... args) {
        for (SignalInfo info : getPluginSignals()) {
            if (info.name.equals(name) && matches(info.paramTypes, args)) {
                godot.signals.add(getPluginName() + "." + name + Arrays.toString(args));
                return;
            }
        }
        Log.w("godot", "undeclared signal dropped: " + name);
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            if (!types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
