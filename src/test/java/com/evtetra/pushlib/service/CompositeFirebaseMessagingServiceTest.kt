/*
 * Checks that CompositeFirebaseMessagingService passes a push on to the services in its
 * messagingServices set only while the app may post notifications. A recording
 * FirebaseMessagingService is the set's only member. One message is delivered with notifications
 * on and a second after the NotificationManager shadow turns them off, and the recorder must hold
 * just the first.
 */
package com.evtetra.pushlib.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompositeFirebaseMessagingServiceTest {

    @Test
    fun aPushReachesTheMessagingServicesOnlyWhileTheAppMayPostNotifications() {
        val service = Robolectric.setupService(CompositeFirebaseMessagingService::class.java)
        val received = mutableListOf<RemoteMessage>()
        service.messagingServices = setOf(object : FirebaseMessagingService() {
            override fun onMessageReceived(message: RemoteMessage) {
                received += message
            }
        })
        val allowed = RemoteMessage(Bundle().apply { putString("title", "Today's special value") })
        service.onMessageReceived(allowed)

        val notifications = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Turns notifications off for this NotificationManager, so the empty-bundle message sent
        // next must be dropped.
        shadowOf(notifications).setNotificationsEnabled(false)
        service.onMessageReceived(RemoteMessage(Bundle()))

        assertEquals(listOf(allowed), received)
    }
}
