/*
 * Declares an empty final class with no members.
 */
package app.notename.data;

public final class NoteNameTable {
}
