package app.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.model.ListOptions
import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import com.galravan.stealth.sdk.data.model.api.Postable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The pages of [flow] with the items [options] hide left out, cached in [model]'s scope so that a
 * new collector gets the pages already loaded.
 */
class FilteredPagingFlow<T : Any>(
    flow: Flow<PagingData<T>>,
    model: ViewModel,
    options: ListOptions,
    kind: Int,
) : Flow<PagingData<T>> by flow.map({ data -> data.filter { options.showNsfw || !it.isNsfw() } }).cachedIn(model.viewModelScope) {
    // Same as the main constructor with the model and options swapped in order and kind 0.
    constructor(flow: Flow<PagingData<T>>, options: ListOptions, model: ViewModel) : this(flow, model, options, 0)
}

/**
 * Only posts and communities with nsfw == true count; a null flag or any other item type is always
 * kept.
 */
private fun Any.isNsfw() = when (this) {
    is Postable -> nsfw == true
    is CommunityInfo -> nsfw == true
    else -> false
}
