/*
 * Offers one static ensureChannels call, which performs no work.
 */
package app.notify;

public final class NotificationHelper {

    public static void ensureChannels() {
    }
}
