/*
 * Declares an empty final class with no fields, methods or state.
 */
package app.pk.markers;

public final class EmptyMarkerOne {
}
