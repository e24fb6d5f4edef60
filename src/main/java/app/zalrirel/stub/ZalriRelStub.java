/*
 * Empty final class with no members; it holds no state or behavior.
 */
package app.zalrirel.stub;

public final class ZalriRelStub {}
