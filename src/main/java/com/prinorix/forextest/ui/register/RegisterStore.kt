/*
 * Registers a user by looking up the device IP, building an account request, creating a demo or
 * live account, and optionally activating a no-deposit bonus. Results reach the UI only as
 * effects: Loading first, then Register with the account or Error. The reducer emits no mutations,
 * and State holds no data.
 */
package com.prinorix.forextest.ui.register

import android.os.Parcel
import android.os.Parcelable
import app.client.AccountClient
import app.client.BonusClient
import app.client.DeviceLocationRepository
import store.BaseStore
import store.EffectChannel
import utils.withRetry
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.useful.model.AccountNet
import com.prinorix.useful.model.AccountRequest
import com.prinorix.useful.model.NoDepositBonusRequest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RegisterStore(
    private val email: String?,
    private val prefService: AppPreferences,
    private val webtraderService: DeviceLocationRepository,
    private val accountService: AccountClient,
    private val bonusIFXDBService: BonusClient
) : BaseStore<RegisterStore.State, RegisterStore.Action, RegisterStore.Effect, RegisterStore.Mutation>() {

    override fun createInitialState() = State()

    /**
     * Ignores both inputs and returns a fresh empty State.
     */
    override val mutationReducer: (State, Mutation) -> State = { state, _ ->
            State()
    }

    override val reducer: (State, Action, EffectChannel<Effect>) -> Flow<Mutation> = { state, action, effects ->
        when (action) {
            is Action.Register -> flow<Mutation> {
                // Loading is sent before any network work, so the UI can show progress during the
                // lookup and account calls.
                effects.send(Effect.Loading)
                val device = webtraderService.getDeviceLocation()
                // The affiliate code is the constructor's email value, which the factory fills
                // from the fragment's partCode; when that is null, the app code from preferences
                // is used.
                val request = AccountRequest(
                    email = action.mail,
                    name = action.name,
                    ip = device.geo.ip,
                    affiliateCode = email ?: prefService.appCode,
                    method = "ForexCourse App",
                    uniqueSourceId = 42,
                    lang = Locale.getDefault().language,
                    country = action.country,
                    phone = action.phone,
                    isForNdb = action.bonus,
                    sendEmail = action.sendEmail
                )
                // Runs on the IO dispatcher; demo selects createDemoAccount, otherwise
                // createAccount is called.
                val account = withContext(Dispatchers.IO) {
                    if (action.demo)
                        accountService.createDemoAccount(request)
                    else
                        accountService.createAccount(request)
                }
                // Activation happens only after the account exists, because the request needs its
                // Login. If withRetry still fails, the catch below sends Error and no Register,
                // though the account already exists.
                if (action.bonus) {
                    val bonusRequest = NoDepositBonusRequest(account.Login, "YOUR_BONUS_API_KEY", false, false, false)
                    withRetry {
                        withContext(Dispatchers.IO) { bonusIFXDBService.activateBonus(bonusRequest) }
                    }
                }
                effects.send(Effect.Register(account))
            }.catch {
                effects.send(Effect.Error(it.localizedMessage))
            }
        }
    }

    /**
     * Parcels one int and reads it back, so writes and reads stay paired.
     */
    class State : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class Action {
        /**
         * bonus both flags the request for the no-deposit bonus and triggers activation after the
         * account is created.
         */
        data class Register(
            val name: String, val mail: String, val phone: String,
            val bonus: Boolean, val sendEmail: Boolean,
            val country: String, val demo: Boolean
        ) : Action()
    }

    sealed class Mutation

    sealed class Effect {
        object Loading: Effect()
        data class Error(val text: String?): Effect()
        data class Register(val account: AccountNet): Effect()
    }
}
