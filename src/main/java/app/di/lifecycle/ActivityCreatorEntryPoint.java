/*
 * Empty interface; implementing it requires no methods at all.
 */
package app.di.lifecycle;

public interface ActivityCreatorEntryPoint {
}
