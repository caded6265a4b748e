package com.prinorix.useful.model.mt5

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class Mt5AuthorDeserializer : JsonDeserializer<Mt5Author> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Mt5Author? {
        // Arrays, primitives and JSON null give null instead of an Mt5Author.
        return if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            // Only short_name and sign may be absent (null, false), and short_name may be JSON null;
            // any other missing key makes the get return null and its as-call throw.
            Mt5Author(
                short_name = if (jsonObject.has("short_name") && !jsonObject["short_name"].isJsonNull) jsonObject["short_name"].asString else null,
                id = jsonObject["id"].asInt,
                photo = jsonObject["photo"].asString,
                photo_big = jsonObject["photo_big"].asString,
                sign = if (jsonObject.has("sign")) jsonObject["sign"].asBoolean else false,
                name = jsonObject["name"].asString,
                position = jsonObject["position"].asString
            )
        } else null
    }
}
