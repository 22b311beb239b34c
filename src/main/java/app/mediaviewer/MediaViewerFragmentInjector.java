/*
 * An interface with no members, so implementing it requires no methods.
 */
package app.mediaviewer;

public interface MediaViewerFragmentInjector {
}
