package host

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * The device's push token. FCM has no server here, so a test puts the token where Firebase
 * Messaging keeps the one it gets from FCM: its token store, through the store's own saveToken.
 * FirebaseMessaging.getToken() then answers it as on a registered device. The store outlives a
 * test (FirebaseApp and FirebaseMessaging are kept for the whole sandbox): clear() after use.
 */
object FcmToken {
    private val store: Any
        get() = ReflectionHelpers.callStaticMethod(
            FirebaseMessaging::class.java, "getStore", from(Context::class.java, RuntimeEnvironment.getApplication()),
        )
    private val senderId get() = FirebaseApp.getInstance().options.gcmSenderId

    fun save(token: String) {
        // "" is the default app's subtype; "1" the manifest's versionCode, which the store checks.
        val args = listOf("", senderId, token, "1").map { from(String::class.java, it) }
        ReflectionHelpers.callInstanceMethod<Unit>(store, "saveToken", *args.toTypedArray())
    }

    fun clear() {
        ReflectionHelpers.callInstanceMethod<Unit>(store, "deleteToken", from(String::class.java, ""), from(String::class.java, senderId))
    }
}
