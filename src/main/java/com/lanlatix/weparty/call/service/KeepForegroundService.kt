/*
 * Keeps the process in the foreground during a call on devices below Android 12 by running a
 * started service that posts a call notification. Callers use the companion's
 * startKeepCallForeground and stopKeepCallForeground, which start the service with
 * ACTION_KEEP_FOREGROUND or stop it. onStartCommand passes the intent to handleKeepAliveIntent,
 * which checks callManager for an active call id before calling startForeground, and stops the
 * service when no call is active. The notification channel is created each time the notification
 * is built, and tapping the notification opens CallActivity.
 */
package com.lanlatix.weparty.call.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.call.CallActivity
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.manager.callManager
import app.log.Logger3
import app.util.resource.ResourceUtil

/**
 * 前台服务，用于通话保活，Android 12 及以上不启动
 *
 */
class KeepForegroundService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleKeepAliveIntent(intent)
        // START_STICKY lets the system recreate the service after killing it, and the intent
        // passed on that restart can be null.
        return START_STICKY
    }

    fun handleKeepAliveIntent(intent: Intent?): Boolean {
        // The call check comes before the null-intent check, so a sticky restart after the call
        // has ended stops the service instead of leaving it running.
        if (callManager.getCallId() == null) {
            stopSelf()
            return false
        }
        if (intent == null) return false
        when (intent.action) {
            ACTION_KEEP_FOREGROUND -> {
                startKeepAliveForeground()
                return true
            }

            else -> return false
        }
    }

    fun startKeepAliveForeground() {
        // Checked again because this public method can be called without going through
        // handleKeepAliveIntent.
        if (callManager.getCallId() == null) {
            Logger3.i("KeepForegroundService", "startForegroundForKeepAlive, not in call")
            return
        }
        // A fixed id means repeated starts replace the same notification instead of adding new
        // ones.
        startForeground(NOTIFICATION_ID, createNotification())
    }

    companion object {
        private const val ACTION_KEEP_FOREGROUND = "com.wenext.wayak.KeepForeground"

        private const val CallNotifyChannelID = "notification.call"

        const val NOTIFICATION_ID = 1248671698

        private fun createNotification(): Notification {
            // The channel must exist before the notification is posted on Android 8.0 and later;
            // otherwise the system does not show the notification.
            createNotificationChannel()
            val appContext = AppUtil.getAppContext()
            val scanTask = Intent(appContext, CallActivity::class.java)
            // Request code 0 and the same target intent are used on every build, so every
            // notification refers to an equivalent PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                appContext, 0, scanTask, PendingIntent.FLAG_IMMUTABLE
            )
            val notification = NotificationCompat.Builder(appContext, CallNotifyChannelID)
                .setContentTitle(ResourceUtil.getString(R.string.call_notification_running))
                .setContentText(ResourceUtil.getString(R.string.call_notification_back))
                .setSmallIcon(com.lanlatix.weparty.R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setTicker(ResourceUtil.getString(R.string.call_notification_running))
                .build()
            return notification
        }

        // 创建通知渠道（对于Android 8.0及以上版本）
        fun createNotificationChannel() {
            // Creating a channel whose id already exists does not add a second channel. The system
            // only updates the name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 通话通知渠道
                val name = ResourceUtil.getString(R.string.call_channel_name)
                val channel = NotificationChannel(
                    CallNotifyChannelID,
                    name,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = name
                // If the manager lookup returns null, the channel is silently not created.
                val notificationManager =
                    AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(channel)
            }
        }

        fun startKeepCallForeground() {
            Logger3.i("KeepForegroundService", "startKeepCallForeground, keep call alive")
            // On Android 12 and later the method only logs and returns, so the service never runs
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 及以上不启动
                return
            }
            try {
                val appContext = AppUtil.getAppContext()
                val serviceIntent = Intent(appContext, KeepForegroundService::class.java).apply {
                    action = ACTION_KEEP_FOREGROUND
                }
                // Any exception from startService is logged and swallowed, and the call continues
                // without the keep-alive service.
                appContext.startService(serviceIntent)
            } catch (e: Exception) {
                Logger3.e("KeepForegroundService", "startKeepCallForeground, e:", e)
            }
        }

        fun stopKeepCallForeground() {
            Logger3.i("KeepForegroundService", "stopKeepCallForeground")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 及以上不处理
                return
            }
            try {
                val appContext = AppUtil.getAppContext()
                val serviceIntent = Intent(appContext, KeepForegroundService::class.java)
                // Stopping a service that is not running has no effect, so this can be called
                // without checking whether the service was started.
                appContext.stopService(serviceIntent)
            } catch (e: Exception) {
                Logger3.e("KeepForegroundService", "stopKeepCallForeground, e:", e)
            }
        }
    }
}
