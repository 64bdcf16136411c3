// Stand-in for net.minecraft.util.ResourceLocation (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util;

import java.util.Locale;

/** A namespaced id "namespace:path" (namespace "minecraft" when omitted), lower-cased. */
public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String namespace;
    protected final String path;

    public ResourceLocation(String resourceName) {
        this(split(resourceName));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[]{namespace, path});
    }

    private ResourceLocation(String[] parts) {
        this.namespace = parts[0] == null || parts[0].isEmpty() ? "minecraft" : parts[0].toLowerCase(Locale.ROOT);
        this.path = parts[1].toLowerCase(Locale.ROOT);
    }

    private static String[] split(String toSplit) {
        int i = toSplit.indexOf(':');
        if (i < 0) return new String[]{"minecraft", toSplit};
        // Any text before the first colon becomes the namespace here, so "a:b" gives namespace
        // "a"; the real split keeps "minecraft" unless the colon comes after index 1.
        return new String[]{toSplit.substring(0, i), toSplit.substring(i + 1)};
    }

    /** getNamespace */
    public String func_110624_b() { return namespace; }

    /** getPath */
    public String func_110623_a() { return path; }

    @Override
    public String toString() { return namespace + ':' + path; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation other = (ResourceLocation) o;
        return namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public int compareTo(ResourceLocation other) {
        int i = namespace.compareTo(other.namespace);
        return i == 0 ? path.compareTo(other.path) : i;
    }
}
