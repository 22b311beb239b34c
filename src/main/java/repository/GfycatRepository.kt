/*
 * Fetches a Gfycat item by id and returns only its gfyItem part.
 */
package repository

import com.galravan.unreddit.data.remote.api.gfycat.model.GfyItem
import gfycat.GfycatApi

class GfycatRepository(private val api: GfycatApi) {

    suspend fun getGfycat(id: String): GfyItem = api.getItem(id).gfyItem
}
