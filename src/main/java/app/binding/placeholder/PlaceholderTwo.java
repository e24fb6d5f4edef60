/*
 * An empty final class with no members, so it holds no state and runs no code.
 */
package app.binding.placeholder;

public final class PlaceholderTwo {}
