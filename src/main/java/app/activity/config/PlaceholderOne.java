/*
 * Declares an empty final class with no fields or methods.
 */
package app.activity.config;

public final class PlaceholderOne {
}
