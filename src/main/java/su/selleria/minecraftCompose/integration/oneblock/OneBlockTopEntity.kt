/*
 * Shows the oneblock mod's island top as a table entity. On the server, the data is built from
 * TopIndexHandler's top list, with the tracking player's own rank appended once the mod answers.
 * On the client, readSpawnData rebuilds the rows and the player's own row in the same order. Ranks
 * are never sent for the list: a row's rank is its position.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.ScoreWithIsland
import com.prototype.oneblock.side.server.event.TopIndexHandler
import io.netty.buffer.Unpooled
import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.sync.CustomEntityData

/**
 * Top of the oneblock mod's islands; each tracking player also gets their own island's rank.
 */
internal class OneBlockTopEntity(world: World) : TableDataEntity<IslandTop>(world) {
    companion object {
        /**
         * One adapter shared by every instance; the player column takes the width left over by the
         * three fixed columns.
         */
        private val adapter = object : TableDataAdapter<IslandTop> {
            // A getter, so the translation is looked up on each read rather than once.
            override val name: String
                get() = I18n.func_74838_a("compose.integration.oneblock_top")
            override val columns: Array<TableDataAdapter.TableColumn<IslandTop>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0), OneBlockIslandTopPlaceColumn),
                BasicTableColumn("Игрок", FlexWeightSize(1f, true), OneBlockIslandTopPlayerNameColumn),
                BasicTableColumn("Уровень острова", ConstantSize(200.0), OneBlockIslandTopLevelColumn),
                BasicTableColumn("Счёт", ConstantSize(200.0), OneBlockIslandTopScoreColumn),
            )
        }

        val scene: Scene = object : Scene {
            override val name = ResourceLocation("borealis-compose:oneblock-top")
            override val entityClass = OneBlockTopEntity::class.java
            // Must differ from the id of every other registered scene.
            override val id = 5
            override fun createEntity(world: World) = OneBlockTopEntity(world)
        }
    }

    /**
     * Filled only on the client, by readSpawnData.
     */
    private val rows = ArrayList<IslandTop>()
    /**
     * Null when the player is neither in the list nor given a trailing rank.
     */
    private var lastRow: IslandTop? = null

    override val adapter: TableDataAdapter<IslandTop>
        get() = Companion.adapter

    override val scene: Scene
        get() = Companion.scene

    @SideOnly(Side.CLIENT)
    override fun getData(): List<IslandTop> = rows

    @SideOnly(Side.CLIENT)
    override fun getLastRow() = lastRow

    /**
     * The player's own rank comes from the oneblock mod when it is known; the data is sent then.
     */
    override fun sendSpawnData(player: EntityPlayerMP) {
        val packet = PacketBuffer(Unpooled.buffer())
        val message = CustomEntityData()
        // Lets the client route the data to this entity.
        message.entityId = func_145782_y()
        message.data = packet
        val sender = OneBlockTrackingPlayerSender(this, player, packet, message)
        // Nothing is sent within this call: the packet is filled and sent by sender once the
        // oneblock mod answers the rank request.
        TopIndexHandler.INSTANCE.getPlayerRank(player.func_110124_au())
            .thenApply { OneBlockRankToScore(it) }
            .thenAccept { sender(it) }
    }

    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        // Without the own rank, the client can only find the player's row in the list itself.
        writeSpawnData(player, buffer, null)
    }

    /**
     * Count, then per island (best first) its owner, level and score; then the player's own rank,
     * level and score when [selfScore] is known.
     */
    fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer, selfScore: ScoreWithIsland?) {
        val top = TopIndexHandler.INSTANCE.top
        // A plain int, matching readInt on the client.
        buffer.writeInt(top.size)
        for (island in top) {
            buffer.func_180714_a(island.ownerName)
            buffer.func_150787_b(island.level)
            buffer.func_150787_b(island.score)
        }
        // The own block comes last and has no flag; the client finds it by bytes left over, so
        // nothing may be written after it.
        if (selfScore != null) {
            buffer.func_150787_b(selfScore.rank)
            buffer.func_150787_b(selfScore.island.level)
            buffer.func_150787_b(selfScore.island.score)
        }
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // Clears the old rows so that a resend replaces them instead of adding to them.
        rows.clear()
        for (i in 0 until additionalData.readInt()) {
            // The rank is the position: the third island read gets rank 3. The name is read with a
            // length limit of 64.
            rows.add(IslandTop(i + 1, additionalData.func_150789_c(64), additionalData.func_150792_a(), additionalData.func_150792_a()))
        }

        val playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
        // Used when the server sent no own rank, for example after the two-argument
        // writeSpawnData.
        lastRow = rows.firstOrNull { it.playerName == playerName }
        // Trailing data carries the player's own island
        if (additionalData.readableBytes() > 0) {
            // Overrides the list match with the server's rank, which can lie outside the listed
            // top, such as rank 120 under a list of 50.
            lastRow = IslandTop(additionalData.func_150792_a(), playerName, additionalData.func_150792_a(), additionalData.func_150792_a())
        }
    }
}
