package app.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow

internal class EventRelayCollector(
  private val pager: Pager,
  private val channel: ReceiveChannel<Unit>
) {

  /**
   * consumeAsFlow cancels the channel when collection ends and allows the flow to be collected
   * only once.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    // Consumes the channel and hands every item to the pager within the given scope.
    channel.consumeAsFlow().collect(ChannelItemCollector(pager, scope))
  }
}
