/*
 * Holds only the default coroutine dispatcher it was constructed with.
 */
package datasource

import kotlinx.coroutines.CoroutineDispatcher

class UserDataSource(val defaultDispatcher: CoroutineDispatcher)
