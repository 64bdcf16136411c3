// Stand-in for net.minecraft.util.math.Vec3d (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util.math;

/** An immutable 3D vector. */
public class Vec3d {
    /** ZERO */
    public static final Vec3d field_186680_a = new Vec3d(0.0D, 0.0D, 0.0D);
    /** x */
    public final double field_72450_a;
    /** y */
    public final double field_72448_b;
    /** z */
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        if (x == -0.0D) x = 0.0D;
        if (y == -0.0D) y = 0.0D;
        if (z == -0.0D) z = 0.0D;
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** subtract */
    public Vec3d func_178788_d(Vec3d vec) {
        return func_72441_c(-vec.field_72450_a, -vec.field_72448_b, -vec.field_72449_c);
    }

    /** normalize */
    public Vec3d func_72432_b() {
        double d = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return d < 1.0E-4D ? field_186680_a : new Vec3d(field_72450_a / d, field_72448_b / d, field_72449_c / d);
    }

    /** dotProduct */
    public double func_72430_b(Vec3d vec) {
        return field_72450_a * vec.field_72450_a + field_72448_b * vec.field_72448_b + field_72449_c * vec.field_72449_c;
    }

    /** add */
    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** add */
    public Vec3d func_178787_e(Vec3d vec) {
        return func_72441_c(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    /** distanceTo */
    public double func_72438_d(Vec3d vec) {
        return Math.sqrt(func_72436_e(vec));
    }

    /** squareDistanceTo */
    public double func_72436_e(Vec3d vec) {
        double dx = vec.field_72450_a - field_72450_a;
        double dy = vec.field_72448_b - field_72448_b;
        double dz = vec.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getIntermediateWithXValue: the point on this→vec where x is the given value, or null. */
    public Vec3d func_72429_b(Vec3d vec, double x) {
        return intermediate(vec, vec.field_72450_a - field_72450_a, x - field_72450_a);
    }

    /** getIntermediateWithYValue */
    public Vec3d func_72435_c(Vec3d vec, double y) {
        return intermediate(vec, vec.field_72448_b - field_72448_b, y - field_72448_b);
    }

    /** getIntermediateWithZValue */
    public Vec3d func_72434_d(Vec3d vec, double z) {
        return intermediate(vec, vec.field_72449_c - field_72449_c, z - field_72449_c);
    }

    private Vec3d intermediate(Vec3d vec, double axisDelta, double toValue) {
        if (axisDelta * axisDelta < 1.0000000116860974E-7D) return null;
        double f = toValue / axisDelta;
        if (f < 0.0D || f > 1.0D) return null;
        return new Vec3d(field_72450_a + (vec.field_72450_a - field_72450_a) * f,
                field_72448_b + (vec.field_72448_b - field_72448_b) * f,
                field_72449_c + (vec.field_72449_c - field_72449_c) * f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3d)) return false;
        Vec3d v = (Vec3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0
                && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        long j = Double.doubleToLongBits(field_72450_a);
        int i = (int) (j ^ j >>> 32);
        j = Double.doubleToLongBits(field_72448_b);
        i = 31 * i + (int) (j ^ j >>> 32);
        j = Double.doubleToLongBits(field_72449_c);
        return 31 * i + (int) (j ^ j >>> 32);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
