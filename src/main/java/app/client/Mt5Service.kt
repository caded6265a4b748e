package app.client

import com.prinorix.useful.model.mt5.Mt5Region
import com.prinorix.useful.model.mt5.Mt5Result

import retrofit2.http.GET
import retrofit2.http.Query

interface Mt5Service {
    /**
     * _format selects the response format, and Mt5Result parsing expects it to be "json".
     */
    @GET("show-my-region")
    suspend fun showMyRegion(
        @Query("_format") format: String,
    ): Mt5Result<Mt5Region>
}
