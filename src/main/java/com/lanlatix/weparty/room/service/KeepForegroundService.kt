/*
 * Keeps the process in the foreground while a room is joined, showing an ongoing notification that
 * opens RoomActivity. Callers use startKeepRoomForeground and stopKeepRoomForeground, which send
 * start or stop requests through the app context and only log any exception. Each start command
 * first asks the room service for room info: with none, the service stops itself. Otherwise only
 * an intent carrying the keep-foreground action promotes it to foreground. Because onStartCommand
 * returns START_STICKY, the system may recreate the service with a null intent, which then either
 * stops it or is ignored.
 */
package com.lanlatix.weparty.room.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.sdk.service.getRoomService
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.log.Logger3
import app.util.resource.ResourceUtil

/**
 * 保活类
 */
class KeepForegroundService : Service() {

    companion object {
        private const val TAG = "KeepForegroundService"
        /**
         * A fixed id, so repeated startForeground calls update the same notification instead of
         * adding another.
         */
        private val NOTIFICATION_ID = 2079933493

        private fun buildNotification(): Notification {
            // The channel is ensured before building, since from Android O a notification on an
            // unknown channel is not shown.
            createNotificationChannel()
            val context = AppUtil.getAppContext()
            val intent = Intent(context, RoomActivity::class.java)
            val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            // This channel id must match the one registered in createNotificationChannel.
            return NotificationCompat.Builder(context, "notification.room")
                .setContentTitle(ResourceUtil.getString(R.string.room_notification_running))
                .setContentText(ResourceUtil.getString(R.string.room_notification_back))
                .setSmallIcon(com.lanlatix.weparty.R.drawable.notification_ic)
                .setContentIntent(contentIntent)
                .setTicker(ResourceUtil.getString(R.string.room_notification_running))
                .build()
        }

        private fun createNotificationChannel() {
            // Notification channels exist only from API 26, so older devices skip creation.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                return
            }

            val channelName = ResourceUtil.getString(R.string.room_channel_name)

            val channel = android.app.NotificationChannel(
                "notification.room",
                channelName,
                android.app.NotificationManager.IMPORTANCE_LOW
            ).also {
                it.description = channelName
            }

            // If no notification manager is returned, channel creation is skipped.
            val notificationManager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE)
                    as android.app.NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }

        /**
         * 启动保活
         */
        fun startKeepRoomForeground() {
            Logger3.i(TAG, "startKeepRoomForeground, keep room alive")
            try {
                val context = AppUtil.getAppContext()
                context.startService(android.content.Intent(context, KeepForegroundService::class.java).apply {
                    // This action must equal the one handleStartIntent checks, or the service
                    // starts without going foreground.
                    action = "com.wenext.wayak.KeepForeground"
                })
            } catch (e: Exception) {
                Logger3.e(TAG, "startKeepRoomForeground, e:", e)
            }
        }

        /**
         * 停止保活
         */
        fun stopKeepRoomForeground() {
            Logger3.i(TAG, "stopKeepRoomForeground")
            try {
                val context = AppUtil.getAppContext()
                context.stopService(android.content.Intent(context, KeepForegroundService::class.java))
            } catch (e: Exception) {
                Logger3.e(TAG, "stopKeepRoomForeground, e:", e)
            }
        }

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleStartIntent(intent)
        return START_STICKY
    }


    /**
     * handle start command intent
     *
     */
    private fun handleStartIntent(startIntent: Intent?): Boolean {
        // Stop when not in a room
        if (getRoomService().joinController.getRoomInfo() == null) {
            // The room check comes before the intent checks, so any start, including a sticky
            // restart with a null intent, stops the service once no room is joined.
            stopSelf()
            return false
        }

        if (startIntent == null) {
            return false
        }
        if (startIntent.action != "com.wenext.wayak.KeepForeground") {
            return false
        }
        startForegroundKeepAlive()
        return true
    }


    private fun startForegroundKeepAlive() {
        // The room state is checked again right before promoting to foreground.
        if (getRoomService().joinController.getRoomInfo() == null) {
            Logger3.i(TAG, "startForegroundForKeepAlive, not in room")
            return
        }
        try {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The microphone service type is passed only on API 30 and above, and 0 on
                    // older versions.
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                } else {
                    0
                }
            )
        } catch (e: Exception) {
            // Exceptions from startForeground are logged and not rethrown, so onStartCommand still
            // returns normally.
            Logger3.e(TAG, "startForegroundForKeepAlive: ${e.message}")
        }
    }


}
