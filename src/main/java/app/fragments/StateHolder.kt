/*
 * A contract for saving Parcelable state under a key and reading it back.
 */
package app.fragments

import android.os.Parcelable

interface StateHolder {
    fun register(key: Any, stateSupplier: () -> Parcelable?)
    fun <T : Parcelable> restore(key: Any, clazz: Class<T>): Parcelable?
}
