/*
 * Sets up the launcher activity. Before super.onCreate, it builds its component from the
 * application's retained component and creates a Hilt view model factory, which
 * defaultViewModelProviderFactory then returns. After that it inflates the layout and creates
 * UiViewModel. It then hosts a NavHostFragment whose graph comes from navGraph, and wires the bar
 * buttons to the top-level destinations.
 */
package com.galravan.unreddit

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.di.ActivityCImpl
import com.galravan.unreddit.ui.preferences.PreferencesFragment
import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The launcher activity: takes its component from the application's graph, its UiViewModel from the
 * view model component, and shows the app's screens in a navigation host with a bar of its top-level screens.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Set in onCreate and returned by generatedComponent; reading it before that throws.
     */
    lateinit var activityComponent: ActivityCImpl
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first read through the overridden defaultViewModelProviderFactory, which means the
     * Hilt factory.
     */
    val uiViewModel: UiViewModel by lazy {
        ViewModelProvider.create(this, defaultViewModelProviderFactory)[UiViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val retainedComponent = (application as UnredditApplication).component.retainedComponent()
        activityComponent = retainedComponent.activityComponent(this)
        val keys = activityComponent.hiltViewModelMap()
        // Classes in the activity's key map are built from the view model component returned by
        // the lambda; all other classes fall back to the framework's default factory.
        viewModelFactory = HiltViewModelFactory(keys, super.defaultViewModelProviderFactory) {
            retainedComponent.viewModelComponent().getHiltViewModelMap(keys)
        }
        // The factory must be set before this call, because the getter below reads a lateinit
        // field that throws if anything asks for it earlier.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Reads the lazy property only to create the view model now.
        uiViewModel
        val host = NavHostFragment()
        // The host takes its graph from navGraph rather than from a graph resource.
        host.graphFactory = ::navGraph
        supportFragmentManager.replace(R.id.nav_host, host, null)
        // The bar under the navigation host opens the app's top-level screens.
        mapOf(
            R.id.go_home to R.id.post_list,
            R.id.go_subscriptions to R.id.subscriptions,
            R.id.go_search to R.id.search,
            R.id.go_profiles to R.id.profiles,
            R.id.go_profile to R.id.profile,
            R.id.go_settings to R.id.preferences,
        ).forEach { (button, destination) ->
            requireViewById<View>(button).setOnClickListener { host.navController.navigate(destination) }
        }
    }

    /**
     * Component lookups on this activity get the activity component built in onCreate.
     */
    override fun generatedComponent(): Any = activityComponent

    /**
     * Returns the Hilt factory from onCreate instead of the framework default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * Lists the destinations: the top-level screens the bar opens, a nested search graph that
     * starts at the query screen, and detail screens reached through actions such as
     * openCommunity, openPost, openUser and openMedia.
     */
    private fun navGraph() = NavGraph(R.id.main).apply {
        fragment(R.id.subscriptions, SubscriptionsFragment::class.java)
        fragment(R.id.preferences, PreferencesFragment::class.java)
        fragment(R.id.profiles, app.profiles.ProfileFragment::class.java)
        fragment(R.id.profile, app.profile.ProfileFragment::class.java)
        // A nested graph with id search. SearchPostsFragment's hiltNavGraphViewModels(R.id.search)
        // scopes its view model to this graph, so the search pages share one instance.
        graph(R.id.search) { fragment(R.id.search_query, com.galravan.unreddit.ui.searchquery.SearchQueryFragment::class.java) }
        fragment(R.id.community, com.galravan.unreddit.ui.subreddit.SubredditFragment::class.java)
        // Each action pairs with the destination added just before it; here openCommunity leads to
        // community.
        action(R.id.openCommunity, R.id.community)
        fragment(R.id.subreddit_search, com.galravan.unreddit.ui.subreddit.SubredditSearchFragment::class.java)
        action(R.id.openSearch, R.id.subreddit_search)
        fragment(R.id.postDetails, com.galravan.unreddit.ui.postdetails.PostDetailsFragment::class.java)
        action(R.id.openPost, R.id.postDetails)
        fragment(R.id.post_list, com.galravan.unreddit.ui.postlist.PostListFragment::class.java)
        fragment(R.id.user, com.galravan.unreddit.ui.user.UserFragment::class.java)
        action(R.id.openUser, R.id.user)
        fragment(R.id.backup, com.galravan.unreddit.ui.backup.BackupFragment::class.java)
        fragment(R.id.mediaViewer, com.galravan.unreddit.ui.mediaviewer.MediaViewerFragment::class.java)
        action(R.id.openMedia, R.id.mediaViewer)
        fragment(R.id.privacy_enhancer, com.galravan.unreddit.ui.privacyenhancer.PrivacyEnhancerFragment::class.java)
        fragment(R.id.redirect, redirect.RedirectFragment::class.java)
        fragment(R.id.about, com.galravan.unreddit.ui.about.AboutFragment::class.java)
    }
}
