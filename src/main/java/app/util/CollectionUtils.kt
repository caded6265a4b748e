package app.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

object CollectionUtils {

    fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
        val result = SmartList<MemberScope>()

        for (scope in scopes) {
            // Compared by identity, so only the shared MemberScope.Empty instance is dropped, along with
            // nulls.
            if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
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
            val set = LinkedHashSet(dst)
            set.addAll(collection)
            return set
        }
        return dst
    }
}
