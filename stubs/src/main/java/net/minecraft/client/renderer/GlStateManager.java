// Stand-in for net.minecraft.client.renderer.GlStateManager — part of the stand-in host; not the real class.
package net.minecraft.client.renderer;

/** GL state calls. The stand-in host has no GL context: every call is a no-op. */
public class GlStateManager {
    /** pushMatrix */
    public static void func_179094_E() {
    }

    /** popMatrix */
    public static void func_179121_F() {
    }

    /** translate */
    public static void func_179137_b(double x, double y, double z) {
    }

    /** rotate */
    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    /** glNormal3f */
    public static void func_187432_a(float x, float y, float z) {
    }

    /** disableLighting */
    public static void func_179140_f() {
    }

    /** enableLighting */
    public static void func_179145_e() {
    }

    /** enableBlend */
    public static void func_179147_l() {
    }

    /** disableBlend */
    public static void func_179084_k() {
    }

    /** enableAlpha */
    public static void func_179141_d() {
    }

    /** color */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    /** tryBlendFuncSeparate */
    public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha) {
    }

    /** depthMask */
    public static void func_179132_a(boolean flag) {
    }

    /** disableTexture2D */
    public static void func_179090_x() {
    }

    /** enableTexture2D */
    public static void func_179098_w() {
    }

    /** disableCull */
    public static void func_179129_p() {
    }

    /** enableCull */
    public static void func_179089_o() {
    }

    /** bindTexture */
    public static void func_179144_i(int texture) {
    }

    /** glTexParameteri */
    public static void func_187421_b(int target, int parameterName, int parameter) {
    }

    /** glGetError: no GL call was made, so there is no error (GL_NO_ERROR). */
    public static int func_187434_L() {
        return 0;
    }

    public enum SourceFactor {
        ONE, SRC_ALPHA
    }

    public enum DestFactor {
        ONE_MINUS_SRC_ALPHA, ZERO
    }
}
