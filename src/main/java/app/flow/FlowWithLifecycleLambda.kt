package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import util.CursorUtil

/**
 * create makes the copy that actually runs; this instance only carries lifecycle, minState and
 * flow.
 */
class FlowWithLifecycleLambda(
    val lifecycle: t_2,
    val minState: s_2,
    val flow: Flow<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started, 1 means waiting on repeatOnLifecycle; any other value makes
     * invokeSuspend throw.
     */
    var index = 0

    /**
     * Set by create to the ProducerScope and kept across the suspension for the index 1 path.
     */
    var collector: Any? = null

    /**
     * Always runs a fresh copy, so separate collections never share index or collector.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as ProducerScope<*>, o1 as Continuation<*>) as FlowWithLifecycleLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
        val copy = FlowWithLifecycleLambda(lifecycle, minState, flow, completion as Continuation<Any?>)
        copy.collector = o
        return copy
    }

    // Index 0 starts collecting while the lifecycle is at least minState; index 1 resumes after that.
    // The producer channel is closed once collection ends.
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val s: ProducerScope<Any?>
        when (index) {
            0 -> {
                // Rethrows a failure passed in at start, before any collection begins.
                result.getOrThrow()
                // The scope passed to create is read here; each invocation of FlowWithLifecycleLambda gets its own
                // copy through create.
                s = collector as ProducerScope<Any?>
                val block = j_2(flow, s, null)
                // This is stored back so the index 1 path reads the same scope after resumption.
                collector = s
                index = 1

                // index is set to 1 before this call because a suspended call resumes this body
                // through index 1.
                if (CursorUtil.repeatOnLifecycle(lifecycle, minState, block, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                s = collector as ProducerScope<Any?>
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // close(null) closes the channel normally; it is reached only when repeatOnLifecycle ends
        // without throwing.
        s.close(null)
        return Unit
    }
}
