// Stand-in for Coil (not served): how an image fits its view.
package coil.size;

public enum Scale {
    FILL,
    FIT
}
