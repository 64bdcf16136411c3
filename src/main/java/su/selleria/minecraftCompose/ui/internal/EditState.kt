/*
 * Holds Compose-observable copies of a display entity's position, rotation, size, scale and
 * density, read once at construction, so an editing UI can change them and recompose without
 * touching the entity. Changes reach the entity only through pushTo, pushRotation or
 * pushResolution. Later changes on the entity are not read back.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.minecraft.util.math.MathHelper
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

/**
 * Editable copy of the position, rotation, size and resolution of an [InWorldDisplayEntityBase].
 */
internal class EditState(entity: InWorldDisplayEntityBase) {
    /**
     * Coordinates of entity.
     */
    var x by mutableStateOf(entity.field_70165_t)
    var y by mutableStateOf(entity.field_70163_u)
    var z by mutableStateOf(entity.field_70161_v)

    /**
     * Rotation of entity.
     */
    var yaw by mutableStateOf(MathHelper.func_76142_g(entity.field_70177_z))
    var pitch by mutableStateOf(MathHelper.func_76142_g(entity.field_70125_A))

    /**
     * Size of entity.
     */
    var width by mutableStateOf(entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.WIDTH))
    var height by mutableStateOf(entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.HEIGHT))

    /**
     * Graphics resolution of entity.
     */
    var scale by mutableStateOf(entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.SCALE))
    var density by mutableStateOf(entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.DENSITY))
    /**
     * Recomputed on every read, so it follows width, scale and density edits and registers them as
     * reads in an observing composition.
     */
    val textureWidth get() = InWorldDisplayEntityBase.texturePixels(width, scale, density)
    val textureHeight get() = InWorldDisplayEntityBase.texturePixels(height, scale, density)

    /**
     * Load state to [entity].
     */
    fun pushTo(entity: InWorldDisplayEntityBase) {
        // Writes position, rotation, size and resolution in that order, using the current value of
        // every field.
        entity.func_70107_b(x, y, z)
        pushRotation(entity)
        entity.setCustomSize(width, height)
        pushResolution(entity)
    }

    /**
     * Passes yaw and pitch through func_76142_g again before storing them.
     */
    fun pushRotation(entity: InWorldDisplayEntityBase) {
        entity.field_70177_z = MathHelper.func_76142_g(yaw)
        entity.field_70126_B = entity.field_70177_z // previous rotation is set equal to the current one
        entity.field_70125_A = MathHelper.func_76142_g(pitch)
        // Pitch's previous value is matched the same way as yaw's.
        entity.field_70127_C = entity.field_70125_A
    }

    fun pushResolution(entity: InWorldDisplayEntityBase) {
        entity.func_184212_Q().func_187227_b(InWorldDisplayEntityBase.SCALE, scale)
        entity.func_184212_Q().func_187227_b(InWorldDisplayEntityBase.DENSITY, density)
    }
}
