package app.util

import app.collections.ScopeSet
import app.scope.Scope

object CollectionUtils {

    fun filterScopes(scopes: Iterable<Scope?>): ScopeSet {
        val result = ScopeSet()

        for (scope in scopes) {
            // Compared by identity, so only the shared Scope.EMPTY instance is dropped, along with
            // nulls.
            if (scope != null && scope !== Scope.EMPTY) {
                result.add(scope)
            }
        }
        return result
    }

    /**
     * Appends [collection] to [dst] in place when [dst] is a LinkedHashSet,
     * otherwise returns a new set holding both.
     */
    fun merge(dst: Collection<Any>?, collection: Collection<Any>): Collection<Any>? {
        if (collection.isEmpty()) return dst
        // With a null dst, the caller's own collection is returned, not a copy.
        if (dst == null) return collection

        if (dst is LinkedHashSet<*>) {
            (dst as LinkedHashSet<Any>).addAll(collection)
        } else {
            val list = LinkedHashSet(dst)
            list.addAll(collection)
            return list
        }
        return dst
    }
}
