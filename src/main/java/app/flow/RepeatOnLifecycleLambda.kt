/*
 * Runs as a two-argument suspend lambda whose state machine switches to the immediate main
 * dispatcher and runs a RepeatOnLifecycleObserverLambda there. invoke builds a fresh copy through
 * create, which records the scope, and starts it. index then tells invokeSuspend whether it is
 * starting or resuming.
 */
package app.flow

import coroutines.Coroutines
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RepeatOnLifecycleLambda(
    val lifecycle: t_2,
    val minState: s_2,
    val block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first step, 1 once the withContext call has been made.
     */
    var index = 0

    var scope: Any? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Result.success(Unit) starts the fresh copy's state machine at index 0.
        return (create(o as CoroutineScope, o1 as Continuation<*>) as RepeatOnLifecycleLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = RepeatOnLifecycleLambda(lifecycle, minState, block, completion as Continuation<Any?>)
        copy.scope = o
        return copy
    }

    // Index 0 runs the repeating block on the immediate main dispatcher; index 1 resumes after that.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (index) {
            0 -> {
                result.getOrThrow()
                val s = scope as CoroutineScope
                val mainImmediate = Dispatchers.Main.immediate
                // The outer scope s, not the withContext scope, is handed to RepeatOnLifecycleObserverLambda and from there
                // to the observer.
                val inner = RepeatOnLifecycleObserverLambda(lifecycle, minState, s, block, null)
                // Set before the call so that a later resume lands in branch 1.
                index = 1
                if (Coroutines.withContext(this, mainImmediate, inner) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows any failure from the inner block into the caller.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
