/*
 * Gson deserializer that turns a JSON array of quote objects into an Mt5PostQuotes wrapper. It
 * keeps only object elements that carry username, userid and body, and silently drops the rest.
 */
package com.prinorix.useful.model.mt5

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class Mt5PostQuoteListDeserializer : JsonDeserializer<Mt5PostQuotes> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Mt5PostQuotes {
        val mt5PostQuotes = mutableListOf<Mt5PostQuote>()

        // Input that is not an array yields an empty list, not an error.
        if(json.isJsonArray) {
            val jsonArray = json.asJsonArray
            jsonArray.forEach { jsonElement ->
                if(jsonElement.isJsonObject) {
                    val jsonObject = jsonElement.asJsonObject
                    // A present but mistyped value, such as userid "abc", makes the getter throw
                    // and fails the whole parse.
                    if(jsonObject.has("username") && jsonObject.has("userid") && jsonObject.has("body")) {
                        val username = jsonObject.get("username").asString
                        val userid = jsonObject.get("userid").asInt
                        val body = jsonObject.get("body").asString
                        mt5PostQuotes.add(
                            Mt5PostQuote(username, userid, body)
                        )
                    }
                }
            }

        }

        return Mt5PostQuotes(mt5PostQuotes)
    }
}
