/*
 * Checks that Gson with Mt5AuthorDeserializer registered reads an explicit JSON null short_name as
 * null, and reads the other six fields into the compared Mt5Author.
 */
package com.prinorix.useful.model.mt5

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class Mt5AuthorDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(Mt5Author::class.java, Mt5AuthorDeserializer()).create()

    @Test
    fun aNullShortNameReadsAsNone() {
        val json = """{"short_name": null, "id": 7, "photo": "a.png", "photo_big": "b.png", "sign": true, "name": "Ann Lee", "position": "Analyst"}"""
        assertEquals(Mt5Author(null, 7, "a.png", "b.png", true, "Ann Lee", "Analyst"), gson.fromJson(json, Mt5Author::class.java))
    }
}
