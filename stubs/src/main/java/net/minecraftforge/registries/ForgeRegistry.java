// Stand-in for net.minecraftforge.registries.ForgeRegistry (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** A name → object registry. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private static final Logger LOGGER = LogManager.getLogger("FML");
    private final String name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(String name) {
        this.name = name;
    }

    @Override
    public synchronized void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        V old = entries.get(key);
        if (old == value) {
            LOGGER.warn("Registry {}: The object {} has been registered twice for the same name {}.", name, value, key);
            return;
        }
        if (old != null) throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old + " and " + value + ".");
        // This stub assigns no integer IDs and never locks, so registering late always succeeds,
        // whereas Forge rejects registration while a registry is locked.
        entries.put(key, value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        // A missing key gives null here, unlike Forge, which returns the registry's default value.
        return entries.get(key);
    }

    @Override
    public synchronized Collection<V> getValuesCollection() {
        return new ArrayList<>(entries.values());
    }
}
