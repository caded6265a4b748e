/*
 * Extension property that lists each pattern's instrument in list order, keeping duplicates.
 */
package com.prinorix.useful.model.mt5

val List<Mt5Pattern>.symbols: List<String>
    get() = map { it.instrument }
