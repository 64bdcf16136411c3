// Stand-in for net.minecraft.client.renderer.vertex.VertexFormat — part of the stand-in host; not the real class.
package net.minecraft.client.renderer.vertex;

/**
 * Holds no elements, unlike the real format.
 */
public class VertexFormat {
}
