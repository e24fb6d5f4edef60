/*
 * Declares a final class with no members and nothing to do.
 */
package stub.beta;

public final class BetaOne {}
