package json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the Gson that turns a request-body model into the JSON the server reads. Written from its
 * callers (school.list.SchoolListRepositoryImpl, app.dordetra.data.DordeTraAssignmentApi), whose
 * body models carry no key annotations and name their keys in upper camel case ("SessionHashKey"
 * for sessionHashKey, as their toString spells them).
 */
class JsonBuilder {

    private val builder = GsonBuilder()

    /** Field names become upper camel case keys. */
    fun configure(): JsonBuilder {
        builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        return this
    }

    fun create(): Gson = builder.create()
}
