/*
 * Builds and posts the app's push notifications. showPushNotification rejects messages whose two
 * time fields are both negative, optionally fetches a large icon, and hands the result to
 * showBroadcastNotification, which runs on the main dispatcher. That method builds a one-shot
 * PendingIntent from buildClickIntent, rounds the icon on the io dispatcher with a launcher-icon
 * fallback, and posts under the fixed id 1002. From API 26 the message's channelId must name a
 * registered channel, which createChannel provides.
 */
package com.lanlatix.weparty.push

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.image.listener.ImageListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.imageFetcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.imageview.CircleDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.PushData

object NotificationUtil {
    /**
     * 创建channel
     */
    fun createChannel(channelId: String) {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channelId
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val manager = AppUtil.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.createNotificationChannel(channel)
        }
    }

    fun getSmallIconResId(): Int {
        return R.drawable.notification_ic
    }

    /**
     * Opens RouterDeepLinkActivity with the message URL as data, or the /main route when the URL
     * is null or empty. The deeplink extra still carries the raw URL, so it can be null while the
     * data is not. push_id holds createTime and msgtype holds expireTime. NEW_TASK is added
     * because the start comes from a notification, outside any activity task.
     */
    private fun buildClickIntent(pushMessage: PushData): Intent {
        val url = pushMessage.url
        val deepLink = if (url.isNullOrEmpty()) {
            Router.buildFullPath("/main")
        } else {
            url
        }
        val it = Intent()
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        it.setPackage(AppContextHolder.packageName())
        it.setClass(AppUtil.appContext(), RouterDeepLinkActivity::class.java)
        it.putExtra("push_id", pushMessage.createTime)
        it.putExtra("msgtype", pushMessage.expireTime)
        it.putExtra("deeplink", pushMessage.url)
        it.action = Intent.ACTION_VIEW
        it.data = Uri.parse(deepLink)
        return it
    }

    fun showBroadcastNotification(pushMessage: PushData, bitmap: Bitmap?) {
        // A fresh scope on the main dispatcher lets callers on any thread, such as image
        // callbacks, call this.
        CoroutineScope(Dispatcher.main()).launch {
            // Only on API level 34 exactly does the PendingIntent also carry options allowing the
            // background activity start; every other level uses the plain call. Request code 1002
            // with FLAG_UPDATE_CURRENT means each new push rewrites the extras of one shared
            // intent, and FLAG_ONE_SHOT lets it fire once.
            val pendingIntent = if (Build.VERSION.SDK_INT == 34) {
                PendingIntent.getActivity(
                    AppUtil.appContext(),
                    1002,
                    buildClickIntent(pushMessage),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(
                        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                    ).toBundle()
                )
            } else {
                PendingIntent.getActivity(
                    AppUtil.appContext(),
                    1002, buildClickIntent(pushMessage),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // A null title falls back to the app name, and null content becomes empty text.
            val title = pushMessage.title ?: ResourceUtil.getString(R.string.app_name)
            val content = pushMessage.content.orEmpty()
            val notificationBuilder =
                NotificationCompat.Builder(AppUtil.appContext(), pushMessage.channelId).setSmallIcon(
                    getSmallIconResId()
                ).setContentTitle(title).setContentText(content)
                    .setColor(ResourceUtil.getColorByRes(R.color.color_app_main))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true)
                    .setTicker(content)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)

            var roundedBitmap: Bitmap? = null
            // Rounding runs off the main thread with an 8 dp corner radius. If no bitmap was
            // passed or rounding yields null, the launcher icon is converted instead.
            withContext(Dispatcher.io()) {
                roundedBitmap = bitmap?.let { UriUtils.toRoundBitmap(it, DensityUtil.dp(8f).toFloat()) }
                if (roundedBitmap == null) {
                    val drawable = ResourceUtil.getDrawable(R.drawable.ic_launcher)
                    roundedBitmap = CircleDrawable.drawableToBitmap(drawable)
                }
            }
            // 适配Android 7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the avatar, title and content go into a custom expanded layout
                // inside the system decoration; older versions only get the rounded bitmap as the
                // large icon.
                val remoteViews = RemoteViews(AppContextHolder.packageName(), R.layout.layout_in_broadcast_notification)
                remoteViews.setImageViewBitmap(R.id.iv_avatar, roundedBitmap)
                remoteViews.setTextViewText(R.id.tv_title, title)
                remoteViews.setTextViewText(R.id.tv_content, content)

                notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomBigContentView(remoteViews)
                    .setCategory("in_broadcast")
            } else {
                notificationBuilder.setLargeIcon(roundedBitmap)
            }

            NotificationManagerCompat.from(AppUtil.appContext()).apply {
                // The fixed id 1002 makes each new push replace the notification still showing
                // from the previous one.
                notify(1002, notificationBuilder.build())
            }
        }
    }

    fun showPushNotification(pushMessage: PushData) {
        // A message is dropped only when both times are negative; createTime -1 with expireTime 5
        // is still shown.
        if (pushMessage.createTime < 0 && pushMessage.expireTime < 0) {
            // Invalid message
            return
        }

        // A 48 dp square, used only to build the image cache key.
        val size = DensityUtil.dp(48f)
        val imageUrl = pushMessage.largeIconUrl
        // Without an icon URL the notification goes out at once with the launcher-icon fallback.
        if (imageUrl == null) {
            showBroadcastNotification(pushMessage, null)
            return
        }
        val cacheKey = imageFetcher().getCacheKey(imageUrl, size, size)
        // A loaded bitmap is passed on, and a cancelled load still shows the notification without
        // a picture.
        val listener = object : ImageListener {
            override fun onBitmap(bitmap: Bitmap) {
                super.onBitmap(bitmap)
                showBroadcastNotification(pushMessage, bitmap)
            }

            override fun onCancel() {
                super.onCancel()
                showBroadcastNotification(pushMessage, null)
            }
        }
        imageFetcher().load(cacheKey, listener)
    }
}
