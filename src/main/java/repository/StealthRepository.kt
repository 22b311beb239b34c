package repository

import app.api.StealthApi

/**
 * The app's access to the forum API; the calls themselves are the use cases in app.api2.
 */
class StealthRepository(val dataSource: StealthApi)
