/*
 * Shows world-capsule leaderboards as a table entity with one tab per completion type. The enabled
 * completion types are stored as a comma-joined id string in synced entity data and saved to NBT.
 * On the client, selecting a tab sends a data request carrying a top key. handleDataRequest holds
 * that key in answeredKey while sendEntityData runs, and writeSpawnData writes the key and its
 * board. readSpawnData stores the boards and posts a copy to Compose state, while tickRetry
 * re-requests a missing or retry-flagged selected board a limited number of times.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import io.netty.buffer.Unpooled
import net.minecraft.client.Minecraft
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
import su.selleria.minecraftCompose.sync.sendEntityData
import su.selleria.minecraftCompose.ui.internal.mutableEntityData

class WorldCapsuleTopsEntity(world: World) : TableDataEntity<WorldCapsuleTopRow>(world) {
    /**
     * Parsed afresh on every access, and never empty because parseCompletionTypes falls back to
     * the defaults, so first() here and elsewhere has an element to return.
     */
    val completionTypes get() = parseCompletionTypes(this.field_70180_af.func_187225_a(COMPLETION_TYPES))

    /**
     * Only the first enabled type is used here; the composable builds its own adapter for
     * whichever key is selected.
     */
    override val adapter: WorldCapsuleTopAdapter get() = adapterFor(this.completionTypes.first())

    @SideOnly(Side.CLIENT)
    override fun getData(): List<WorldCapsuleTopRow> = emptyList()

    override val scene: Scene get() = Companion.scene

    /**
     * Boards pile up across packets and no entry is removed; each post hands Compose a copy so the
     * state receives a new map instance.
     */
    private val receivedBoards = hashMapOf<WorldCapsuleTopKey, WorldCapsuleBoard>()

    @SideOnly(Side.CLIENT)
    private var clientBoards: ClientState<Map<WorldCapsuleTopKey, WorldCapsuleBoard>>? = null

    @SideOnly(Side.CLIENT)
    private var clientSelection: ClientState<WorldCapsuleTopKey>? = null

    @SideOnly(Side.CLIENT)
    private var clientCompletionTypes: ClientState<List<CompletionType>>? = null

    /**
     * The client-only states are built lazily on first use, so a server-side instance never
     * creates them.
     */
    @SideOnly(Side.CLIENT)
    private fun clientBoards() = clientBoards ?: ClientState(mapOf<WorldCapsuleTopKey, WorldCapsuleBoard>()).also { clientBoards = it }

    /**
     * The first selection is the first template paired with the first enabled completion type.
     */
    @SideOnly(Side.CLIENT)
    private fun clientSelection() = clientSelection ?: ClientState(defaultTop).also { clientSelection = it }

    @SideOnly(Side.CLIENT)
    private fun clientCompletionTypes() = clientCompletionTypes ?: ClientState(this.completionTypes).also { clientCompletionTypes = it }

    private val defaultTop get() = WorldCapsuleTopKey(WorldCapsules.templates.first(), this.completionTypes.first())

    override fun func_70088_a() {
        super.func_70088_a()
        this.field_70180_af.func_187214_a(COMPLETION_TYPES, joinCompletionTypes(DEFAULT_COMPLETION_TYPES))
    }

    override fun func_70037_a(tag: NBTTagCompound) {
        super.func_70037_a(tag)
        // Round-tripping through parse drops unknown ids and falls back to the defaults when none
        // are valid, so the synced string only ever holds known ids.
        val completionTypes = parseCompletionTypes(tag.func_74779_i("completionTypes"))
        this.field_70180_af.func_187227_b(COMPLETION_TYPES, joinCompletionTypes(completionTypes))
    }

    override fun func_70014_b(tag: NBTTagCompound) {
        super.func_70014_b(tag)
        tag.func_74778_a("completionTypes", this.field_70180_af.func_187225_a(COMPLETION_TYPES))
    }

    override fun func_184206_a(key: DataParameter<*>) {
        super.func_184206_a(key)
        // Runs only on the client world and only for this parameter, since the handler touches
        // client-only state.
        if (this.field_70170_p.field_72995_K && key == COMPLETION_TYPES) {
            onCompletionTypesChanged()
        }
    }

    @SideOnly(Side.CLIENT)
    private fun onCompletionTypesChanged() {
        val completionTypes = this.completionTypes
        clientCompletionTypes().post(completionTypes)

        val topKey = clientSelection().state.value
        // If the selected tab was just disabled, switch to the first remaining type and restart
        // the retry budget for the new key.
        if (topKey.completionType !in completionTypes) {
            val selected = topKey.copy(completionType = completionTypes.first())
            clientSelection().post(selected)
            startRequesting(selected)
        }
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        val count = additionalData.func_150792_a()
        for (index in 0 until count) {
            val topKey = WorldCapsuleTopKey.read(additionalData)
            val parsed = WorldCapsuleBoard.read(additionalData)

            // A board that fails to parse is stored as UNREADABLE so the key is present but still
            // flagged for retry by tickRetry.
            this.receivedBoards[topKey] = parsed ?: WorldCapsuleBoard.UNREADABLE

            // The rest of the buffer can't be parsed after an unreadable board
            if (parsed == null) {
                clientBoards().post(HashMap(receivedBoards))
                return
            }
        }

        // A complete board for the current selection refills the retry budget for later failures.
        val requestedBoard = receivedBoards[clientSelection().state.value]
        if (requestedBoard != null && !requestedBoard.needsRetry) {
            retriesLeft = WorldCapsules.MAX_RETRIES
        }
        clientBoards().post(HashMap(receivedBoards))
    }

    /** The key a data request asked for, while its answer is written; the default top otherwise. */
    private var answeredKey: WorldCapsuleTopKey? = null

    /** One key and its board, as [readSpawnData] reads them. */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        val topKey = answeredKey ?: defaultTop
        // This writer always sends a count of one, although the reader loops over any count.
        buffer.func_150787_b(1)
        topKey.write(buffer)
        WorldCapsuleBoards.write(topKey, player, buffer)
    }

    /** Answers a request with the board of the requested key. */
    override fun handleDataRequest(player: EntityPlayerMP, data: PacketBuffer) {
        // The order matters: answeredKey must be set before sending and cleared after, otherwise
        // other spawn-data writes would send this request's key instead of the default top.
        answeredKey = WorldCapsuleTopKey.read(data)
        sendEntityData(this, player)
        answeredKey = null
    }

    /**
     * Ticks counted since the last request and requests still allowed for the current selection;
     * startRequesting resets both.
     */
    private var retryTicks = 0
    private var retriesLeft = WorldCapsules.MAX_RETRIES

    override fun func_70071_h_() {
        super.func_70071_h_()

        if (this.field_70170_p.field_72995_K) {
            tickRetry()
        }
    }

    @SideOnly(Side.CLIENT)
    private fun tickRetry() {
        if (retriesLeft <= 0) {
            return
        }

        val topKey = clientSelection().state.value
        val loaded = receivedBoards[topKey]
        // Nothing to do once the selected board is present and complete; the counter restarts so a
        // later failure waits a full interval.
        if (loaded != null && !loaded.needsRetry) {
            retryTicks = 0
            return
        }

        // A request fires only after RETRY_INTERVAL_TICKS ticks without a good board, and each one
        // spends one of retriesLeft, so at most MAX_RETRIES follow a reset.
        retryTicks++
        if (retryTicks < WorldCapsules.RETRY_INTERVAL_TICKS) {
            return
        }

        retryTicks = 0
        retriesLeft--
        requestTop(topKey)
    }

    @SideOnly(Side.CLIENT)
    internal fun selectTop(topKey: WorldCapsuleTopKey) {
        clientSelection().state.value = topKey
        // The selection state changes at once, so the UI switches tabs immediately; the request
        // itself is handed to the client instance as a task.
        Minecraft.func_71410_x().func_152344_a {
            startRequesting(topKey)
        }
    }

    @SideOnly(Side.CLIENT)
    private fun startRequesting(topKey: WorldCapsuleTopKey) {
        retryTicks = 0
        retriesLeft = WorldCapsules.MAX_RETRIES
        requestTop(topKey)
    }

    @SideOnly(Side.CLIENT)
    private fun requestTop(topKey: WorldCapsuleTopKey) {
        requestData(PacketBuffer(Unpooled.buffer()).also {
            topKey.write(it)
        })
    }

    @SideOnly(Side.CLIENT)
    override fun createComposable(): @Composable () -> Unit = {
        val boards = clientBoards().state.value
        val completionTypes = clientCompletionTypes().state.value
        val selectionState = clientSelection()
        val topKey = selectionState.state.value.let { selected ->
            if (selected.completionType in completionTypes) {
                // The selection can briefly name a type that was just disabled, so the view falls
                // back to the first enabled type instead of showing an empty board.
                selected
            } else {
                selected.copy(completionType = completionTypes.first())
            }
        }
        val board = boards[topKey] ?: WorldCapsuleBoard.EMPTY
        key(topKey) {
            val adapter = remember {
                adapterFor(topKey.completionType)
            }
            // The table shows EMPTY's rows and message until the requested board arrives.
            TableDataUi(
                adapter,
                board.rows,
                board.lastRow,
                { tableContent(topKey, completionTypes, this@WorldCapsuleTopsEntity) },
                board.status.emptyMessage
            )()
        }
    }

    @SideOnly(Side.CLIENT)
    override fun createConfigurationComposable(): @Composable () -> Unit = {
        val completionTypesIds = this@WorldCapsuleTopsEntity.mutableEntityData(COMPLETION_TYPES)
        val completionTypes = parseCompletionTypes(completionTypesIds.value)
        Text("Tabs")

        for (completionType in CompletionType.values()) {
            // Each checkbox writes the whole joined id list back through mutableEntityData, adding
            // or removing one type.
            val isChecked = completionType in completionTypes
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    isChecked,
                    { checked ->
                        completionTypesIds.value = joinCompletionTypes(
                            if (checked) completionTypes + completionType else completionTypes - completionType
                        )
                    },
                    enabled = !isChecked || completionTypes.size > 1
                )
                Text(completionType.displayName)
            }
        }
    }

    companion object {
        /**
         * Carries the comma-joined completion type ids as a string.
         */
        val COMPLETION_TYPES: DataParameter<String> = EntityDataManager.func_187226_a(WorldCapsuleTopsEntity::class.java, DataSerializers.field_187194_d)
        private val DEFAULT_COMPLETION_TYPES = listOf(CompletionType.SOLO, CompletionType.PARTY)

        val scene = object : Scene {
            override val name = ResourceLocation("borealis-compose:world-capsule-tops")
            override val id = 18
            override val entityClass = WorldCapsuleTopsEntity::class.java
            override fun createEntity(world: World) = WorldCapsuleTopsEntity(world)
        }

        private fun parseCompletionTypes(ids: String): List<CompletionType> {
            val idList = ids.split(',')
            // Filtering the enum rather than mapping the split ids keeps enum order and drops
            // duplicates; ids given as PARTY then SOLO still parse as SOLO, PARTY if SOLO is
            // declared first.
            return CompletionType.values().filter { it.id in idList }.ifEmpty { DEFAULT_COMPLETION_TYPES }
        }

        internal fun joinCompletionTypes(completionTypes: Collection<CompletionType>) = completionTypes.joinToString(",") { it.id }

        /**
         * Each adapter's title comes from tableTitle for its own completion type.
         */
        private fun adapterFor(completionType: CompletionType) = WorldCapsuleTopAdapter(completionType) { tableTitle(completionType) }
    }
}
