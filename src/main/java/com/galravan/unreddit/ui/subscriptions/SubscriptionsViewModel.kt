/*
 * Derives the subscription list shown on screen. For the current profile id, the profile's stored
 * subscriptions are combined with the search query and filtered by PipelineStepRunner kind 7.
 * flatMapLatest drops the previous profile's stream when the id changes, and flowOn runs that
 * upstream work on defaultDispatcher.
 */
package com.galravan.unreddit.ui.subscriptions

import com.galravan.unreddit.data.model.Subscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import repository.LocalRepository
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paging.PipelineStepRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    val preferencesRepository: PreferencesRepository,
    val localRepository: LocalRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The search field's text; an empty query shows every subscription. */
    val searchQuery = MutableStateFlow("")

    /** The current profile's subscriptions, filtered by the search query. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val subscriptions: Flow<List<Subscription>> = preferencesRepository.currentProfileId
        .flatMapLatest { subscriptions(it) }
        .flowOn(defaultDispatcher)

    /** The profile's subscriptions whose name holds the query (PipelineStepRunner kind 7). */
    @Suppress("UNCHECKED_CAST")
    fun subscriptions(profileId: Int): Flow<List<Subscription>> =
        combine(localRepository.getSubscriptions(profileId), searchQuery) { list, query ->
            PipelineStepRunner(7).run(list, query) as List<Subscription>
        }

    /**
     * StateFlow skips a value equal to the current one, so setting the same text again triggers no
     * new filtering.
     */
    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * Runs in viewModelScope on defaultDispatcher, so clearing the view model cancels it; the
     * returned Job lets a caller wait for or cancel the removal.
     */
    fun unsubscribe(subscription: Subscription): Job =
        viewModelScope.launch(defaultDispatcher) { localRepository.unsubscribe(subscription) }
}
