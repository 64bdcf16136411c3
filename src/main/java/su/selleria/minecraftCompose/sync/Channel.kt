/*
 * Creates the named Forge simple network channel through which the sync messages travel.
 */
package su.selleria.minecraftCompose.sync

import net.minecraftforge.fml.common.network.NetworkRegistry
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper

val channel: SimpleNetworkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel("borealis-compose")!!
