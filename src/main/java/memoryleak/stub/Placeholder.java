/*
 * Declares an empty final class with no members or behavior.
 */
package memoryleak.stub;

public final class Placeholder {
}
