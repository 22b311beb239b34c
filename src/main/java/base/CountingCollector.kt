package base

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Passes each item on and counts it in [counter] (MappingFlow's case for other indices). */
class CountingCollector(
    private val downstream: FlowCollector<Any?>,
    private val counter: Ref.IntRef,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Counts before passing on, so an item that throws downstream is still counted.
        counter.element++
        downstream.emit(value)
    }
}
