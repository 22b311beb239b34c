package app.api2

import com.galravan.stealth.sdk.data.model.api.User
import model.UserRequest

public class FetchUser(
	private val request: UserRequest,
	private val api: ApiRepository) {

	/**
	 * Forwards both id and username, along with sorting, limit and auth; service.a becomes
	 * instanceType and service.b becomes instance.
	 */
	public suspend operator fun invoke(): User = api.dataSource.getUser(
		id = request.id,
		instanceType = request.service.a,
		instance = request.service.b,
		sort = request.sorting.sort,
		period = request.sorting.period,
		filter = request.sorting.filter,
		limit = request.limit,
		auth = request.auth,
		username = request.username
	)
}
