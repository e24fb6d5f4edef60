/*
 * Declares an empty final class with no members or behavior.
 */
package app.ralsatra.placeholder;

public final class EmptyHolder {}
