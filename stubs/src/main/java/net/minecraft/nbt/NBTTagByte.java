// Stand-in for net.minecraft.nbt.NBTTagByte (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTPrimitive {
    private byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    Number number() { return data; }

    @Override
    void write(DataOutput output) throws IOException { output.writeByte(data); }

    @Override
    void read(DataInput input, int depth) throws IOException { data = input.readByte(); }

    @Override
    public byte func_74732_a() { return 1; }

    @Override
    public NBTTagByte func_74737_b() { return new NBTTagByte(data); }
}
