/*
 * Empty interface without members, so implementers provide no methods.
 */
package app.di.lifecycle;

public interface ActivityEntryPoint {
}
