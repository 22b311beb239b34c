/*
 * Empty interface with no members; implementers gain no behaviour.
 */
package app.di.components;

public interface ActivityRetainedComponent {
}
