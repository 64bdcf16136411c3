// Stand-in for net.minecraftforge.fml.common.registry.EntityRegistry (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Mod entities: id, name, tracking range and update frequency; clients build copies with the class's (World) constructor. */
public class EntityRegistry {
    private static final EntityRegistry INSTANCE = new EntityRegistry();
    private final Map<Class<? extends Entity>, EntityRegistration> byClass = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, EntityRegistration> byName = new ConcurrentHashMap<>();

    public static EntityRegistry instance() {
        return INSTANCE;
    }

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id,
                                         Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        EntityRegistration er = new EntityRegistration(mod, registryName, entityClass, entityName, id, trackingRange, updateFrequency, sendsVelocityUpdates);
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
        private final Object mod;
        private final ResourceLocation regName;
        private final Class<? extends Entity> entityClass;
        private final String entityName;
        private final int modId;
        private final int trackingRange;
        private final int updateFrequency;
        private final boolean sendsVelocityUpdates;

        public EntityRegistration(Object mod, ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id,
                                  int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
            this.mod = mod;
            this.regName = registryName;
            this.entityClass = entityClass;
            this.entityName = entityName;
            this.modId = id;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }

        public ResourceLocation getRegistryName() { return regName; }

        public Class<? extends Entity> getEntityClass() { return entityClass; }

        public Object getMod() { return mod; }

        public String getEntityName() { return entityName; }

        public int getModEntityId() { return modId; }

        public int getTrackingRange() { return trackingRange; }

        public int getUpdateFrequency() { return updateFrequency; }

        public boolean sendsVelocityUpdates() { return sendsVelocityUpdates; }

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
