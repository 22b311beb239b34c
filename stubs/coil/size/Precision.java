// Stand-in for Coil (not served): how exactly a loaded image must match the requested size.
package coil.size;

public enum Precision {
    EXACT,
    INEXACT,
    AUTOMATIC
}
