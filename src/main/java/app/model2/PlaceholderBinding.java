/*
 * An empty final class with no fields, methods or behavior.
 */
package app.model2;

public final class PlaceholderBinding {
}
