/*
 * Receives a coroutine's final result and exposes its running context.
 */
package app.coroutines

internal interface CompletionContinuation<T> {

    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
