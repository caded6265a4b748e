/*
 * Function types for a store's action reducer and its mutation reducer.
 */
package store

import kotlinx.coroutines.flow.Flow

typealias Reducer<S, A, E, M> = (S, A, EffectChannel<E>) -> Flow<M>

typealias MutationReducer<S, M> = S.(M) -> S
