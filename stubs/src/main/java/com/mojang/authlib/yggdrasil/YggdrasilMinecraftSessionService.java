// Stand-in for com.mojang.authlib.yggdrasil.YggdrasilMinecraftSessionService — part of the stand-in host; not the real class.
package com.mojang.authlib.yggdrasil;

import com.google.common.collect.Iterables;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.Property;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a profile's textures from its "textures" property (Base64 JSON
 * {"textures":{"SKIN":{"url":...}}}), as the real session service does; signatures are not checked
 * (the stand-in host signs nothing).
 */
public class YggdrasilMinecraftSessionService implements MinecraftSessionService {
    protected YggdrasilMinecraftSessionService(YggdrasilAuthenticationService authenticationService) {
    }

    @Override
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        Property property = Iterables.getFirst(profile.getProperties().get("textures"), null);
        if (property == null) return new HashMap<>();
        String json = new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8);
        // Malformed JSON throws here; authlib logs it and returns an empty map.
        JsonObject textures = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("textures");
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> result = new EnumMap<>(MinecraftProfileTexture.Type.class);
        if (textures == null) return result;
        for (Map.Entry<String, JsonElement> entry : textures.entrySet()) {
            MinecraftProfileTexture.Type type = MinecraftProfileTexture.Type.valueOf(entry.getKey());
            result.put(type, new MinecraftProfileTexture(entry.getValue().getAsJsonObject().get("url").getAsString()));
        }
        return result;
    }
}
