/*
 * Declares a final class with no members and no behavior.
 */
package app.music2;

public final class PlaceholderOne {}
