/*
 * Registers a lifecycle observer and suspends until the cancellable continuation handed to that
 * observer is resumed. It then cancels any job the observer stored and removes the observer. Two
 * Ref holders are shared with the observer: jobRef for the launched job and handleRef for the
 * observer itself. They are copied into fields before suspending so the resumed branch can reach
 * them. Every exit path, whether normal, thrown or resumed with a failure, runs the same
 * cancel-and-remove cleanup.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class RepeatOnLifecycleObserverLambda(
    val lifecycle: t_2,
    val minState: s_2,
    val scope: CoroutineScope,
    val block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set only in step 0 before index becomes 1, so step 1 can read it with !!.
     */
    var jobRef: Ref.ObjectRef<Any?>? = null

    var handleRef: Ref.ObjectRef<Any?>? = null

    var index = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScope, o1 as Continuation<*>) as RepeatOnLifecycleObserverLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RepeatOnLifecycleObserverLambda(lifecycle, minState, scope, block, completion as Continuation<Any?>)
    }

    // Index 0 registers the observer and suspends; index 1 resumes once the observer finished.
    // In both cases the launched job is cancelled and the observer removed afterwards.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val jobRef: Ref.ObjectRef<Any?>
        val handleRef: Ref.ObjectRef<Any?>
        if (index == 0) {
            result.getOrThrow()
            // A destroyed lifecycle returns at once without registering anything.
            if (lifecycle.b() == s_2.DESTROYED) return Unit
            jobRef = Ref.ObjectRef()
            handleRef = Ref.ObjectRef()

            val outcome = try {
                this.jobRef = jobRef
                this.handleRef = handleRef
                index = 1

                // resume mode 1: cancellable
                val cancellable = CancellableContinuationImpl(intercepted(), 1)
                // Makes the continuation react to cancellation of this coroutine's job.
                cancellable.initCancellability()

                // The start and stop events are both derived from minState through p_2.
                val startWorkEvent = p_2.c(minState)
                val cancelWorkEvent = p_2.a(minState)
                val mutex = Mutex()

                val observer = `RepeatOnLifecycleKt$repeatOnLifecycle$3$1$1$1`(
                    startWorkEvent,
                    jobRef,
                    scope,
                    cancelWorkEvent,
                    cancellable,
                    mutex,
                    block
                )

                // Stored before lifecycle.a so that a throw during registration still lets the
                // catch remove the observer.
                handleRef.element = observer
                lifecycle.a(observer)
                // Returns COROUTINE_SUSPENDED while waiting, or the value if the continuation has
                // already completed.
                cancellable.getResult()
            } catch (e: Throwable) {
                (jobRef.element as Job?)?.cancel(null)
                (handleRef.element as w_2?)?.let { lifecycle.c(it) }
                throw e
            }
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            if (index != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            handleRef = this.handleRef!!
            jobRef = this.jobRef!!

            try {
                // A failed or cancelled resume is rethrown only after the job is cancelled and the
                // observer removed.
                result.getOrThrow()
            } catch (e: Throwable) {
                (jobRef.element as Job?)?.cancel(null)
                (handleRef.element as w_2?)?.let { lifecycle.c(it) }
                throw e
            }
        }
        (jobRef.element as Job?)?.cancel(null)
        (handleRef.element as w_2?)?.let { lifecycle.c(it) }
        return Unit
    }
}
