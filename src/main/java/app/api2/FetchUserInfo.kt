package app.api2

import com.galravan.stealth.sdk.data.model.api.UserInfo
import model.UserInfoRequest
import repository.StealthRepository

public class FetchUserInfo(
	private val request: UserInfoRequest,
	private val repository: StealthRepository) {

	/**
	 * Looks the user up by username alone, not by id; no sorting, limit or after is sent.
	 */
	public suspend operator fun invoke(): UserInfo = repository.dataSource.getUserInfo(
		user = request.username,
		service = request.service.instanceType,
		instance = request.service.instance
	)
}
