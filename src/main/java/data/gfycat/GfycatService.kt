package data.gfycat

import com.galravan.unreddit.data.remote.api.gfycat.model.Item
import qg.f_2
import qg.s_2

interface GfycatService {

    /**
     * Suspends until the item for the given id is returned.
     */
    @f_2("gfycats/{id}")
    suspend fun getItem(@s_2("id") id: String): Item
}
