package jumpforward.feature.dordetra.domain.models

import com.google.gson.annotations.SerializedName

/** One choice of a guest's option list: its key (an id) and the text shown for it. */
class Option {

    @SerializedName("Key")
    var key: String? = null

    @SerializedName("Value")
    var value: String? = null
}
