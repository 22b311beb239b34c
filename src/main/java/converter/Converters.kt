/*
 * Turns model values into database column values and back. A Service is stored as its InstanceType
 * name and instance joined by a colon, poster and post types as their ints, and Media as a JSON
 * object, or as a JSON array for a list. Every function maps null to null.
 */
package converter

import com.galravan.unreddit.data.model.Media
import com.galravan.unreddit.data.model.PostType
import com.galravan.unreddit.data.model.PosterType
import com.galravan.unreddit.data.model.Service
import instance.InstanceType
import org.json.JSONArray
import org.json.JSONObject

/** Column conversions of the database: a service as "type:instance", enums as ints, media as JSON. */
class Converters {
  companion object {
    @JvmStatic
    fun toService(value: String?): Service? =
      value?.let { Service(InstanceType.valueOf(it.substringBefore(':')), it.substringAfter(':')) }

    @JvmStatic
    fun serviceToString(service: Service?): String? = service?.let { "${it.instanceType.name}:${it.instance}" }

    @JvmStatic
    fun fromService(service: Service?): String? = serviceToString(service)

    @JvmStatic
    fun toPosterType(value: Int?): PosterType? = value?.let { PosterType.fromValue(it) }

    @JvmStatic
    fun posterTypeToInt(posterType: PosterType?): Int? = posterType?.value

    @JvmStatic
    fun fromPoster(posterType: PosterType?): Int? = posterTypeToInt(posterType)

    @JvmStatic
    fun fromPostType(postType: PostType?): Int? = postType?.value

    @JvmStatic
    fun fromPreview(media: Media?): String? = media?.let { mediaToJson(it).toString() }

    /**
     * Malformed text makes JSONObject throw JSONException.
     */
    @JvmStatic
    fun toPreview(value: String?): Media? = value?.let { jsonToMedia(JSONObject(it)) }

    @JvmStatic
    fun fromMedia(media: List<Media>?): String? =
      media?.let { list -> JSONArray().also { array -> list.forEach { array.put(mediaToJson(it)) } }.toString() }

    @JvmStatic
    fun toMediaList(value: String?): List<Media>? =
      value?.let { JSONArray(it) }?.let { array -> List(array.length()) { jsonToMedia(array.getJSONObject(it)) } }

    private fun mediaToJson(media: Media): JSONObject =
      JSONObject().put("mime", media.mime).put("url", media.url).put("width", media.width).put("height", media.height)

    /**
     * mime and url must be present or getString throws JSONException, while a missing width or
     * height reads as 0.
     */
    private fun jsonToMedia(json: JSONObject): Media =
      Media(json.getString("mime"), json.getString("url"), json.optInt("width"), json.optInt("height"))
  }
}
