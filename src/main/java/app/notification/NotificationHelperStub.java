/*
 * Declares a final class in the notification package that has no fields or methods.
 */
package app.notification;

public final class NotificationHelperStub {
    // 占位类，不提供任何功能
}
