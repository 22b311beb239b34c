/*
 * Abstract base that implements z1.InvalidationInterface and adds no members.
 */
package app.invalidation;

public abstract class BaseCallback implements z1.InvalidationInterface {
}
