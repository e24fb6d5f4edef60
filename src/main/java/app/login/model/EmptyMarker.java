/*
 * Declares an empty final class; it has no members or behavior.
 */
package app.login.model;

public final class EmptyMarker {
}
