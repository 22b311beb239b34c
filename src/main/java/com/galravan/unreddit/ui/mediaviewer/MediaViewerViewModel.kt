/*
 * loadMedia publishes Loading, then resolves the link on the injected dispatcher. It publishes
 * Ready with the URLs, or Failed with the error, through the read-only media StateFlow. resolve
 * chooses a branch by the link's host and path and asks the matching repository. Every branch
 * yields a list: one URL for a single video, one per image for an album.
 */
package com.galravan.unreddit.ui.mediaviewer

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.NetworkSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.GfycatRepository
import repository.ImgurRepository
import repository.PreferencesRepository
import repository.RedgifsRepository
import repository.StreamableRepository

/**
 * Resolves a media link (Imgur album, Streamable, Gfycat or Redgifs) to the URLs the viewer shows
 * or plays; any other link is shown as it is.
 */
class MediaViewerViewModel(
    private val imgurRepository: ImgurRepository,
    private val streamableRepository: StreamableRepository,
    private val gfycatRepository: GfycatRepository,
    private val redgifsRepository: RedgifsRepository,
    private val preferencesRepository: PreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    sealed class MediaState {
        object Loading : MediaState()
        data class Ready(val urls: List<String>) : MediaState()
        data class Failed(val error: Throwable) : MediaState()
    }

    private val _media = MutableStateFlow<MediaState>(MediaState.Loading)
    val media: StateFlow<MediaState> = _media.asStateFlow()

    fun loadMedia(link: String) {
        _media.value = MediaState.Loading
        viewModelScope.launch(defaultDispatcher) {
            _media.value = try {
                MediaState.Ready(resolve(Uri.parse(link)))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // Unknown ids come back as HTTP errors (or as an empty Imgur album).
                MediaState.Failed(e)
            }
        }
    }

    private suspend fun resolve(link: Uri): List<String> {
        val host = link.host.orEmpty().removePrefix("www.").removePrefix("m.")
        val segments = link.pathSegments
        // The id is the last path segment, or empty when the path has none. For /a/XYZ the id is
        // XYZ, and the first segment, a, marks an album.
        val id = segments.lastOrNull().orEmpty()
        return when {
            host == "imgur.com" && segments.firstOrNull() in setOf("a", "gallery") -> {
                val images = imgurRepository.getAlbumImages(id)
                if (images.isEmpty()) throw NoSuchElementException("No Imgur album $id")
                // Each URL is the base from NetworkSettings.mediaUrl plus hash and extension, with
                // .gifv turned into .mp4. Hash abc with .gifv gives base plus abc.mp4.
                images.map { NetworkSettings.mediaUrl("https://i.imgur.com/") + it.hash + it.ext.replace(".gifv", ".mp4") }
            }
            host == "streamable.com" -> {
                val files = streamableRepository.getVideo(id).files
                // The mp4 file is preferred over mp4-mobile. With neither present, getValue throws
                // and the load ends as Failed.
                listOf((files["mp4"] ?: files.getValue("mp4-mobile")).url)
            }
            // Gfycat pages may carry tags after the id: "name-tag-tag".
            host.endsWith("gfycat.com") -> listOf(gfycatRepository.getGfycat(id.substringBefore('-')).mp4Url)
            // The id is cut at its first hyphen and lowercased before the lookup, and the hd URL
            // is the one played.
            host.endsWith("redgifs.com") -> listOf(redgifsRepository.getGif(id.substringBefore('-').lowercase()).urls.hd)
            else -> listOf(link.toString())
        }
    }
}
