/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.binding.placeholder;

public final class PlaceholderOne {}
