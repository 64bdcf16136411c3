/*
 * Shows BetterTabGui as an in-game overlay while the checked key is held, in place of the vanilla
 * player list. register installs a permanent listener that hides the vanilla PLAYER_LIST element
 * and calls enable on client ticks when the key is down and no screen is open. enable registers at
 * most one overlay instance on the event bus. That instance draws the gui, re-initialises it when
 * the window size changes, forwards wheel scrolling to it, and disables itself once the key is
 * released.
 */
package su.selleria.minecraftCompose.integration.betterTab

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraftforge.client.event.MouseEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.EventPriority
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import su.selleria.minecraftCompose.adapter.MouseAdapter
import su.selleria.minecraftCompose.scenes.SceneHolder.Companion.execute

class BetterTabOverlay(val gui: BetterTabGui) {
    /**
     * Starting at -1 forces initialisation on the first drawn frame.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    fun handleMouseInput(e: MouseEvent) {
        val mouseWheelDelta = MouseAdapter.mouseWheelDelta()
        // The mouse event is cancelled only when a wheel movement was forwarded.
        if (mouseWheelDelta != 0f) {
            gui.run {
                // Scroll is applied at the centre of the screen
                val mouseX = lastWidth / 2f
                val mouseY = lastHeight / 2f
                execute {
                    it.handleMouseScrollEvent(
                        mouseX,
                        mouseY, 0f, mouseWheelDelta
                    )
                }
            }
            e.isCanceled = true
        }
    }


    @SubscribeEvent(priority = EventPriority.HIGHEST)
    fun draw(e: RenderGameOverlayEvent.Pre) {
        // Every element's Pre event is cancelled while this instance is registered, so the vanilla
        // HUD elements are suppressed.
        e.isCanceled = true

        if (!Minecraft.func_71410_x().field_71474_y.field_74321_H.func_151470_d()) {
            disable()
            return
        }

        val mc = Minecraft.func_71410_x()
        // Re-initialises the gui with the scaled resolution whenever the display size changes.
        if (lastWidth != mc.field_71443_c || lastHeight != mc.field_71440_d) {
            lastWidth = mc.field_71443_c
            lastHeight = mc.field_71440_d

            gui.func_146280_a(mc, e.resolution.func_78326_a(), e.resolution.func_78328_b())
            gui.func_73866_w_()
        }

        GlStateManager.func_179147_l()
        GlStateManager.func_179141_d()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        // Mouse position (1, 1) and partial ticks 1 are passed as fixed values.
        gui.func_73863_a(1, 1, 1f)
    }

    companion object {
        private var instance: BetterTabOverlay? = null

        fun enable() {
            // Prevents a second instance from being registered on the bus.
            if (instance != null) return

            instance = BetterTabOverlay(BetterTabGui())
            MinecraftForge.EVENT_BUS.register(instance)
        }

        fun disable() {
            val instanceLocal = instance ?: return
            // The field is cleared before unregistering, so a later tick can enable a fresh
            // instance.
            instance = null

            instanceLocal.gui.func_146281_b()
            MinecraftForge.EVENT_BUS.unregister(instanceLocal)
        }

        fun register() {
            MinecraftForge.EVENT_BUS.register(object {
                @SubscribeEvent
                fun onClientTick(e: TickEvent.ClientTickEvent) {
                    // Acts only in the END phase, once per tick.
                    if (e.phase == TickEvent.Phase.START) return

                    if (Minecraft.func_71410_x().field_71474_y.field_74321_H.func_151470_d() && Minecraft.func_71410_x().field_71462_r == null) {
                        enable()
                    }

                }

                @SubscribeEvent(priority = EventPriority.HIGHEST)
                fun hidePlayerList(e: RenderGameOverlayEvent.Pre) {
                    if (e.type == RenderGameOverlayEvent.ElementType.PLAYER_LIST) {
                        e.isCanceled = true
                    }
                }
            })
        }
    }
}
