package net.cytalix

import io.ktor.utils.io.o_2
import kotlinx.coroutines.CoroutineScope

class ChannelCopier(
    private val owner: BodyObserver,
    private val channel: wa.c_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * This runs in the owner's scope, apart from the pipeline coroutine, so a slow handler does
     * not delay the body going downstream.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // failures of the handler are ignored
        runCatching { owner.responseHandler(channel) }
        // whatever the handler left unread is discarded
        (channel.d() as o_2).run { if (!r()) m() }
    }

}
