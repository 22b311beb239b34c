/*
 * Fragment-level component, one per ActivityCImpl.fragmentComponent call, holding the singleton
 * component, its activity component and the fragment itself. It implements many per-fragment
 * injector interfaces. Its only provider, linkHandlerProvider, yields a LinkHandler made from this
 * fragment and the singleton's preference cache, built on the first get and reused afterwards.
 */
package app.di;

import app.backup.BackupFragmentInjector;
import app.di.generated.GeneratedComponent;
import app.di.lifecycle.FragmentEntryPoint;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.mediaviewer.MediaViewerFragmentInjector;
import app.postdetails.PostDetailsFragmentInjector;
import app.preferences.jobs.PreferencesFragmentInjector;
import app.privacyenhancer.PrivacyEnhancerFragmentInjector;
import app.privacyenhancer.RedirectFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.profiles.ProfileManagerFragmentInjector;
import app.search.ui.SearchFilterFragmentInjector;
import app.search.ui.SearchFragmentInjector;
import app.search.ui.SearchQueryFragmentInjector;
import app.search.ui.SearchResultsFragmentInjector;
import app.subreddit.SubredditFragmentInjector;
import app.subreddit.SubredditSearchFragmentInjector;
import app.subscriptions.SubscriptionsFragmentInjector;
import app.sync.SyncFragmentInjector;
import app.ui.common.AboutFragmentInjector;
import app.ui.common.CommentMenuFragmentInjector;
import app.ui.common.LinkMenuFragmentInjector;
import app.ui.common.PostMenuFragmentInjector;
import app.ui.common.SortFragmentInjector;
import app.user.UserCommentsFragmentInjector;
import app.user.UserFragmentInjector;
import app.user.UserPostsFragmentInjector;

import ui.postlist.jobs.PostListFragmentInjector;

public final class FragmentCImpl implements
		AboutFragmentInjector, SortFragmentInjector, PostMenuFragmentInjector, CommentMenuFragmentInjector, LinkMenuFragmentInjector,
		SyncFragmentInjector, BackupFragmentInjector, MediaViewerFragmentInjector, PostListFragmentInjector,
		PreferencesFragmentInjector, PostDetailsFragmentInjector, PrivacyEnhancerFragmentInjector, RedirectFragmentInjector,
		ProfileManagerFragmentInjector, SearchFragmentInjector, SearchQueryFragmentInjector, SearchResultsFragmentInjector, SearchFilterFragmentInjector, ProfileFragmentInjector, SubredditFragmentInjector, SubredditSearchFragmentInjector, SubscriptionsFragmentInjector,
		UserFragmentInjector, UserPostsFragmentInjector, UserCommentsFragmentInjector, FragmentEntryPoint, GeneratedComponent {
	
	/**
	 * Also handed to LinkHandlerProvider, which reads its preferenceCacheProvider when the
	 * LinkHandler is built.
	 */
	public final SingletonComponent singletonComponent;
	
	/**
	 * The ActivityCImpl that created this component; every FragmentCImpl made by that activity
	 * component holds the same reference.
	 */
	public final ActivityCImpl activityComponent;
	
	/**
	 * Wrapped by DoubleCheck, so all get calls on one FragmentCImpl return the same LinkHandler.
	 * Different fragments each get their own, since each has its own component.
	 */
	public Provider linkHandlerProvider;
	
	/**
	 * Fixed for the component's life, so the LinkHandler is bound to this exact fragment.
	 */
	public final androidx.fragment.app.Fragment fragment;
	
	public FragmentCImpl(SingletonComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityComponent, androidx.fragment.app.Fragment fragment) {
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
		// fragment is assigned before this reference reaches LinkHandlerProvider. Its get
		// reads the field, so an early get still sees a set value.
		this.fragment = fragment;
		// The provider holds this component rather than the fragment, and reads fragment from it
		// at get time.
		LinkHandlerProvider linkHandlerProvider = new LinkHandlerProvider(singletonComponent, this);
		// Each get on the unwrapped LinkHandlerProvider builds a new LinkHandler. The
		// component keeps only the DoubleCheck.provider wrapper.
		this.linkHandlerProvider = DoubleCheck.provider(linkHandlerProvider);
	}
}
