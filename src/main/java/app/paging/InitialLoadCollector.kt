package app.paging

internal class InitialLoadCollector(
  private val holder: PagingDataHolder,
  private val pager: PagingData
) {

  /**
   * Hands the receiver of [pager] to [holder], then collects the events of [pager].
   */
  suspend operator fun invoke() {
    // The receiver is stored before collection starts, so it is in place before the first event
    // arrives.
    holder.param = pager.receiver

    pager.flow.collect(InitialLoadAction(holder, 0, pager))
  }
}
