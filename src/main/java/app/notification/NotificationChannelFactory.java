/*
 * Builds an Android NotificationChannel from an id, user-visible name and importance level, and
 * returns it without registering it.
 */
package app.notification;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        return channel;
    }
}
