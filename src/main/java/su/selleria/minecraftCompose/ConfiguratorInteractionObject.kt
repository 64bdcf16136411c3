/*
 * Adapts a display entity to the interaction-object interface so that the server can open a
 * ConfiguratorContainer for it. Every name and text component it reports is empty. Each container
 * request builds a fresh container for the same entity.
 */
package su.selleria.minecraftCompose

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.InventoryPlayer
import net.minecraft.inventory.Container
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.IInteractionObject

import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

class ConfiguratorInteractionObject internal constructor(
    private val entity: InWorldDisplayEntityBase,
) : IInteractionObject {
    override fun func_70005_c_(): String = ""
    override fun func_145818_k_(): Boolean = false
    fun getDisplayName() = TextComponentString("")
    fun createContainer(playerInventory: InventoryPlayer, playerIn: EntityPlayer) =
        ConfiguratorContainer(entity)

    override fun func_174875_k(): String = ""

    override fun func_145748_c_(): ITextComponent = getDisplayName()

    /**
     * The inventory and player arguments are ignored, because the container depends only on the
     * entity.
     */
    override fun func_174876_a(playerInventory: InventoryPlayer, playerIn: EntityPlayer): Container =
        createContainer(playerInventory, playerIn)
}
