package su.selleria.minecraftCompose.adapter

/**
 * Must be assigned before first access, otherwise lateinit throws.
 */
lateinit var composeRendering: ComposeRendering
