package app.api2

import com.galravan.stealth.sdk.data.model.api.FeedRequest
import repository.StealthRepository

public class FetchFeed(
	private val api: StealthRepository,
	private val request: FeedRequest) {

	/**
	 * The whole FeedRequest is handed to getFeed as is, with no field mapping.
	 */
	public suspend operator fun invoke() = api.dataSource.getFeed(
		request = request
	)
}
