/*
 * A Retrofit API that fetches one Gfycat item by its id.
 */
package gfycat

import com.galravan.unreddit.data.remote.api.gfycat.model.Item
import retrofit2.http.GET
import retrofit2.http.Path

interface GfycatApi {

    @GET("gfycats/{id}")
    suspend fun getItem(@Path("id") id: String): Item
}
