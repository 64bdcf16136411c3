// Stand-in for net.minecraft.client.resources.SimpleReloadableResourceManager — part of the stand-in host; not the real class.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

/**
 * The game's resources: like the real one over the default pack and the mods' jars, it reads
 * `assets/<namespace>/<path>` — here from the classpath, which holds the host's and the mods' assets.
 */
public class SimpleReloadableResourceManager implements IResourceManager {
    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        InputStream stream = SimpleReloadableResourceManager.class.getClassLoader().getResourceAsStream(path);
        if (stream == null) throw new FileNotFoundException(location.toString());
        return new SimpleResource(stream);
    }
}
