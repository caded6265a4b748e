/*
 * Generic status-tagged result; success compares the lowercased status with "ok", so "OK" also
 * counts.
 */
package com.prinorix.useful.model.mt5

data class Mt5Result<T>(val status: String, val description: String, val result: T) {

    val success: Boolean
        get() = status.lowercase() == "ok"
}
