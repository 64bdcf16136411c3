// Stand-in for net.minecraft.client.renderer.Tessellator — part of the stand-in host; not the real class.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    /** getInstance */
    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    /** getBuffer */
    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /** draw: ends the buffer; the stand-in host uploads nothing to GL. */
    public void func_78381_a() {
        buffer.func_178977_d();
    }
}
