package redgifs

import com.galravan.unreddit.data.remote.api.redgifs.model.Item
import com.galravan.unreddit.data.remote.api.redgifs.model.Token
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface RedgifsApi {

    /**
     * A temporary token, sent back as "Authorization: Bearer <token>" with the other calls.
     */
    @GET("v2/auth/temporary")
    suspend fun getTemporaryToken(): Token

    /**
     * authorization is the whole header value, "Bearer " followed by the token, not the bare
     * token.
     */
    @GET("v2/gifs/{id}")
    suspend fun getGif(@Path("id") id: String, @Header("Authorization") authorization: String): Item
}
