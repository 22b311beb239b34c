/*
 * Streams the community's info from the repository into InfoCollector, running InfoLoadStart on
 * the model before the first value arrives.
 */
package app.subreddit

import com.galravan.stealth.sdk.data.model.api.Service
import com.galravan.unreddit.ui.subreddit.SubredditViewModel
import kotlinx.coroutines.flow.onStart

suspend fun loadSubredditInfo(model: SubredditViewModel, community: String, service: Service) {
  model.repository
    .getCommunityInfo(community, service)
    .onStart(InfoLoadStart(model))
    .collect(InfoCollector(model))
}
