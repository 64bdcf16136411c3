// Stand-in for net.minecraft.client.resources.SkinManager — part of the stand-in host; not the real class.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.ThreadDownloadImageData;
import net.minecraft.util.ResourceLocation;

/**
 * Loads players' skin textures: the profile's textures from the session service, each one a
 * {@link ThreadDownloadImageData} under `skins/<hash>`, cached in the skin cache folder.
 * The textures are looked up on the calling thread (the stand-in host runs everything on one thread);
 * loading them is scheduled on the game thread, as in the real game.
 */
public class SkinManager {
    private final TextureManager textureManager;
    private final File skinCacheDir;
    private final MinecraftSessionService sessionService;

    public SkinManager(TextureManager textureManager, File skinCacheDirectory, MinecraftSessionService sessionService) {
        this.textureManager = textureManager;
        this.skinCacheDir = skinCacheDirectory;
        this.sessionService = sessionService;
    }

    /** loadSkin: registers the texture's download, or answers at once when it is already there. */
    public ResourceLocation func_152789_a(MinecraftProfileTexture profileTexture, MinecraftProfileTexture.Type textureType, SkinAvailableCallback callback) {
        ResourceLocation location = new ResourceLocation("skins/" + profileTexture.getHash());
        ITextureObject texture = textureManager.func_110581_b(location);
        if (texture != null) {
            if (callback != null) callback.func_180521_a(textureType, location, profileTexture);
        } else {
            String hash = profileTexture.getHash();
            File cacheFile = new File(new File(skinCacheDir, hash.length() > 2 ? hash.substring(0, 2) : "xx"), hash);
            textureManager.func_110579_a(location, new ThreadDownloadImageData(cacheFile, profileTexture.getUrl(), DefaultPlayerSkin.func_177335_a(), new IImageBuffer() {
                @Override
                public BufferedImage func_78432_a(BufferedImage image) {
                    // The image is returned as is; the real one passes skins through
                    // ImageBufferDownload, which reshapes legacy skins.
                    return image;
                }

                @Override
                public void func_152634_a() {
                    if (callback != null) callback.func_180521_a(textureType, location, profileTexture);
                }
            }));
        }
        return location;
    }

    /** loadProfileTextures */
    public void func_152790_a(GameProfile profile, SkinAvailableCallback callback, boolean requireSecure) {
        // An InsecureTextureException escapes here; the real one catches it and goes on with an
        // empty map.
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> map = sessionService.getTextures(profile, requireSecure);
        Minecraft.func_71410_x().func_152344_a((Runnable) () -> {
            if (map.containsKey(MinecraftProfileTexture.Type.SKIN)) {
                func_152789_a(map.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN, callback);
            }
            if (map.containsKey(MinecraftProfileTexture.Type.CAPE)) {
                func_152789_a(map.get(MinecraftProfileTexture.Type.CAPE), MinecraftProfileTexture.Type.CAPE, callback);
            }
        });
    }

    public interface SkinAvailableCallback {
        /** skinAvailable */
        void func_180521_a(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture profileTexture);
    }
}
