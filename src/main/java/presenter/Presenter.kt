package presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The screen's side of a store: its state, its one-off effects and the way in for actions.
 */
class Presenter(
    private val state: StateFlow<Any?>,
    val effects: Flow<Any?>,
    private val dispatch: (Any?) -> Unit,
) {
    interface View<S> {
        fun render(state: S)
        fun actions(): Flow<*>
    }

    /**
     * Renders every state and dispatches the view's actions while [scope] lives, then dispatches
     * [actions].
     */
    @Suppress("UNCHECKED_CAST")
    fun <S> bind(scope: CoroutineScope, listener: View<S>, actions: List<Any?> = emptyList()) {
        scope.launch { state.collect { listener.render(it as S) } }
        scope.launch { listener.actions().collect { dispatch(it) } }
        actions.forEach(dispatch)
    }
}
