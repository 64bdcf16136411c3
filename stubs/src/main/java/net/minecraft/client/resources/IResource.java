// Stand-in for net.minecraft.client.resources.IResource — part of the stand-in host; not the real class.
package net.minecraft.client.resources;

import java.io.Closeable;
import java.io.InputStream;

public interface IResource extends Closeable {
    /** getInputStream */
    InputStream func_110527_b();
}
