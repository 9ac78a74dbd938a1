/*
 * Memberless final class with only the implicit default constructor.
 */
package unnamed;

public final class EmptyMarkerType {
}
