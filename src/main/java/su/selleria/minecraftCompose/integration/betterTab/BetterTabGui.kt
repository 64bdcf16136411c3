/*
 * Builds the tab-list screen from the local ping, the online players and the server name.
 */
package su.selleria.minecraftCompose.integration.betterTab

import net.minecraft.client.Minecraft
import su.selleria.minecraftCompose.adapter.GuiScreenBasicAdapter

class BetterTabGui : GuiScreenBasicAdapter() {
    /**
     * Density follows the scaled width, so a scaled width of 600 gives 0.5.
     */
    override val density: Float
        get() = super.scaledWidth / 1200f

    /**
     * Built once when the gui is constructed, so these values are a snapshot from that moment.
     */
    override val content = betterTabUi(
        getPing(),
        getOnlinePlayers(),
        NewLauncher.getServerName()
    )

    companion object {
        fun getPing(): Int {
            val player = Minecraft.func_71410_x().field_71439_g
            // Finds the local player's entry by matching profile id. The result is -1 when there
            // is no entry.
            val info = Minecraft.func_71410_x().field_71439_g.field_71174_a.func_175106_d().find {
                it.func_178845_a().id == player.func_146103_bH().id
            }
            return info?.func_178853_c() ?: -1
        }

        fun getOnlinePlayers(): Array<PlayerData> {
            val tabList = Minecraft.func_71410_x().field_71456_v.func_175181_h()

            // Each connection entry becomes its tab-list display name paired with its profile.
            return Minecraft.func_71410_x().field_71439_g.field_71174_a.func_175106_d().map {
                val name = tabList.func_175243_a(it)
                PlayerData(name, it.func_178845_a())
            }.toTypedArray()
        }
    }
}
