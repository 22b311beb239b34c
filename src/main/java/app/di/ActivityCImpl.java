/*
 * Activity-level component that keeps the singleton and retained components it was built from. It
 * reports the view-model class names as an immutable set, and for each fragment it creates a fresh
 * FragmentCImpl, passing along itself and both parent components.
 */
package app.di;

import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableSet;
import app.di.generated.GeneratedComponent;
import app.di.lifecycle.ActivityCreatorEntryPoint;
import app.di.lifecycle.ActivityEntryPoint;

public final class ActivityCImpl implements ActivityInjector, ActivityEntryPoint, ActivityCreatorEntryPoint,
		dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
	
	public final SingletonComponent singletonComponent;
	
	public final ActivityRetainedComponentImpl activityRetainedComponent;
	
	public final ActivityCImpl self;
	
	public ActivityCImpl(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponentImpl;
		this.self = this;
	}
	
	/**
	 * Fills slots 0 to 5 by hand, then copies all nine names of remainingKeys into slots 6 to 14,
	 * giving 15 distinct names; ImmutableSet.copyOf keeps that order. Adding a name means changing
	 * the array size 15, the copy count 9 and the copyOf length together. Otherwise arraycopy
	 * fails, or a null slot makes copyOf throw.
	 */
	public final ImmutableSet<String> hiltViewModelMap() {
		String[] remainingKeys = {"com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel",
				"com.galravan.unreddit.ui.profile.ProfileViewModel",
				"com.galravan.unreddit.ui.searchquery.SearchQueryViewModel",
				"com.galravan.unreddit.ui.search.SearchViewModel",
				"com.galravan.unreddit.ui.subreddit.SubredditSearchViewModel",
				"com.galravan.unreddit.ui.subreddit.SubredditViewModel",
				"com.galravan.unreddit.ui.subscriptions.SubscriptionsViewModel", "com.galravan.unreddit.UiViewModel",
				"com.galravan.unreddit.ui.user.UserViewModel"};
		Object[] allKeys = new Object[15];
		allKeys[0] = "com.galravan.unreddit.ui.backup.BackupViewModel";
		allKeys[1] = "com.galravan.unreddit.ui.mediaviewer.MediaViewerViewModel";
		allKeys[2] = "com.galravan.unreddit.ui.postdetails.PostDetailsViewModel";
		allKeys[3] = "com.galravan.unreddit.ui.postlist.PostListViewModel";
		allKeys[4] = "com.galravan.unreddit.ui.preferences.PreferencesViewModel";
		allKeys[5] = "com.galravan.unreddit.ui.privacyenhancer.PrivacyEnhancerViewModel";
		System.arraycopy(remainingKeys, 0, allKeys, 6, 9);
		return ImmutableSet.copyOf(java.util.Arrays.copyOf(allKeys, 15, String[].class));
	}

	@Override
	public FragmentCImpl fragmentComponent(Fragment fragment) {
		return new FragmentCImpl(singletonComponent, activityRetainedComponent, this, fragment);
	}
}
