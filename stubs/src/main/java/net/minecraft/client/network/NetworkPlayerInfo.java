// Stand-in for net.minecraft.client.network.NetworkPlayerInfo — part of the stand-in host; not the real class.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;
import net.minecraft.util.text.ITextComponent;

/** A player-list entry: profile, ping and the list display name the server may set. */
public class NetworkPlayerInfo {
    private final GameProfile gameProfile;
    /** responseTime */
    private int field_178873_i;
    /** displayName */
    private ITextComponent field_178872_h;

    public NetworkPlayerInfo(GameProfile profile) {
        gameProfile = profile;
    }

    /** getGameProfile */
    public GameProfile func_178845_a() {
        return gameProfile;
    }

    /** getResponseTime */
    public int func_178853_c() {
        return field_178873_i;
    }

    /** setResponseTime */
    protected void func_178838_a(int latency) {
        field_178873_i = latency;
    }

    /** setDisplayName */
    public void func_178859_a(ITextComponent displayName) {
        field_178872_h = displayName;
    }

    /** getDisplayName */
    public ITextComponent func_178854_k() {
        return field_178872_h;
    }
}
