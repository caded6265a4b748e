/*
 * Fetches a push token and registers it with the messaging client, together with the stored
 * language, the subscription flag and the terminal's region code. On Android 8.0 and later it then
 * creates the high-importance News notification channel.
 */
package com.prinorix.forextest.service

import app.client.FirebaseTokenFetcher
import app.client.Mt5Client

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.prinorix.forextest.R

class PushRegistrar(
    private val context: Context,
    private val prefService: AppPreferences,
    private val firebaseService: FirebaseTokenFetcher,
    private val mt5Service: Mt5Client,
    private val pigeonService: MessengerClient
) {
    suspend fun registerPushToken() {
        // A null token skips registration entirely; no error is raised and nothing is logged.
        firebaseService.getToken()?.also {
            Log.d("FIREBASE_TOKEN", "Firebase token received")
            val isLive = prefService.isSubscriptionEnabled
            val lang = prefService.supportedLanguage
            val region = mt5Service.getRegion().code
            pigeonService.register(token = it, lang = lang, region = region, isLiveTerminal = isLive, appVersion = "1.39.0")
        }
    }

    suspend fun createNewsChannel() {
        // Registration runs first and is awaited, so the channel is created only after it returns;
        // an exception thrown during registration means the channel is never created.
        registerPushToken()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                "News",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                lightColor = context.getColor(R.color.colorPrimary)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
