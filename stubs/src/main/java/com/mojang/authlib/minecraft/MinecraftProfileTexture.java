// Stand-in for com.mojang.authlib.minecraft.MinecraftProfileTexture — part of the stand-in host; not the real class.
package com.mojang.authlib.minecraft;

import org.apache.commons.io.FilenameUtils;

/** A skin or cape: its URL; the hash is the URL's file name, as the real one takes it. */
public class MinecraftProfileTexture {
    private final String url;

    /**
     * Authlib's constructor also takes a metadata map.
     */
    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return FilenameUtils.getBaseName(url);
    }

    public enum Type {
        SKIN, CAPE, ELYTRA
    }
}
