// Stand-in for androidx.activity (not served): the activity's back press runs the newest enabled callback of
// its dispatcher, or the activity's own back press when none is left; a callback goes with its owner's lifecycle.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}

class OnBackPressedDispatcher(private val fallback: Runnable) {
    private val callbacks = ArrayDeque<OnBackPressedCallback>()

    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        callbacks.addLast(callback)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) callbacks.remove(callback)
        })
    }

    fun onBackPressed() = callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback.run()
}

fun OnBackPressedDispatcher.addCallback(owner: LifecycleOwner, enabled: Boolean = true, onBackPressed: OnBackPressedCallback.() -> Unit) =
    object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }.also { addCallback(owner, it) }
