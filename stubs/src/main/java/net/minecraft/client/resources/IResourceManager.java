// Stand-in for net.minecraft.client.resources.IResourceManager — part of the stand-in host; not the real class.
package net.minecraft.client.resources;

import java.io.IOException;
import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    /** getResource */
    IResource func_110536_a(ResourceLocation location) throws IOException;
}
