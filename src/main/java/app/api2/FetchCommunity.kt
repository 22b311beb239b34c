package app.api2

import com.galravan.stealth.sdk.data.model.api.Community
import model.CommunityRequest

public class FetchCommunity(
	private val request: CommunityRequest,
	private val api: ApiRepository) {

	/**
	 * Forwards every request field unchanged; service.a goes in as instanceType and service.b as
	 * instance, so their order matters.
	 */
	public suspend operator fun invoke(): Community = api.dataSource.getCommunity(
		id = request.id,
		instanceType = request.service.a,
		instance = request.service.b,
		sort = request.sorting.sort,
		period = request.sorting.period,
		filter = request.sorting.filter,
		limit = request.limit,
		auth = request.auth
	)
}
