/*
 * An interface with no members, so implementing it requires no methods.
 */
package app.search.ui;

public interface SearchFilterFragmentInjector {
}
