package redgifs

import com.galravan.unreddit.data.remote.api.redgifs.model.Item
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

/**
 * Calls Redgifs with a temporary token: fetched on first use, kept, and fetched again once when
 * the server no longer accepts it (HTTP 401).
 */
class RedgifsService(private val api: RedgifsApi) {

    private val mutex = Mutex()

    private var token: String? = null

    private suspend fun token(refresh: Boolean): String = mutex.withLock {
        // A token is fetched on refresh or when none is kept. The lock makes callers waiting on
        // the first fetch reuse its token.
        token.takeUnless { refresh || it == null } ?: api.getTemporaryToken().token.also { token = it }
    }

    suspend fun getGif(id: String): Item {
        return try {
            api.getGif(id, "Bearer ${token(false)}")
        } catch (e: HttpException) {
            // There is one retry, and only on 401. Any other failure, or a second 401, reaches the
            // caller.
            if (e.code() != 401) throw e
            api.getGif(id, "Bearer ${token(true)}")
        }
    }
}
