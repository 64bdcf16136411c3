// Stand-in for net.minecraft.nbt.NBTTagCompound (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map of named tags; getters answer 0/""/empty for a missing or mistyped key, as the real one does. */
public class NBTTagCompound extends NBTBase {
    /**
     * This map keeps insertion order, so writing and printing follow it; Minecraft's compound uses
     * a plain hash map with no set order.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        tagMap.put(key, value);
    }

    /** setInteger */
    public void func_74768_a(String key, int value) { tagMap.put(key, new NBTTagInt(value)); }

    /** setLong */
    public void func_74772_a(String key, long value) { tagMap.put(key, new NBTTagLong(value)); }

    /** setFloat */
    public void func_74776_a(String key, float value) { tagMap.put(key, new NBTTagFloat(value)); }

    /** setString */
    public void func_74778_a(String key, String value) { tagMap.put(key, new NBTTagString(value)); }

    /** getTagId */
    public byte func_150299_b(String key) {
        NBTBase tag = tagMap.get(key);
        return tag == null ? 0 : tag.func_74732_a();
    }

    /** hasKey with a type; 99 means any number type */
    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    private NBTPrimitive number(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTPrimitive ? (NBTPrimitive) tag : null;
    }

    /** getInteger */
    public int func_74762_e(String key) { NBTPrimitive n = number(key); return n == null ? 0 : n.func_150287_d(); }

    /** getLong */
    public long func_74763_f(String key) { NBTPrimitive n = number(key); return n == null ? 0L : n.func_150291_c(); }

    /** getFloat */
    public float func_74760_g(String key) { NBTPrimitive n = number(key); return n == null ? 0f : n.func_150288_h(); }

    /** getString */
    public String func_74779_i(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
    }

    /** getTagList */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tagMap.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    /** removeTag */
    public void func_82580_o(String key) { tagMap.remove(key); }

    @Override
    void write(DataOutput output) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            output.writeByte(e.getValue().func_74732_a());
            output.writeUTF(e.getKey());
            e.getValue().write(output);
        }
        output.writeByte(0);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        tagMap.clear();
        byte id;
        while ((id = input.readByte()) != 0) {
            String key = input.readUTF();
            // Byte, short and array tag types make create throw in this stub, unlike Minecraft,
            // which reads those types.
            NBTBase tag = create(id);
            tag.read(input, depth + 1);
            tagMap.put(key, tag);
        }
    }

    @Override
    public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) copy.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) o).tagMap); }

    @Override
    public int hashCode() { return tagMap.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            // Keys are printed bare in this stub, while Minecraft quotes and escapes keys holding
            // characters outside its plain set.
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
