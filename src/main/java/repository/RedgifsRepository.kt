package repository

import com.galravan.unreddit.data.remote.api.redgifs.model.Gif
import redgifs.RedgifsApi
import redgifs.RedgifsService

/**
 * Redgifs media; every call goes through [service], which adds the temporary token.
 */
class RedgifsRepository(private val api: RedgifsApi, private val service: RedgifsService) {

    /**
     * The Item is unwrapped to its gif. Token handling is left to service.
     */
    suspend fun getGif(id: String): Gif = service.getGif(id).gif
}
