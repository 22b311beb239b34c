/*
 * Empty interface; it declares no members for implementers to provide.
 */
package app.di;

public interface ActivityInjector {
}
