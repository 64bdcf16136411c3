// Stand-in for net.minecraft.client.renderer.texture.TextureManager — part of the stand-in host; not the real class.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/** The loaded textures by location (nothing is uploaded to GL). */
public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<>();
    private final IResourceManager resourceManager;

    public TextureManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** loadTexture: loads the texture and keeps it under the location, even when loading failed. */
    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        boolean loaded = true;
        try {
            texture.func_110551_a(resourceManager);
        } catch (IOException e) {
            loaded = false;
        }
        // On an IOException the real one stores the missing texture here, not the given one.
        mapTextureObjects.put(location, texture);
        return loaded;
    }

    /** getTexture */
    public ITextureObject func_110581_b(ResourceLocation location) {
        return mapTextureObjects.get(location);
    }
}
