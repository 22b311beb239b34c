package app.api2

import com.galravan.stealth.sdk.data.model.api.Post
import model.PostRequest
import repository.StealthRepository

public class FetchPost(
	private val request: PostRequest,
	private val repository: StealthRepository) {

	/**
	 * Unlike the community and user fetches, no time range is forwarded; only sort and the order
	 * reach getPost.
	 */
	public suspend operator fun invoke(): Post = repository.dataSource.getPost(
		post = request.id,
		service = request.service.instanceType,
		instance = request.service.instance,
		sort = request.sorting.sort,
		order = request.sorting.filter,
		limit = request.limit,
		after = request.after
	)
}
