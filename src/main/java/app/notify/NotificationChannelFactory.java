/*
 * Builds a new NotificationChannel from the given id, name and importance level, and does nothing
 * else with it.
 */
package app.notify;

import android.app.NotificationChannel;

/**
 * 只做“创建 Channel 对象”这一件事。
 */
public final class NotificationChannelFactory {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
