/*
 * Turns a JSON object whose values are tile objects into Images, a map from each key to its parsed
 * TileConfig; mutableMapOf keeps the entries in the JSON's key order.
 */
package com.valtarel.config.model.serializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeReader
import com.valtarel.config.model.Images
import com.valtarel.config.model.TileConfig
import java.lang.reflect.Type

class ImagesDeserializer : JsonDeserializer<Images> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Images {
        val map = mutableMapOf<String, TileConfig>()
        val gson = Gson()
        json.asJsonObject.keySet().forEach { key ->
            val tileObject = json.asJsonObject[key].asJsonObject
            // A plain Gson parses each tile here, not the context passed in, so type adapters
            // registered on the caller's Gson do not reach TileConfig; a value that is not an
            // object makes asJsonObject throw.
            val config : TileConfig = gson.fromJson(JsonTreeReader(tileObject), TileConfig::class.java)
            map[key] = config
        }
        return Images(map)
    }
}
