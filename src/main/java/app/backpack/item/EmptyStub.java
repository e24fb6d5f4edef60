/*
 * Empty final class with no fields, methods or behavior of any kind.
 */
package app.backpack.item;

public final class EmptyStub {
}
