/*
 * Empty interface; it declares nothing for implementing types to supply.
 */
package app.di.generated;

public interface GeneratedComponent {
}
