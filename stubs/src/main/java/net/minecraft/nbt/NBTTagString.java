// Stand-in for net.minecraft.nbt.NBTTagString (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private String data;

    public NBTTagString(String data) {
        if (data == null) throw new NullPointerException("Null string not allowed");
        this.data = data;
    }

    @Override
    void write(DataOutput output) throws IOException { output.writeUTF(data); }

    @Override
    void read(DataInput input, int depth) throws IOException { data = input.readUTF(); }

    @Override
    public byte func_74732_a() { return 8; }

    @Override
    public NBTTagString func_74737_b() { return new NBTTagString(data); }

    /** getString */
    public String func_150285_a_() { return data; }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagString && data.equals(((NBTTagString) o).data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    /**
     * Backslashes pass through unescaped here; Minecraft escapes them as well as quotes.
     */
    @Override
    public String toString() { return "\"" + data.replace("\"", "\\\"") + "\""; }
}
