/*
 * Packs many unrelated one-argument callbacks into one Lambda class, with the integer kind
 * choosing the body at each call. invoke casts the argument for its kind and either computes the
 * result inline or delegates to a helper. Each helper branches on kind again, so a helper's else
 * case covers the remaining kinds that reach it. Instances hold no state but kind, and the
 * companion keeps prebuilt ones for some kinds.
 */
package app.ui.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.s0_2
import app.datastore.PreferenceKey
import app.flow.AnimationBuilder
import app.flow.Destination
import app.flow.DestinationGraph
import app.flow.NavigationController
import app.flow.NavigationOptionsBuilder
import app.flow.PopUpToBuilder
import app.holder.ImageRequestBuilder
import app.paging.BlockState
import app.paging.LoadAccessorState
import app.paging.LoadType
import com.galravan.unreddit.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import sqlite.SqliteDatabase
import sqlite.SqliteStatement

/**
 * Shared one-argument lambda; [kind] selects which body runs.
 */
class AppLambda(val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Each kind casts value to one fixed type, so a wrong argument throws ClassCastException. Kinds
     * above 28 fall to the image fallback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> emptyList<Any?>()
            1 -> {
                // Yields the key name and value indented by two spaces, so a key named x with
                // value 1 gives "  x = 1".
                val entry = value as Map.Entry<*, *>
                "  ${(entry.key as PreferenceKey).name} = ${entry.value}"
            }
            2 -> s0_2()
            // Unwraps one level only, and a context that is not a ContextWrapper yields null.
            3, 4 -> unwrapContext(value as Context)
            5 -> {
                val builder = value as AnimationBuilder
                builder.enter = 0
                builder.exit = 0
                Unit
            }
            6 -> {
                val popUpTo = value as PopUpToBuilder
                popUpTo.inclusive = true
                Unit
            }
            7 -> resolveDestination(value as Destination)
            8 -> resolveDestination(value as Destination)
            9 -> resolveDestination(value as Destination)
            10 -> resolveDestination(value as Destination)
            11 -> (value as View).parent as? View
            12 -> {
                // A tag that is neither a NavigationController nor a WeakReference gives null, and
                // a WeakReference is dereferenced first.
                var tag = (value as View).getTag(R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) {
                    tag = tag.get()
                } else if (tag !is NavigationController) {
                    return null
                }
                tag as NavigationController?
            }
            13 -> {
                val options = value as NavigationOptionsBuilder
                options.singleTop = true
                Unit
            }
            14 -> {
                val action = value as () -> Any?
                action.invoke()
                Unit
            }
            15, 16 -> {
                markRefreshRequired(value as LoadAccessorState)
                Unit
            }
            17 -> {
                val state = value as LoadAccessorState
                // Picks the first non-refresh request whose load type is unblocked, using the
                // type's ordinal to index blockStates. It returns that request's type with its
                // paging state, or null if none qualifies.
                val request = state.pendingRequests.firstOrNull {
                    it.loadType != LoadType.REFRESH && state.blockStates[it.loadType.ordinal] == BlockState.UNBLOCKED
                }
                request?.let { Pair(it.loadType, it.pagingState) }
            }
            // Only the first pending refresh request counts, and the result is null when there is
            // none.
            18 -> (value as LoadAccessorState).pendingRequests.firstOrNull { it.loadType == LoadType.REFRESH }?.pagingState
            19 -> (value as SqliteDatabase).attachedDatabases()
            20 -> (value as SqliteDatabase).isWriteAheadLoggingEnabled()
            21 -> (value as SqliteDatabase).isIntegrityOk()
            22 -> null
            23 -> (value as SqliteStatement).executeUpdateDelete()
            24 -> (value as SqliteStatement).executeInsert()
            25, 26, 27 -> {
                applyFallbackImage(value as ImageRequestBuilder)
                Unit
            }
            28 -> {
                val s = value as String
                val first = s.firstOrNull()
                // Uppercases only the first character, so hello gives H, and an empty string gives
                // an empty string.
                if (first != null) first.uppercase() else ""
            }
            else -> {
                applyFallbackImage(value as ImageRequestBuilder)
                Unit
            }
        }
    }

    fun resolveDestination(destination: Destination): Destination? = when (kind) {
        // Returns the parent only when this destination is that parent's start destination.
        7 -> destination.parent?.takeIf { it.startDestinationId == destination.id }
        8 -> destination.parent?.takeIf { it.startDestinationId == destination.id }
        9 -> destination.parent
        else -> {
            // Reached for kind 10. Only a graph can look up its start node, and other destinations
            // give null.
            if (destination is DestinationGraph) destination.findNode(destination.startDestinationId, true)
            else null
        }
    }

    fun applyFallbackImage(builder: ImageRequestBuilder) {
        // Placeholder and error always get the same drawable, and kind 25 and any unlisted kind
        // use the image one.
        when (kind) {
            25 -> {
                builder.placeholder(R.drawable.preview_image_fallback)
                builder.error(R.drawable.preview_image_fallback)
            }
            26 -> {
                builder.placeholder(R.drawable.preview_link_fallback)
                builder.error(R.drawable.preview_link_fallback)
            }
            27 -> {
                builder.placeholder(R.drawable.preview_video_fallback)
                builder.error(R.drawable.preview_video_fallback)
            }
            else -> {
                builder.placeholder(R.drawable.preview_image_fallback)
                builder.error(R.drawable.preview_image_fallback)
            }
        }
    }

    fun unwrapContext(context: Context): Context? = if (context is ContextWrapper) context.baseContext else null

    fun markRefreshRequired(state: LoadAccessorState) {
        when (kind) {
            // Kind 15 leaves the state untouched, while 16 marks both APPEND and PREPEND as
            // requiring a refresh.
            15 -> Unit
            else -> {
                state.setBlockState(LoadType.APPEND, BlockState.REQUIRES_REFRESH)
                state.setBlockState(LoadType.PREPEND, BlockState.REQUIRES_REFRESH)
            }
        }
    }

    companion object {
        /**
         * Kind 0 ignores its argument and returns an empty list.
         */
        val CONTEXT_ACTION = AppLambda(0)
        val ENTRY_FORMATTER = AppLambda(1)
        val VIEW_MODEL_INITIALIZER = AppLambda(2)
        val UNWRAP_CONTEXT = AppLambda(3)
        val UNWRAP_CONTEXT_ALT = AppLambda(4)
        val ANIM_RESET = AppLambda(5)
        val POP_UP_TO_INCLUSIVE = AppLambda(6)
        val PARENT_DESTINATION = AppLambda(7)
        val PARENT_DESTINATION_ALT = AppLambda(8)
        val START_DESTINATION = AppLambda(9)
        /**
         * Kind 10 resolves the start node of a graph through resolveDestination.
         */
        val NAV_CONTROLLER_VIEW = AppLambda(10)
        /**
         * Kind 11 returns the view's parent when that parent is a View.
         */
        val NAV_CONTROLLER_TAG = AppLambda(11)
        /**
         * Kind 12 reads the controller from the view tag.
         */
        val NAV_OPTIONS_INCLUSIVE = AppLambda(12)
        /**
         * Kind 13 sets singleTop on navigation options, and kind 14 invokes the given action.
         */
        val DISPOSE_ACTION = AppLambda(13)
        val DISPOSE_ACTION_ALT = AppLambda(14)
        val IMAGE_FALLBACK = AppLambda(25)
        val LINK_FALLBACK = AppLambda(26)
        val VIDEO_FALLBACK = AppLambda(27)
        val CAPITALIZE = AppLambda(28)
        val DEFAULT_FALLBACK = AppLambda(29)
    }
}
