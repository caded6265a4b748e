/*
 * Holds a supplier for each state key and calls them all when the host saves, writing the results
 * into the outgoing Bundle. restore reads only from the bundle passed at construction.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import utils.getParcelableCompat

class StateCapsule(private val bundle: Bundle?) : StateHolder {
    private val stateSuppliers = HashMap<String, () -> Parcelable?>()

    override fun register(key: Any, stateSupplier: () -> Parcelable?) {
        // Keys are compared by their toString, so two keys with the same text share one entry, and
        // a later registration replaces the earlier one.
        stateSuppliers[key.toString()] = stateSupplier
    }

    override fun <T : Parcelable> restore(key: Any, clazz: Class<T>): Parcelable? {
        // On a fresh start the bundle is null, so every restore returns null.
        return if (bundle != null) {
            bundle.getParcelableCompat(key.toString(), clazz)
        } else null
    }

    fun saveState(outState: Bundle) {
        for ((key, value) in stateSuppliers) {
            // Suppliers are called only at save time, so the value saved is the current one; a
            // null result is stored as a null entry.
            outState.putParcelable(key, value.invoke())
        }
    }
}
