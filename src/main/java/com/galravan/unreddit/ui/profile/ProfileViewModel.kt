/*
 * Follows the current profile's saved posts and saved comments, both newest first. For each
 * profile id, flatMapLatest drops the previous profile's streams and subscribes to the new one's.
 * Saved posts are wrapped in a SuccessResult and combined with the history ids through
 * PipelineStepRunner(3), and the result is cast back to a post list. The sorting and everything
 * upstream of it run on defaultDispatcher through flowOn.
 */
package com.galravan.unreddit.ui.profile

import datasource.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import repository.LocalRepository
import repository.PreferencesRepository
import androidx.lifecycle.ViewModel
import app.paging.PipelineStepRunner
import app.result.SuccessResult
import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.Post
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * posts expects the runner to return a SuccessResult holding a List<Post>; any other result makes
 * the cast throw a ClassCastException. Sorting by time, descending, turns times 100, 300, 200 into
 * 300, 200, 100.
 */
class ProfileViewModel(
    val preferencesRepository: PreferencesRepository,
    val localRepository: LocalRepository,
    val profileRepository: ProfileRepository,
    val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /** The current profile's saved posts, last saved first, loaded as a result and marked seen from its history. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val posts: Flow<List<Post>> = preferencesRepository.currentProfileId
        .flatMapLatest { id ->
            combine(localRepository.getSavedPosts(id).map { SuccessResult(it) }, localRepository.getHistoryIds(id)) { result, seen ->
                PipelineStepRunner(3).run(result, seen)
            }
        }
        .map { ((it as SuccessResult).data as List<Post>).sortedByDescending { post -> post.time } }
        .flowOn(defaultDispatcher)

    /** The current profile's saved comments, last saved first. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val comments: Flow<List<Comment>> = preferencesRepository.currentProfileId
        .flatMapLatest { localRepository.getSavedComments(it) }
        .map { it.sortedByDescending { comment -> comment.time } }
        .flowOn(defaultDispatcher)
}
