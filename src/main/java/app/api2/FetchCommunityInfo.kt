package app.api2

import com.galravan.stealth.sdk.data.model.api.CommunityInfo
import model.CommunityInfoRequest
import repository.StealthRepository

public class FetchCommunityInfo(
	private val request: CommunityInfoRequest,
	private val repository: StealthRepository) {

	/**
	 * Only the id and the service fields are sent; sorting, limit and after play no part here.
	 */
	public suspend operator fun invoke(): CommunityInfo = repository.dataSource.getCommunityInfo(
		community = request.id,
		service = request.service.instanceType,
		instance = request.service.instance
	)
}
