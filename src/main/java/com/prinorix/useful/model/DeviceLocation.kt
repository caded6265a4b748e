/*
 * Pairs a Device with an integer value named MTTZOffset; neither field has a default.
 */
package com.prinorix.useful.model

data class DeviceLocation (
    val device: Device,
    val MTTZOffset: Int
)
