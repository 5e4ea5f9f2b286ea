/*
 * Carries the generic list-of-Triple type so Gson can deserialize item lists.
 */
package app.renretia

import com.google.gson.reflect.TypeToken

class ItemListTypeToken : TypeToken<List<Triple<String, String, Boolean>>>()
