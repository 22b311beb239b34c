package repository

import com.galravan.unreddit.data.remote.api.imgur.model.Image
import imgur.ImgurApi

/**
 * Its only state is the api, and each call goes straight to Imgur.
 */
class ImgurRepository(private val api: ImgurApi) {

    /**
     * The images of an album; an album Imgur doesn't know has none.
     */
    suspend fun getAlbumImages(id: String): List<Image> = api.getAlbum(id).data?.images.orEmpty()
}
