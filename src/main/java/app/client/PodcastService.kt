/*
 * Retrofit endpoints relative to the base URL given in PodcastRepository: two POSTs that take a
 * FavoriteRequestBody and one GET with four query parameters.
 */
package app.client

import com.prinorix.useful.model.AllPodcastsResponse
import com.prinorix.useful.model.FavoriteRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PodcastService {
    @POST("addfavoritetrack")
    suspend fun addFavoriteTrack(@Body body: FavoriteRequestBody): String

    /**
     * The Boolean is sent in iseu as the text true or false.
     */
    @GET("getfullinformations")
    suspend fun getFullInformations(@Query("appid") appId: String, @Query("phoneid") phoneId: String, @Query("lang") lang: String,  @Query("iseu") isEu: Boolean): AllPodcastsResponse

    @POST("removefavoritetrack")
    suspend fun removeFavoriteTrack(@Body body: FavoriteRequestBody): String
}
