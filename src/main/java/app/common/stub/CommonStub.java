/*
 * Empty final class with no members; it holds no state or behavior.
 */
package app.common.stub;

public final class CommonStub {}
