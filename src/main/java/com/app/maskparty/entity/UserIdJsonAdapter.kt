package com.app.maskparty.entity

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a user id given as a number or as a string, always as a string ("" for null).
 */
class UserIdJsonAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            JsonToken.NUMBER -> {
                val number = reader.nextString()
                // 123.0 and 123 are the same id
                number.toBigDecimal().stripTrailingZeros().toPlainString()
            }
            else -> reader.nextString()
        }
    }
}
