/*
 * Declares the banner GET endpoint, whose query parameters select banners by app, language, EU
 * status and app version.
 */
package app.client

import com.prinorix.useful.model.Advertise

import retrofit2.http.GET
import retrofit2.http.Query

interface BannerService {
    @GET("getmobilebannersasync")
    suspend fun getMobileBanners(
        @Query(value = "idapp") appid: String,
        @Query(value = "lang") lang: String,
        @Query(value = "iseu") iseu: Boolean,
        @Query(value = "versionApp") versionApp: String,
    ): List<Advertise>
}
