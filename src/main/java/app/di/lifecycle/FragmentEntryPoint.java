/*
 * Empty interface; it declares no members or behaviour at all.
 */
package app.di.lifecycle;

public interface FragmentEntryPoint {
}
