/*
 * Passes a stored Appendable to the repository data source's getMoreFeedables when invoked,
 * returning that call's result.
 */
package app.api2

import com.galravan.stealth.sdk.data.model.api.Appendable
import repository.StealthRepository

public class SubmitAppendable(
	private val repository: StealthRepository,
	private val appendable: Appendable) {

	public suspend operator fun invoke() = repository.dataSource.getMoreFeedables(
		appendable = appendable
	)
}
