/*
 * Fetches the promotional banner list for the app with a plain GET through BannerService, using a
 * client with no extra interceptors and a Gson converter.
 */
package app.client

import com.google.gson.Gson

import retrofit2.converter.gson.GsonConverterFactory

class BannerClient internal constructor() {
    private val service: BannerService

    init {
        val clientFactory = ApiClient.ClientFactory
        val okHttpClient = clientFactory.createClient()
            .build()
        val converterFactory = GsonConverterFactory.create(Gson())
        service = clientFactory.createService(
            BannerService::class.java,
            okHttpClient,
            baseUrl = "https://promo-host.example:44302/api/MobileBanners/",
            converterFactory,
        )
    }

    /**
     * Arguments map one-to-one to query parameters, and isEu is written as true or false.
     */
    suspend fun getBanners(appId: String, lang: String, isEu: Boolean, versionApp: String) =
        service.getMobileBanners(appid = appId, lang, iseu = isEu, versionApp = versionApp)
}
