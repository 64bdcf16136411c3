// Stand-in for net.minecraft.init.Items (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    /** AIR */
    public static final Item field_190931_a = new Item().func_77655_b("air").setRegistryName("minecraft", "air");
}
