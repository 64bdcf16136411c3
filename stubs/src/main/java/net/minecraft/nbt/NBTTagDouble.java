// Stand-in for net.minecraft.nbt.NBTTagDouble (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTPrimitive {
    private double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    /**
     * Int and long reads truncate here, unlike Minecraft's floor: -1.5 gives -1.
     */
    @Override
    Number number() { return data; }

    @Override
    void write(DataOutput output) throws IOException { output.writeDouble(data); }

    @Override
    void read(DataInput input, int depth) throws IOException { data = input.readDouble(); }

    @Override
    public byte func_74732_a() { return 6; }

    @Override
    public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }
}
