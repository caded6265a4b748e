/*
 * Queries the region service for the caller's region. Requests pass through the factory's auth
 * interceptor built from the given token, and the Gson instance carries custom deserializers for
 * Mt5Author and Mt5PostQuotes. getRegion hands the Mt5Result reply to unwrap, which yields the
 * Mt5Region.
 */
package app.client

import com.google.gson.GsonBuilder
import com.prinorix.useful.model.mt5.Mt5Author
import com.prinorix.useful.model.mt5.Mt5AuthorDeserializer
import com.prinorix.useful.model.mt5.Mt5PostQuoteListDeserializer
import com.prinorix.useful.model.mt5.Mt5PostQuotes
import com.prinorix.useful.model.mt5.Mt5Region

import retrofit2.converter.gson.GsonConverterFactory

class Mt5Client(
    token: String
) : ApiBase() {
    private val service: Mt5Service

    init {
        val clientFactory = ApiClient.ClientFactory
        val okHttpClient = clientFactory.createClient()
            .addInterceptor(clientFactory.authInterceptor(token))
            .build()
        val gson = GsonBuilder()
            .registerTypeAdapter(Mt5Author::class.java, Mt5AuthorDeserializer())
            .registerTypeAdapter(Mt5PostQuotes::class.java, Mt5PostQuoteListDeserializer())
            .create()
        val converterFactory = GsonConverterFactory.create(gson)
        service = clientFactory.createService(
            Mt5Service::class.java,
            okHttpClient,
            baseUrl = "https://region-host.example/",
            converterFactory,
        )
    }

    suspend fun getRegion(): Mt5Region = unwrap {
        service.showMyRegion("json")
    }

    companion object
}
