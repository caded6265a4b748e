/*
 * Holds one calendar event, with all values as strings except an Int timestamp, and derives
 * countryCode from country. It lowercases the code in the root locale and swaps ja, ge and uk for
 * jp, de and gb.
 */
package com.prinorix.useful.model.mt5

import java.util.Locale

data class Mt5CalendarEvent(
    var id: String?,
    val actual: String,
    val forecast: String,
    val previous: String,
    val typical: String,
    val period: String,
    val country: String,
    val timestamp: Int,
    val title: String,
    val body: String,
    val country_name: String,
    val flag: String,
    val importance: String
) {

    /**
     * This is recomputed on each read. For example, "UK" gives "gb" and "US" gives "us" unchanged.
     */
    val countryCode: String
        get() = ifxCountryCodeToIso(country)

    private fun ifxCountryCodeToIso(ifxCountryCode: String): String {
        var code = ifxCountryCode.toLowerCase(Locale.ROOT)

        // Checks the lowercased code, so upper- and mixed-case input is swapped too.
        if ("ja" == code) {
            code = "jp"
        } else if ("ge" == code) {
            code = "de"
        } else if ("uk" == code) {
            code = "gb"
        }

        return code
    }
}
