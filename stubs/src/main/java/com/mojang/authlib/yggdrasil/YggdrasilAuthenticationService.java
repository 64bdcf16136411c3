// Stand-in for com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService — part of the stand-in host; not the real class.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.net.Proxy;

/** Makes the game's session service; the stand-in host talks to no authentication server. */
public class YggdrasilAuthenticationService {
    /**
     * Both arguments are ignored here, unlike authlib.
     */
    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new YggdrasilMinecraftSessionService(this);
    }
}
