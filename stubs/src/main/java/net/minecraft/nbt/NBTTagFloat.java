// Stand-in for net.minecraft.nbt.NBTTagFloat (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive {
    private float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    /**
     * Int reads truncate here, unlike Minecraft's floor: -1.5f gives -1.
     */
    @Override
    Number number() { return data; }

    @Override
    void write(DataOutput output) throws IOException { output.writeFloat(data); }

    @Override
    void read(DataInput input, int depth) throws IOException { data = input.readFloat(); }

    @Override
    public byte func_74732_a() { return 5; }

    @Override
    public NBTTagFloat func_74737_b() { return new NBTTagFloat(data); }
}
