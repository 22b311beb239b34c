package app.privacyenhancer;

/**
 * Declares no members, so implementing it takes nothing.
 */
public interface RedirectFragmentInjector {
}
