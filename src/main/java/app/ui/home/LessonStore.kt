/*
 * Runs a startup load as a store. A Load action may first close the course repository. On the IO
 * dispatcher it then looks up the device location and registers a push token concurrently, and
 * calls observeSyncs alongside them. The location result sets the stored country code, the EU flag
 * and the shared DomainHolder domain. After that block the Loaded effect is sent. State carries no
 * data, so every mutation reduces to an empty State.
 */
package app.ui.home

import android.os.Parcelable
import app.client.DeviceLocationRepository
import app.client.DomainHolder
import app.client.VerificationClient
import app.courses.CourseRepository
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.PushRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.parcelize.Parcelize
import store.BaseStore
import store.EffectChannel

class LessonStore(
    private val prefService: AppPreferences,
    private val webtraderService: DeviceLocationRepository,
    private val domainService: VerificationClient,
    private val lessonRepository: CourseRepository,
    private val subscriptionService: PushRegistrar,
) : BaseStore<LessonStore.State, LessonStore.Action, LessonStore.Effect, LessonStore.Mutation>() {

    override val reducer = Reducer()

    override val mutationReducer: (State, Mutation) -> State = MutationReducer::reduce

    override fun createInitialState() = State()

    sealed class Action {
        object Load : Action()
    }

    abstract class Mutation

    sealed class Effect {
        object Loaded : Effect()

        object Failed : Effect()
    }

    /**
     * State is Parcelable but declares no properties, so all instances carry the same empty data.
     */
    @Parcelize
    class State : Parcelable

    inner class Reducer : (State, Action, EffectChannel<Effect>) -> Flow<Mutation> {
        override operator fun invoke(state: State, action: Action, effects: EffectChannel<Effect>): Flow<Mutation> {
            return when (action) {
                Action.Load -> loadLessons(effects)
            }.catch {
                it.printStackTrace()
                delay(3000L)
                effects.send(Effect.Failed)
            }
        }

        private fun loadLessons(effects: EffectChannel<Effect>): Flow<Mutation> {
            return flow {
                val jobs = ArrayList<Job>()

                // When this preference call returns true, the course repository is closed before
                // any new loading starts.
                if (prefService.consumeForceResetCache()) {
                    lessonRepository.close()
                }

                // withContext returns only after its async children complete, so a loadCountry
                // failure surfaces here and reaches the catch above.
                withContext(Dispatchers.IO) {
                    jobs += async { loadCountry() }
                    jobs += async { loadSubscription() }
                    lessonRepository.observeSyncs()
                }

                effects.send(Effect.Loaded)
                jobs.forEach { it.join() }
                jobs.clear()
            }
        }
    }

    private suspend fun loadCountry() {
        val info = webtraderService.getDeviceLocation()
        // The code is lowercased before it is stored and looked up; for example, "DE" becomes
        // "de".
        val countryCode = info.geo.countryCode.lowercase()
        prefService.setCountryCode(countryCode)
        prefService.isEu = info.isEUClient
        val domain = domainService.getMainSiteUrl(countryCode)
        DomainHolder.domain = domain
    }

    private suspend fun loadSubscription() {
        // Push registration failures are swallowed, so they never fail the load or trigger the
        // Failed effect.
        runCatching {
            subscriptionService.registerPushToken()
        }
    }

    object MutationReducer {
        fun reduce(state: State, mutation: Mutation): State {
            // Ignores both arguments and returns a fresh empty State.
            return State()
        }
    }
}
