/*
 * Sets the mod up in three Forge phases that must run in this order. Pre-init loads the config,
 * registers the network messages, the configurator item and each scene's entity and renderer. Init
 * wires RemoteTopManager from the config and starts the shared tops, then sets up the client's
 * hooks and rendering. Load-complete starts Compose work on the render scope once the game has
 * finished loading.
 */
package su.selleria.minecraftCompose

import com.google.gson.Gson
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlinx.coroutines.launch
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.client.registry.RenderingRegistry
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import net.minecraftforge.fml.common.registry.EntityRegistry
import net.minecraftforge.fml.common.registry.ForgeRegistries
import net.minecraftforge.fml.relauncher.Side
import org.apache.http.impl.client.HttpClients
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.ComposeRendering
import su.selleria.minecraftCompose.adapter.SharedComposeContext
import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.integration.betterTab.BetterTabOverlay
import su.selleria.minecraftCompose.integration.gaiaKills.GaiaKillsEntity
import su.selleria.minecraftCompose.integration.luckyCube.LuckyStoneEntity
import su.selleria.minecraftCompose.integration.oneblock.OneBlockTopEntity
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonBeatTopEntity
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonCatchLegendaryTopEntity
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonCatchTopEntity
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionEntity
import su.selleria.minecraftCompose.integration.quests.QuestsEntity
import su.selleria.minecraftCompose.integration.quests.TopCoinsEntity
import su.selleria.minecraftCompose.integration.votes.VoteTopEntity
import su.selleria.minecraftCompose.integration.votes.VoteUpdater
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleTopEntity
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleTopsEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.scenes.SceneInputController
import su.selleria.minecraftCompose.scenes.SceneManager
import su.selleria.minecraftCompose.sync.CustomEntityData
import su.selleria.minecraftCompose.sync.CustomEntityDataProcessor
import su.selleria.minecraftCompose.sync.EntityDataRequest
import su.selleria.minecraftCompose.sync.EntityDataRequestProcessor
import su.selleria.minecraftCompose.sync.ModifyEntityData
import su.selleria.minecraftCompose.sync.ModifyEntityDataProcessor
import su.selleria.minecraftCompose.sync.OpenConfigurator
import su.selleria.minecraftCompose.sync.OpenConfiguratorProcessor
import su.selleria.minecraftCompose.sync.SpawnDataSender
import su.selleria.minecraftCompose.sync.channel
import su.selleria.minecraftCompose.topUtils.GlobalTopManager
import su.selleria.minecraftCompose.topUtils.RemoteTopManager

/**
 * The mod: registers the messages, the wand and every scene, and starts the tops and the client's
 * Compose rendering.
 */
@Mod(modid = "borealis-compose", dependencies = Integrations.dependencies)
object Compose {
    /**
     * Shared by the other classes of the mod for warnings, such as failed top pushes and fetches.
     */
    val logger: Logger = LogManager.getLogger("borealis-compose")

    @Mod.EventHandler
    fun preInit(e: FMLPreInitializationEvent) {
        // First, so the later phases see the configured server name and URLs rather than the
        // defaults.
        BorealisConfig.load(e.suggestedConfigurationFile)

        // The number is the discriminator, which must be unique and the same on client and server;
        // the side is where the message is handled, so entity data goes to the client and requests
        // and edits go to the server.
        channel.registerMessage(CustomEntityDataProcessor, CustomEntityData::class.java, 0, Side.CLIENT)
        channel.registerMessage(EntityDataRequestProcessor, EntityDataRequest::class.java, 1, Side.SERVER)
        channel.registerMessage(ModifyEntityDataProcessor, ModifyEntityData::class.java, 2, Side.SERVER)
        channel.registerMessage(OpenConfiguratorProcessor, OpenConfigurator::class.java, 3, Side.CLIENT)

        // The registry name must be set before the item is registered.
        ConfiguratorWand.setRegistryName("borealis-compose", "configurator")
        ForgeRegistries.ITEMS.register(ConfiguratorWand)

        val scenes = mutableListOf<Scene>(
            DebugInWorldDisplayEntity.DEBUG_SCENE,
            WorldCapsuleTopEntity.scene,
            WorldCapsuleTopsEntity.scene,
            VoteTopEntity.scene,
            QuestsEntity.scene,
            TopCoinsEntity.scene,
            LuckyStoneEntity.scene,
            PokedexCompletionEntity.scene,
        )
        // Integration scenes only when their mod is there.
        if (Integrations.oneBlock) scenes += OneBlockTopEntity.scene
        // The three Pixelmon tops come or go together, behind a single flag.
        if (Integrations.pixelmonWorkshops) {
            scenes += listOf(PokemonCatchTopEntity.scene, PokemonCatchLegendaryTopEntity.scene, PokemonBeatTopEntity.scene)
        }
        if (Integrations.botaniaReliquary) scenes += GaiaKillsEntity.scene

        // Each scene is known to SceneManager and registered as a mod entity under its own name
        // and numeric id, so ids must not repeat across scenes.
        for (scene in scenes) {
            SceneManager.register(scene)
            // 64 is the tracking range in blocks and 20 the update interval in ticks; velocity
            // updates are not sent.
            EntityRegistry.registerModEntity(scene.name, scene.entityClass, scene.name.toString(), scene.id, Compose, 64, 20, false)
            // RenderingRegistry exists only on the client, so a dedicated server must skip it.
            if (e.side.isClient) RenderingRegistry.registerEntityRenderingHandler(scene.entityClass, EntityRenderFactory)
        }
    }

    @Mod.EventHandler
    fun init(e: FMLInitializationEvent) {
        // On the server this answers every player that starts tracking a display with that
        // display's data.
        MinecraftForge.EVENT_BUS.register(SpawnDataSender)

        // All four fields must be set before startAll, since each manager's first fetch is
        // scheduled with no delay and uses them.
        RemoteTopManager.gson = Gson()
        RemoteTopManager.host = BorealisConfig.topServiceUrl
        RemoteTopManager.httpclient = HttpClients.createDefault()
        // One thread, so all scheduled fetches and pushes run one at a time.
        RemoteTopManager.threadPool = ScheduledThreadPoolExecutor(1)
        GlobalTopManager.startAll()

        // Everything below needs the game client: the render tick, the Tab overlay, the vote site
        // tops and the GL context.
        if (e.side.isClient) {
            MinecraftForge.EVENT_BUS.register(RenderHook)
            BetterTabOverlay.register()
            // The vote requests read BorealisConfig.voteSiteUrl on each call, so the URL loaded in
            // preInit is used.
            VoteUpdater.start()
            // Last: needs the game window's GL context, which a host without one cannot give.
            composeRendering = ComposeRendering(SharedComposeContext.composeContext)
        }
    }

    @Mod.EventHandler
    fun loadComplete(e: FMLLoadCompleteEvent) {
        // Read here on the main thread: read first on the render thread, its runBlocking would
        // wait on that same thread forever.
        if (e.side.isClient && ComposeAdapterBase.isSupported()) {
            // composeRendering was assigned in init on the client, so it exists by the time this
            // phase runs.
            composeRendering.launch { superlateInitWarmup() }
        }
    }
}

/**
 * Client: gives the in-world input the camera of each frame before the frame is drawn.
 */
internal object RenderHook {
    @SubscribeEvent
    fun onRenderTick(e: TickEvent.RenderTickEvent) {
        // START comes before the frame is drawn; renderTickTime is the fraction of the current
        // tick, for interpolating the camera.
        if (e.phase == TickEvent.Phase.START) SceneInputController.onPreRender(e.renderTickTime)
    }
}
