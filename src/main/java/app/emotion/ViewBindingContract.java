/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.emotion;

public final class ViewBindingContract{
}
