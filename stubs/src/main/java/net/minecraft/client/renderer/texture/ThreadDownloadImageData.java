// Stand-in for net.minecraft.client.renderer.texture.ThreadDownloadImageData — part of the stand-in host; not the real class.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import org.apache.commons.io.FileUtils;
import su.selleria.minecraftCompose.mixiface.DownloadImageData;

/**
 * A skin texture downloaded on its own thread: read from the cache file when there is one, else
 * fetched from the URL (and cached). Implements the mod's accessor interface, as the mod's mixin
 * makes the real class do.
 */
public class ThreadDownloadImageData implements ITextureObject, DownloadImageData {
    private static final AtomicInteger TEXTURE_DOWNLOADER_THREAD_ID = new AtomicInteger(0);
    /** cacheFile */
    private final File field_152434_e;
    /** imageUrl */
    private final String field_110562_b;
    /** imageBuffer */
    private final IImageBuffer field_110563_c;
    /** bufferedImage */
    private volatile BufferedImage field_110560_d;
    /** imageThread */
    private Thread field_110561_e;

    /** textureResourceLocation is the texture the real one shows until the download ends: nothing to upload here. */
    public ThreadDownloadImageData(File cacheFile, String imageUrl, ResourceLocation textureResourceLocation, IImageBuffer imageBuffer) {
        field_152434_e = cacheFile;
        field_110562_b = imageUrl;
        field_110563_c = imageBuffer;
    }

    /** setBufferedImage */
    public void func_147641_a(BufferedImage image) {
        // Keeps the image only; the real class later uploads a set image as a GL texture when the
        // texture is bound, which this stub never does.
        field_110560_d = image;
        if (field_110563_c != null) field_110563_c.func_152634_a();
    }

    @Override
    public void func_110551_a(IResourceManager resourceManager) throws IOException {
        if (field_110561_e == null) {
            if (field_152434_e != null && field_152434_e.isFile()) {
                try {
                    field_110560_d = ImageIO.read(field_152434_e);
                    if (field_110563_c != null) func_147641_a(field_110563_c.func_78432_a(field_110560_d));
                } catch (IOException e) {
                    // A cache file that cannot be read falls back to the download silently here,
                    // while the real class logs the failure first.
                    func_152433_a();
                }
            } else {
                func_152433_a();
            }
        }
    }

    /** loadTextureFromServer */
    protected void func_152433_a() {
        field_110561_e = new Thread("Texture Downloader #" + TEXTURE_DOWNLOADER_THREAD_ID.incrementAndGet()) {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(field_110562_b).openConnection(Minecraft.func_71410_x().func_110437_J());
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.connect();
                    if (connection.getResponseCode() / 100 == 2) {
                        BufferedImage image;
                        if (field_152434_e != null) {
                            FileUtils.copyInputStreamToFile(connection.getInputStream(), field_152434_e);
                            image = ImageIO.read(field_152434_e);
                        } else {
                            image = ImageIO.read(connection.getInputStream());
                        }
                        if (field_110563_c != null) image = field_110563_c.func_78432_a(image);
                        func_147641_a(image);
                    }
                } catch (Exception e) {
                    // Download failures only print the stack trace here, while the real class
                    // reports them through its logger.
                    e.printStackTrace();
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        };
        field_110561_e.setDaemon(true);
        field_110561_e.start();
    }

    @Override
    public Thread getImageThread() {
        return field_110561_e;
    }

    @Override
    public BufferedImage getRawImageData() {
        return field_110560_d;
    }

    @Override
    public File getCacheFile() {
        return field_152434_e;
    }

    @Override
    public IImageBuffer getImageBuffer() {
        return field_110563_c;
    }

    @Override
    public String getImageUrl() {
        return field_110562_b;
    }
}
