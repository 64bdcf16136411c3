// Stand-in for net.minecraft.network.datasync.EntityDataManager (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network.datasync;

import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;

/**
 * An entity's synced values. A changed value calls the entity's func_184206_a and is marked dirty; the
 * host's entity tracker sends dirty entries to clients, which apply them with func_187218_a.
 */
public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID_MAP = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, DataEntry<?>> entries = new TreeMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /** createKey: ids follow on from the nearest superclass that made keys. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id;
        synchronized (NEXT_ID_MAP) {
            if (NEXT_ID_MAP.containsKey(clazz)) {
                id = NEXT_ID_MAP.get(clazz) + 1;
            } else {
                id = 0;
                Class<?> c = clazz;
                while (c != Entity.class && c != null) {
                    c = c.getSuperclass();
                    if (NEXT_ID_MAP.containsKey(c)) {
                        id = NEXT_ID_MAP.get(c) + 1;
                        break;
                    }
                }
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            NEXT_ID_MAP.put(clazz, id);
        }
        return serializer.func_187161_a(id);
    }

    /** register */
    public synchronized <T> void func_187214_a(DataParameter<T> key, T value) {
        int id = key.func_187155_a();
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        if (entries.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        if (DataSerializers.func_187188_b(key.func_187156_b()) < 0) {
            throw new IllegalArgumentException("Unregistered serializer " + key.func_187156_b() + " for " + id + "!");
        }
        entries.put(id, new DataEntry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> entry(DataParameter<T> key) {
        DataEntry<T> e = (DataEntry<T>) entries.get(key.func_187155_a());
        if (e == null) throw new IllegalArgumentException("Getting synched entity data: no entry with id " + key.func_187155_a() + " on " + entity);
        return e;
    }

    /** get */
    public synchronized <T> T func_187225_a(DataParameter<T> key) {
        return entry(key).value;
    }

    /** set */
    public synchronized <T> void func_187227_b(DataParameter<T> key, T value) {
        DataEntry<T> e = entry(key);
        if (!Objects.equals(value, e.value)) {
            e.value = value;
            entity.func_184206_a(key);
            e.dirty = true;
            dirty = true;
        }
    }

    /** getDirty: the dirty entries (copies), clearing the flags; null when none. */
    public synchronized List<DataEntry<?>> func_187221_b() {
        List<DataEntry<?>> list = null;
        if (dirty) {
            for (DataEntry<?> e : entries.values()) {
                if (e.dirty) {
                    e.dirty = false;
                    if (list == null) list = new ArrayList<>();
                    list.add(e.copy());
                }
            }
        }
        dirty = false;
        return list;
    }

    /** getAll (copies) */
    public synchronized List<DataEntry<?>> func_187231_c() {
        // An entity with no entries gets an empty list here, whereas the real getAll returns null
        // in that case.
        List<DataEntry<?>> list = new ArrayList<>();
        for (DataEntry<?> e : entries.values()) list.add(e.copy());
        return list;
    }

    /** setEntryValues (client): each received value replaces the entry with its id and notifies the entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void func_187218_a(List<DataEntry<?>> received) {
        for (DataEntry<?> r : received) {
            DataEntry e = entries.get(r.key.func_187155_a());
            if (e != null) {
                e.value = r.value;
                entity.func_184206_a(r.key);
            }
        }
        dirty = true;
    }

    /** writeEntries: id byte, serializer varint, value; ended by 255. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void func_187229_a(List<DataEntry<?>> list, PacketBuffer buf) {
        if (list != null) {
            for (DataEntry e : list) {
                int serializerId = DataSerializers.func_187188_b(e.key.func_187156_b());
                if (serializerId < 0) throw new EncoderException("Unknown serializer type " + e.key.func_187156_b());
                buf.writeByte(e.key.func_187155_a());
                buf.func_150787_b(serializerId);
                e.key.func_187156_b().func_187160_a(buf, e.value);
            }
        }
        buf.writeByte(255);
    }

    /** readEntries */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<DataEntry<?>> func_187215_b(PacketBuffer buf) {
        List<DataEntry<?>> list = null;
        int id;
        while ((id = buf.readUnsignedByte()) != 255) {
            if (list == null) list = new ArrayList<>();
            int serializerId = buf.func_150792_a();
            DataSerializer serializer = DataSerializers.func_187190_a(serializerId);
            if (serializer == null) throw new DecoderException("Unknown serializer type " + serializerId);
            list.add(new DataEntry(serializer.func_187161_a(id), serializer.func_187159_a(buf)));
        }
        return list;
    }

    public static class DataEntry<T> {
        private final DataParameter<T> key;
        private T value;
        private boolean dirty = true;

        public DataEntry(DataParameter<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        DataEntry<T> copy() { return new DataEntry<>(key, value); }
    }
}
