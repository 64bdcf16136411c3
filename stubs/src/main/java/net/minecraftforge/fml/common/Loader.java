// Stand-in for net.minecraftforge.fml.common.Loader (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Knows which mod ids the host has loaded. */
public class Loader {
    private static final Set<String> LOADED = new CopyOnWriteArraySet<>();

    public static boolean isModLoaded(String modname) {
        return LOADED.contains(modname);
    }

    /** Stand-in: the host sets the loaded mod ids before it loads mods. */
    public static void setLoadedMods(Collection<String> modIds) {
        LOADED.clear();
        LOADED.addAll(modIds);
    }
}
