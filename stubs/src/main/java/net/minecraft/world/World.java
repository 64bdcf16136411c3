// Stand-in for net.minecraft.world.World (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;

/** A world of entities (no blocks). Entities are updated each tick; dead ones are removed then. */
public abstract class World {
    private final Map<Integer, Entity> entitiesById = new HashMap<>();
    private final List<IWorldEventListener> eventListeners = new ArrayList<>();
    /** isRemote: true for the client's world */
    public final boolean field_72995_K;
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    /** addEventListener */
    public void func_72954_a(IWorldEventListener listener) {
        eventListeners.add(listener);
    }

    /** spawnEntity */
    public boolean func_72838_d(Entity entity) {
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        field_72996_f.add(entity);
        func_72923_a(entity);
        // This always returns true, with no chunk check and no EntityJoinWorldEvent. Forge's World
        // posts that event and can refuse the entity.
        return true;
    }

    /** onEntityAdded */
    protected void func_72923_a(Entity entity) {
        entitiesById.put(entity.func_145782_y(), entity);
        for (IWorldEventListener listener : new ArrayList<>(eventListeners)) listener.func_72703_a(entity);
        entity.onAddedToWorld();
    }

    /** onEntityRemoved */
    protected void func_72847_b(Entity entity) {
        if (entitiesById.get(entity.func_145782_y()) == entity) entitiesById.remove(entity.func_145782_y());
        for (IWorldEventListener listener : new ArrayList<>(eventListeners)) listener.func_72709_b(entity);
        entity.onRemovedFromWorld();
    }

    /** removeEntity: marks it dead; the next update removes it. */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
    }

    /** getEntityByID */
    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    /** getEntitiesInAABBexcluding: entities whose box meets the given box, other than the one given, that pass the filter. */
    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (entity != except && entity.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(entity))) {
                list.add(entity);
            }
        }
        return list;
    }

    /** updateEntities: each live entity ticks (players are ticked by their side); dead ones leave the world. */
    public void func_72939_s() {
        for (int i = 0; i < field_72996_f.size(); i++) {
            Entity entity = field_72996_f.get(i);
            if (!entity.field_70128_L && !(entity instanceof EntityPlayer)) {
                entity.field_70173_aa++;
                entity.func_70071_h_();
            }
            if (entity.field_70128_L) {
                field_72996_f.remove(i--);
                if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
                func_72847_b(entity);
            }
        }
    }
}
