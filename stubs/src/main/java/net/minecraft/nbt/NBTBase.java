// Stand-in for net.minecraft.nbt.NBTBase (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A named-binary-tag value; the binary layout is Minecraft's. */
public abstract class NBTBase {
    abstract void write(DataOutput output) throws IOException;

    abstract void read(DataInput input, int depth) throws IOException;

    /** getId */
    public abstract byte func_74732_a();

    /** copy */
    public abstract NBTBase func_74737_b();

    protected static NBTBase create(byte id) {
        // Byte, short, end and array ids throw; vanilla supports them.
        switch (id) {
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0L);
            case 5: return new NBTTagFloat(0f);
            case 6: return new NBTTagDouble(0d);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            default: throw new IllegalArgumentException("Unsupported NBT tag type " + id);
        }
    }
}
