package app.api2

import com.galravan.stealth.sdk.data.model.api.SearchResults
import model.SearchRequest

public class SearchCommunities(
	private val request: SearchRequest,
	private val api: ApiRepository) {

	/**
	 * Every search field goes through, including type, q, username, the sorting filter and auth;
	 * service.a becomes instanceType, service.b instance.
	 */
	public suspend operator fun invoke(): SearchResults = api.dataSource.search(
		id = request.id,
		instanceType = request.service.a,
		instance = request.service.b,
		type = request.type,
		q = request.q,
		username = request.username,
		sort = request.sorting.sort,
		period = request.sorting.period,
		filter = request.sorting.filter,
		limit = request.limit,
		auth = request.auth
	)
}
