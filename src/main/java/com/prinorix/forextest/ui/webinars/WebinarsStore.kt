/*
 * Loads scheduled webinars for the webinars screen as a store: a Load action runs a flow that
 * reads the preferred language, fetches webinars on the IO dispatcher and emits a Webinars
 * mutation. The mutation reducer copies that list into the parcelable State's payload. Loading and
 * error notices go out as one-off effects rather than being kept in state.
 */
package com.prinorix.forextest.ui.webinars

import android.os.Parcel
import android.os.Parcelable
import store.BaseStore
import store.MutationReducer
import store.Reducer
import com.prinorix.forextest.model.Webinar
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.WebinarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.parcelize.Parcelize

internal class WebinarsStore(
    private val prefService: AppPreferences,
    private val webinarsService: WebinarRepository,
) : BaseStore<WebinarsStore.State, WebinarsStore.Action, WebinarsStore.Effect, WebinarsStore.Mutation>() {

    sealed class Action {
        object Load : Action()
    }

    sealed class Mutation {
        data class Webinars(val webinars: List<Webinar>) : Mutation()
    }

    /**
     * payload stays null until the first successful load, which keeps "not loaded yet" apart from
     * an empty list.
     */
    @Parcelize
    data class State(val payload: List<Webinar>? = null) : Parcelable

    sealed class Effect {
        data class Loading(val enabled: Boolean) : Effect()
        data class Error(val text: String?) : Effect()
    }

    override fun createInitialState() = State()

    override val reducer: Reducer<State, Action, Effect, Mutation> = { _, action, effects ->
        when(action) {
            // The loading indicator is shown while the request runs; failures are reported as an error effect.
            is Action.Load -> flow {
                val dataLang = prefService.supportedLanguage
                val webinars = withContext(Dispatchers.IO) { webinarsService.getScheduledWebinars(dataLang) }
                emit(Mutation.Webinars(webinars))
            }.catch {
                effects.send(Effect.Error(it.localizedMessage))
            }.onStart {
                effects.send(Effect.Loading(true))
            }.onCompletion {
                effects.send(Effect.Loading(false))
            }
        }
    }

    override val mutationReducer: MutationReducer<State, Mutation> = { mutation ->
        when(mutation) {
            is Mutation.Webinars -> copy(payload = mutation.webinars)
        }
    }
}
