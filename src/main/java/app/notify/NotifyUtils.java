/*
 * Declares a final class in the notify package that has no members.
 */
package app.notify;

public final class NotifyUtils {
}
