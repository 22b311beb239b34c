/*
 * Splits each response body so that one copy continues through the pipeline and another goes to
 * the owner's handler, which is launched on a separate scope. A response rejected by the owner's
 * filter returns early and is never handed to buffer.
 */
package net.cytalix

import io.ktor.utils.io.o_2
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

class ResponseBodyPipeline(
    private val owner: BodyObserver,
    private val scope: ka.c_2,
) {

    suspend operator fun invoke(buffer: eb.e_2<wa.c_2, Unit>, source: wa.c_2) {
        val predicate = owner.filter
        // A null filter lets every response through.
        if (predicate != null && !predicate(source.c())) return

        // the body is copied into two channels: one goes on down the pipeline, the other to the handler
        val reader = source.d()
        val sink = o_2(true, io.ktor.utils.io.internal.f_2.c, 8)
        val readerSink = o_2(true, io.ktor.utils.io.internal.f_2.c, 8)

        source.launch(block = bb.f_2(reader, sink, readerSink, null)).invokeOnCompletion(n1.s_2(sink, 15, readerSink))
        // The names cross over: sinkChannel wraps readerSink, while readerChannel wraps sink.
        val sinkChannel = f.b_2.X0(source.c(), readerSink).e()
        val readerChannel = f.b_2.X0(source.c(), sink).e()
        te.o_2.g(coroutineContext[ve.a_2.y])
        val observerContext = EmptyCoroutineContext
        // launch returns at once, so buffer.e runs without waiting for the handler to finish.
        scope.launch(observerContext, block = ChannelCopier(owner, readerChannel))
        buffer.e(sinkChannel)
    }

}
