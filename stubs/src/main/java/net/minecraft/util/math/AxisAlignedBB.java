// Stand-in for net.minecraft.util.math.AxisAlignedBB (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util.math;

/** An immutable axis-aligned box. */
public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    /** expand: stretches the box towards the given direction. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        double minX = field_72340_a, minY = field_72338_b, minZ = field_72339_c;
        double maxX = field_72336_d, maxY = field_72337_e, maxZ = field_72334_f;
        if (x < 0.0D) minX += x; else if (x > 0.0D) maxX += x;
        if (y < 0.0D) minY += y; else if (y > 0.0D) maxY += y;
        if (z < 0.0D) minZ += z; else if (z > 0.0D) maxZ += z;
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** grow */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z,
                field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** grow */
    public AxisAlignedBB func_186662_g(double value) {
        return func_72314_b(value, value, value);
    }

    /** intersects */
    public boolean func_72326_a(AxisAlignedBB other) {
        return field_72340_a < other.field_72336_d && field_72336_d > other.field_72340_a
                && field_72338_b < other.field_72337_e && field_72337_e > other.field_72338_b
                && field_72339_c < other.field_72334_f && field_72334_f > other.field_72339_c;
    }

    /** contains: strictly inside */
    public boolean func_72318_a(Vec3d vec) {
        return vec.field_72450_a > field_72340_a && vec.field_72450_a < field_72336_d
                && vec.field_72448_b > field_72338_b && vec.field_72448_b < field_72337_e
                && vec.field_72449_c > field_72339_c && vec.field_72449_c < field_72334_f;
    }

    /** calculateIntercept: the nearest point where the segment a→b enters a face of the box, or null. */
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
        Vec3d hit = null;
        hit = closest(a, hit, onX(a.func_72429_b(b, field_72340_a)));
        hit = closest(a, hit, onX(a.func_72429_b(b, field_72336_d)));
        hit = closest(a, hit, onY(a.func_72435_c(b, field_72338_b)));
        hit = closest(a, hit, onY(a.func_72435_c(b, field_72337_e)));
        hit = closest(a, hit, onZ(a.func_72434_d(b, field_72339_c)));
        hit = closest(a, hit, onZ(a.func_72434_d(b, field_72334_f)));
        // The result holds only the hit point, while the real method also records which face of
        // the box was hit.
        return hit == null ? null : new RayTraceResult(hit);
    }

    private static Vec3d closest(Vec3d from, Vec3d current, Vec3d candidate) {
        if (candidate == null) return current;
        return current == null || from.func_72436_e(candidate) < from.func_72436_e(current) ? candidate : current;
    }

    private Vec3d onX(Vec3d v) {
        return v != null && v.field_72448_b >= field_72338_b && v.field_72448_b <= field_72337_e
                && v.field_72449_c >= field_72339_c && v.field_72449_c <= field_72334_f ? v : null;
    }

    private Vec3d onY(Vec3d v) {
        return v != null && v.field_72450_a >= field_72340_a && v.field_72450_a <= field_72336_d
                && v.field_72449_c >= field_72339_c && v.field_72449_c <= field_72334_f ? v : null;
    }

    private Vec3d onZ(Vec3d v) {
        return v != null && v.field_72450_a >= field_72340_a && v.field_72450_a <= field_72336_d
                && v.field_72448_b >= field_72338_b && v.field_72448_b <= field_72337_e ? v : null;
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
