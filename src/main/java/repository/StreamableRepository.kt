/*
 * Fetches a Streamable video's data by its id through the Retrofit API.
 */
package repository

import com.galravan.unreddit.data.remote.api.streamable.model.Video
import streamable.StreamableApi

class StreamableRepository(private val api: StreamableApi) {

    suspend fun getVideo(id: String): Video = api.getVideo(id)
}
