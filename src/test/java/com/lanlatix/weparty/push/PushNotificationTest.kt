/*
 * Sends a push straight into the service the manifest registers for the messaging event, then
 * checks the one notification it posts. The service class is found by an intent query, not by
 * name, built with Robolectric and given a RemoteMessage made from a data bundle. The shadow
 * notification manager then exposes the posted notification's extras, channel and content intent.
 */
package com.lanlatix.weparty.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push that reaches the app's messaging service (the manifest's MESSAGING_EVENT service)
 * while the app is in front shows a notification with its title and text; the notification opens
 * the app with the push's link.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun pushShowsANotificationThatOpensTheApp() {
        Launcher.signIn("push-user")
        Launcher.start()
        Launcher.follow() ?: error("the start opened nothing")
        val app = Launcher.app()
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(Launcher.PACKAGE)
        // Setting the package limits the query to the app's own services; the first match is used.
        val service = app.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo ?: error("no service of the manifest takes the pushes")

        val data = Bundle().apply {
            putString("push_id", "7"); putString("msgtype", "1")
            putString("title", "Party tonight"); putString("message", "Your friend opened a room")
            putString("deeplink", "weparty://main/home")
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<FirebaseMessagingService>
        // create() runs the service's onCreate before onMessageReceived is called.
        Robolectric.buildService(cls).create().get().onMessageReceived(RemoteMessage(data))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        Launcher.waitFor { manager.allNotifications.isNotEmpty() }
        // single() fails the test if the push posted more than one notification.
        val notification = manager.allNotifications.single()
        assertEquals("Party tonight", notification.extras.getCharSequence("android.title").toString())
        assertEquals("Your friend opened a room", notification.extras.getCharSequence("android.text").toString())
        // its channel, which the phone's settings show by name, reads a plain word
        assertEquals("Events", notification.channelId)
        val open = shadowOf(notification.contentIntent).savedIntent
        // The link may travel in any extra or in the intent's URI, so every extra's string value
        // and the URI are gathered and searched together.
        val link = open.extras?.keySet()?.map { open.extras?.get(it).toString() }.orEmpty() + open.toUri(0)
        assertTrue(link.toString(), link.any { it.contains("weparty://main/home") })
    }
}
