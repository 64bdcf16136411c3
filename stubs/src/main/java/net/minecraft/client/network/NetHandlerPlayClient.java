// Stand-in for net.minecraft.client.network.NetHandlerPlayClient (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;

/** The client's side of the connection: sends packets, keeps the server's player list. */
public class NetHandlerPlayClient implements INetHandler {
    private final NetworkManager netManager;
    /**
     * Keeps insertion order, unlike the real client's HashMap, whose order is unspecified.
     */
    private final Map<UUID, NetworkPlayerInfo> playerInfoMap = new LinkedHashMap<>();

    public NetHandlerPlayClient(NetworkManager networkManager) {
        this.netManager = networkManager;
    }

    /** getNetworkManager */
    public NetworkManager func_147298_b() {
        return netManager;
    }

    /** sendPacket: written now, read and processed by the server on its next tick. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_147297_a(Packet<?> packet) {
        netManager.sendToServer(NetworkManager.deliver((Packet) packet, netManager.getServerHandler()));
    }

    /** getPlayerInfoMap: the players the server listed. */
    public Collection<NetworkPlayerInfo> func_175106_d() {
        return playerInfoMap.values();
    }

    /** Stand-in for the player-list packet's ADD_PLAYER entry. */
    public void addPlayerInfo(GameProfile profile, int responseTime) {
        NetworkPlayerInfo info = new NetworkPlayerInfo(profile);
        info.func_178838_a(responseTime);
        playerInfoMap.put(profile.getId(), info);
    }
}
