// Stand-in for net.minecraft.client.renderer.IImageBuffer — part of the stand-in host; not the real class.
package net.minecraft.client.renderer;

import java.awt.image.BufferedImage;

public interface IImageBuffer {
    /** parseUserSkin */
    BufferedImage func_78432_a(BufferedImage image);

    /** skinAvailable */
    void func_152634_a();
}
