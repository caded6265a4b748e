/*
 * Activates the startup no-deposit bonus by posting a JSON body through BonusService, on a client
 * restricted to HTTP/1.1.
 */
package app.client

import com.google.gson.Gson
import com.prinorix.useful.model.NoDepositBonusRequest

import okhttp3.Protocol

import retrofit2.converter.gson.GsonConverterFactory

class BonusClient {
    private val service: BonusService

    init {
        val clientFactory = ApiClient.ClientFactory
        // Listing only HTTP_1_1 keeps OkHttp from negotiating HTTP/2 with this host.
        val okHttpClient = clientFactory.createClient()
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()
        val converterFactory = GsonConverterFactory.create(Gson())
        service = clientFactory.createService(
            BonusService::class.java,
            okHttpClient,
            baseUrl = "https://promo-host.example/api/Bonus/",
            converterFactory,
        )
    }

    /**
     * Gson serializes the whole request object as the body.
     */
    suspend fun activateBonus(
        request: NoDepositBonusRequest
    ) = service.activateStartupBonus(request)
}
