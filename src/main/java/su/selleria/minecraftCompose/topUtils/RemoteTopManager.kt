/*
 * Shared static state for remote top requests: JSON, host, HTTP client and the pool that
 * GlobalTopManagerSubscriber submits to. Each must be assigned before first use.
 */
package su.selleria.minecraftCompose.topUtils

import com.google.gson.Gson
import org.apache.http.client.HttpClient
import java.util.concurrent.ScheduledThreadPoolExecutor

class RemoteTopManager {
    companion object {
        lateinit var gson: Gson
        lateinit var host: String
        lateinit var httpclient: HttpClient
        lateinit var threadPool: ScheduledThreadPoolExecutor
    }
}
