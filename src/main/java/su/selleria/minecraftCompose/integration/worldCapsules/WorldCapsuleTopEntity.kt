package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.integration.tableData.TableDataUi
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.ui.internal.mutableEntityData

/**
 * In-world display of a World Capsules top, configured by the synced `template` and
 * `completionType` data fields.
 */
class WorldCapsuleTopEntity(world: World) :
    TableDataEntity<WorldCapsuleTopRow>(world)
{
    companion object {
        /**
         * TEMPLATE and COMPLETION_TYPE are registered in this order on this class; keep the order
         * stable so both sides assign the same parameter ids.
         */
        val TEMPLATE: DataParameter<String> =
            EntityDataManager.func_187226_a(WorldCapsuleTopEntity::class.java, DataSerializers.field_187194_d)

        val COMPLETION_TYPE: DataParameter<String> =
            EntityDataManager.func_187226_a(WorldCapsuleTopEntity::class.java, DataSerializers.field_187194_d)

        /** Number of times to re-fetch the board while it still needs a retry. */
        private const val MAX_RETRIES = 5
        private const val RETRY_INTERVAL_TICKS = 100

        val scene: Scene = object: Scene {
            override val name = ResourceLocation("borealis-compose:world-capsule-top")
            override val entityClass = WorldCapsuleTopEntity::class.java
            // Scene id used to tell scenes apart; it must stay distinct from other scenes' ids.
            override val id = 17
            override fun createEntity(world: World) = WorldCapsuleTopEntity(world)
        }
    }

    /** The top this entity renders, built from the synced `template` and `completionType` data fields. */
    val topKey: WorldCapsuleTopKey
        get() = WorldCapsuleTopKey(
            field_70180_af.func_187225_a(TEMPLATE),
            CompletionType.byId(field_70180_af.func_187225_a(COMPLETION_TYPE)),
        )

    /**
     * A new adapter is built on every read, so it follows the current synced key.
     */
    override val adapter: WorldCapsuleTopAdapter
        get() = WorldCapsuleTopAdapter(topKey.completionType) { topKey.displayName }

    override val scene: Scene
        get() = Companion.scene

    /**
     * The client UI's key/board pair, replaced as a whole when the spawn packet is decoded.
     * Created on first use with an empty board.
     */
    private var clientBoard: ClientState<KeyedWorldCapsuleBoard>? = null

    @SideOnly(Side.CLIENT)
    private fun clientBoard(): ClientState<KeyedWorldCapsuleBoard> {
        val current = clientBoard
        if (current != null) return current

        // The first board is empty and uses the current synced key; readSpawnData later replaces
        // key and board together.
        return ClientState(KeyedWorldCapsuleBoard(topKey, WorldCapsuleBoard.EMPTY)).also {
            clientBoard = it
        }
    }

    /** The board's rows. Client-side only. */
    @SideOnly(Side.CLIENT)
    override fun getData(): List<WorldCapsuleTopRow> =
        clientBoard().state.value.board.rows

    @SideOnly(Side.CLIENT)
    override fun getLastRow() =
        clientBoard().state.value.board.lastRow

    override fun func_70088_a() {
        super.func_70088_a()
        // Defaults before any NBT is read: the first template and a solo completion type.
        field_70180_af.func_187214_a(TEMPLATE, WorldCapsules.templates.first())
        field_70180_af.func_187214_a(COMPLETION_TYPE, CompletionType.SOLO.id)
    }

    override fun func_70037_a(tag: NBTTagCompound) {
        super.func_70037_a(tag)
        // A missing or empty template tag falls back to the first known template, so loaded
        // entities always carry a template value.
        field_70180_af.func_187227_b(TEMPLATE,
            tag.func_74779_i("template").ifEmpty { WorldCapsules.templates.first() })
        // The stored id is passed through CompletionType.byId and saved back as that type's id, so
        // the field always holds an id that byId produced.
        field_70180_af.func_187227_b(COMPLETION_TYPE,
            CompletionType.byId(tag.func_74779_i("completionType")).id)
    }

    override fun func_70014_b(tag: NBTTagCompound) {
        super.func_70014_b(tag)
        tag.func_74778_a("template", field_70180_af.func_187225_a(TEMPLATE))
        tag.func_74778_a("completionType", field_70180_af.func_187225_a(COMPLETION_TYPE))
    }

    /**
     * Decodes the top key and board sent with the spawn packet. A board that can't be read
     * is shown as [WorldCapsuleBoard.UNREADABLE].
     */
    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        val topKey = WorldCapsuleTopKey.read(additionalData)
        val board = WorldCapsuleBoard.read(additionalData) ?: WorldCapsuleBoard.UNREADABLE
        // A readable board that needs no retry restores the full retry budget, so a later failure
        // gets MAX_RETRIES fresh attempts; a board that still needs a retry leaves the remaining
        // count untouched.
        if (!board.needsRetry) retriesLeft = MAX_RETRIES
        clientBoard().post(KeyedWorldCapsuleBoard(topKey, board))
    }

    /** The synced key and its board, as [readSpawnData] reads them. */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        val topKey = topKey
        topKey.write(buffer)
        WorldCapsuleBoards.write(topKey, player, buffer)
    }

    /**
     * A template or completion type changed by the configurator asks the server for the new top
     * once the shown board belongs to another key.
     */
    override fun func_184206_a(key: DataParameter<*>) {
        super.func_184206_a(key)
        if (field_70170_p.field_72995_K && (key == TEMPLATE || key == COMPLETION_TYPE)
            && clientBoard != null && clientBoard().state.value.key != topKey) {
            retriesLeft = MAX_RETRIES
            requestData()
        }
    }

    // --- Loading / retry ---

    /** Attempts left before the entity gives up re-fetching a board that needs a retry. */
    private var retriesLeft = MAX_RETRIES

    /** Ticks since the last retry while the board still needs a retry. */
    private var retryTicks = 0

    override fun func_70071_h_() {
        super.func_70071_h_()
        // Retries run only on the client world, since the board is client-only state.
        if (field_70170_p.field_72995_K) tickRetry()
    }

    /**
     * Re-requests the data every [RETRY_INTERVAL_TICKS] ticks while the board needs a retry,
     * at most [MAX_RETRIES] times.
     */
    @SideOnly(Side.CLIENT)
    private fun tickRetry() {
        // With no retries left the entity stops re-requesting until a good board arrives and
        // resets the budget.
        if (retriesLeft <= 0) return
        // Once the board no longer needs a retry the counter is cleared, so the next failure waits
        // a full RETRY_INTERVAL_TICKS before re-requesting.
        if (!clientBoard().state.value.board.needsRetry) {
            retryTicks = 0
            return
        }

        retryTicks++
        if (retryTicks < RETRY_INTERVAL_TICKS) return

        // With RETRY_INTERVAL_TICKS = 100 and MAX_RETRIES = 5, a board that keeps failing is
        // re-requested at most five times, about every 100 ticks.
        retryTicks = 0
        retriesLeft--
        requestData()
    }

    // --- Composables ---

    @SideOnly(Side.CLIENT)
    override fun createComposable(): @Composable () -> Unit = {
        val (topKey, board) = clientBoard().state.value

        key(topKey) {
            // Keyed on topKey, so a changed template or completion type rebuilds the adapter
            // instead of reusing the one remembered for the old top.
            val adapter = remember {
                WorldCapsuleTopAdapter(topKey.completionType) { topKey.displayName }
            }
            TableDataUi(
                adapter,
                board.rows,
                board.lastRow,
                null,
                board.status.emptyMessage,
            )()
        }
    }

    @SideOnly(Side.CLIENT)
    override fun createConfigurationComposable(): @Composable () -> Unit = {
        var template by mutableEntityData(TEMPLATE)
        var completionType by mutableEntityData(COMPLETION_TYPE)

        Text("World capsule")
        ConfiguratorDropdown(
            selected = template,
            options = WorldCapsules.templates,
            optionName = { "${WorldCapsules.templateName(it)} ($it)" },
            onSelect = { template = it },
        )

        Text("Completion type")
        ConfiguratorDropdown(
            selected = completionType,
            options = CompletionType.values().map { it.id },
            optionName = { CompletionType.byId(it).displayName },
            onSelect = { completionType = it },
        )
    }
}
