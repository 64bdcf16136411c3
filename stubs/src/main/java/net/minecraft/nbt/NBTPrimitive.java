// Stand-in for net.minecraft.nbt.NBTPrimitive (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

/** A numeric tag readable as any number type. */
public abstract class NBTPrimitive extends NBTBase {
    abstract Number number();

    /** getLong */
    public long func_150291_c() { return number().longValue(); }

    /** getInt */
    public int func_150287_d() { return number().intValue(); }

    /** getDouble */
    public double func_150286_g() { return number().doubleValue(); }

    /** getFloat */
    public float func_150288_h() { return number().floatValue(); }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && number().equals(((NBTPrimitive) o).number());
    }

    @Override
    public int hashCode() { return number().hashCode(); }

    /**
     * Vanilla adds L/f/d suffixes; these print bare numbers.
     */
    @Override
    public String toString() { return String.valueOf(number()); }
}
