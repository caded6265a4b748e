/*
 * Lists every quote's symbol in the original order, duplicates included.
 */
package com.prinorix.useful.model

val List<Quote>.symbols: List<String>
    get() = map { it.symbol }
