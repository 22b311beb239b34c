/*
 * Declares no members; implementing it only tags a class with this type.
 */
package component;

public interface ComponentMarker {
}
