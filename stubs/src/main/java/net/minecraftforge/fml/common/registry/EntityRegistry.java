// Stand-in for net.minecraftforge.fml.common.registry.EntityRegistry (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Mod entities by class and by registry name, with their tracking range; clients build copies with the class's (World) constructor. */
public class EntityRegistry {
    private static final EntityRegistry INSTANCE = new EntityRegistry();
    private final Map<Class<? extends Entity>, EntityRegistration> byClass = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, EntityRegistration> byName = new ConcurrentHashMap<>();

    public static EntityRegistry instance() {
        return INSTANCE;
    }

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id,
                                         Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // This stub ignores id, mod, updateFrequency and sendsVelocityUpdates. A class registered
        // again replaces its entry, whereas Forge keeps the first and warns.
        EntityRegistration er = new EntityRegistration(registryName, entityClass, entityName, trackingRange);
        INSTANCE.byClass.put(entityClass, er);
        INSTANCE.byName.put(registryName, er);
    }

    /** The registration of a class (keepLooking: or of its nearest registered superclass). */
    public EntityRegistration lookupModSpawn(Class<? extends Entity> clazz, boolean keepLooking) {
        Class<?> c = clazz;
        do {
            EntityRegistration er = byClass.get(c);
            if (er != null) return er;
            c = c.getSuperclass();
        } while (keepLooking && c != null && Entity.class.isAssignableFrom(c));
        return null;
    }

    /** Stand-in: the registration under a registry name (what the client reads from a spawn). */
    public EntityRegistration lookupModSpawn(ResourceLocation registryName) {
        return byName.get(registryName);
    }

    public static class EntityRegistration {
        private final ResourceLocation regName;
        private final Class<? extends Entity> entityClass;
        private final String entityName;
        private final int trackingRange;

        public EntityRegistration(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int trackingRange) {
            this.regName = registryName;
            this.entityClass = entityClass;
            this.entityName = entityName;
            this.trackingRange = trackingRange;
        }

        public ResourceLocation getRegistryName() { return regName; }

        public String getEntityName() { return entityName; }

        public int getTrackingRange() { return trackingRange; }

        /** A new entity through the class's (World) constructor. */
        public Entity newInstance(World world) {
            try {
                Constructor<? extends Entity> ctor = entityClass.getConstructor(World.class);
                return ctor.newInstance(world);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not create entity " + regName + " of " + entityClass, e);
            }
        }
    }
}
