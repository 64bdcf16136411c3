// Stand-in for net.minecraft.client.multiplayer.WorldClient (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** The client's copy of the world: entities arrive and leave as the server says. */
public class WorldClient extends World {
    public WorldClient() {
        super(true);
    }

    /** addEntityToWorld */
    public void func_73027_a(int entityID, Entity entity) {
        Entity old = func_73045_a(entityID);
        if (old != null) func_73028_b(entityID);
        entity.func_145769_d(entityID);
        func_72838_d(entity);
    }

    /** removeEntityFromWorld */
    public Entity func_73028_b(int entityID) {
        Entity entity = func_73045_a(entityID);
        if (entity != null) {
            entity.func_70106_y();
            field_72996_f.remove(entity);
            field_73010_i.remove(entity);
            func_72847_b(entity);
        }
        return entity;
    }
}
