// Stand-in for net.minecraft.client.renderer.OpenGlHelper — part of the stand-in host; not the real class.
package net.minecraft.client.renderer;

/**
 * Framebuffer helpers. The stand-in host has no GL context, so framebuffers are not supported:
 * the framebuffer functions make no GL call and return plain values.
 */
public class OpenGlHelper {
    /** GL_FRAMEBUFFER */
    public static int field_153198_e = 36160;
    /** GL_RENDERBUFFER */
    public static int field_153199_f = 36161;
    /** GL_COLOR_ATTACHMENT0 */
    public static int field_153200_g = 36064;
    /** GL_FRAMEBUFFER_COMPLETE */
    public static int field_153202_i = 36053;

    /** framebufferSupported: set while GL starts up in the real game; never in the stand-in. */
    private static boolean field_148823_f;

    /** isFramebufferEnabled */
    public static boolean func_148822_b() {
        return field_148823_f;
    }

    /** glGenFramebuffers: no GL, no framebuffer name (-1). */
    public static int func_153165_e() {
        return -1;
    }

    /** glGenRenderbuffers: no GL, no renderbuffer name (-1). */
    public static int func_153185_f() {
        return -1;
    }

    /** glBindFramebuffer */
    public static void func_153171_g(int target, int framebuffer) {
    }

    /** glDeleteFramebuffers */
    public static void func_153174_h(int framebuffer) {
    }

    /** glDeleteRenderbuffers */
    public static void func_153184_g(int renderbuffer) {
    }

    /** glBindRenderbuffer */
    public static void func_153176_h(int target, int renderbuffer) {
    }

    /** glRenderbufferStorage */
    public static void func_153186_a(int target, int internalFormat, int width, int height) {
    }

    /** glFramebufferTexture2D */
    public static void func_153188_a(int target, int attachment, int textarget, int texture, int level) {
    }

    /** glFramebufferRenderbuffer */
    public static void func_153190_b(int target, int attachment, int renderBufferTarget, int renderBuffer) {
    }

    /** glCheckFramebufferStatus: no framebuffer can be complete without GL (0). */
    public static int func_153167_i(int target) {
        return 0;
    }
}
