package app.api2

import com.galravan.stealth.sdk.data.model.api.SearchResults
import model.SearchRequest
import repository.StealthRepository

/**
 * Each invoke queries the data source again with the request's current values; the class keeps
 * nothing between calls.
 */
public class FetchSearchResults(
	private val request: SearchRequest,
	private val repository: StealthRepository) {

	/**
	 * Every search field goes through, including type, q, username, the sorting order and after;
	 * the service's instanceType becomes service, its instance stays instance.
	 */
	public suspend operator fun invoke(): SearchResults = repository.dataSource.search(
		community = request.id,
		service = request.service.instanceType,
		instance = request.service.instance,
		type = request.type,
		q = request.q,
		user = request.username,
		sort = request.sorting.sort,
		time = request.sorting.period,
		order = request.sorting.filter,
		limit = request.limit,
		after = request.after
	)
}
