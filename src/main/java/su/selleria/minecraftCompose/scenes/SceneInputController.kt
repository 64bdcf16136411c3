/*
 * Routes mouse input to display entities placed in the world. Each pre-render pass traces a ray
 * from the view entity's eye along its look vector and finds the nearest collidable entity it
 * reaches. When that entity is an InWorldDisplayEntityBase, the hit is mapped onto the display's
 * plane as scaled 2D coordinates. onPreRender drives hover tracking, sending focus, leave and move
 * events through execute, while handleMouseInput forwards clicks and scrolls to the hovered
 * display. The camera snapshot in lastPlayerPosition and lastPlayerRotation is shared state, and
 * updatePositionRotation must refresh it before raytraceDisplay or translateMouse read it.
 */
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

/**
 * Registered only on the client side, so the annotated mouse handler is wired up automatically;
 * onPreRender has no annotation and has to be called with the frame's partial ticks.
 */
@Mod.EventBusSubscriber(modid = "borealis-compose", value = [Side.CLIENT])
object SceneInputController {
    /**
     * Both start at the zero vector, and a look vector is unit length, so the first update with a
     * view entity always counts as a change.
     */
    var lastPlayerRotation: Vec3d = Vec3d.field_186680_a
    var lastPlayerPosition: Vec3d = Vec3d.field_186680_a
    /**
     * Display that last received a move event, or null; clicks and scrolls go only to this
     * display.
     */
    var hoveredInWorldDisplay: InWorldDisplayEntityBase? = null

    /**
     * Epsilon for comparing floats
     */
    private const val epsilon = 0.0001f

    /**
     * Returns true only when the eye position or look vector moved past the threshold, and only
     * then stores them. The test uses squared distance, so 0.0001 is about 0.01 blocks: an eye
     * shift of 0.005 gives 0.000025 and is ignored. With no view entity, it returns false and
     * leaves the state unchanged.
     */
    fun updatePositionRotation(partialTicks: Float = Minecraft.func_71410_x().func_184121_ak()): Boolean {
        val mc = Minecraft.func_71410_x()
        val viewEntity = mc.func_175606_aa() ?: return false

        // update camera fields required for proper raytracing
        val currentPlayerPosition = viewEntity.func_174824_e(partialTicks)
        val currentPlayerRotation = viewEntity.func_70676_i(partialTicks)

        if (currentPlayerPosition.func_72436_e(lastPlayerPosition) <= 0.0001
            && currentPlayerRotation.func_72436_e(lastPlayerRotation) <= 0.0001
        ) {
            // nothing changed, no need to do anything
            return false
        }

        // Because the snapshot only changes here, slow drift is measured against the last stored
        // value and eventually passes the threshold.
        lastPlayerPosition = currentPlayerPosition
        lastPlayerRotation = currentPlayerRotation
        return true
    }

    /**
     * HIGH priority means the cancel set below is already in place before default-priority
     * listeners run.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    fun handleMouseInput(e: MouseEvent) {
        // do not handle input if there is an open GUI
        if (Minecraft.func_71410_x().field_71462_r != null) {
            return
        }

        val heldItem = Minecraft.func_71410_x().field_71439_g.func_184586_b(EnumHand.MAIN_HAND)
        // The ?. call yields null when the item has no registry name, and the comparison is then
        // false.
        val isHoldingOwnItem = heldItem.func_77973_b().registryName?.func_110624_b() == "borealis-compose"

        // do not handle input while holding one of our own items
        if (isHoldingOwnItem) {
            return
        }

        val mouseButton = e.button
        val wheelDelta = e.dwheel

        // A button of -1 means no button change, so a plain move without wheel motion is ignored
        // here; hover comes from onPreRender.
        if (mouseButton != -1 || wheelDelta != 0) {
            val display = hoveredInWorldDisplay ?: return
            // Refreshes the snapshot so the mapping matches the current view between render
            // passes; the return value is not needed.
            updatePositionRotation()
            // If the pointer is off the display rectangle, the input is dropped without being
            // cancelled, so the game still handles it.
            val mousePosition = translateMouse(display) ?: return
            val mouseX = mousePosition.first
            val mouseY = mousePosition.second

            if (mouseButton != -1) {
                display.execute {
                    it.handleMouseClickEvent(mouseX, mouseY, e.isButtonstate)
                }

                e.isCanceled = true
            }

            // The scroll amount comes from MouseAdapter, while the event's dwheel only decides
            // whether this block is entered.
            val wheelDx = MouseAdapter.mouseWheelDelta()
            if (wheelDx != 0f) {
                display.execute {
                    it.handleMouseScrollEvent(mouseX, mouseY, deltaY = wheelDx)
                }
                e.isCanceled = true
            }
        }
    }

    /**
     * Skipped entirely while the camera is still, so a display moving under a still camera is not
     * hit again until the view changes.
     */
    fun onPreRender(partialTicks: Float) {
        // only handle input if the camera has updated
        if (!updatePositionRotation(partialTicks)) {
            return
        }

        // find the display we are looking at
        val currDisplay: InWorldDisplayEntityBase? = hoveredInWorldDisplay
            // if hovered display is dead or has a closed render adapter, ignore it
            ?.takeUnless { it.field_70128_L || it.renderAdapter?.isClosed == true }
        // trace a ray starting from the camera position & look vector
        // in order to find our current mouse target. Then, translate the
        // raytrace result to coordinates usable with Compose.

        val target = raytraceDisplay()

        // if mouse moved from one display to another
        if (currDisplay != null && currDisplay != target) {
            // notify the adapter that mouse has left the canvas
            currDisplay.execute {
                // Passing -1, -1 with false tells the previous display the pointer has left; a
                // display dropped by the dead or closed check gets no such event.
                it.handleMouseFocus(-1f, -1f, false)
            }
        }

        // no display is selected, nothing to do
        if (target == null) {
            // Clearing this stops clicks from reaching a display that is no longer under the
            // crosshair.
            hoveredInWorldDisplay = null
            return
        }

        // If the ray hits the entity box but misses the display rectangle, the method returns
        // before any focus or move event and hoveredInWorldDisplay keeps its earlier value.
        val mousePosition = translateMouse(target) ?: return
        val mouseX = mousePosition.first
        val mouseY = mousePosition.second

        // the display has just been focused
        if (currDisplay != target) {
            // notify the adapter that mouse has entered panel space
            target.execute {
                it.handleMouseFocus(mouseX, mouseY, true)
            }
        }

        // propagate the mouse move event
        target.execute {
            it.handleMouseMoveEvent(mouseX, mouseY)
        }
        // Stored last, so on the next frame this display is currDisplay and gets no second focus
        // event.
        hoveredInWorldDisplay = target
    }


    /**
     * Last ray-plane hit in world space; translateMouse writes it before its bounds checks, so it
     * can lie outside the display.
     */
    var hitPosition: Vec3d = Vec3d.field_186680_a
    private fun raytraceDisplay(): InWorldDisplayEntityBase? {
        val mc = Minecraft.func_71410_x()
        val viewEntity = mc.func_175606_aa() ?: return null
        val partialTicks = mc.func_184121_ak()

        // setup some required fields for raytracing
        val blockreachdistance = 16.0

        // A block hit within 16 blocks shortens closestDistance below, so entities behind that
        // block lose to it.
        val raytrace = viewEntity.func_174822_a(blockreachdistance, partialTicks)
        var pointedEntity: Entity? = null
        val reach = 64.0
        val rayEnd = lastPlayerPosition
            .func_72441_c(
                lastPlayerRotation.field_72450_a * reach,
                lastPlayerRotation.field_72448_b * reach,
                lastPlayerRotation.field_72449_c * reach
            )
        var hitVec: Vec3d? = null
        // Candidates are non-spectator, collidable entities inside the view entity's box, swept 64
        // blocks along the look vector and grown by one block on each side.
        val list = mc.field_71441_e.func_175674_a(
            viewEntity,
            viewEntity.func_174813_aQ()
                .func_72321_a(
                    lastPlayerRotation.field_72450_a * reach,
                    lastPlayerRotation.field_72448_b * reach,
                    lastPlayerRotation.field_72449_c * reach
                )
                .func_72314_b(1.0, 1.0, 1.0),
            Predicates.and(
                EntitySelectors.field_180132_d
            ) { entity -> entity != null && entity.func_70067_L() }
        )
        // With no block hit, any intercept within the full 64-block reach can win.
        var closestDistance = reach

        if (raytrace != null && raytrace.field_72307_f != null) {
            closestDistance = raytrace.field_72307_f.func_72438_d(lastPlayerPosition)
        }

        for (j in list.indices) {
            val entity = list[j]
            // Each box is grown by the entity's collision border before the segment from the eye
            // to rayEnd is tested against it.
            val axisalignedbb = entity.func_174813_aQ().func_186662_g(entity.func_70111_Y().toDouble())
            val raytraceresult = axisalignedbb.func_72327_a(lastPlayerPosition, rayEnd)
            // An eye inside the box counts as a hit at distance zero, using the intercept point if
            // there is one, otherwise the eye itself.
            if (axisalignedbb.func_72318_a(lastPlayerPosition)) {
                if (closestDistance >= 0.0) {
                    pointedEntity = entity
                    hitVec = raytraceresult?.field_72307_f ?: lastPlayerPosition
                    closestDistance = 0.0
                }
            } else if (raytraceresult != null) {
                val distance = lastPlayerPosition.func_72438_d(raytraceresult.field_72307_f)

                // Once a containing entity has set closestDistance to zero, any later intercepted
                // entity replaces it; this keeps the last such hit rather than the nearest.
                if (distance < closestDistance || closestDistance == 0.0) {
                    pointedEntity = entity
                    hitVec = raytraceresult.field_72307_f
                    closestDistance = distance
                }
            }
        }

        if (hitVec != null && lastPlayerPosition.func_72438_d(hitVec) > reach) {
            pointedEntity = null
        }

        // Only a display is returned; any other nearest entity blocks the ray and the result is
        // null.
        if (pointedEntity is InWorldDisplayEntityBase && hitVec != null) {
            return pointedEntity
        }
        return null
    }

    /**
     * Intersects the camera ray with the display's plane through the center of its box, then
     * measures the hit from the top-left corner, scaled by coordScale. Example: yaw 0 and pitch 0
     * give normal (0, 0, -1), planeX (-1, 0, 0) and planeY (0, 1, 0). With width 2 and height 1, a
     * hit 0.5 toward -x and 0.25 up from the center gives xPos = 0.5 + 1 = 1.5 and yPos = 0.5 -
     * 0.25 = 0.25, and scale 100 turns that into (150, 25).
     */
    private fun translateMouse(display: InWorldDisplayEntityBase): Pair<Float, Float>? {
        val rayPosition = lastPlayerPosition
        val rayDirection = lastPlayerRotation.func_72432_b()

        val planePosition = display.func_174791_d().func_72441_c(0.0, display.field_70131_O / 2.0, 0.0)

        // Degrees become radians, and the extra -π on yaw makes yaw 0 give cosYaw -1 and sinYaw 0.
        val cosYaw = MathHelper.func_76134_b(-display.field_70177_z * (Math.PI / 180f).toFloat() - Math.PI.toFloat()).toDouble()
        val sinYaw = MathHelper.func_76126_a(-display.field_70177_z * (Math.PI / 180f).toFloat() - Math.PI.toFloat()).toDouble()
        val cosPitch = MathHelper.func_76134_b(-display.field_70125_A * (Math.PI / 180f).toFloat()).toDouble()
        val sinPitch = -MathHelper.func_76126_a(-display.field_70125_A * (Math.PI / 180f).toFloat()).toDouble()

        val planeNormal = Vec3d(
            sinYaw * cosPitch,
            -sinPitch,
            cosYaw * cosPitch
        )

        val dot = planeNormal.func_72430_b(rayDirection)
        // A ray nearly parallel to the plane has no usable intersection.
        if (abs(dot) <= epsilon) {
            return null
        }

        // ray-plane intersection distance along the ray
        val planeOffset = -planePosition.func_72430_b(planeNormal)
        val distance = -(rayPosition.func_72430_b(planeNormal) + planeOffset) / dot
        // A distance at or below zero means the plane is behind the eye or passes through it.
        if (distance <= epsilon) {
            return null
        }
        hitPosition = rayPosition.func_72441_c(
            rayDirection.field_72450_a * distance,
            rayDirection.field_72448_b * distance,
            rayDirection.field_72449_c * distance
        )

        // Both axes are perpendicular to planeNormal, so dot products with the offset from the
        // center give local plane coordinates.
        val planeX = Vec3d(cosYaw, 0.0, -sinYaw)
        val planeY = Vec3d(sinYaw * sinPitch, cosPitch, cosYaw * sinPitch)

        val fromCenter = hitPosition.func_178788_d(planePosition)
        val xPos = planeX.func_72430_b(fromCenter) + display.field_70130_N / 2.0
        // Y is flipped so it grows downward from the top edge.
        val yPos = display.field_70131_O / 2.0 - planeY.func_72430_b(fromCenter)

        // Hits outside the width-by-height rectangle are rejected, and the edges themselves count
        // as inside.
        if (xPos < 0.0 || yPos < 0.0) return null
        if (xPos > display.field_70130_N || yPos > display.field_70131_O) return null

        val scale = display.coordScale // coordinate scale

        val bx = (xPos * scale).toFloat()
        val by = (yPos * scale).toFloat()

        return (bx to by)
    }
}
