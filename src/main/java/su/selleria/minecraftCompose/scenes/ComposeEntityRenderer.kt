/*
 * Renders display entities as a flat quad the size of the entity's width and height, centred at
 * half its height and turned by its yaw and pitch. Each frame it skips distant entities, can draw
 * three debug lines, then has the entity's render adapter draw and maps the result onto the quad
 * through drawComposeTexture. An entity without an adapter requests one and shows no quad that
 * frame.
 */
package su.selleria.minecraftCompose.scenes

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.entity.Render
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import org.lwjgl.opengl.GL11

import su.selleria.minecraftCompose.adapter.drawComposeTexture

class ComposeEntityRenderer(manager: RenderManager) : Render<InWorldDisplayEntityBase>(manager) {

    override fun func_110775_a(entity: InWorldDisplayEntityBase): ResourceLocation? {
        return null
    }

    override fun func_76986_a(
        entity: InWorldDisplayEntityBase,
        x: Double, y: Double, z: Double,
        entityYaw: Float, partialTicks: Float
    ) {
        // Compared against 64 * 64 = 4096, so a squared distance cuts rendering off at 64 units
        // without taking a square root.
        if (entity.func_70068_e(this.field_76990_c.field_78734_h) > 64.0 * 64.0) return

        if (Minecraft.func_71410_x().field_71474_y.field_74330_P) {
            // Angles go from degrees to radians, with yaw shifted by π. Example: yaw 0 and pitch 0
            // give yawZ = -1, yawX ≈ 0, pitchXZ = 1 and pitchY = 0, so normal (0, 0, -1), right
            // (-1, 0, 0) and up (0, 1, 0).
            val yawZ = MathHelper.func_76134_b(-entity.field_70177_z * DEG_TO_RAD - Math.PI.toFloat()).toDouble()
            val yawX = MathHelper.func_76126_a(-entity.field_70177_z * DEG_TO_RAD - Math.PI.toFloat()).toDouble()
            val pitchXZ = MathHelper.func_76134_b(-entity.field_70125_A * DEG_TO_RAD).toDouble()
            val pitchY = -MathHelper.func_76126_a(-entity.field_70125_A * DEG_TO_RAD).toDouble()
            val vecPlaneNormal = Vec3d(pitchXZ * yawX, -pitchY, pitchXZ * yawZ)
            val vecPlaneRight = Vec3d(yawZ, 0.0, -yawX)
            val vecPlaneUp = Vec3d(pitchY * yawX, pitchXZ, pitchY * yawZ)

            debugArrow(entity, x, y, z, vecPlaneNormal, 255, 0, 0)
            debugArrow(entity, x, y, z, vecPlaneRight, 0, 255, 0)
            debugArrow(entity, x, y, z, vecPlaneUp, 0, 0, 255)
        }

        val renderAdapter = entity.renderAdapter
        // The request repeats on every frame until the entity holds an adapter; the debug lines
        // above are still drawn meanwhile.
        if (renderAdapter == null) {
            entity.requestRenderAdapter()
            return
        }

        renderAdapter.draw()

        GlStateManager.func_179094_E()
        GlStateManager.func_179137_b(x, y + entity.field_70131_O / 2.0, z)
        GlStateManager.func_187432_a(0f, 1f, 0f)
        GlStateManager.func_179114_b(180f, 1f, 0f, 1f)
        GlStateManager.func_179114_b((entity.field_70177_z + 90).toFloat(), 0f, 1f, 0f)
        GlStateManager.func_179114_b(entity.field_70125_A, 1f, 0f, 0f)

        GlStateManager.func_179140_f()
        GlStateManager.func_179147_l()
        // Colour is mixed by source alpha, while the destination's alpha is replaced by the
        // source's.
        GlStateManager.func_187428_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        )

        // Moves back by half the width and height so the quad is centred on the point set above;
        // width 2 and height 1 give a shift of (-1, -0.5).
        GlStateManager.func_179137_b(-entity.field_70130_N / 2.0, -entity.field_70131_O / 2.0, 0.0)

        drawComposeTexture(renderAdapter, entity.field_70130_N.toDouble(), entity.field_70131_O.toDouble(), 0.0)

        GlStateManager.func_179145_e()
        GlStateManager.func_179084_k()

        GlStateManager.func_179121_F()
    }

    private fun debugArrow(entity: InWorldDisplayEntityBase, x: Double, y: Double, z: Double, vec3d: Vec3d, red: Int, green: Int, blue: Int) {
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179090_x()
        GlStateManager.func_179140_f()

        GlStateManager.func_179129_p()
        GlStateManager.func_179084_k()
        val tessellator = Tessellator.func_178181_a()
        val bufferbuilder = tessellator.func_178180_c()
        bufferbuilder.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f)
        // The start vertex is always blue and only the end takes the given colour, so each line
        // shades between the two along its length.
        bufferbuilder.func_181662_b(x, y + entity.func_70047_e(), z).func_181669_b(0, 0, 255, 255).func_181675_d()
        bufferbuilder.func_181662_b(x + vec3d.field_72450_a * 2.0, y + entity.func_70047_e() + vec3d.field_72448_b * 2, z + vec3d.field_72449_c * 2.0)
            .func_181669_b(red, green, blue, 255).func_181675_d()
        tessellator.func_78381_a()

        GlStateManager.func_179098_w()
        GlStateManager.func_179145_e()
        GlStateManager.func_179089_o()
        GlStateManager.func_179084_k()
        GlStateManager.func_179132_a(true)
    }

}

/**
 * π / 180, turning the entity's degree angles into radians.
 */
const val DEG_TO_RAD = 0.017453292f
