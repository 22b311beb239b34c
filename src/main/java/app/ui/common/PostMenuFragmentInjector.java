/*
 * An interface with no members; implementing it requires no methods at all.
 */
package app.ui.common;

public interface PostMenuFragmentInjector {
}
