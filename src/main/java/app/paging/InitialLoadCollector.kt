package app.paging

internal class InitialLoadCollector(
  private val holder: PagingDataHolder,
  private val pagingData: PagingData
) {

  /**
   * Hands the receiver of [pagingData] to [holder], then collects the events of [pagingData].
   */
  suspend operator fun invoke() {
    // The receiver is stored before collection starts, so it is in place before the first event
    // arrives.
    holder.param = pagingData.receiver

    pagingData.flow.collect(InitialLoadAction(holder, 0, pagingData))
  }
}
