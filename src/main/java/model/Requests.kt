/*
 * Request shapes for community, post, user and search calls. Each names a service and may carry a
 * Sorting, a page limit and a cursor to continue after. In this file, only Sorting is parcelable,
 * so it can travel in a Bundle.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import app.model.Cursor
import app.model.Order
import app.model.SearchType
import app.model.Sort
import app.model.TimeRange
import app.model.UserType
import com.galravan.stealth.sdk.data.model.api.Service

/** How a listing is sorted: [sort], over [period], in the order [filter]. */
data class Sorting(val sort: Sort? = null, val period: TimeRange? = null, val filter: Order? = null) : Parcelable {
    override fun describeContents() = 0

    /** Written by name, null as an empty string; the sort sheet hands it back in a fragment result. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Always writes three strings, with an empty one for a null field. For example, Sorting()
        // writes three empty strings, and Sorting(period = null) puts an empty string in the
        // second slot.
        listOf(sort, period, filter).forEach { dest.writeString(it?.name.orEmpty()) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sorting> {
            // Reads the three strings in the order they were written. An empty string becomes
            // null, and any other goes through the enum's valueOf, which throws if the name isn't
            // one of its constants.
            override fun createFromParcel(source: Parcel) = Sorting(
                source.readString()!!.ifEmpty { null }?.let(Sort::valueOf),
                source.readString()!!.ifEmpty { null }?.let(TimeRange::valueOf),
                source.readString()!!.ifEmpty { null }?.let(Order::valueOf),
            )

            override fun newArray(size: Int) = arrayOfNulls<Sorting>(size)
        }
    }
}

/**
 * Every field except id and service has a default, so only those two need to be given.
 */
data class CommunityRequest(
    val id: String,
    val service: Service,
    val sorting: Sorting = Sorting(),
    val limit: Int? = null,
    val after: Cursor? = null,
)

data class CommunityInfoRequest(val id: String, val service: Service)

data class PostRequest(
    val id: String,
    val service: Service,
    val sorting: Sorting = Sorting(),
    val limit: Int? = null,
    val after: Cursor? = null,
)

data class UserRequest(
    val id: String,
    val service: Service,
    val sorting: Sorting = Sorting(),
    val limit: Int? = null,
    val after: Cursor? = null,
    val type: UserType? = null,
)

data class UserInfoRequest(val username: String, val service: Service)

/**
 * Unlike the other requests, id can be null here, and the query text q has to be given.
 */
data class SearchRequest(
    val id: String?,
    val service: Service,
    val type: SearchType?,
    val q: String,
    val username: String? = null,
    val sorting: Sorting = Sorting(),
    val limit: Int? = null,
    val after: Cursor? = null,
)
