/*
 * An interface with no members, so implementing it requires no methods.
 */
package app.profile;

public interface ProfileFragmentInjector {
}
