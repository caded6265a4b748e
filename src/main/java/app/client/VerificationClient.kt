/*
 * Resolves the main site URL for a location with an RPC-style JSON POST through
 * VerificationService.
 */
package app.client

import com.google.gson.GsonBuilder
import com.prinorix.useful.model.RpcRequest

import retrofit2.converter.gson.GsonConverterFactory

class VerificationClient {
    private val service: VerificationService

    init {
        val clientFactory = ApiClient.ClientFactory
        val okHttpClient = clientFactory.createClient()
            .build()
        val converterFactory = GsonConverterFactory.create(
            GsonBuilder().create()
        )
        service = clientFactory.createService(
            VerificationService::class.java,
            okHttpClient,
            baseUrl = "https://rpc-host.example/ver2/",
            converterFactory,
        )
    }

    suspend fun getMainSiteUrl(
        location: String
    ): String {
        val params = mapOf("location" to location)
        val request = RpcRequest(method = "mainSiteUrl", params = params)
        // A reply without a result throws NullPointerException here rather than returning.
        return service.postRpc(request).result!!
    }
}
