// Stand-in for net.minecraft.network.datasync.DataSerializers (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.PacketBuffer;

/** The value types the data manager can send, with the real serializer ids. */
public class DataSerializers {
    private static final Map<Integer, DataSerializer<?>> REGISTRY = new HashMap<>();

    /** VARINT */
    public static final DataSerializer<Integer> field_187192_b = new Base<Integer>() {
        public void func_187160_a(PacketBuffer buf, Integer value) { buf.func_150787_b(value); }
        public Integer func_187159_a(PacketBuffer buf) { return buf.func_150792_a(); }
    };
    /** FLOAT */
    public static final DataSerializer<Float> field_187193_c = new Base<Float>() {
        public void func_187160_a(PacketBuffer buf, Float value) { buf.writeFloat(value); }
        public Float func_187159_a(PacketBuffer buf) { return buf.readFloat(); }
    };
    /** STRING */
    public static final DataSerializer<String> field_187194_d = new Base<String>() {
        public void func_187160_a(PacketBuffer buf, String value) { buf.func_180714_a(value); }
        public String func_187159_a(PacketBuffer buf) { return buf.func_150789_c(32767); }
    };

    static {
        // Only three serializers get ids here (VARINT 1, FLOAT 2, STRING 3), while the real class
        // also registers a byte serializer at id 0 and many more types, so every other serializer
        // gets -1 from func_187188_b in this stub.
        REGISTRY.put(1, field_187192_b);
        REGISTRY.put(2, field_187193_c);
        REGISTRY.put(3, field_187194_d);
    }

    /** getSerializer */
    public static DataSerializer<?> func_187190_a(int id) { return REGISTRY.get(id); }

    /** getSerializerId */
    public static int func_187188_b(DataSerializer<?> serializer) {
        for (Map.Entry<Integer, DataSerializer<?>> e : REGISTRY.entrySet()) {
            if (e.getValue() == serializer) return e.getKey();
        }
        return -1;
    }

    private abstract static class Base<T> implements DataSerializer<T> {
        public DataParameter<T> func_187161_a(int id) { return new DataParameter<>(id, this); }
    }
}
