/*
 * Crops the face square out of player skin images and shows it as a Compose image, with a bounded
 * cache of finished heads and at most one running load per skin location. PlayerHeadImage starts
 * loadProfileHead, which finds or requests the skin location and passes it to loadImage. loadImage
 * shares one lazy Deferred per location, and loadHead polls the download object, reads its pixels
 * from memory, the cache file or the network, crops them with headPainter and stores the result in
 * headCache.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.mojang.authlib.GameProfile
import com.mojang.authlib.minecraft.MinecraftProfileTexture
import java.awt.image.BufferedImage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.minecraft.client.Minecraft
import net.minecraft.client.resources.DefaultPlayerSkin
import net.minecraft.client.resources.SkinManager
import net.minecraft.util.ResourceLocation
import org.apache.commons.io.FileUtils
import su.selleria.minecraftCompose.adapter.MinecraftDispatcher
import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.adapter.computeThreads
import su.selleria.minecraftCompose.mixiface.DownloadImageData

/**
 * Built once at initialisation; the stream is closed by use after ImageIO has read it.
 */
val fallbackImage = headPainter(Minecraft.func_71410_x().func_110442_L().func_110536_a(DefaultPlayerSkin.func_177335_a()).func_110527_b().use {
    ImageIO.read(it)
})

private val loadingHead = ColorPainter(Color.Transparent)

/**
 * Holds at most 300 heads, each dropped 10 minutes after it was last read.
 */
val headCache: Cache<ResourceLocation, BitmapPainter> = CacheBuilder.newBuilder()
    .expireAfterAccess(10, TimeUnit.MINUTES)
    .maximumSize(300)
    .build()

/**
 * Each entry removes itself when its load finishes, so a later miss in headCache starts a fresh
 * load.
 */
internal val headLoads: ConcurrentHashMap<ResourceLocation, Deferred<BitmapPainter?>> = ConcurrentHashMap()

/**
 * The face sits at (w/8, w/8) with side w/8: a 64-wide skin gives an 8x8 crop at (8,8), a 128-wide
 * one a 16x16 crop at (16,16). FilterQuality.None keeps pixel edges sharp when scaled.
 */
fun headPainter(skin: BufferedImage): BitmapPainter {
    val sizeMultiplier = skin.width / 8
    val subimage = skin.getSubimage(sizeMultiplier, sizeMultiplier, sizeMultiplier, sizeMultiplier)
    return BitmapPainter(subimage.toComposeImageBitmap(), filterQuality = FilterQuality.None)
}

private fun isDownloading(download: DownloadImageData): Boolean {
    return download.imageThread?.isAlive ?: false
}

/**
 * Tries the in-memory image and then the cache file on computeThreads, and only then the network
 * on the IO dispatcher.
 */
private suspend fun readSkin(download: DownloadImageData): BufferedImage? {
    val raw = withContext(computeThreads) { download.rawImageData ?: readCachedSkin(download) }
    if (raw != null) return raw

    return withContext(Dispatchers.IO) {
        downloadSkin(download)
    }
}

private fun readCachedSkin(download: DownloadImageData): BufferedImage? {
    // Missing or non-regular files and unreadable images both yield null rather than throwing.
    val file = download.cacheFile?.takeIf { it.isFile } ?: return null
    val image = runCatching { ImageIO.read(file) }.getOrNull() ?: return null
    return download.imageBuffer?.func_78432_a(image) ?: image
}

private fun downloadSkin(download: DownloadImageData): BufferedImage? {
    val bytes = try {
        (URL(download.imageUrl).openConnection(Minecraft.func_71410_x().func_110437_J()) as HttpURLConnection).let { connection ->
            try {
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.connect()
                // Integer division accepts every 2xx code; a 404 gives 4 and returns null, and
                // finally still disconnects.
                if (connection.responseCode / 100 != 2) return null
                connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    val image = ImageIO.read(bytes.inputStream()) ?: return null
    // The raw downloaded bytes are written only if no cache file exists yet; write errors are
    // ignored.
    download.cacheFile?.takeIf { !it.isFile }?.let { runCatching { FileUtils.writeByteArrayToFile(it, bytes) } }
    return download.imageBuffer?.func_78432_a(image) ?: image
}

suspend fun loadImage(location: ResourceLocation): BitmapPainter? {
    headCache.getIfPresent(location)?.let { return it }

    // One shared in-flight load per location
    val load = headLoads.computeIfAbsent(location) {
        composeRendering.async(start = CoroutineStart.LAZY) {
            try {
                loadHead(location)
            } finally {
                headLoads.remove(location)
            }
        }
    }
    load.start()
    return load.await()
}

private suspend fun loadHead(location: ResourceLocation): BitmapPainter? {
    // Up to five lookups 15 ms apart. A failed cast or read is retried, but a download still
    // running after 30 s or a null skin ends the load at once.
    repeat(5) { attempt ->
        val texture = withContext(MinecraftDispatcher) { Minecraft.func_71410_x().func_110434_K().func_110581_b(location) }
        if (texture != null) {
            try {
                val download = texture as DownloadImageData
                withTimeoutOrNull(30_000) {
                    while (isDownloading(download)) delay(50)
                }
                if (isDownloading(download)) return null
                val skin = readSkin(download) ?: return null
                val head = withContext(computeThreads) { headPainter(skin) }
                headCache.put(location, head)
                return head
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not swallowed by the Throwable catch
                // below.
                throw e
            } catch (e: Throwable) {
                // Only the fourth and fifth attempts (indices 3 and 4) print their error.
                if (attempt > 2) e.printStackTrace()
            }
        }
        delay(15)
    }

    return null
}

private suspend fun loadProfileSkin(profile: GameProfile): ResourceLocation =
    suspendCancellableCoroutine { continuation ->
        Minecraft.func_71410_x().func_152342_ad().func_152790_a(profile, object : SkinManager.SkinAvailableCallback {
            override fun func_180521_a(type: MinecraftProfileTexture.Type, location: ResourceLocation, texture: MinecraftProfileTexture) {
                // Other texture types are ignored. isActive keeps a late or repeated callback from
                // resuming twice or resuming after cancellation, and if no SKIN callback ever
                // comes, the call waits until it is cancelled.
                if (type == MinecraftProfileTexture.Type.SKIN && continuation.isActive) {
                    continuation.resume(location)
                }
            }
        }, false)
    }

private suspend fun loadProfileHead(profile: GameProfile): BitmapPainter? {
    val texture = Minecraft.func_71410_x().func_152347_ac().getTextures(profile, false)[MinecraftProfileTexture.Type.SKIN]
    if (texture == null) return loadImage(loadProfileSkin(profile))

    val location = ResourceLocation("skins/${texture.hash}")
    headCache.getIfPresent(location)?.let { return it }

    // A hash that is known but has no registered texture is requested through the callback, which
    // returns a location loadImage can look up.
    if (Minecraft.func_71410_x().func_110434_K().func_110581_b(location) == null) {
        return loadImage(loadProfileSkin(profile))
    }

    return loadImage(location)
}

@Composable
fun PlayerHeadImage(
    profile: GameProfile,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Keyed on profile.id, so a new player restarts the load. The transparent value only lasts
    // until the producer runs, then the fallback face shows until the real head arrives, and it
    // stays if loading returns null.
    val headImage by produceState<Painter>(loadingHead, profile.id) {
        value = fallbackImage
        loadProfileHead(profile)?.let { value = it }
    }

    Image(
        painter = headImage,
        contentDescription = "${profile.name} head",
        modifier = modifier,
        contentScale = contentScale,
    )
}
