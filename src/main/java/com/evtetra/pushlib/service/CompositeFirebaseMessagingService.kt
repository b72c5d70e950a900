package com.evtetra.pushlib.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evtetra.common.di.SubcomponentBuilderProvider
import logging.Logger
import pushinjection.PushReceiverServiceComponent
import pushoptin.PushOptInValidator

/**
 *  Composite firebase services allow a separate handling of incoming messages.
 *  We have this class extending from [FirebaseMessagingService] which is swallowing the push when push notifications
 *  are deactivated for our app. Inside we run all the other services that inject the [FirebaseMessagingService].
 */
class CompositeFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private val TAG = CompositeFirebaseMessagingService::class.java.simpleName
    }


    lateinit var messagingServices: Set<@JvmSuppressWildcards FirebaseMessagingService>

    lateinit var pushOptInValidator: PushOptInValidator

    private fun injectDependencies() {
        val application = getApplication() as SubcomponentBuilderProvider
        (application.getSubcomponentBuilder(PushReceiverServiceComponent.Builder::class.java) as PushReceiverServiceComponent.Builder)
            .build().inject(this)
    }

    override fun onCreate() {
        // Injection runs before super.onCreate() so the lateinit fields are set before any
        // callback reads them.
        injectDependencies()
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.debug("$TAG onMessageReceived: received push $message")
        // Disabled push skips both the delegates and super.
        if (pushOptInValidator.isPushEnabled() == false) {
            Logger.debug("$TAG onMessageReceived: push notifications disabled. Swallow message.")
            return
        }
        // A throwing delegate skips the remaining ones; the error is only logged, so super still
        // runs.
        try {
            messagingServices.forEach { it.onMessageReceived(message) }
        } catch (t: Throwable) {
            Logger.error(t, "$TAG onMessageReceived: received error while handling")
        }
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        // Same rule as for messages: failures are logged and super.onNewToken still runs.
        try {
            messagingServices.forEach { it.onNewToken(token) }
        } catch (t: Throwable) {
            Logger.error(t, "$TAG onNewToken: received error while handling")
        }
        super.onNewToken(token)
    }
}
