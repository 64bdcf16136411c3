// Stand-in for net.minecraft.client.renderer.vertex.DefaultVertexFormats — part of the stand-in host; not the real class.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /** POSITION_COLOR */
    public static final VertexFormat field_181706_f = new VertexFormat();
    /** POSITION_TEX_COLOR */
    public static final VertexFormat field_181709_i = new VertexFormat();
}
