/*
 * Robolectric tests, run with a plain Application, that CountryCode.load reads the bundled country
 * list, that an unrecognised language code gives the same list as English, and that the radio_row
 * layout keeps a fixed resource number.
 */
package com.prinorix.useful.model

import android.app.Application
import com.prinorix.forextest.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryCodeTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun loadReadsTheRawCountryList() {
        val countries = CountryCode.load(context, "en")
        val us = countries.first { it.codeName == "US" }
        assertEquals("1", us.code)
        assertEquals("United States", us.englishName)
    }

    @Test
    fun unknownLanguageFallsBackToEnglish() {
        assertEquals(CountryCode.load(context, "en"), CountryCode.load(context, "xx"))
    }

    @Test
    fun pinnedIdsKeepTheirValues() {
        // RadioRowBinding inflates 2131558508 by number
        assertEquals(2131558508, R.layout.radio_row)
        // The reverse lookup is checked too, so the number resolves to that layout at runtime and
        // not only in the generated constant.
        assertEquals("radio_row", context.resources.getResourceEntryName(2131558508))
    }
}
