/*
 * Declares an empty final class with no members.
 */
package app.notename.schema;

public final class NoteNameConstants {
}
