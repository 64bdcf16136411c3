// Stand-in for net.minecraft.client.renderer.BufferBuilder — part of the stand-in host; not the real class.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Vertices between begin and finish; nothing is sent to GL. */
public class BufferBuilder {
    private boolean isDrawing;

    /** begin */
    public void func_181668_a(int glMode, VertexFormat format) {
        if (isDrawing) throw new IllegalStateException("Already building!");
        isDrawing = true;
    }

    /** pos */
    public BufferBuilder func_181662_b(double x, double y, double z) {
        // Drops the position; the real builder stores it in its buffer.
        return this;
    }

    /** tex */
    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    /** color */
    public BufferBuilder func_181669_b(int red, int green, int blue, int alpha) {
        return this;
    }

    /** endVertex */
    public void func_181675_d() {
    }

    /** finishDrawing */
    public void func_178977_d() {
        if (!isDrawing) throw new IllegalStateException("Not building!");
        isDrawing = false;
    }
}
