/*
 * Collects default behaviour for many unrelated interfaces in one open class. Most overrides do
 * nothing or return an empty, null or constant value. A few carry real logic: a layout size check,
 * a file-count gate whose answer is cached, DRM handling that turns protected content away, and a
 * summary for edit-text preferences. The companion object holds shared instances and static
 * helpers for navigation, lifecycle events, running queued suspend functions, one step of the okio
 * timeout watchdog, path conversion and modality mapping. Mutable shared state sits in
 * FileCounter, guarded by its lock, in AsyncTimeout's queue and in the companion's instance field.
 */
package app.core

import android.app.Activity
import android.graphics.Path
import android.os.Looper
import android.os.SystemClock
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import app.declaration.Descriptor
import app.declaration.Modality
import app.declaration.TypeParameter
import app.descriptor.ClassDescriptor
import app.exchange.Exchange
import app.factory.Default
import app.factory.Factory
import app.factory.Helper
import app.flow.Destination
import app.flow.Navigation
import app.form.FormFragment
import app.handler.Handler
import app.image.FileCounter
import app.image.ImageSource
import app.image.size.FixedSize
import app.image.size.LayoutSize
import app.javatypes.JavaTypeParameter
import app.lambda.DataStoreImpl
import app.lambda.FilteredCopier
import app.lambda.Listener
import app.match.Matcher
import app.media.Request
import app.media.drm.ErrorSession
import app.media.drm.Input
import app.media.drm.Partitioner
import app.media.drm.Session
import app.media.drm.SessionException
import app.media.drm.SessionReference
import app.media.drm.UnsupportedException
import app.media.metrics.SessionIdWrapper
import app.members.Members
import app.modality.ClassModality
import app.naming.Name
import app.provider.Provider
import app.report.Reporter
import app.scan.Scanner
import app.track.Tracker
import app.ui.util.AppLambda
import com.galravan.unreddit.R
import java.io.File
import java.util.concurrent.TimeUnit
import okio.AsyncTimeout
import okio.Path.Companion.toPath
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

open class AppSupport() :
    Provider,
    Listener,
    Scanner,
    Factory,
    ILoggerFactory,
    FormFragment,
    Partitioner,
    ImageSource,
    Descriptor,
    Reporter,
    Handler,
    Matcher,
    Tracker {

    /**
     * The argument is ignored; this constructor only delegates to the no-argument one.
     */
    constructor(value: Any?) : this()

    /**
     * A dimension that is not FixedSize counts as Int.MAX_VALUE, so an unbounded side always
     * passes. Both sides must exceed 100: a fixed width of 100 gives false, while an unbounded
     * width with a fixed height of 101 gives true.
     */
    override fun fitsLayout(size: LayoutSize): Boolean {
        val width = when (val dimension = size.width) {
            is FixedSize -> dimension.value
            else -> Int.MAX_VALUE
        }
        if (width <= 100) return false
        val height = when (val dimension = size.height) {
            is FixedSize -> dimension.value
            else -> Int.MAX_VALUE
        }
        return height > 100
    }

    override fun createHelper(): Helper = Default()

    override fun release(exchange: Exchange) {
        exchange.close()
    }

    open fun reset() {}

    /**
     * The cast throws ClassCastException for any Preference that is not an EditTextPreference.
     * Null or empty text shows the not_set string instead.
     */
    override fun summaryOf(preference: Preference): CharSequence? {
        val editText = preference as EditTextPreference
        return if (TextUtils.isEmpty(editText.text)) {
            editText.context.getString(R.string.not_set)
        } else {
            editText.text
        }
    }

    override fun onDestroy() {}

    override fun attach(looper: Looper, wrapper: SessionIdWrapper) {}

    open fun wrapTransformation(method: TransformationMethod): TransformationMethod = method

    open fun flush() {}

    open fun isEnabled(): Boolean = false

    open fun isActive(): Boolean = false

    /**
     * The last directory scan is reused for up to 30 calls within 30 seconds of that scan. After
     * that the counter and timestamp reset and the directory is listed again, and fewer than 800
     * entries means allowed.
     */
    override fun isAllowed(): Boolean {
        synchronized(FileCounter.lock) {
            // The post-increment compares the old count first, so after a reset the counts 0
            // through 29 return the cached answer and the 31st call rescans.
            if (FileCounter.count++ < 30 && SystemClock.uptimeMillis() <= FileCounter.time + 30_000) {
                return FileCounter.allowed
            }
            FileCounter.count = 0
            FileCounter.time = SystemClock.uptimeMillis()
            // File.list returns null when the path is not a readable directory, and orEmpty turns
            // that into zero entries, which is allowed.
            FileCounter.allowed = FileCounter.dir.list()
                .orEmpty()
                .size < 800
            return FileCounter.allowed
        }
    }

    open fun filterInputs(filters: Array<InputFilter>) = filters

    open fun setExpanded(expanded: Boolean) {}

    open fun setHighlighted(highlighted: Boolean) {}

    open fun setChecked(checked: Boolean) {}

    open fun update(value: Int) {}

    override fun onResume() {}

    override fun getLogger(name: String): Logger = NOPLogger.NOP_LOGGER

    /**
     * Yields 1 when the request carries DRM data and 0 otherwise.
     */
    override fun cryptoTypeOf(format: Request): Int = if (format.drmData != null) 1 else 0

    override fun evaluate(
        dispatcher: Input,
        format: Request,
    ): SessionReference = SessionReference.EMPTY

    override fun acquire(
        dispatcher: Input,
        format: Request,
    ): Session? {
        // Clear content needs no session, so null is returned.
        if (format.drmData == null) {
            return null
        }
        // Content carrying DRM data gets a session that always reports an error.
        return ErrorSession(SessionException(UnsupportedException(), 6001))
    }

    override fun getFunctions(classDescriptor: ClassDescriptor) = emptyList<Any>()

    /**
     * Both the argument and each of its members are cast to Members, so any other type throws
     * ClassCastException. The result lists display names in member order.
     */
    override fun unwrap(unwrapped: Any) = unwrapped
        .let { it as Members }
        .members()
        .map { (it as Members).displayName() }

    override fun getConstructors(classDescriptor: ClassDescriptor) = emptyList<Any>()

    override fun setPressed(pressed: Boolean) {}

    override fun onStart() {}

    override fun onStop() {}

    override fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor) =
        emptyList<Any>()

    override fun getSupertypes(classDescriptor: ClassDescriptor) = emptyList<Any>()

    override fun findTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameter? = null

    /**
     * Holds nine distinct AppSupport objects, exposed as static JVM fields, that all behave the
     * same.
     */
    companion object {
        @JvmField
        val classLoaderInstance = AppSupport()
        @JvmField
        val typeCheckerInstance = AppSupport()
        @JvmField
        val formatterInstance = AppSupport()
        @JvmField
        val resolverInstance = AppSupport()
        @JvmField
        val checkerInstance = AppSupport()
        @JvmField
        val loaderInstance = AppSupport()
        @JvmField
        val mapperInstance = AppSupport()
        @JvmField
        val scopeInstance = AppSupport()
        @JvmField
        val reporterInstance = AppSupport()

        /**
         * Walks the hierarchy from the graph's start id and returns the first item that passes the
         * NAV_CONTROLLER_VIEW filter, or null if none does.
         */
        @JvmStatic
        fun findFirstItem(graph: Navigation): Destination? =
            graph
                .hierarchy(graph.startId, true)
                .filter(AppLambda.NAV_CONTROLLER_VIEW)
                .firstOrNull() as Destination?

        @JvmStatic
        fun handleLifecycleEvent(
            activity: Activity,
            event: Lifecycle.Event,
        ) {
            // The event is forwarded only when the activity is a LifecycleOwner backed by a
            // LifecycleRegistry; otherwise it is silently dropped.
            if (activity is LifecycleOwner) {
                val lifecycle = (activity as LifecycleOwner).lifecycle
                if (lifecycle is LifecycleRegistry) {
                    (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        suspend fun runAllSuspending(
            fns: List<suspend () -> Unit>,
            dataStore: DataStoreImpl,
        ) {
            var cause: Throwable? = null
            val kept = mutableListOf<suspend () -> Unit>()
            // The FilteredCopier given to updateData is what fills kept, so the functions run only
            // after the data store update returns.
            dataStore.updateData(FilteredCopier(fns, kept))
            // A failure does not stop later functions. If the second and third throw A and B, A is
            // rethrown at the end with B attached as suppressed.
            for (fn in kept) {
                try {
                    fn()
                } catch (t: Throwable) {
                    if (cause == null) {
                        cause = t
                    } else {
                        cause.addSuppressed(t)
                    }
                }
            }
            cause?.let { throw it }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): AsyncTimeout? {
            // Condition.await requires the caller to hold the lock behind AsyncTimeout.condition.
            // The method returns head itself after a full idle period with an empty queue, and
            // null after any shorter wait so the caller loops. It returns the unlinked first node
            // once that node's deadline has passed.
            val head = AsyncTimeout.head!!
            val node = head.next
            val start = System.nanoTime()
            if (node == null) {
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                val headAfterWait = AsyncTimeout.head!!
                // Both checks are needed: a node may have been queued during the wait, or the wait
                // may have woken early.
                return if (headAfterWait.next == null && System.nanoTime() - start >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    // The idle timeout elapsed.
                    AsyncTimeout.head
                } else {
                    null
                }
            }
            // If timeoutAt is start plus 5 ms, this waits about 5 ms and returns null so the next
            // call sees an expired node.
            val waitNanos = node.timeoutAt - start
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = AsyncTimeout.head!!
            // The expired node is first after head, so it is unlinked. Its next is cleared so it
            // no longer points into the queue.
            currentHead.next = node.next
            node.next = null
            return node
        }

        @JvmStatic
        fun stringToPath(s: String, normalize: Boolean): okio.Path =
            s.toPath(normalize)

        /**
         * The path is built from the file's string form without normalizing it.
         */
        @JvmStatic
        fun fileToPath(file: File): okio.Path {
            val pathString = file.toString()
            return stringToPath(pathString, false)
        }

        /**
         * The match ignores case, so a name ending in ".CLASS" also counts as a class file.
         */
        @JvmStatic
        fun isNotClassFile(path: okio.Path): Boolean =
            !path.name.endsWith(".class", true)

        /**
         * Null and every modality other than the three listed map to FINAL.
         */
        @JvmStatic
        fun mapModality(modality: ClassModality?): Modality =
            when (modality) {
                ClassModality.OPEN -> Modality.OPEN
                ClassModality.ABSTRACT -> Modality.ABSTRACT
                ClassModality.SEALED -> Modality.SEALED
                else -> Modality.FINAL
            }

        @JvmStatic
        fun makeLine(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
        ): Path = Path().apply {
            moveTo(x1, y1)
            lineTo(x2, y2)
        }

        /**
         * Starts as null and is not assigned in this class.
         */
        @JvmField
        var instance: AppSupport? = null
    }
}
