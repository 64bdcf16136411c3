package su.selleria.minecraftCompose.scenes

import com.google.common.base.Predicates
import kotlin.math.abs
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.util.EntitySelectors
import net.minecraft.util.EnumHand
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.eventhandler.EventPriority
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.relauncher.Side
import su.selleria.minecraftCompose.adapter.MouseAdapter
import su.selleria.minecraftCompose.scenes.SceneHolder.Companion.execute

@Mod.EventBusSubscriber(modid = "borealis-compose", value = [Side.CLIENT])
object SceneInputController {
    var lastPlayerRotation: Vec3d = Vec3d.ZERO
    var lastPlayerPosition: Vec3d = Vec3d.ZERO
    var hoveredInWorldDisplay: InWorldDisplayEntityBase? = null

    /**
     * Epsilon for comparing floats
     */
    private const val epsilon = 0.0001f

    fun updatePositionRotation(partialTicks: Float = Minecraft.getMinecraft().renderPartialTicks): Boolean {
        val mc = Minecraft.getMinecraft()
        val viewEntity = mc.renderViewEntity ?: return false

        // update camera fields required for proper raytracing
        val currentPlayerPosition = viewEntity.getPositionEyes(partialTicks)
        val currentPlayerRotation = viewEntity.getLook(partialTicks)

        // Squared distances below 0.0001 (about 0.01 blocks or a tiny turn) count as no movement,
        // so hover tracking is skipped on still frames.
        if (currentPlayerPosition.squareDistanceTo(lastPlayerPosition) <= 0.0001
            && currentPlayerRotation.squareDistanceTo(lastPlayerRotation) <= 0.0001
        ) {
            // nothing changed, no need to do anything
            return false
        }

        lastPlayerPosition = currentPlayerPosition
        lastPlayerRotation = currentPlayerRotation
        return true
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    fun handleMouseInput(e: MouseEvent) {
        // do not handle input if there is an open GUI
        if (Minecraft.getMinecraft().currentScreen != null) {
            return
        }

        val heldItem = Minecraft.getMinecraft().player.getHeldItem(EnumHand.MAIN_HAND)
        val isHoldingKeyboard = heldItem.item.registryName?.namespace == "borealis-compose"

        // do not handle input while holding one of our own items
        if (isHoldingKeyboard) {
            return
        }

        val mouseButton = e.button
        val wheelDelta = e.dwheel

        if (mouseButton != -1 || wheelDelta != 0) {
            val display = hoveredInWorldDisplay ?: return
            // The camera fields are refreshed first because translateMouse reads
            // lastPlayerPosition and lastPlayerRotation rather than the live entity.
            updatePositionRotation()
            val mousePosition = translateMouse(display) ?: return
            val mouseX = mousePosition.first
            val mouseY = mousePosition.second

            if (mouseButton != -1) {
                display.execute {
                    it.handleMouseClickEvent(mouseX, mouseY, e.isButtonstate)
                }

                // Cancelling stops the vanilla handlers from also treating the click as an attack
                // or use.
                e.isCanceled = true
            }

            // The scroll amount comes from MouseAdapter rather than from dwheel, which only gates
            // entry to this block.
            val wheelDx = MouseAdapter.mouseWheelDelta()
            if (wheelDx != 0f) {
                display.execute {
                    it.handleMouseScrollEvent(mouseX, mouseY, deltaY = wheelDx)
                }
                e.isCanceled = true
            }
        }
    }

    fun onPreRender(partialTicks: Float) {
        // only handle input if the camera has updated
        if (!updatePositionRotation(partialTicks)) {
            return
        }

        // find the display we are looking at
        val currDisplay: InWorldDisplayEntityBase? = hoveredInWorldDisplay
            // if hovered display is dead or has a closed render adapter, ignore it
            ?.takeUnless { it.isDead || it.renderAdapter?.isClosed() == true }
        // trace a ray starting from the camera position & look vector
        // in order to find our current mouse target. Then, translate the
        // raytrace result to coordinates usable with Compose.

        val r = raytraceDisplay()

        // if mouse moved from one display to another
        if (currDisplay != null && currDisplay != r) {
            // notify the adapter that mouse has left the canvas
            currDisplay.execute {
                it.handleMouseFocus(-1f, -1f, false)
            }
        }

        // no display is selected, nothing to do
        if (r == null) {
            hoveredInWorldDisplay = null
            return
        }

        // If the ray hits the entity box but falls outside the panel rectangle,
        // hoveredInWorldDisplay keeps its old value and no enter or move event is sent.
        val mousePosition = translateMouse(r) ?: return
        val mouseX = mousePosition.first
        val mouseY = mousePosition.second

        // the display has just been focused
        if (currDisplay != r) {
            // notify the adapter that mouse has entered panel space
            r.execute {
                it.handleMouseFocus(mouseX, mouseY, true)
            }
        }

        // propagate the mouse move event
        r.execute {
            it.handleMouseMoveEvent(mouseX, mouseY)
        }
        hoveredInWorldDisplay = r
    }


    var r: Vec3d = Vec3d.ZERO
    private fun raytraceDisplay(): InWorldDisplayEntityBase? {
        val mc = Minecraft.getMinecraft()
        val viewEntity = mc.renderViewEntity ?: return null
        val partialTicks = mc.renderPartialTicks

        // setup some required fields for raytracing
        val blockreachdistance = 16.0

        val raytrace = viewEntity.rayTrace(blockreachdistance, partialTicks)
        var pointedEntity: Entity? = null
        val d0 = 64.0
        val vec3d = lastPlayerPosition
            .add(
                lastPlayerRotation.x * d0,
                lastPlayerRotation.y * d0,
                lastPlayerRotation.z * d0
            )
        var vec3d2: Vec3d? = null
        val list = mc.world.getEntitiesInAABBexcluding(
            viewEntity,
            viewEntity.entityBoundingBox
                .expand(
                    lastPlayerRotation.x * d0,
                    lastPlayerRotation.y * d0,
                    lastPlayerRotation.z * d0
                )
                .grow(1.0, 1.0, 1.0),
            Predicates.and(
                EntitySelectors.NOT_SPECTATING
            ) { entity -> entity != null && entity.canBeCollidedWith() }
        )
        var d2 = 64.0

        if (raytrace != null && raytrace.hitVec != null) {
            d2 = raytrace.hitVec.distanceTo(lastPlayerPosition)
        }

        for (j in list.indices) {
            val entity1 = list[j]
            val axisalignedbb = entity1.entityBoundingBox.grow(entity1.collisionBorderSize.toDouble())
            val raytraceresult = axisalignedbb.calculateIntercept(lastPlayerPosition, vec3d)
            // An entity whose box already contains the eye is taken at distance zero and wins over
            // every other hit, even if the intercept is null.
            if (axisalignedbb.contains(lastPlayerPosition)) {
                if (d2 >= 0.0) {
                    pointedEntity = entity1
                    vec3d2 = raytraceresult?.hitVec ?: lastPlayerPosition
                    d2 = 0.0
                }
            } else if (raytraceresult != null) {
                val d3 = lastPlayerPosition.distanceTo(raytraceresult.hitVec)

                // Once a containing entity has set d2 to zero, any later intercepted entity
                // replaces it; this keeps the last such hit rather than the nearest.
                if (d3 < d2 || d2 == 0.0) {
                    pointedEntity = entity1
                    vec3d2 = raytraceresult.hitVec
                    d2 = d3
                }
            }
        }

        // Hits farther than 64 blocks from the eye are dropped, matching the length of the traced
        // segment.
        if (vec3d2 != null && lastPlayerPosition.distanceTo(vec3d2) > 64) {
            pointedEntity = null
        }

        // Only a display entity counts; any other nearer entity hides a display behind it and
        // yields no target.
        if (pointedEntity is InWorldDisplayEntityBase && vec3d2 != null) {
            return pointedEntity
        }
        return null
    }

    private fun translateMouse(display: InWorldDisplayEntityBase): Pair<Float, Float>? {
        val rayPosition = lastPlayerPosition
        val rayDirection = lastPlayerRotation.normalize()

        // The panel is treated as a plane through the middle of the entity's height, not through
        // its feet.
        val planePosition = display.positionVector.add(0.0, display.height / 2.0, 0.0)

        // The yaw angle is negated and shifted by half a turn before building the basis, so the
        // normal, planeX and planeY below all follow this convention and must be changed together.
        val cosYaw = MathHelper.cos(-display.rotationYaw * (Math.PI / 180f).toFloat() - Math.PI.toFloat()).toDouble()
        val sinYaw = MathHelper.sin(-display.rotationYaw * (Math.PI / 180f).toFloat() - Math.PI.toFloat()).toDouble()
        val cosPitch = MathHelper.cos(-display.rotationPitch * (Math.PI / 180f).toFloat()).toDouble()
        val sinPitch = -MathHelper.sin(-display.rotationPitch * (Math.PI / 180f).toFloat()).toDouble()

        val planeNormal = Vec3d(
            sinYaw * cosPitch,
            -sinPitch,
            cosYaw * cosPitch
        )

        val dot = planeNormal.dotProduct(rayDirection)
        // When the look vector is almost parallel to the panel the dot product nears zero and the
        // division below would blow up, so such rays count as missing the panel.
        if (abs(dot) <= epsilon) {
            return null
        }

        // ray-plane intersection distance along the ray
        val d = -planePosition.dotProduct(planeNormal)
        val dis = -(rayPosition.dotProduct(planeNormal) + d) / dot
        if (dis <= epsilon) {
            // The hit point must lie strictly in front of the eye; a plane behind the camera or
            // touching the eye gives a distance at or below epsilon and is rejected, so no click
            // reaches a display the player faces away from.
            return null
        }
        r = rayPosition.add(
            rayDirection.x * dis,
            rayDirection.y * dis,
            rayDirection.z * dis
        )

        val planeX = Vec3d(cosYaw, 0.0, -sinYaw)
        val planeY = Vec3d(sinYaw * sinPitch, cosPitch, cosYaw * sinPitch)

        val esp = r.subtract(planePosition)
        // Local coordinates are measured from the top-left corner: x grows along planeX from the
        // left edge, y grows downward from the top, so the panel centre maps to (width / 2, height
        // / 2).
        val xPos = planeX.dotProduct(esp) + display.width / 2.0
        val yPos = display.height / 2.0 - planeY.dotProduct(esp)

        if (xPos < 0.0 || yPos < 0.0) return null
        if (xPos > display.width || yPos > display.height) return null

        val scale = display.getCoordScale() // coordinate scale

        // Panel units are multiplied by the display's coordinate scale; for example a 2-unit-wide
        // panel with a scale of 512 yields x values from 0 to 1024.
        val bx = (xPos * scale).toFloat()
        val by = (yPos * scale).toFloat()

        return (bx to by)
    }
}
