// Stand-in for net.minecraft.nbt.NBTTagList (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type. */
public class NBTTagList extends NBTBase {
    private List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    /** appendTag */
    public void func_74742_a(NBTBase nbt) {
        if (tagType == 0) tagType = nbt.func_74732_a();
        else if (tagType != nbt.func_74732_a()) return; // the real list warns and ignores a mismatched type
        tagList.add(nbt);
    }

    /** get */
    public NBTBase func_179238_g(int i) { return i >= 0 && i < tagList.size() ? tagList.get(i) : null; }

    /** getDoubleAt */
    public double func_150309_d(int i) {
        NBTBase tag = func_179238_g(i);
        return tag instanceof NBTTagDouble ? ((NBTTagDouble) tag).func_150286_g() : 0d;
    }

    /** getFloatAt */
    public float func_150308_e(int i) {
        NBTBase tag = func_179238_g(i);
        return tag instanceof NBTTagFloat ? ((NBTTagFloat) tag).func_150288_h() : 0f;
    }

    /** tagCount */
    public int func_74745_c() { return tagList.size(); }

    /** getTagType */
    public int func_150303_d() { return tagType; }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(tagList.isEmpty() ? 0 : tagList.get(0).func_74732_a());
        output.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.write(output);
    }

    @Override
    void read(DataInput input, int depth) throws IOException {
        if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        tagType = input.readByte();
        int size = input.readInt();
        if (tagType == 0 && size > 0) throw new RuntimeException("Missing type on ListTag");
        tagList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Byte, short and array element types throw in this stub, where Minecraft reads lists
            // of them.
            NBTBase tag = create(tagType);
            tag.read(input, depth + 1);
            tagList.add(tag);
        }
    }

    @Override
    public byte func_74732_a() { return 9; }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) copy.tagList.add(tag.func_74737_b());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && tagType == ((NBTTagList) o).tagType && tagList.equals(((NBTTagList) o).tagList);
    }

    @Override
    public int hashCode() { return tagList.hashCode(); }

    @Override
    public String toString() { return tagList.toString(); }
}
