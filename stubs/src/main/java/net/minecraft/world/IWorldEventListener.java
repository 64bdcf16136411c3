// Stand-in for net.minecraft.world.IWorldEventListener (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.world;

import net.minecraft.entity.Entity;

/** Told when entities join or leave a world (only the entity members of the real interface). */
public interface IWorldEventListener {
    /** onEntityAdded */
    void func_72703_a(Entity entity);

    /** onEntityRemoved */
    void func_72709_b(Entity entity);
}
