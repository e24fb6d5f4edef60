/*
 * Declares an empty final class with no fields or methods.
 */
package app.room.util;

public final class Placeholder {

}
