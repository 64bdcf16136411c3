// Stand-in for net.minecraft.client.resources.DefaultPlayerSkin — part of the stand-in host; not the real class.
package net.minecraft.client.resources;

import net.minecraft.util.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation TEXTURE_STEVE = new ResourceLocation("textures/entity/steve.png");

    /** getDefaultSkinLegacy */
    public static ResourceLocation func_177335_a() {
        return TEXTURE_STEVE;
    }
}
