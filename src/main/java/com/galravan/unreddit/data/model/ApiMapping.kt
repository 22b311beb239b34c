package com.galravan.unreddit.data.model

import android.net.Uri
import com.galravan.stealth.sdk.data.model.api.Commentable
import com.galravan.stealth.sdk.data.model.api.Postable

/** The forum's post as a profile saves it; its kind and media come from the post's media list. */
fun Postable.toPost(): Post {
    // A missing width or height becomes 0.
    val items = media.orEmpty().map { Media(it.mime, it.source.url, it.source.width ?: 0, it.source.height ?: 0) }
    val first = items.firstOrNull()
    val type = when {
        // With no media, a post whose url equals its refLink is text; any other post is a link.
        first == null -> if (url == refLink) PostType.text else PostType.link
        // Only the first item's mime decides: a gallery starting with a video counts as a video
        // post.
        first.mime.startsWith("video") -> PostType.video
        else -> PostType.image
    }
    val mediaType = when {
        // More than one item is a gallery, whatever the first item is.
        items.size > 1 -> MediaType.GALLERY
        type == PostType.image -> MediaType.IMAGE
        type == PostType.video -> MediaType.VIDEO
        type == PostType.link -> MediaType.LINK
        else -> MediaType.NO_MEDIA
    }
    // domain is the url's host, null if it has none. self is true exactly when url equals refLink.
    // Fields the API lacks are null.
    return Post(
        Service(service.instanceType, service.instance), id, type, community, title, author, score, commentCount, url,
        refLink, created, body, null, Uri.parse(url).host, edited, null, url == refLink, nsfw, null, null, null, pinned,
        mediaType, first, items, posterType(posterType),
    )
}

/** The forum's comment as a profile saves it. */
fun Commentable.toComment() = Comment(
    Service(service.instanceType, service.instance), id, postId, community, body, author, score, refLink, created, depth,
    edited, pinned, controversial, submitter, postAuthor, postTitle, postRefLink, posterType(posterType),
)

/** A bot is stored as a regular poster. */
private fun posterType(type: app.model.PosterType) = PosterType.fromValue(type.ordinal) ?: PosterType.REGULAR
