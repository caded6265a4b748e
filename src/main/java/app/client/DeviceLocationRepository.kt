/*
 * Builds one client and DeviceService per instance, with the default 20-second timeouts and
 * language encoding. It returns only the device field of the auth/device response.
 */
package app.client

import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory

class DeviceLocationRepository {
    private val deviceService: DeviceService

    init {
        val client = ApiClient.createClient()
            .build()
        val converterFactory = GsonConverterFactory.create(GsonBuilder().create())
        deviceService = ApiClient.createService(DeviceService::class.java, client, "https://webtrader.example/api/", converterFactory)
    }

    suspend fun getDeviceLocation() = deviceService.fetchDevice().device
}
