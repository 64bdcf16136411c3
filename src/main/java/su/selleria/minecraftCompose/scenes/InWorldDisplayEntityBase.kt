/*
 * Provides an abstract entity that shows Compose content in the world, sized in blocks and drawn
 * into a texture whose pixel size follows the synced SCALE and DENSITY parameters. The four
 * parameters get defaults in func_70088_a and are saved and loaded by func_70014_b and
 * func_70037_a. Each change reported to func_184206_a reapplies WIDTH and HEIGHT and, where
 * field_72995_K is set, calls rescale. getOrCreateAdapter builds one ComposeAdapterBase from
 * createComposable and caches it in renderAdapter, which rescale later resizes on
 * composeRendering.
 */
package su.selleria.minecraftCompose.scenes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.launch
import net.minecraft.entity.Entity
import net.minecraft.entity.MoverType
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.PIXEL_SIZE
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.TextureLimits
import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.sync.sendEntityData
import kotlin.math.roundToInt

abstract class InWorldDisplayEntityBase(
    world: World
) : Entity(world), SceneHolder {
    companion object {
        /**
         * All four parameters are keyed to this class, so every subclass shares them.
         */
        val DENSITY: DataParameter<Float> =
            EntityDataManager.func_187226_a(InWorldDisplayEntityBase::class.java, DataSerializers.field_187193_c)
        val SCALE: DataParameter<Int> =
            EntityDataManager.func_187226_a(InWorldDisplayEntityBase::class.java, DataSerializers.field_187192_b)
        val WIDTH: DataParameter<Float> =
            EntityDataManager.func_187226_a(InWorldDisplayEntityBase::class.java, DataSerializers.field_187193_c)
        val HEIGHT: DataParameter<Float> =
            EntityDataManager.func_187226_a(InWorldDisplayEntityBase::class.java, DataSerializers.field_187193_c)

        // Converts a size in blocks into texture pixels for the given scale and density.
        fun texturePixels(blocks: Float, scale: Int, density: Float) =
            (blocks * ((1f / PIXEL_SIZE / 4) * scale * density)).roundToInt()
    }

    /**
     * Calling through super skips this class's func_70105_a override, so its equality check and
     * centred box do not run during construction.
     */
    init {
        super.func_70105_a(1f, 1f)
        field_70145_X = true
    }

    /**
     * While true, func_180426_a drops incoming position and rotation updates.
     */
    var configuring = false

    override var renderAdapter: ComposeAdapterBase? = null

    override var initialising = false

    /**
     * The defaults give a 3 by 3 block display at scale 80 and density 2 until func_70037_a or a
     * later write replaces them.
     */
    protected override fun func_70088_a() {
        this.field_70180_af.func_187214_a(SCALE, 80)
        this.field_70180_af.func_187214_a(DENSITY, 2f)
        this.field_70180_af.func_187214_a(WIDTH, 3f)
        this.field_70180_af.func_187214_a(HEIGHT, 3f)
    }

    abstract val scene: Scene

    @SideOnly(Side.CLIENT)
    abstract fun readSpawnData(additionalData: PacketBuffer)

    @SideOnly(Side.CLIENT)
    open fun onSpawnDataRead() {
    }

    @SideOnly(Side.CLIENT)
    abstract fun createComposable(): @Composable () -> Unit

    @SideOnly(Side.CLIENT)
    open fun createConfigurationComposable(): (@Composable () -> Unit)? = null

    /**
     * This is the unrounded, Double form of the factor texturePixels multiplies by; with the
     * defaults it is (1 / (4 × PIXEL_SIZE)) × 80 × 2 = 40 / PIXEL_SIZE.
     */
    val coordScale: Double get() = (1f / PIXEL_SIZE / 4).toDouble() * field_70180_af.func_187225_a(SCALE) * field_70180_af.func_187225_a(
        DENSITY
    )

    /**
     * This reads the live width field_70130_N; with the defaults it is round(3 × 40 / PIXEL_SIZE)
     * = round(120 / PIXEL_SIZE).
     */
    private val scaledWidth get() = texturePixels(field_70130_N, field_70180_af.func_187225_a(SCALE), field_70180_af.func_187225_a(DENSITY))

    private val scaledHeight: Int
        get() {
            return texturePixels(field_70131_O, field_70180_af.func_187225_a(SCALE), field_70180_af.func_187225_a(DENSITY))
        }

    /**
     * If the parameter writes are reported back through func_184206_a, this method runs again with
     * equal values, and func_70105_a then returns early.
     */
    fun setCustomSize(customWidth: Float, customHeight: Float) {
        field_70180_af.func_187227_b(WIDTH, customWidth)
        field_70180_af.func_187227_b(HEIGHT, customHeight)
        func_70105_a(customWidth, customHeight)
    }

    /**
     * The adapter is built only when renderAdapter is null. Each side is clamped by
     * TextureLimits.clampSide, and the same clamped values bound the Compose constraints. A
     * failure is printed and rethrown, so renderAdapter stays null and the next call tries again.
     */
    @SideOnly(Side.CLIENT)
    override fun getOrCreateAdapter(): ComposeAdapterBase {
        try {
            return this.renderAdapter ?: run {
                val width = TextureLimits.clampSide(scaledWidth)
                val height = TextureLimits.clampSide(scaledHeight)
                ComposeAdapterBase.create(
                    width,
                    height,
                    Density(field_70180_af.func_187225_a(DENSITY)),
                    createComposable(),
                    Constraints(
                        maxWidth = width,
                        maxHeight = height,
                    ),
                    mipmaps = true,
                ).also {
                    renderAdapter = it
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            throw e
        }
    }

    override fun onRemovedFromWorld() {
        super.onRemovedFromWorld()
        if (field_70170_p.field_72995_K) close()
    }

    /**
     * Sizes go through setCustomSize, so the bounding box follows the loaded width and height.
     */
    protected override fun func_70037_a(tag: NBTTagCompound) {
        setCustomSize(tag.func_74760_g("width"), tag.func_74760_g("height"))
        field_70180_af.func_187227_b(SCALE, tag.func_74762_e("scale"))
        field_70180_af.func_187227_b(DENSITY, tag.func_74760_g("density"))
    }

    /**
     * The receiving player is passed in, so output may differ per player; readSpawnData must read
     * the buffer back in the same order.
     */
    abstract fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer)

    /**
     * Sends the data to [player] when it starts tracking this display; a display whose data waits
     * on something may send it later.
     */
    open fun sendSpawnData(player: EntityPlayerMP) {
        sendEntityData(this, player)
    }

    /**
     * These are the four keys func_70037_a reads. Width and height come from the synced
     * parameters, not from field_70130_N and field_70131_O.
     */
    protected override fun func_70014_b(tag: NBTTagCompound) {
        tag.func_74768_a("scale", field_70180_af.func_187225_a(SCALE))
        tag.func_74776_a("density", field_70180_af.func_187225_a(DENSITY))
        tag.func_74776_a("width", field_70180_af.func_187225_a(WIDTH))
        tag.func_74776_a("height", field_70180_af.func_187225_a(HEIGHT))
    }

    override fun func_70039_c(compound: NBTTagCompound): Boolean {
        return super.func_70039_c(compound)
    }

    override fun func_70067_L(): Boolean {
        return true
    }

    /**
     * The box is centred on x and z and rises from y by the height. For example, width 3 at x 10
     * spans x 8.5 to 11.5.
     */
    override fun func_70105_a(width: Float, height: Float) {
        if (width == this.field_70130_N && height == this.field_70131_O) return
        this.field_70130_N = width
        this.field_70131_O = height

        val halfWidth = (width / 2.0)
        this.func_174826_a(AxisAlignedBB(field_70165_t - halfWidth, field_70163_u, field_70161_v - halfWidth, field_70165_t + halfWidth, field_70163_u + this.field_70131_O, field_70161_v + halfWidth))
    }

    /**
     * WIDTH or HEIGHT changes reapply both sizes. Where field_72995_K is set, every change
     * rescales, including changes to SCALE and DENSITY.
     */
    override fun func_184206_a(key: DataParameter<*>) {
        super.func_184206_a(key)
        if (key == WIDTH || key == HEIGHT) {
            setCustomSize(field_70180_af.func_187225_a(WIDTH), field_70180_af.func_187225_a(HEIGHT))
        }
        if (this.field_70170_p.field_72995_K) {
            rescale()
        }
    }

    @SideOnly(Side.CLIENT)
    override fun requestRenderAdapter() {
        super.requestRenderAdapter()
    }

    @SideOnly(Side.CLIENT)
    override fun close() {
        super.close()
    }

    override fun updateSize(newDensity: Float, newScaledWidth: Int, newScaledHeight: Int) {
        super.updateSize(newDensity, newScaledWidth, newScaledHeight)
    }

    /**
     * Density and sizes are read before launching, so the coroutine works on one snapshot. Unlike
     * getOrCreateAdapter, which clamps, a size that TextureLimits.fits rejects is dropped and the
     * old texture stays. A missing or closed adapter is also skipped.
     */
    @SideOnly(Side.CLIENT)
    fun rescale() {
        val density = field_70180_af.func_187225_a(DENSITY)
        val width = scaledWidth
        val height = scaledHeight
        composeRendering.launch {
            if (!TextureLimits.fits(width, height)) return@launch
            renderAdapter?.let { ((it.takeUnless(ComposeAdapterBase::isClosed))?.updateSize(width, height, density)) }
        }
    }

    @SideOnly(Side.CLIENT)
    override fun func_180426_a(x: Double, y: Double, z: Double, yaw: Float, pitch: Float, posRotationIncrements: Int, teleport: Boolean) {
        if (configuring) return
        super.func_180426_a(x, y, z, yaw, pitch, posRotationIncrements, teleport)
    }

    // Display entities never move on their own.
    override fun func_70091_d(type: MoverType, x: Double, y: Double, z: Double) {
        return
    }
}
