/*
 * Retrofit interface that GETs videos/{id}, putting the id into the path.
 */
package streamable

import com.galravan.unreddit.data.remote.api.streamable.model.Video
import retrofit2.http.GET
import retrofit2.http.Path

interface StreamableApi {

    @GET("videos/{id}")
    suspend fun getVideo(@Path("id") id: String): Video
}
