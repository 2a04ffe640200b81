/*
 * Declares a method-less interface that classes can implement as a marker type.
 */
package unnamed;

public interface ResultCallback {
}
