/*
 * Declares an empty final class that has no declared fields or methods.
 */
package app.moment2;

public final class PlaceholderTwo {
}
