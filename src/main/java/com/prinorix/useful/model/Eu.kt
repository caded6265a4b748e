/*
 * Holds a single Float named riskWarning, with no default value.
 */
package com.prinorix.useful.model

data class Eu (
    val riskWarning: Float
)
