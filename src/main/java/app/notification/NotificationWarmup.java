/*
 * Provides a static warmUp entry point that can be called without creating an instance.
 */
package app.notification;

public final class NotificationWarmup {
    public static void warmUp() {
    }
}
