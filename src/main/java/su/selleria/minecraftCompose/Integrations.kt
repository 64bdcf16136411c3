/*
 * Holds the mod dependency ordering string and flags that tell whether each optional companion mod
 * is loaded.
 */
package su.selleria.minecraftCompose

import net.minecraftforge.fml.common.Loader

object Integrations {
	const val dependencies = "required-after:strangelib;after:${ModIds.oneBlock};after:${ModIds.pixelmonWorkshops};after:${ModIds.botaniaReliquary};after:kotlin-support"

	object ModIds {
		const val oneBlock = "oneblock"
		const val pixelmonWorkshops = "pixelmon_workshops"
		const val botaniaReliquary = "botania_reliquary"
	}

	/**
	 * These flags are read once, on first use of the object, so they reflect the mods loaded at
	 * that moment.
	 */
	val oneBlock = Loader.isModLoaded(ModIds.oneBlock)
	val pixelmonWorkshops = Loader.isModLoaded(ModIds.pixelmonWorkshops)
	val botaniaReliquary = Loader.isModLoaded(ModIds.botaniaReliquary)
}
