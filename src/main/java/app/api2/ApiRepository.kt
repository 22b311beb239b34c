package app.api2

/** The repository the use cases here call through: its dataSource is the StealthApi. */
typealias ApiRepository = repository.StealthRepository
