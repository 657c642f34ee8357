// Stand-in for the Godot engine: a signal that a plug-in declares.
package org.godotengine.godot.plugin;

public final class SignalInfo {

    final String name;
    final Class<?>[] paramTypes;

    public SignalInfo(String name, Class<?>... paramTypes) {
        this.name = name;
        this.paramTypes = paramTypes;
    }
}
