/*
 * An empty marker interface that declares no members.
 */
package entrypoint;

public interface ComponentEntryPoint {
}
