/*
 * Loads a country list from a raw XML resource named cc_ plus a language code, turning the
 * attributes of each country element into a CountryCode. Any parsing failure is logged and retried
 * once in English. If English also fails, whatever was collected so far is returned.
 */
package com.prinorix.useful.model

import android.content.Context
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale

data class CountryCode(val name: String, val englishName: String, val codeName: String, val code: String) {
    companion object {
        fun load(context: Context, language: String? = null): List<CountryCode> {
            // With no language given, the device locale's language is used, so a German locale
            // loads cc_de.
            val lang = language ?: Locale.getDefault().language.toLowerCase(Locale.ROOT)
            val list = ArrayList<CountryCode>()
            var input: InputStream? = null
            try {
                val parser = XmlPullParserFactory.newInstance().newPullParser()
                // getIdentifier returns 0 for a missing resource, and openRawResource then throws,
                // which sends an unknown language to the English fallback.
                input = context.resources.openRawResource(context.resources.getIdentifier( "cc_" + lang.toLowerCase(Locale.ROOT), "raw", context.packageName))
                parser.setInput(
                        input,
                        "UTF-8"
                )

                var eventType = parser.eventType

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tag = parser.name
                    if (eventType == XmlPullParser.END_TAG && tag == "country") {
                        // name_code is upper-cased with Locale.ROOT so that locale rules, such as
                        // the Turkish dotted i, cannot change the codes.
                        val codeName = parser.getAttributeValue(null, "name_code").toUpperCase(Locale.ROOT)
                        val code = parser.getAttributeValue(null, "phone_code")
                        val englishName = parser.getAttributeValue(null, "english_name")
                        val name = parser.getAttributeValue(null, "name")

                        list.add(CountryCode(name, englishName, codeName, code))
                    }

                    eventType = parser.next()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // This check stops the recursion: an English failure falls through and returns the
                // partial list.
                if (lang != "en") {
                    return load(context, "en")
                }
            } finally {
                // Closing here covers both the normal path and the early fallback return.
                input?.close()
            }

            return list
        }
    }
}
