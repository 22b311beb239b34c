package imgur

import com.galravan.unreddit.data.remote.api.imgur.model.Album
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A Retrofit interface. The id goes into the path, relative to the Retrofit instance's base URL.
 */
interface ImgurApi {

    /**
     * The images of an album (or gallery) by its id; an unknown id gives an album without data.
     */
    @GET("ajaxalbums/getimages/{id}/hit.json")
    suspend fun getAlbum(@Path("id") id: String): Album
}
