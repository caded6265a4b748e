/*
 * Stores the app's persistent settings: flags, language and country, content hashes, test results,
 * a generated device ID and sets of completed lessons. Booleans are saved as the ints 1 and 0.
 * Content hashes and completed lessons use keys that start with the current supported language and
 * "->", so each language keeps its own values. A hash that was never stored falls back to the one
 * bundled in that language's hashes.json asset. Every write goes through apply().
 */
package com.prinorix.forextest.service

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinorix.forextest.R

import java.util.Locale
import java.util.UUID

import preferences.DefaultPreferences
import utils.AssetReader

class AppPreferences(private val context: Context) {

    companion object {
        const val TRUE = 1
        const val FALSE = 0

        private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
        private const val PREF_THEME = "PREF_THEME"
        private const val PREF_TO_FORCE_RESET_CACHE = "PREF_TO_FORCE_RESET_CACHE"
        private const val PREF_UPDATE_NEED = "PREF_UPDATE_NEED"
        private const val PREF_IS_EU = "PREF_IS_EU"
        private const val PREF_SUBSCRIPTION_ENABLED = "PREF_SUBSCRIPTION_ENABLED"
        private const val PREF_COUNTRY_CODE = "PREF_COUNTRY_CODE"
        private const val PREF_LANG = "PREF_LANG"
        private const val PREF_TEST_LAST_RESULT = "PREF_TEST_LAST_RESULT"
        private const val PREF_TEST_TIMESTAMP_LAST_END = "PREF_TEST_TIMESTAMP_LAST_END"
        private const val PREF_FIGURE_TESTS_LAST_INDEX = "PREF_FIGURE_TESTS_LAST_INDEX"
        private const val PREF_FIGURE_TESTS_HASH = "PREF_FIGURE_TESTS_HASH"
        private const val PREF_GLOSSARY_HASH = "PREF_GLOSSARY_HASH"
        private const val PREF_COURSES_HASH = "PREF_COURSES_HASH"
        private const val PREF_COMPLETE_LESSONS = "PREF_COMPLETE_LESSONS"
        private const val PREF_COMPLETE_SECTIONS = "PREF_COMPLETE_SECTIONS"
        private const val SEPARATOR = "->"
    }

    /**
     * The !! throws during construction if open returns null.
     */
    private val prefs = DefaultPreferences.open(context)!!

    val appCode: String
        get() = "LTDD"

    private val languages = context.resources.getStringArray(R.array.languages)

    private fun putBooleanPref(key: String, value: Boolean) {
        prefs.edit().putInt(key, if (value) TRUE else FALSE).apply()
    }

    /**
     * Any stored int other than 0 reads as true. The default is turned into 1 or 0 so that it
     * passes the same test.
     */
    private fun getBooleanPref(key: String, defValue: Boolean): Boolean {
        val intValue = if (defValue) TRUE else FALSE
        return prefs.getInt(key, intValue) != FALSE
    }

    /**
     * Takes the stored language, or the device language when none is stored. It returns that value
     * only if it matches the language of some entry in R.array.languages, otherwise "en"; for
     * example, a stored "xx" with no matching entry gives "en".
     */
    val supportedLanguage: String
        get() {
            var lang = prefs.getString(PREF_LANG, Locale.getDefault().language) ?: Locale.getDefault().language

            for (i in languages.indices) {
                val prefLang = Locale(languages[i]).language
                if (prefLang == lang) {
                    return lang
                }
            }
            return "en"
        }

    /**
     * The setter saves the value as given, but the getter goes through supportedLanguage, so an
     * unsupported value reads back as "en".
     */
    var language: String
        get() = supportedLanguage
        set(language) {
            prefs.edit().putString(PREF_LANG, language).apply()
        }

    val countryCode: String
        get() = prefs.getString(PREF_COUNTRY_CODE, null)
                ?: Locale.getDefault().country

    fun setCountryCode(countryCode: String) {
        prefs.edit().putString(PREF_COUNTRY_CODE, countryCode).apply()
    }

    var isEu: Boolean
        get() = getBooleanPref(PREF_IS_EU, false)
        set(eu) = putBooleanPref(PREF_IS_EU, eu)

    /**
     * Defaults to true when never set, unlike isEu.
     */
    var isSubscriptionEnabled: Boolean
        get() = getBooleanPref(PREF_SUBSCRIPTION_ENABLED, true)
        set(enabled) = putBooleanPref(PREF_SUBSCRIPTION_ENABLED, enabled)

    /**
     * Passing null makes lookupHash use supportedLanguage, the language figureTestsHashDefault passes
     * explicitly.
     */
    val coursesHashDefault: String
        get() = lookupHash("courses", null)

    /**
     * Stored per language, for example under "en->PREF_COURSES_HASH". Until a value is stored, the
     * hash bundled for that language is returned.
     */
    var coursesHash: String
        get() = prefs.getString(coursesHashKey(), coursesHashDefault) ?: this.coursesHashDefault
        set(courseHash) {
            prefs.edit().putString(coursesHashKey(), courseHash).apply()
        }

    private fun coursesHashKey() = supportedLanguage + SEPARATOR + PREF_COURSES_HASH

    private fun figureTestsHashKey() = supportedLanguage + SEPARATOR + PREF_FIGURE_TESTS_HASH

    /**
     * Not keyed by language, so every language shares one index. It starts at 0.
     */
    var figureTestsLastIndex: Int
        get() = prefs.getInt(PREF_FIGURE_TESTS_LAST_INDEX, 0)
        set(index) = prefs.edit().putInt(PREF_FIGURE_TESTS_LAST_INDEX, index).apply()

    val figureTestsHashDefault: String
        get() = lookupHash("figure_tests", supportedLanguage)

    var figureTestsHash: String
        get() = prefs.getString(figureTestsHashKey(), figureTestsHashDefault)
                ?: this.figureTestsHashDefault
        set(figureTestsHash) {
            prefs.edit().putString(figureTestsHashKey(), figureTestsHash).apply()
        }

    var theme: String?
        get() = prefs.getString(PREF_THEME, null)
        set(theme) {
            prefs.edit().putString(PREF_THEME, theme).apply()
        }

    private fun glossaryHashKey() = supportedLanguage + SEPARATOR + PREF_GLOSSARY_HASH

    var glossaryHash: String
        get() = prefs.getString(glossaryHashKey(), glossaryHashDefault) ?: this.glossaryHashDefault
        set(glossaryHash) {
            prefs.edit().putString(glossaryHashKey(), glossaryHash).apply()
        }

    val glossaryHashDefault: String
        get() = lookupHash("glossary", null)

    // Reads the bundled hash of the given type from "<lang>/hashes.json"
    private fun lookupHash(type: String, lang: String?): String =
            try {
                // The asset path uses lang when given, otherwise supportedLanguage, for example
                // "en/hashes.json".
                val hashes: Map<String, String> = Gson().fromJson(AssetReader.readText(context, "${lang
                        ?: supportedLanguage}/hashes.json"), object : TypeToken<Map<String, String>>() {}.type)
                // A type missing from the map gives "". Any exception while reading or parsing
                // also gives "".
                hashes[type] ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

    var lastTestTimestamp: Long
        get() = prefs.getLong(PREF_TEST_TIMESTAMP_LAST_END, 0)
        set(timeStamp) {
            prefs.edit().putLong(PREF_TEST_TIMESTAMP_LAST_END, timeStamp).apply()
        }

    /**
     * Reads -1 until a result has been stored.
     */
    var lastTestResult: Int
        get() = prefs.getInt(PREF_TEST_LAST_RESULT, -1)
        set(result) {
            prefs.edit().putInt(PREF_TEST_LAST_RESULT, result).apply()
        }

    /**
     * Returns whether the course cache must be reset; the flag is cleared on the first call
     */
    fun consumeForceResetCache(): Boolean {
        // The default of true makes the first call on fresh storage return true. It then stores
        // false, so later calls return false.
        val reset = getBooleanPref(PREF_TO_FORCE_RESET_CACHE, true)
        if (reset) {
            putBooleanPref(PREF_TO_FORCE_RESET_CACHE, false)
        }
        return reset
    }

    /*
     * Check update situation
     * @return true - need request update data
     */
    fun checkUpdateNeeded(): Boolean {
        // Counts calls and returns true on every third one. The stored counter goes 0→1 and 1→2
        // (both return false); at 2 the call returns true and resets the counter to 0.
        val num = prefs.getInt(PREF_UPDATE_NEED, 0)
        val need = num > 1
        prefs.edit().putInt(PREF_UPDATE_NEED, if (need) 0 else num + 1).apply()
        return need
    }

    val uniqueId: String
        get() {
            // Generated on first access and persisted; later calls return the stored value.
            var uniqueId = prefs.getString(PREF_UNIQUE_ID, null)

            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString()
                prefs.edit().putString(PREF_UNIQUE_ID, uniqueId).apply()
            }

            return uniqueId
        }

    fun getCompletedLessons(): Set<Int> {
        val gson = Gson()
        val lessons = prefs.run {
            try {
                // A missing entry is read as "", which Gson parses to null, so the ?: gives an
                // empty set. Unparseable JSON is caught and also gives an empty set.
                gson.fromJson<Set<Int>>(getString(completedLessonsKey(), ""), object : TypeToken<Set<Int>>() {}.type)?: emptySet<Int>()
            } catch (e: Throwable) { emptySet() }
        }
        return lessons
    }

    fun getCompletedLessonsInSection(sectionId: Int): Set<Int> {
        val gson = Gson()
        val lessons = prefs.run {
            try {
                // Each section has its own key, for example "en->PREF_COMPLETE_SECTIONS->5" for
                // section 5.
                gson.fromJson<Set<Int>>(getString(completedSectionsKey() + SEPARATOR + sectionId, ""), object : TypeToken<Set<Int>>() {}.type)?: emptySet<Int>()
            } catch (e: Throwable) {
                emptySet()
            }
        }
        return lessons
    }

    fun markLessonComplete(lessonId: Int) {
        // Reads the current set, adds the ID and writes the whole set back as JSON. Adding an ID
        // that is already present leaves the set unchanged.
        val result = getCompletedLessons().toMutableSet().apply {
                add(lessonId)
            }
        prefs.edit().putString(completedLessonsKey(), Gson().toJson(result)).apply()
    }

    fun markLessonCompleteInSection(sectionId: Int, lessonId: Int) {
        val result = getCompletedLessonsInSection(sectionId).toMutableSet().apply {
            add(lessonId)
        }
        // Only this section's set changes; the language-wide set used by markLessonComplete is
        // separate and is not updated here.
        prefs.edit().putString(completedSectionsKey() + SEPARATOR + sectionId, Gson().toJson(result)).apply()
    }

    private fun completedLessonsKey() = supportedLanguage + SEPARATOR + PREF_COMPLETE_LESSONS

    private fun completedSectionsKey() = supportedLanguage + SEPARATOR + PREF_COMPLETE_SECTIONS
}
