/*
 * Pairs each none/no/yes option with a numeric code and a string resource, and the companion
 * builds a code-to-resource map from every constant.
 */
package jumpforward.feature.fenrovan.fennevio.data

import androidx.annotation.StringRes
import jumpforward.feature.fenrovan.R

enum class DirectOptionEnum(val value: Int) {
    None(-1) {
        @StringRes
        override fun findResId(): Int {
            return R.string.option_none
        }
    },
    No(2) {
        @StringRes
        override fun findResId(): Int {
            return R.string.option_no
        }
    },
    Yes(1) {
        @StringRes
        override fun findResId(): Int {
            return R.string.option_yes
        }
    };

    @StringRes
    abstract fun findResId(): Int

    companion object {
        // Maps each option's value to its string resource
        var lookup: MutableMap<Int, Int> = HashMap()

        /**
         * This runs once when the enum class is initialized, after all constants exist; two
         * constants sharing a code would leave only the later one's resource in the map.
         */
        init {
            for (type in values()) {
                lookup[type.value] = type.findResId()
            }
        }
    }
}
