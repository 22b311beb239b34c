package app.api2

import com.galravan.stealth.sdk.data.model.api.Community
import model.CommunityRequest
import repository.StealthRepository

public class FetchCommunity(
	private val request: CommunityRequest,
	private val repository: StealthRepository) {

	/**
	 * Forwards every request field unchanged; the service's instanceType goes in as service and its instance as
	 * instance, so their order matters.
	 */
	public suspend operator fun invoke(): Community = repository.dataSource.getCommunity(
		community = request.id,
		service = request.service.instanceType,
		instance = request.service.instance,
		sort = request.sorting.sort,
		time = request.sorting.period,
		order = request.sorting.filter,
		limit = request.limit,
		after = request.after
	)
}
