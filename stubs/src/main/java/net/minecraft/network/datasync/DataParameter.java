// Stand-in for net.minecraft.network.datasync.DataParameter (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network.datasync;

/** A data-manager key; equal keys have equal ids. */
public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    /** getId */
    public int func_187155_a() { return id; }

    /** getSerializer */
    public DataSerializer<T> func_187156_b() { return serializer; }

    @Override
    public boolean equals(Object o) { return o instanceof DataParameter && ((DataParameter<?>) o).id == id; }

    @Override
    public int hashCode() { return id; }

    @Override
    public String toString() { return "DataParameter{id=" + id + "}"; }
}
