package config

import app.result.TimeValue

/**
 * Settings of the forum API client: the timeout of its calls and the host they go to (set at start
 * from the host setting; null leaves requests as they are built).
 */
class ClientConfig(@JvmField val timeout: TimeValue, @Volatile var host: String? = null)
