/*
 * Extension property giving each signal's pair in list order, with duplicates kept.
 */
package com.prinorix.useful.model.mt5

val List<Mt5Signal>.symbols: List<String>
    get() = map { it.pair }
