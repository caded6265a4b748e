/*
 * Gives androidx's object pool, typed for Any, the short name Pool.
 */
package pool

typealias Pool = androidx.core.util.Pools.Pool<Any>
