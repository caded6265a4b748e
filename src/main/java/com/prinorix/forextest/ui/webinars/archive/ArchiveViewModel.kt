/*
 * Loads archived webinars for the language stored in preferences and keeps them in State. A
 * LoadArchive action runs a flow that calls the repository on the IO dispatcher and emits an
 * Archive mutation. mutationReducer then stores that list as the payload. Loading effects wrap the
 * request, and a failure is sent as an Error effect instead of a mutation.
 */
package com.prinorix.forextest.ui.webinars.archive

import android.os.Parcelable
import com.prinorix.forextest.model.WebinarArchive
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.WebinarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import store.BaseStore
import store.EffectChannel

class ArchiveViewModel(private val prefService: AppPreferences,
                       private val webinarsService: WebinarRepository
) : BaseStore<ArchiveViewModel.State, ArchiveViewModel.Action, ArchiveViewModel.Effect, ArchiveViewModel.Mutation>() {

    sealed class Action {
        object LoadArchive: Action()
    }

    sealed class Mutation {
        data class Archive(val archive: List<WebinarArchive>): Mutation()
    }

    sealed class Effect {
        data class Error(val text: String?): Effect()
        data class Loading(val enabled: Boolean): Effect()
    }

    /**
     * A null payload means nothing has loaded yet, which is different from an empty archive.
     */
    @Parcelize
    data class State(val payload: List<WebinarArchive>? = null): Parcelable {
        fun withPayload(payload: List<WebinarArchive>) = copy(payload = payload)
    }

    override val reducer: (State, Action, EffectChannel<Effect>) -> Flow<Mutation> = { state, action, effects ->
        when (action) {
            is Action.LoadArchive -> flow<Mutation> {
                // Only the repository call switches to IO; emit runs back in the collector's
                // context, because Flow does not allow emitting from a different context.
                val items = withContext(Dispatchers.IO) {
                    webinarsService.getArchivedWebinars(prefService.language)
                }
                emit(Mutation.Archive(items))
            }.catch {
                effects.send(Effect.Error(it.localizedMessage))
            }.onStart {
                effects.send(Effect.Loading(true))
            }.onCompletion {
                effects.send(Effect.Loading(false))
            }
        }
    }

    override val mutationReducer: (State, Mutation) -> State = { state, mutation ->
        when (mutation) {
            is Mutation.Archive -> state.withPayload(mutation.archive)
        }
    }

    override fun createInitialState() = State()
}
