// Stand-in for net.minecraft.util.math.RayTraceResult (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util.math;

/** Where a ray hit. */
public class RayTraceResult {
    /** hitVec */
    public Vec3d field_72307_f;

    public RayTraceResult(Vec3d hitVec) {
        this.field_72307_f = hitVec;
    }

    @Override
    public String toString() { return "HitResult{pos=" + field_72307_f + "}"; }
}
