package app.api2

import com.galravan.stealth.sdk.data.model.api.User
import model.UserRequest
import repository.StealthRepository

public class FetchUser(
	private val request: UserRequest,
	private val repository: StealthRepository) {

	/**
	 * Forwards the id and the content type, along with sorting, limit and after; the service's
	 * instanceType becomes service and its instance stays instance.
	 */
	public suspend operator fun invoke(): User = repository.dataSource.getUser(
		user = request.id,
		service = request.service.instanceType,
		instance = request.service.instance,
		sort = request.sorting.sort,
		time = request.sorting.period,
		order = request.sorting.filter,
		limit = request.limit,
		after = request.after,
		type = request.type
	)
}
