/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package app.user;

public interface UserFragmentInjector {
}
