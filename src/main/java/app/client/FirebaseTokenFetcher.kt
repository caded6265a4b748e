/*
 * Bridges the callback-based Firebase Messaging token request into a suspend function that returns
 * the token or null.
 */
package app.client

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FirebaseTokenFetcher {
    /**
     * suspendCoroutine does not react to coroutine cancellation, so the caller waits until
     * Firebase completes the task.
     */
    suspend fun getToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCallback(continuation))
    }

    private class TokenCallback(private val continuation: Continuation<String?>)
        : OnCompleteListener<String> {
        /**
         * A failed or cancelled task resumes with null instead of throwing, so callers only need a
         * null check.
         */
        override fun onComplete(task: Task<String>) {
            // the result is only read when the task succeeded, otherwise null is returned
            val token = if (task.isSuccessful) task.result else null
            continuation.resume(token)
        }
    }
}
