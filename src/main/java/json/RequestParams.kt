package json

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * A view's submit value (JSON text such as {"Value1":"...","Value2":"..."}) read back as the
 * request parameters it stands for. Text that is not JSON holds no element.
 */
class RequestParams(private val element: JsonElement?) {

    /**
     * These parameters when they are a JSON object, else null.
     */
    fun asObjectOrNull(): RequestParams? = if (element?.isJsonObject == true) this else null

    /**
     * The member under key, or null when this is not an object or has no such member.
     */
    fun getElement(key: String): RequestParams? =
        (element as? JsonObject)?.get(key)?.let { RequestParams(it) }

    /**
     * The text of a JSON string or number; null for objects, arrays and JSON null.
     */
    fun asString(): String? = element?.takeIf { it.isJsonPrimitive }?.asString
}

fun String.toRequestParams(): RequestParams = RequestParams(
    try {
        JsonParser.parseString(this)
    } catch (e: JsonParseException) {
        null
    }
)
