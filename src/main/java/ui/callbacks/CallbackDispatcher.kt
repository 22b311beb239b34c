/*
 * One object stands behind many unrelated callback interfaces: `kind` picks the branch where a
 * method serves several uses, and `target` is the object that branch works on. Each method casts
 * target (and often its argument) to the type it needs, so calling a dispatcher through an
 * interface it wasn't built for throws ClassCastException. The branches cover player and failure
 * notifications, turning an IME content commit into a content payload for a view, applying window
 * insets to fragment layouts, converting a time to a sample index, forwarding fragment results,
 * reacting to chip selection and reading the display refresh rate.
 */
package ui.callbacks

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.c1_2
import androidx.fragment.app.z1_2
import androidx.recyclerview.widget.RecyclerView
import app.captions.CaptionGroup
import app.collections.ListUtils
import app.compat.CompatWrapper
import app.dialog.OptionsDialog
import app.flow.AppBarBinding
import app.input.ContentListener
import app.insets.InsetsUtils
import app.media.EventAction
import app.media.MediaLog
import app.media.MediaUtil
import app.media.ResultCallback
import app.metadata.MetadataEntry
import app.model.InstanceType
import app.player.PlaybackInfo
import app.player.PlayerComponent
import app.player.PlayerEvent
import app.player.PlayerListener
import app.seek.SeekInfo
import app.seek.TimeAdjuster
import app.select.ChangeListener
import app.select.SelectionListener
import app.signal.CreationListener
import app.source.FailureListener
import app.util.Flows
import app.video.FrameTimingHelper
import app.video.VideoDimensions
import app.view.ContentBuilder
import app.view.InsetsListener
import app.view.ViewHelper
import app.view.WindowInsetsWrapper
import app.widget.ValueListener
import com.galravan.unreddit.ui.common.widget.InfoBarView
import com.galravan.unreddit.ui.mediaviewer.MediaViewerFragment
import com.galravan.unreddit.ui.postlist.PostListFragment
import com.galravan.unreddit.ui.subreddit.SubredditFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Dispatch events to the [target]. */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : c1_2, CreationListener, SelectionListener, ChangeListener, InsetsListener, ValueListener,
    EventAction, ResultCallback, TimeAdjuster, ContentListener {

    override fun onCreated() {
        (target as z1_2).a()
    }

    /**
     * Kinds 10 to 14 pick the listener method, and every other kind falls to onVideoDimensions, so
     * target must then be VideoDimensions. Kind 11 reads info from the component's state at call
     * time rather than a stored value.
     */
    override fun dispatch(value: Any?) {
        when (kind) {
            10 -> (value as PlayerListener).onInfoChanged(target as PlaybackInfo)
            11 -> (value as PlayerListener).onInfoChanged((target as PlayerComponent).state.info)
            12 -> (value as PlayerListener).onCaptions(target as CaptionGroup)
            13 -> (value as PlayerListener).onPlayerEvent(target as PlayerEvent)
            14 -> (value as PlayerListener).onMetadata(target as MetadataEntry)
            else -> (value as PlayerListener).onVideoDimensions(target as VideoDimensions)
        }
    }

    /**
     * The same stored exception instance goes to every listener this is called with.
     */
    override fun fail(value: Any?) {
        val error = target as Exception
        (value as FailureListener).onFailure(error)
    }

    /**
     * Returns true only when ViewHelper.receiveContent returns null for the built payload; a
     * failed permission request also gives false.
     */
    fun commitContent(content: CompatWrapper, flags: Int, extras: Bundle?): Boolean {
        val view = target as View
        var bundle = extras
        // bit 1 asks for read permission on the content URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and 1 != 0) {
            try {
                (content.impl as InputContent).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = (content.impl as InputContent).getInfo() as Parcelable
            // Copies the caller's extras rather than writing into them; null extras start a fresh
            // bundle.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(
            (content.impl as InputContent).getDescription(),
            ClipData.Item((content.impl as InputContent).getContentUri())
        )
        val builder = CompatWrapper(clip, 2)
        (builder.impl as ContentBuilder).setUri((content.impl as InputContent).getLinkUri())
        (builder.impl as ContentBuilder).setExtras(bundle)
        if (ViewHelper.receiveContent(view, (builder.impl as ContentBuilder).build()) == null) {
            return true
        }
        return false
    }

    /**
     * Kind 5 serves MediaViewerFragment, kind 6 PostListFragment, and any other kind
     * SubredditFragment; each branch calls InsetsUtils.finish and returns the insets unchanged.
     */
    override fun applyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        when (kind) {
            // Adds the cutout's safe top inset to three views' top margins, e.g. 16 + 80 gives 96;
            // each call adds again, and without a cutout margins stay as they are.
            5 -> {
                val fragment = target as MediaViewerFragment
                val cutout = insets.impl.cutout()
                if (cutout != null)
                    fragment._binding!!.apply {
                        (infoRetry as InfoBarView).apply {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin += cutout.safeInsetTop()
                            }
                        }
                        (controls as LinearLayout).apply {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin += cutout.safeInsetTop()
                            }
                        }
                        (pageCounter as LinearLayout).apply {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin += cutout.safeInsetTop()
                            }
                        }
                    }
                InsetsUtils.finish(view)
                return insets
            }
            6 -> {
                val fragment = target as PostListFragment
                // 7 selects the inset types to read
                val bounds = insets.getInsets(7)
                // The top inset is set, not added, as the app bar's margin and the list's top
                // padding, so repeated calls give the same layout.
                val appBar = (fragment._binding!!.appBar as AppBarBinding).root
                val params = appBar.layoutParams as AppBarLayout.LayoutParams
                val top = bounds.top
                params.topMargin = top
                appBar.layoutParams = params
                val recyclerView = fragment._binding!!.recyclerView as RecyclerView
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    top,
                    recyclerView.paddingRight,
                    recyclerView.paddingBottom
                )
                InsetsUtils.finish(view)
                return insets
            }
            else -> {
                // Only the header content's top padding changes; other padding is kept.
                val fragment = target as SubredditFragment
                val bounds = insets.getInsets(7)
                val content = fragment._binding!!.header.content
                content.setPadding(content.paddingLeft, bounds.top, content.paddingRight, content.paddingBottom)
                InsetsUtils.finish(view)
                return insets
            }
        }
    }

    /**
     * Scales time by sampleRate / 1,000,000 and clamps to 0..sampleCount-1; at 44,100 samples per
     * second, 2,000,000 gives 88,200, lowered to sampleCount - 1 when that is smaller.
     */
    override fun adjustTime(time: Long): Long {
        with(target as SeekInfo) {
            return MediaUtil.constrain(time * sampleRate / 1000000L, 0L, sampleCount - 1L)
        }
    }

    /**
     * Forwards with arguments reordered to the (key, bundle) order the stored function takes.
     */
    override fun g(bundle: Bundle?, s: String) {
        (target as (String, Bundle?) -> Unit).invoke(s, bundle)
    }

    /**
     * Reads only the first id in the list; the dialog is marked changed only when that chip exists
     * and is checked, and an empty list changes nothing.
     */
    override fun onChipsChecked(group: ChipGroup, list: ArrayList<*>) {
        when (kind) {
            else -> {
                val dialog = target as OptionsDialog
                val id = ListUtils.elementOrNull(0, list) as Int?
                if (id != null && (group.findViewById<Chip>(id)?.isChecked == true))
                    dialog.markChanged(true)
            }
        }
    }

    /**
     * At 60 Hz the period is 1e9 / 60 = 16,666,666 ns and the offset 80% of it, 13,333,333 ns;
     * integer division truncates both.
     */
    fun updateRefreshRate(display: Display?) {
        (target as FrameTimingHelper).apply {
            if (display != null) {
                // nanoseconds per refresh, offset at 80% of it
                refreshPeriodNs = (1e9 / display.refreshRate).toLong()
                releaseOffsetNs = refreshPeriodNs * 80L / 100L
            } else {
                MediaLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                // marker for an unknown duration
                refreshPeriodNs = -9223372036854775807L
                releaseOffsetNs = -9223372036854775807L
            }
        }
    }
}
