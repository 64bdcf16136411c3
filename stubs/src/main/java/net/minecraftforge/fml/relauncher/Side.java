// Stand-in for net.minecraftforge.fml.relauncher.Side (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER;

    /**
     * This stub has no isServer(), unlike Forge's Side.
     */
    public boolean isClient() { return this == CLIENT; }
}
