/*
 * An interface with no members; implementing it requires no methods at all.
 */
package app.search.ui;

public interface SearchResultsFragmentInjector {
}
