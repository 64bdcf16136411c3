// Stand-in for net.minecraft.nbt.CompressedStreamTools (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Reads and writes a root compound in Minecraft's uncompressed NBT layout (type, empty name, payload). */
public class CompressedStreamTools {
    /** write */
    public static void func_74800_a(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(compound.func_74732_a());
        output.writeUTF("");
        compound.write(output);
    }

    /** read */
    public static NBTTagCompound func_74794_a(DataInput input) throws IOException {
        byte id = input.readByte();
        if (id != 10) throw new IOException("Root tag must be a named compound tag");
        input.readUTF();
        NBTTagCompound compound = new NBTTagCompound();
        compound.read(input, 0);
        return compound;
    }
}
