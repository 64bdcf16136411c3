/*
 * Client-only screen that edits a display entity through a ConfiguratorContainer and the
 * ConfiguratorUi built from it. The entity's configuring flag is set while the screen exists.
 */
package su.selleria.minecraftCompose

import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.adapter.GuiScreenAdapterWithInputs
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.ui.internal.ConfiguratorUi

@SideOnly(Side.CLIENT)
class ConfiguratorScreen(
    entity: InWorldDisplayEntityBase,
) : GuiScreenAdapterWithInputs() {
    private val container = ConfiguratorContainer(entity)

    override val content = ConfiguratorUi(container, entity.createConfigurationComposable())

    init {
        entity.configuring = true
    }

    /**
     * When this runs, the flag is cleared and the container reverts unsaved edits, unless save,
     * delete or replace already marked it finished.
     */
    override fun func_146281_b() {
        super.func_146281_b()
        container.entity.configuring = false
        container.onScreenClosed()
    }
}
