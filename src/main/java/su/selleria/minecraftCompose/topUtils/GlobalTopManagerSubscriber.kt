/*
 * On a local storage change, takes the manager's entries on the calling thread, then pushes them
 * and refetches on the shared pool.
 */
package su.selleria.minecraftCompose.topUtils

internal class GlobalTopManagerSubscriber(private val manager: GlobalTopManager) : Function1<LocalTopStorage, Unit> {
    override fun invoke(storage: LocalTopStorage) {
        val newData = manager.entries()

        RemoteTopManager.threadPool.submit {
            manager.pushChanges(newData)
            manager.fetchSafely()
        }
    }
}
