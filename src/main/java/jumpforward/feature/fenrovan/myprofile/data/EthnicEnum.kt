/*
 * Maps each code in a fixed set to an Android string resource id. The id comes either from the
 * constant's own findResId override or by name from a companion map that is filled once, when the
 * companion object is initialized.
 */
package jumpforward.feature.fenrovan.myprofile.data

import java.util.HashMap

import jumpforward.feature.fenrovan.R

enum class EthnicEnum {
    AA {
        override fun findResId(): Int {
            return R.string.ethnic_AA
        }
    },
    AAA {
        override fun findResId(): Int {
            return R.string.ethnic_AAA
        }
    },
    API {
        override fun findResId(): Int {
            return R.string.ethnic_API
        }
    },
    CAU {
        override fun findResId(): Int {
            return R.string.ethnic_CAU
        }
    },
    HIS {
        override fun findResId(): Int {
            return R.string.ethnic_HIS
        }
    },
    NA {
        override fun findResId(): Int {
            return R.string.ethnic_NA
        }
    },
    NRA {
        override fun findResId(): Int {
            return R.string.ethnic_NRA
        }
    },
    UNK {
        override fun findResId(): Int {
            return R.string.ethnic_UNK
        }
    },
    Z {
        override fun findResId(): Int {
            return R.string.ethnic_Z
        }
    };

    /**
     * Each constant overrides this, so adding a constant without an override does not compile.
     */
    abstract fun findResId(): Int

    companion object {

        /**
         * Keyed by the constant's name (for example "CAU"). Getting an unknown name returns null
         * rather than throwing.
         */
        var lookup: MutableMap<String, Int> = HashMap()

        init {
            // Names are unique, so no entry is overwritten and the map ends with nine entries.
            for (ethnicEnum in EthnicEnum.values()) {
                lookup[ethnicEnum.name] = ethnicEnum.findResId()
            }
        }
    }
}
