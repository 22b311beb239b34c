package app.preferences.jobs;

/**
 * Declares no members, so implementing it takes nothing.
 */
public interface PreferencesFragmentInjector {
}
