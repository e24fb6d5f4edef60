/*
 * Declares an empty final class, so nothing may extend it.
 */
package stub.alpha;

public final class AlphaTwo {}
