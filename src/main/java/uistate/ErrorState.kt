package uistate

/** The state of a screen's load: under way, done, or failed with [ErrorState.message]. */
sealed class UiState

/**
 * LoadingState and LoadedState are single objects with no data, so match them with is.
 */
object LoadingState : UiState()

object LoadedState : UiState()

class ErrorState(val message: String) : UiState()
