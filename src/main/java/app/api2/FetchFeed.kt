/*
 * Hands a stored FeedRequest, unchanged, to the repository data source's getFeed when invoked,
 * returning its result.
 */
package app.api2

import com.galravan.stealth.sdk.data.model.api.FeedRequest
import repository.StealthRepository

public class FetchFeed(
	private val repository: StealthRepository,
	private val request: FeedRequest) {

	public suspend operator fun invoke() = repository.dataSource.getFeed(
		request = request
	)
}
