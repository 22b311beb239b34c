package com.galravan.unreddit.ui.user

import datasource.ImageCache
import datasource.UserDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import repository.LocalRepository
import repository.AuthInterceptor
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.data.Filtering
import app.model.UserType
import app.paging.UserPagingSource
import com.galravan.stealth.sdk.data.model.api.Feedable
import com.galravan.stealth.sdk.data.model.api.Service
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.result.ErrorResult
import app.result.ExceptionResult
import uistate.ErrorState
import uistate.LoadedState
import uistate.LoadingState
import uistate.UiState
import repository.StealthRepository

/**
 * Holds one user's page: their info and their comments. loadUser must run before refresh, because
 * user and service are lateinit and refresh reads them.
 */
class UserViewModel(
    val localRepository: LocalRepository,
    val authInterceptor: AuthInterceptor,
    val preferencesRepository: PreferencesRepository,
    val imageCache: ImageCache,
    val userDataSource: UserDataSource,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The forum API, from the Koin graph. */
    val repository: StealthRepository = GlobalContext.get().get()

    /** The user's info: a Result once loaded. */
    val info = MutableStateFlow<app.result.Result?>(null)

    /** The user's comments, page by page. */
    val comments = MutableStateFlow<PagingData<Feedable>>(PagingData.empty())

    /** The sort of the user's comments, from the sort sheet; a refresh of the list applies it. */
    var filtering = Filtering()

    /** The state of the last load of the user's info. */
    val state = MutableStateFlow<UiState>(LoadingState)
    private lateinit var user: String
    private lateinit var service: Service
    /**
     * The running load. The next refresh cancels it, and that also stops both of its child
     * collections.
     */
    private var load: Job? = null

    /** Loads the user's info and their comments, in pages of 25. */
    fun loadUser(user: String, service: Service) {
        this.user = user
        this.service = service
        refresh(true)
    }

    /** Loads the user's info and comments again; [showLoading] puts the state back to loading first. */
    fun refresh(showLoading: Boolean) {
        if (showLoading) state.value = LoadingState
        // A new load takes the place of the one before.
        load?.cancel()
        load = viewModelScope.launch {
            // The info is collected in a child launch so that it runs beside the pager below,
            // whose collect suspends for as long as the load lives.
            launch {
                repository.getUserInfo(user, service).collect {
                    info.value = it
                    // Every emission sets the state, so a later result replaces an earlier error
                    // or loaded state.
                    state.value = when (it) {
                        is ErrorResult -> ErrorState(it.message)
                        is ExceptionResult -> ErrorState(it.throwable.message ?: it.throwable.toString())
                        else -> LoadedState
                    }
                }
            }
            // The paging source gets filtering when the pager is built, so a changed sort takes
            // effect only on the next refresh. cachedIn(this) ties the cache to the load job, so
            // cancelling the load drops the cache.
            Pager(PagingConfig(25)) { UserPagingSource(repository, user, service, UserType.comments, filtering) }
                .flow.cachedIn(this).collect { comments.value = it }
        }
    }

    companion object
}
