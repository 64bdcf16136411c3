// Stand-in for net.minecraft.client.resources.SimpleResource — part of the stand-in host; not the real class.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

public class SimpleResource implements IResource {
    private final InputStream resourceInputStream;

    public SimpleResource(InputStream resourceInputStream) {
        this.resourceInputStream = resourceInputStream;
    }

    @Override
    public InputStream func_110527_b() {
        return resourceInputStream;
    }

    @Override
    public void close() throws IOException {
        resourceInputStream.close();
    }
}
