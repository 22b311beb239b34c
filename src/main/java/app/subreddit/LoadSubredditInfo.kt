package app.subreddit

import androidx.lifecycle.i_2
import com.galravan.unreddit.data.model.Service
import com.galravan.unreddit.ui.subreddit.SubredditViewModel
import kotlinx.coroutines.flow.onStart

suspend fun loadSubredditInfo(model: SubredditViewModel, community: String, service: Service) {
  // Errors from getCommunityInfo are not caught here and propagate to the caller.
  model.repository
    .getCommunityInfo(community, service)
    .onStart(InfoLoadStart(model))
    .collect(i_2(13, model))
}
