/*
 * Declares DataResource, a final class with no fields or methods.
 */
package app.lyric;

public final class DataResource {
}
