package app.di.lifecycle;

/**
 * Holds the retained component's saved state; nothing reads it yet.
 */
public final class SavedStateFactory {
}
