package su.selleria.minecraftCompose

import java.io.File
import net.minecraftforge.common.config.Configuration

/**
 * Settings read from the mod's config file in the config folder; the addresses of the remote top
 * service and of the vote site live here, never in code.
 */
object BorealisConfig {
    /**
     * Name of this game server, shown beside its players' rows in the tops.
     */
    var serverName = "Borealis"

    /**
     * Base URL of the remote top service the servers share their tops through.
     */
    var topServiceUrl = "http://127.0.0.1:8085"

    /**
     * Base URL of the vote site the client reads the votes and coins tops from.
     */
    var voteSiteUrl = "http://127.0.0.1:8086"

    /**
     * Reads each setting from the file, keeping the current value as the default when its key is
     * absent. Call it before anything reads these fields; preInit calls it first, and the tops
     * read them only later, in init.
     */
    fun load(file: File) {
        val config = Configuration(file)
        serverName = config.getString("serverName", Configuration.CATEGORY_GENERAL, serverName, "Name of this game server")
        topServiceUrl = config.getString("topServiceUrl", Configuration.CATEGORY_GENERAL, topServiceUrl, "Base URL of the remote top service")
        voteSiteUrl = config.getString("voteSiteUrl", Configuration.CATEGORY_GENERAL, voteSiteUrl, "Base URL of the vote site")
        // Writes the defaults out the first time, so the file shows every setting.
        if (config.hasChanged()) config.save()
    }
}
