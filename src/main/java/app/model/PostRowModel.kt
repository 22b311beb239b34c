package app.model

import com.galravan.stealth.sdk.data.model.api.Postable
import com.galravan.unreddit.data.model.Service

/** A post as its row's bindings show it: score, service, and which flair views show (the API sends no flairs). */
class PostRowModel(post: Postable) {
    /**
     * score is converted to Long once, at construction.
     */
    @JvmField val score: Long = post.score.toLong()
    @JvmField val service = Service(post.service.instanceType, post.service.instance)
    /**
     * The flair flags are vals that start null, so every flair value stays null for the row's
     * lifetime.
     */
    @JvmField val showFlairIcon1: Boolean? = null
    @JvmField val showFlairIcon2: Boolean? = null
    @JvmField val showFlairText1: Boolean? = null
    @JvmField val showFlairText2: Boolean? = null
    @JvmField val showFlairImage: Boolean? = null
    @JvmField val showFlairLabel1: Boolean? = null
    @JvmField val hideFlairLabel2: Boolean? = null
    @JvmField val flairLabel2Text: String? = null
}
