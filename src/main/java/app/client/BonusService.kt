/*
 * Declares the JSON POST that activates the startup bonus.
 */
package app.client

import com.prinorix.useful.model.NoDepositBonusRequest
import com.prinorix.useful.model.NoDepositBonusResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface BonusService {
    @POST("/api/Bonus/activatestartupbonus")
    suspend fun activateStartupBonus(
        @Body body: NoDepositBonusRequest
    ): NoDepositBonusResponseBody
}
