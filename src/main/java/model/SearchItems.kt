package model

import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.UserInfo
import com.galravan.unreddit.data.model.Service

/** A community found by the search, as its list item shows it and as its row opens it; also the community screen's header. */
class SubredditData(
    @JvmField val community: String,
    @JvmField val service: Service,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val title: String? = null,
) {
    /**
     * The community's name fills both community and name, and a short description, when present,
     * is used instead of the full one.
     */
    constructor(info: CommunityInfo) : this(
        info.name, Service(info.service.instanceType, info.service.instance), info.name,
        info.shortDescription ?: info.description, info.title,
    )
}

/** A user found by the search. */
class UserModel(@JvmField val name: String, @JvmField val service: Service) {
    constructor(info: UserInfo) : this(info.name, Service(info.service.instanceType, info.service.instance))
}
