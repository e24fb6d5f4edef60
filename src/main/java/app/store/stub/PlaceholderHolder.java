/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.store.stub;

public final class PlaceholderHolder {
}
