/*
 * Starts a pager's collection once, launching three coroutines in the scope, two of them linked by
 * one rendezvous channel, then runs the initial load and starts an update unless the refresh state
 * is Idle.
 */
package app.paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class PagingDataCollector(private val pager: Pager) {

  suspend operator fun invoke(scope: PageEventScope) {
    // compareAndSet flips the flag only from false, so any second call fails here with
    // IllegalStateException.
    check(pager.pageEventFlowCollected.compareAndSet(false, true)) {
      ("Attempt to collect twice from pageEventFlow, " +
          "which is an illegal operation. Did you forget to call " +
          "Flow<PagingData<*>>.cachedIn(coroutineScope)?")
    }

    scope.launch {
      PageEventCollector(pager, scope).invoke()
    }

    // RENDEZVOUS has no buffer, so each send waits until the relay receives it.
    val channel = Channel<Unit>(Channel.RENDEZVOUS)

    scope.launch {
      LoadStateCollector(
        pager,
        channel
      ).invoke()
    }

    scope.launch {
      EventRelayCollector(
        pager = pager,
        channel = channel,
      ).invoke(this)
    }

    pager.loadInitial()

    val stateHolder = pager.stateHolder
    val refreshState = stateHolder.lock.withLock {
      stateHolder.pageFetcherSnapshot.loadStates.refresh(LoadType.REFRESH)
    }
    if (refreshState !is Idle) {
      pager.startUpdate(scope)
    }
  }
}
