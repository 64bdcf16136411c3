// Stand-in for net.minecraft.util.EntitySelectors (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public final class EntitySelectors {
    /** NOT_SPECTATING: every entity but a spectating player. */
    public static final Predicate<Entity> field_180132_d =
            entity -> !(entity instanceof EntityPlayer) || !((EntityPlayer) entity).func_175149_v();

    private EntitySelectors() {
    }
}
