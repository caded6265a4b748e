package app.connection

import android.os.Parcelable
import store.BaseStore
import store.EffectChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.parcelize.Parcelize

class ConnectionStore() : BaseStore<ConnectionStore.State, ConnectionStore.Action, ConnectionStore.Effect, ConnectionStore.Mutation>() {

    /**
     * @param state 현재 상태
     * @param action 처리할 액션값
     *
     * @return 상태를 변화시킬 부수 효과 스트림
     */
    override val reducer: (State, Action, EffectChannel<Effect>) -> Flow<Mutation> =
        { state, action, effects ->
            when (action) {

                is Action.Connection -> flow<Mutation> {
                    // This action changes no state. It only sends a one-off Connection effect, and
                    // catch swallows a failed send so the stream ends empty.
                    effects.send(Effect.Connection(action.connected))
                }.catch { }
            }
        }

    /**
     * 이전 state와 mutation 값을 이용해 새로운 state를 만들어 주는 Mutation Function
     */
    override val mutationReducer: (State, Mutation) -> State =
        { state, mutation -> State() }

    /**
     * State holds no fields, so every state is interchangeable.
     */
    override fun createInitialState(): State = State()

    /**
     * Store, Reducer로 보내는 Action 값.
     * Reducer는 이 값을 받아 적절한 mutate 스트림을 반환한다.
     */
    sealed class Action {
        // connected defaults to true, so Connection() reports a connected link.
        data class Connection(val connected: Boolean = true) : Action()
    }

    /**
     * Mutation Function에 던져 state를 변화시킬 상태값
     */
    sealed class Mutation

    /** UI 화면에 표시할 상태값 */
    @Parcelize
    class State(): Parcelable {
    }

    /**
     * Effect는 State와는 다른 일회성으로 사용되는 이벤트성 값이다.
     */
    sealed class Effect {
        data class Connection(val connected: Boolean) : Effect()
    }
}
