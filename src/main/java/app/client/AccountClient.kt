/*
 * Opens live and demo trading accounts by posting form data through AccountService. The init block
 * builds one OkHttp client from ApiClient.ClientFactory, puts ErrorInterceptor ahead of every
 * other interceptor, and binds the service to the signup host with a Gson converter. Both create
 * methods spread an AccountRequest into the service's form fields. A 400 reply reaches the caller
 * as an IOException carrying the server's message.
 */
package app.client

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.prinorix.useful.model.AccountRequest

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.converter.gson.GsonConverterFactory

class AccountClient {
    private val service: AccountService

    init {
        val clientFactory = ApiClient.ClientFactory
        // Index 0 makes ErrorInterceptor the outermost application interceptor, so it sees each
        // response after every interceptor that createClient added.
        val okHttpClient = clientFactory.createClient()
            .apply { interceptors().add(0, ErrorInterceptor()) } // first, so ApiClient's ErrorInterceptor keeps its message
            .build()
        val converterFactory = GsonConverterFactory.create(Gson())
        service = clientFactory.createService(
            AccountService::class.java,
            okHttpClient,
            baseUrl = "https://signup-host.example/api/",
            converterFactory,
        )
    }

    /**
     * Birthday is always sent as a single space and SendSms as true, whatever the request holds,
     * and request.method goes out as MethodComment.
     */
    suspend fun createAccount(request: AccountRequest) = with(request) {
        service.openAnonymousAccount(
            affiliateCode = affiliateCode,
            country, email, name, lang, city, phone, birthday = " ", domain, address, state,
            zipCode, methodComment = method, sendEmail, sendSms = true, ip, uniqueSourceId,
            isForNdb, sendEducationalLetter, accountType, leverage, currency, isSwapFree,
        )
    }

    suspend fun createDemoAccount(request: AccountRequest) = with(request) {
        // Same fields as createAccount, with the request's deposit sent first as InitialDeposit.
        service.openDemoAccount(deposit,
            affiliateCode = affiliateCode,
            country, email, name, lang, city, phone, birthday = " ", domain, address, state,
            zipCode, methodComment = method, sendEmail, sendSms = true, ip, uniqueSourceId,
            isForNdb, sendEducationalLetter, accountType, leverage, currency, isSwapFree,
        )
    }

    // Turns an HTTP 400 response into an IOException carrying the server's "Message".
    @Suppress("BlockingMethodInNonBlockingContext")
    class ErrorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (response.code == 400) {
                // Reading the body consumes it. An empty body parses to null and gives "Unknown
                // error", and so does a body that is not a JSON object.
                val json = try { Gson().fromJson(response.body!!.string(), JsonObject::class.java) } catch (e: JsonParseException) { null }
                // For a body {"Message":"Email taken"} this yields "Email taken", while a missing
                // or JSON-null Message falls back to "Unknown error".
                val errorMessage = json?.get("Message")
                    ?.takeUnless { it.isJsonNull }
                    ?.asString ?: "Unknown error"
                throw IOException(errorMessage)
            }
            // Only code 400 is converted here, and every other status, other error codes included,
            // is returned unchanged.
            return response
        }
    }
}
