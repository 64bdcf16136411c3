// Stand-in for net.minecraftforge.fml.common.network.NetworkRegistry (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.network;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Set<String> channels = ConcurrentHashMap.newKeySet();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (!channels.add(name) || name.startsWith("MC|") || name.startsWith("\u0000FML")) {
            throw new RuntimeException("That channel is already registered");
        }
        return new SimpleNetworkWrapper(name);
    }
}
