/*
 * Groups a client's EU flag with its Geo and Eu records.
 */
package com.prinorix.useful.model

data class Device(
    val isEUClient: Boolean,
    val geo: Geo,
    val eu: Eu
)
