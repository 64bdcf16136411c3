/*
 * Returns the launcher profile's title and version when AuthService is present and has a profile.
 * Otherwise it returns a fixed default name.
 */
package su.selleria.minecraftCompose.integration.betterTab

import pro.gravit.launcher.api.AuthService

object NewLauncher {
    fun getServerName(): String {
        return try {
            // The class is probed first so that a missing class becomes the default name.
            Class.forName("pro.gravit.launcher.api.AuthService")
            doGetServerName()
        } catch (ex: ClassNotFoundException) {
            null
        } ?: "ДальнийОстров 1.12.2"

    }


    private fun doGetServerName(): String? {
        return AuthService.profile?.run {
            "$title $version"
        }
    }
}
