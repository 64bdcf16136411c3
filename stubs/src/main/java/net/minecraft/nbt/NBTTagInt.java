// Stand-in for net.minecraft.nbt.NBTTagInt (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
    private int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    Number number() { return data; }

    @Override
    void write(DataOutput output) throws IOException { output.writeInt(data); }

    @Override
    void read(DataInput input, int depth) throws IOException { data = input.readInt(); }

    @Override
    public byte func_74732_a() { return 3; }

    @Override
    public NBTTagInt func_74737_b() { return new NBTTagInt(data); }
}
