package model

import app.model.Cursor
import app.model.Order
import app.model.SearchType
import app.model.Sort
import app.model.TimeRange
import app.model.UserType
import com.galravan.stealth.sdk.data.model.api.Service

/** How a listing is sorted: [sort], over [period], in the order [filter]. */
data class Sorting(val sort: Sort? = null, val period: TimeRange? = null, val filter: Order? = null)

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
