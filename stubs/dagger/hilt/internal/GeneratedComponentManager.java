// Stand-in for Hilt's runtime (not served): an object that holds a generated component.
package dagger.hilt.internal;

public interface GeneratedComponentManager<T> {
    T generatedComponent();
}
