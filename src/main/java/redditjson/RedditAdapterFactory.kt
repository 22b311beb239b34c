package redditjson

import jsonfactory.ModelAdapterFactory

/** The Reddit parser's factory: the Reddit things and their data. */
object RedditAdapterFactory : ModelAdapterFactory("com.galravan.unreddit.data.remote.api.reddit.model")
