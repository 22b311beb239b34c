package com.galravan.unreddit.ui.mediaviewer

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import coil.Coil
import coil.request.ImageRequest
import com.galravan.unreddit.R
import com.galravan.unreddit.data.worker.MediaDownloadWorker
import com.galravan.unreddit.ui.mediaviewer.MediaViewerViewModel.MediaState
import com.galravan.unreddit.data.worker.MediaType
import java.net.URLConnection
import util.launchRepeat

/**
 * The media viewer (argument "link"): the image, or the playable URL of a video, of each page of the
 * link's media, a page counter for albums, a retry when the link can't be resolved, and a download
 * of the page shown.
 */
class MediaViewerFragment : Fragment(R.layout.fragment_media_viewer) {
    val viewModel: MediaViewerViewModel by viewModels()
    private var urls = emptyList<String>()
    private var page = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "link" argument is required; without it this throws.
        val link = requireArguments().getString("link")!!
        // Loads again on each view creation.
        viewModel.loadMedia(link)
        view.requireViewById<View>(R.id.retry).setOnClickListener { viewModel.loadMedia(link) }
        // A tap on the media turns to the next page of an album.
        view.requireViewById<View>(R.id.media_image).setOnClickListener { if (urls.isNotEmpty()) showPage(view, (page + 1) % urls.size) }
        view.requireViewById<View>(R.id.download).setOnClickListener { download(urls[page]) }
        // On each return to STARTED the StateFlow repeats its current state, so a Ready state
        // shows page 0 again.
        launchRepeat(Lifecycle.State.STARTED) {
            viewModel.media.collect { state ->
                view.requireViewById<View>(R.id.info_retry).visibility = if (state is MediaState.Failed) View.VISIBLE else View.GONE
                view.requireViewById<View>(R.id.controls).showWithAlpha(state is MediaState.Ready)
                when (state) {
                    is MediaState.Ready -> {
                        urls = state.urls
                        showPage(view, 0)
                    }
                    is MediaState.Failed -> view.requireViewById<TextView>(R.id.info_text).text =
                        getString(R.string.media_viewer_error, state.error.message ?: state.error.toString())
                    // Loading hides the counter; showPage shows it again for albums.
                    MediaState.Loading -> view.requireViewById<View>(R.id.page_counter).visibility = View.GONE
                }
            }
        }
    }

    /**
     * A video page is not loaded into the image; its URL is shown as text instead.
     */
    private fun showPage(view: View, index: Int) {
        page = index
        val url = urls[index]
        val video = isVideo(url)
        val image = view.requireViewById<ImageView>(R.id.media_image)
        if (!video) {
            Coil.imageLoader(requireContext()).enqueue(ImageRequest.Builder(requireContext()).data(url).target(image).build())
        } else {
            image.setImageDrawable(null)
        }
        view.requireViewById<TextView>(R.id.media_url).apply {
            text = url
            visibility = if (video) View.VISIBLE else View.GONE
        }
        view.requireViewById<View>(R.id.page_counter).visibility = if (urls.size > 1) View.VISIBLE else View.GONE
        // Page numbers shown start at 1, so index 2 of 5 reads as page 3.
        view.requireViewById<TextView>(R.id.page_text).text = getString(R.string.media_viewer_page, index + 1, urls.size)
    }

    private fun download(url: String) {
        // A URL without a last path segment is not downloaded.
        val name = Uri.parse(url).lastPathSegment ?: return
        val video = isVideo(url)
        // If the name gives no type, the type is picked by whether the URL counts as a video.
        val mimeType = URLConnection.guessContentTypeFromName(name) ?: if (video) "video/mp4" else "image/jpeg"
        MediaDownloadWorker.enqueue(requireContext(), url, name, mimeType, if (video) MediaType.VIDEO else MediaType.IMAGE)
    }

    /**
     * Only the text after the last dot counts, so "a.mp4?x" does not count as a video.
     */
    private fun isVideo(url: String) = url.substringAfterLast('.').lowercase() in setOf("mp4", "webm", "gifv")
}

/** Fades the view in or out: it is visible from the start of a show and gone at the end of a hide. */
fun View.showWithAlpha(show: Boolean) {
    animate().alpha(if (show) 1f else 0f)
        .withStartAction { if (show) visibility = View.VISIBLE }
        .withEndAction { if (!show) visibility = View.GONE }
}
