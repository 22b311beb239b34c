/*
 * Converts a profile's saved post and comment rows to the backup's JSON shapes and back:
 * ProfileWithPosts.toBackup maps each row for export, and toPost and toComment rebuild rows for
 * the profile given on import.
 */
package com.galravan.unreddit.data.model.backup

import com.galravan.unreddit.data.model.Service
import entity.ProfileWithPosts
import instance.InstanceType
import com.galravan.unreddit.data.model.Comment as CommentRow
import com.galravan.unreddit.data.model.Post as PostRow

/** Between the database rows and the backup's shapes; profileId is the profile the rows go to. */
fun ProfileWithPosts.toBackup() = Profile(
    profile.name,
    subscriptions.orEmpty(),
    posts.orEmpty().map { it.toBackup() },
    comments.orEmpty().map { it.toBackup() }
)

/**
 * Copies every column in order and carries the row's save time into the backup's time field.
 */
fun PostRow.toBackup() = Post(
    service, id, postType, community, title, author, score, commentCount, url, refLink, created, body,
    ratio, domain, edited, oc, self, nsfw, spoiler, archived, locked, pinned, mediaType, preview, media,
    posterType, time
)

/**
 * The row's constructor takes no time or profileId, so both are set on the new row afterwards.
 */
fun Post.toPost(profileId: Int) = PostRow(
    service, id, postType, community, title, author, score, commentCount, url, refLink, created, body,
    ratio, domain, edited, oc, self, nsfw, spoiler, archived, locked, pinned, mediaType, preview, media,
    posterType
).also {
    it.time = time
    it.profileId = profileId
}

/** The forum's shape has no service, depth or award count; "edited" is -1 when not edited. */
fun CommentRow.toBackup() = Comment(
    totalAwards = 0,
    linkId = postId,
    author = author,
    score = score.toString(),
    bodyHtml = body,
    edited = edited ?: -1L,
    isSubmitter = submitter,
    stickied = pinned ?: false,
    scoreHidden = false,
    permalink = refLink,
    id = id,
    created = created,
    controversiality = if (controversial == true) 1 else 0,
    posterType = posterType,
    linkTitle = postTitle,
    linkPermalink = postRefLink,
    linkAuthor = postAuthor,
    subreddit = community,
    name = "t1_$id",
    time = time
)

/**
 * Undoes CommentRow.toBackup. A score that is not a number becomes 0, -1 becomes a null edit time,
 * and any nonzero controversiality is true. Depth is null, and the service is the forum's with an
 * empty instance.
 */
fun Comment.toComment(profileId: Int) = CommentRow(
    Service(InstanceType.reddit, ""), id, linkId, subreddit, bodyHtml, author, score.toIntOrNull() ?: 0,
    permalink, created, null, edited.takeIf { it != -1L }, stickied, controversiality != 0, isSubmitter,
    linkAuthor, linkTitle, linkPermalink, posterType
).also {
    it.time = time
    it.profileId = profileId
}
