package store

import android.os.Parcelable
import app.fragments.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presenter.Presenter

/**
 * Holds a screen's state: each action runs through [reducer], the mutations it emits go through
 * [mutationReducer] into the state, and effects go out once through the [EffectChannel].
 */
abstract class BaseStore<S : Parcelable, A, E, M> {
    abstract fun createInitialState(): S

    abstract val reducer: (S, A, EffectChannel<E>) -> Flow<*>

    abstract val mutationReducer: (S, M) -> S

    open val flows: List<Flow<A>> = emptyList()

    /**
     * Restores the state saved through [capsule] (or starts from the initial one), registers it for
     * saving and starts collecting [flows]. All work runs in [scope].
     */
    @Suppress("UNCHECKED_CAST")
    fun attach(capsule: StateHolder, scope: CoroutineScope): Presenter {
        val initial = createInitialState()
        val key = javaClass.name
        val state = MutableStateFlow((capsule.restore(key, initial.javaClass) as S?) ?: initial)
        capsule.register(key) { state.value }
        val effects = EffectChannel<E>()
        // Every action runs in its own coroutine, so a long one does not hold back the next.
        val dispatch: (Any?) -> Unit = { action ->
            scope.launch {
                reducer(state.value, action as A, effects).collect { mutation ->
                    state.update { mutationReducer(it, mutation as M) }
                }
            }
        }
        flows.forEach { flow -> scope.launch { flow.collect { dispatch(it) } } }
        return Presenter(state, effects.effects, dispatch)
    }
}
