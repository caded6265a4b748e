/*
 * Loads the user's podcasts, marks favourites, drops expired entries, sorts forecasts last and
 * keeps the result in State. Each action goes through reducer, which returns a flow of mutations
 * and sends side effects to an EffectChannel. mutationReducer then folds each mutation into a new
 * State. LoadPodcasts wraps the fetch in Loading(true) and Loading(false) effects and reports
 * failures as Error effects. Connection emits no mutation and only echoes the connection flag
 * together with the current payload.
 */
package com.prinorix.forextest.ui.podcast

import android.os.Parcelable
import app.client.PodcastRepository
import store.BaseStore
import store.EffectChannel
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.useful.model.Podcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.parcelize.Parcelize

class PodcastViewModel(
    private val prefService: AppPreferences,
    private val podcastService: PodcastRepository,
) : BaseStore<PodcastViewModel.State, PodcastViewModel.PodcastAction, PodcastViewModel.PodcastEffect, PodcastViewModel.PodcastMutation>() {

    /**
     * payload is null in the initial state and stays null until the first successful load emits a
     * Podcasts mutation.
     */
    @Parcelize
    data class State(val payload: List<Podcast>? = null) : Parcelable {
        /**
         * payload is the only field, so a fresh State loses nothing.
         */
        fun withPayload(payload: List<Podcast>?): State = State(
            payload = payload,
        )
    }

    sealed class PodcastAction {
        object LoadPodcasts : PodcastAction()

        data class Connection(
            val connected: Boolean = true,
        ) : PodcastAction()
    }

    sealed class PodcastEffect {
        data class Error(
            val text: String?,
        ) : PodcastEffect()

        data class Loading(
            val enabled: Boolean,
        ) : PodcastEffect()

        data class Connection(
            val connected: Boolean,
            val podcasts: List<Podcast>?,
        ) : PodcastEffect()
    }

    sealed class PodcastMutation {
        data class Podcasts(
            val podcasts: List<Podcast>,
        ) : PodcastMutation()
    }

    // Orders "theory" podcasts (and any other type, shown as theory) before "forecast" ones; other
    // pairs keep their order.
    private object TheoryFirstComparator {
        /**
         * A negative result puts p1 first, so [forecast A, theory B, forecast C] sorts to [B, A,
         * C].
         */
        fun compareTypes(p1: Podcast, p2: Podcast): Int {
            val type1 = p1.type
            val type2 = p2.type

            return if (type1 != Podcast.FORECAST && type2 == Podcast.FORECAST) {
                -1
            } else if (type1 == Podcast.FORECAST && type2 != Podcast.FORECAST) {
                1
            } else {
                0
            }
        }
    }

    override fun createInitialState() = State()

    override val reducer: (State, PodcastAction, EffectChannel<PodcastEffect>) -> Flow<PodcastMutation> = { state, action, effects ->
        when (action) {
            is PodcastAction.LoadPodcasts -> {
                flow {
                    // Preferences are read inside the flow, so the values are the ones current
                    // when the flow is collected rather than when the action arrived.
                    val uniqueId = prefService.uniqueId
                    val lang = prefService.supportedLanguage
                    val isEu = prefService.isEu

                    // If this call throws, no mutation is emitted, the catch below sends an Error
                    // effect and the state keeps its old payload.
                    val result = podcastService.getFullInformation(
                        "YOUR_APP_ID",
                        uniqueId,
                        lang,
                        isEu,
                    )

                    // The favourite flag is set in place on each podcast by checking whether its
                    // id is in the favourites list.
                    result.podcasts.forEach { podcast ->
                        podcast.favorite = result.favorites.contains(podcast.id)
                    }

                    // Expired podcasts are dropped; an expiry time of 0 means the podcast never expires.
                    val value =
                        result.podcasts
                            .filter { podcast ->
                                podcast.expiry_time == 0L || podcast.expiry_time > System.currentTimeMillis() / 1000L
                            }
                            .sortedWith(TheoryFirstComparator::compareTypes)

                    // There is a single emission, and mutationReducer replaces the whole payload
                    // with this filtered, sorted list.
                    emit(PodcastMutation.Podcasts(podcasts = value))
                }
                    .catch { e ->
                        effects.send(PodcastEffect.Error(e.localizedMessage))
                    }
                    .onStart {
                        // This runs before the fetch starts, so the view sees Loading(true) before
                        // any result or error.
                        effects.send(PodcastEffect.Loading(true))
                    }
                    .onCompletion {
                        // catch sits upstream, so a failure has already been turned into an Error
                        // effect by the time this runs; it also runs on cancellation, so
                        // Loading(false) follows every Loading(true).
                        effects.send(PodcastEffect.Loading(false))
                    }
            }
            is PodcastAction.Connection -> {
                // The flow emits no mutation, so State is unchanged, and the effect carries the
                // podcasts already held in state.
                flow<PodcastMutation> {
                    effects.send(
                        PodcastEffect.Connection(
                            connected = action.connected,
                            podcasts = state.payload,
                        ),
                    )
                }
                    // Errors while sending the effect are ignored.
                    .catch { }
            }
        }
    }

    /**
     * Podcasts is the only mutation, and it overwrites the payload.
     */
    override val mutationReducer: (State, PodcastMutation) -> State = { state, mutation ->
        when (mutation) {
            is PodcastMutation.Podcasts -> state
                .withPayload(
                    payload = mutation.podcasts,
                )
        }
    }
}
