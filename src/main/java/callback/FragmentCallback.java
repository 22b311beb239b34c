/*
 * Handles a clicked row on a search page as a Kotlin one-argument function. For kind 17 it casts
 * the row to community data and the target to the communities page, then navigates to that
 * community's route on that row's service. Any other kind does nothing and returns Unit.
 */
package callback;

import androidx.navigation.fragment.NavHostFragment;

import app.search.ui.SearchCommunitiesFragment;
import com.galravan.unreddit.data.model.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.SubredditData;
import navigation.Routes;

/** A row click of a search page; kind 17 opens the community clicked in the search results. */
public final class FragmentCallback implements Function1<Object, Unit> {
	private final int kind;
	private final Object target;

	public FragmentCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Unit invoke(Object value) {
		Unit unit = Unit.INSTANCE;
		switch (kind) {
			case 17: {
				SubredditData subreddit = (SubredditData) value;
				// Throws if the row, its community or its service is null, so navigation runs only
				// with all three present.
				Intrinsics.checkNotNullParameter(subreddit, "it");
				SearchCommunitiesFragment fragment = (SearchCommunitiesFragment) target;
				fragment.getClass();
				String community = subreddit.community;
				Intrinsics.checkNotNullParameter(community, "community");
				Service service = subreddit.service;
				Intrinsics.checkNotNullParameter(service, "service");
				NavHostFragment.findNavController(fragment).navigate(Routes.community(service, community));
				return unit;
			}
		}
		return unit;
	}
}
