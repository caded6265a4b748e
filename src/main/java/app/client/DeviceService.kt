/*
 * Declares the single GET call on auth/device, resolved against the base URL.
 */
package app.client

import com.prinorix.useful.model.DeviceLocation
import retrofit2.http.GET

interface DeviceService {
    @GET("auth/device")
    suspend fun fetchDevice(): DeviceLocation
}
