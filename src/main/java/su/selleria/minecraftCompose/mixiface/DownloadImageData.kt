package su.selleria.minecraftCompose.mixiface

import java.awt.image.BufferedImage
import java.io.File
import net.minecraft.client.renderer.IImageBuffer

/**
 * Read access to a `ThreadDownloadImageData`'s private download state (a mixin accessor in the game:
 * `field_110561_e`, `field_110560_d`, `field_152434_e`, `field_110563_c`, `field_110562_b`).
 * [su.selleria.minecraftCompose.integration.betterTab.PlayerHeadImage] casts skin textures to it.
 */
interface DownloadImageData {
    /** The download thread, alive while the skin is being fetched. */
    val imageThread: Thread?

    /** The downloaded image once it is in memory. */
    val rawImageData: BufferedImage?

    /** The skin's cache file. */
    val cacheFile: File?

    /** The image processor applied to a downloaded skin. */
    val imageBuffer: IImageBuffer?

    /** The skin's URL. */
    val imageUrl: String
}
