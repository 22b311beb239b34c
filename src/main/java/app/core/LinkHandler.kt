package app.core

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.di.FragmentCImpl
import com.galravan.unreddit.data.model.RedirectMode
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A fragment's view of the cached settings (the fragment component builds one per fragment) and its link
 * handler: with the privacy enhancer's flag on, a link that a service's redirect pattern matches is
 * rewritten by that redirect before it is opened.
 */
class LinkHandler(val fragment: Fragment, val cache: PreferenceCache) {
    fun openLink(url: String) {
        // The first enabled redirect whose pattern matches anywhere in url wins.
        val redirect = cache.entries.values.firstOrNull { it.mode == RedirectMode.ON && Regex(it.pattern).containsMatchIn(url) }
        // Only the first match is replaced and $1 in redirect names a group: "ax12" with pattern
        // x(\d+) and redirect y$1 becomes "ay12".
        val link = if (cache.flag && redirect != null) url.replaceFirst(Regex(redirect.pattern), redirect.redirect) else url
        fragment.requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

/** The fragment's link handler, from its fragment component as Hilt injects it. */
fun Fragment.injectLinkHandler(): LinkHandler =
    (FragmentComponentManager(this).generatedComponent() as FragmentCImpl).linkHandlerProvider.get() as LinkHandler
