package app.api2

import com.galravan.stealth.sdk.data.model.api.Post
import model.PostRequest

public class FetchPost(
	private val request: PostRequest,
	private val api: ApiRepository) {

	/**
	 * Unlike the community and user fetches, no sorting filter is forwarded; only sort and period
	 * reach getPost.
	 */
	public suspend operator fun invoke(): Post = api.dataSource.getPost(
		id = request.id,
		instanceType = request.service.a,
		instance = request.service.b,
		sort = request.sorting.sort,
		period = request.sorting.period,
		limit = request.limit,
		auth = request.auth
	)
}
