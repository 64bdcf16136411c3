/*
 * Captures List<CoinsTopEntry> as a Gson type despite erasure.
 */
package su.selleria.minecraftCompose.integration.votes

import com.google.gson.reflect.TypeToken

class VoteUpdaterReqToken internal constructor() : TypeToken<List<CoinsTopEntry>>()
