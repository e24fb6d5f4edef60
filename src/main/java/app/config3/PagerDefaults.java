/*
 * Final class with no members, so it holds no values and cannot be subclassed.
 */
package app.config3;

public final class PagerDefaults {
}
