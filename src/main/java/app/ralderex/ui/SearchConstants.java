/*
 * Declares a final class with no fields, methods or constructors.
 */
package app.ralderex.ui;

public final class SearchConstants {
}
