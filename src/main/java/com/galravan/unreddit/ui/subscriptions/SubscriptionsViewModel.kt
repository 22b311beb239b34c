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

class SubscriptionsViewModel(
    val preferencesRepository: PreferencesRepository,
    val localRepository: LocalRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val searchQuery = MutableStateFlow("")

    /** The current profile's subscriptions whose name holds the search query, ignoring case. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val subscriptions: Flow<List<Subscription>> = preferencesRepository.currentProfileId
        .flatMapLatest { localRepository.getSubscriptions(it) }
        .combine(searchQuery) { list, query -> list.filter { it.name.contains(query, ignoreCase = true) } }
        .flowOn(defaultDispatcher)

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }
}
