/*
 * Receives Firebase Cloud Messaging messages and posts each one as a notification that opens
 * MainActivity with the message data as extras. On a new token and on any configuration change it
 * calls PushRegistrar.createNewsChannel on a background IO coroutine and ignores failures.
 */
package com.prinorix.forextest

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prinorix.forextest.service.PushRegistrar
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var subscriptionService: PushRegistrar
    /**
     * Dispatchers.IO keeps the registration calls off the main thread that runs the service
     * callbacks.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate() {
        // Injection precedes super.onCreate so subscriptionService is set before any callback can
        // use it; the injector comes from App.androidInjector.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    private fun showNotification(message: RemoteMessage) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Every data pair becomes a String extra, which MainActivity.handleNotificationIntent
        // reads with getString keys such as notification_type.
        message.data.forEach {
            intent.putExtra(it.key, it.value)
        }

        // The intent can be sent only once. FLAG_IMMUTABLE is required for PendingIntents on
        // Android 12 and later. The request code is the notification id, so each notification
        // keeps its own extras instead of getting an earlier one's PendingIntent back.
        val pendingIntent = PendingIntent.getActivity(
            this, message.hashCode(), intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder =
            NotificationCompat.Builder(
                this,
                this.getString(R.string.default_notification_channel_id)
            )
                .setColor(this.getColor(R.color.color_azure_radiance))
                .setSmallIcon(R.drawable.ic_logo_release)

        // Messages that carry only data and no notification part get an empty title and text.
        val title = message.notification?.title.orEmpty()
        val text = message.notification?.body.orEmpty()
        val notification = notificationBuilder
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A later message with the same hashCode reuses this id and replaces the shown
        // notification.
        notificationManager.notify(message.hashCode(), notification)
    }

    /**
     * Messages with a notification part that arrive while the app is in the background are shown
     * by the system tray and do not reach this method.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        showNotification(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // runCatching swallows any exception from createNewsChannel, so a failed registration is
        // not retried here.
        scope.launch { runCatching { subscriptionService.createNewsChannel() } }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, such as a locale or orientation change, repeats the same
        // registration.
        scope.launch { runCatching { subscriptionService.createNewsChannel() } }
    }
}
