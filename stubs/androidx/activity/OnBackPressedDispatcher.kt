// Stand-in for androidx.activity (not served): a back press goes to the last enabled callback, else to the
// activity's own back handling; a callback leaves when its lifecycle owner is destroyed.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    internal var dispatcher: OnBackPressedDispatcher? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        dispatcher?.callbacks?.remove(this)
    }
}

class OnBackPressedDispatcher(private val fallback: Runnable?) {
    internal val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        // Active at once; androidx.activity enables it only while the owner is started.
        callbacks.add(callback)
        callback.dispatcher = this
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) callback.remove()
        })
    }

    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback?.run()
    }
}

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback = object : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = onBackPressed()
}.also { addCallback(owner, it) }
