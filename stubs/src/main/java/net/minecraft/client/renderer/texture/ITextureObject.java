// Stand-in for net.minecraft.client.renderer.texture.ITextureObject — part of the stand-in host; not the real class.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import net.minecraft.client.resources.IResourceManager;

public interface ITextureObject {
    /** loadTexture */
    void func_110551_a(IResourceManager resourceManager) throws IOException;
}
